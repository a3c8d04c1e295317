/*
 * Starts the Bee SDK real-name check with a RealNameCallback built on this manager. handleStep
 * turns the FINISHED step into onRealNameResult with COMMON_SUCCESS through UniListenerManager, so
 * a UniSdkListener must be set first.
 */
package com.melvetro.unisdk.channel.beeimpl;

import android.app.Activity;

import com.fengguo.jz.BeeSdk;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;

public final class BeeSdkManager {
    private static BeeSdkManager instance = null;

    private BeeSdkManager() {
    }

    public static BeeSdkManager getInstance() {
        if (instance == null) {
            instance = new BeeSdkManager();
        }
        return instance;
    }

    public void realName(Activity activity) {
        BeeSdk.realName(activity, new RealNameCallback(this));
    }

    static void handleStep(BeeSdkManager sdk, RealNameStep step) {
        if (step == RealNameStep.FINISHED) {
            UniListenerManager.getInstance().CallRealNameResult("实名认证完成", UniErrCode.COMMON_SUCCESS);
        }
    }
}
