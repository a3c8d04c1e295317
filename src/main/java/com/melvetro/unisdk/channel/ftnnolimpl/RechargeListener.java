/*
 * Reports the outcome of the OperateCenter recharge opened after a successful order reply. It logs
 * the SDK message and passes a result to UniListenerManager.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import cn.m4399.operate.OperateCenter;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

final class RechargeListener implements OperateCenter.OnRechargeFinishedListener {
    final FtnnolSdkManager sdk;

    RechargeListener(FtnnolSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onRechargeFinished(boolean isSuccess, int code, String msg) {
        // On success, msg is only logged and the game gets a fixed success text.
        if (isSuccess) {
            UniSdkLog.i(this.sdk.logTag, msg);
            UniListenerManager.getInstance().CallPayResult("支付成功", UniErrCode.COMMON_SUCCESS);
        } else {
            UniSdkLog.i(this.sdk.logTag, "支付失败，" + msg + "code:" + code);
            // On failure, the SDK message is appended to the text, while code only reaches the
            // log.
            UniListenerManager.getInstance().CallPayResult("支付失败，" + msg, UniErrCode.PAY_FAILED);
        }
    }

}
