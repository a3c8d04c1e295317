/*
 * Receives OperateCenter's login result and stores the user's uid and token on FtnnolSdkManager.
 * It then either verifies the login directly or first asks for real-name authentication.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.melvetro.unisdk.platform.UniListenerManager;

final class LoginFinishedListener implements OperateCenter.OnLoginFinishedListener {
    final LoginRunnable runnable;

    LoginFinishedListener(LoginRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onLoginFinished(boolean isSuccess, int state, User user) {
        // A failure ends the flow with a generic message, and no server request is made.
        if (!isSuccess) {
            UniListenerManager.getInstance().handleLoginFail("", "登录失败");
            return;
        }
        this.runnable.sdk.uid = user.getUid();
        this.runnable.sdk.token = user.getState();
        // Verified users pass their id card state straight on. Others go through NameAuthListener,
        // which calls verifyLogin itself.
        if (user.isIdCheckedReal()) {
            this.runnable.sdk.idCardState = user.getIdCardState();
            FtnnolSdkManager.verifyLogin(this.runnable.sdk);
        } else {
            this.runnable.sdk.operateCenter.nameAuthentication(this.runnable.sdk.activity,
                    new NameAuthListener(this));
        }
    }

}
