/*
 * Process-wide key/value store over java.util.Properties. Each load adds the stream's entries,
 * overwrites equal keys and keeps the rest, and leaves the stream open for the caller to close.
 * getData gives the default for an absent key.
 */
package com.melvetro.unisdk.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PlatformConfig {
    private static PlatformConfig instance = null;
    private final Properties data = new Properties();

    private PlatformConfig() {
    }

    public static PlatformConfig getInstance() {
        if (instance == null) {
            instance = new PlatformConfig();
        }
        return instance;
    }

    public void load(InputStream in) throws IOException {
        this.data.load(in);
    }

    public String getData(String key, String defaultValue) {
        return this.data.getProperty(key, defaultValue);
    }
}
