/*
 * Finishes the real-name step that LoginFinishedListener opens for unverified users. Either
 * outcome stores an id card state and proceeds to verifyLogin.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import android.util.Log;

import cn.m4399.operate.OperateCenter;

final class NameAuthListener implements OperateCenter.NameAuthSuccessListener {
    final LoginFinishedListener loginListener;

    NameAuthListener(LoginFinishedListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void onAuthSuccess(int idCardState) {
        Log.i(this.loginListener.runnable.sdk.logTag, this.loginListener.runnable.sdk.logTag
                + " idCardState" + idCardState);
        // The state returned by authentication decides the age that verifyLogin sends.
        this.loginListener.runnable.sdk.idCardState = idCardState;
        FtnnolSdkManager.verifyLogin(this.loginListener.runnable.sdk);
    }

    @Override
    public final void onCancel() {
        // Cancelling still continues the login; state 0 maps to age 0 in verifyLogin.
        this.loginListener.runnable.sdk.idCardState = 0;
        FtnnolSdkManager.verifyLogin(this.loginListener.runnable.sdk);
    }

}
