/*
 * Runs on the UI thread from FtnnolSdkManager.login and starts OperateCenter's login only after
 * init has succeeded.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import android.util.Log;
import android.widget.Toast;

final class LoginRunnable implements Runnable {
    final FtnnolSdkManager sdk;

    LoginRunnable(FtnnolSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        Log.i(this.sdk.logTag, this.sdk.logTag + " isInit " + this.sdk.initialized);
        // Without a successful init, the user gets a toast and no login callback fires.
        if (this.sdk.initialized) {
            this.sdk.operateCenter.login(this.sdk.activity, new LoginFinishedListener(this));
        } else {
            Toast.makeText(this.sdk.activity, "SDK 尚未初始化！", Toast.LENGTH_SHORT).show();
        }
    }

}
