/*
 * Relays OperateCenter's init and account events to UniListenerManager. The init result also sets
 * initialized on the shared FtnnolSdkManager, which LoginRunnable checks before starting a login.
 * Account switch and logout both report a successful logout regardless of their flags.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;

final class InitListener implements OperateCenter.OnInitGloabListener {
    final FtnnolSdkManager sdk;

    InitListener(FtnnolSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onInitFinished(boolean isSuccess, User user) {
        // A failed init leaves login blocked until an init succeeds.
        this.sdk.initialized = isSuccess;
        UniListenerManager.getInstance().CallInitResult(isSuccess ? "初始化成功" : "初始化失败",
                isSuccess ? UniErrCode.COMMON_SUCCESS : UniErrCode.INIT_FAILED);
    }

    @Override
    public final void onSwitchUserAccountFinished(boolean isSuccess, User user) {
        UniListenerManager.getInstance().CallLogoutResult("注销成功", UniErrCode.COMMON_SUCCESS);
    }

    @Override
    public final void onUserAccountLogout(boolean isSuccess) {
        UniListenerManager.getInstance().CallLogoutResult("注销成功", UniErrCode.COMMON_SUCCESS);
    }

}
