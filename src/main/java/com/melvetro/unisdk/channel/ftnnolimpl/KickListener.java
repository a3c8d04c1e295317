/*
 * Turns a kick from UniSdkOnlineManager, which is started for under-18 logins, into a successful
 * logout report to the game.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.melvetro.unisdk.utils.UniErrCode;

final class KickListener implements UniSdkOnlineManager.KickListener {
    final FtnnolSdkManager sdk;

    KickListener(FtnnolSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void kick(String msg, int code) {
        // msg and code are not used; the game always receives the same logout-success result.
        UniListenerManager.getInstance().CallLogoutResult("logout Success", UniErrCode.COMMON_SUCCESS);
    }

}
