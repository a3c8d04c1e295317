/*
 * Reads keys from the shared PlatformConfig, and loads the asset unisdk_config.properties into it
 * on the first call; a missing key gives "".
 */
package com.melvetro.unisdk.base;

import android.content.Context;

import com.melvetro.unisdk.data.PlatformConfig;

import java.io.IOException;
import java.io.InputStream;

public final class UniSdkOpenApi {
    private static UniSdkOpenApi instance = null;
    private boolean loaded = false;

    private UniSdkOpenApi() {
    }

    public static UniSdkOpenApi GetInstance() {
        if (instance == null) {
            instance = new UniSdkOpenApi();
        }
        return instance;
    }

    public String getUniConfig(Context context, String key) {
        if (!this.loaded) {
            try (InputStream in = context.getAssets().open("unisdk_config.properties")) {
                PlatformConfig.getInstance().load(in);
                // Set only after a successful read, so a failed open is retried on the next call.
                this.loaded = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return PlatformConfig.getInstance().getData(key, "");
    }
}
