/*
 * Process-wide relay from channel code to the game's single UniSdkListener. Each Call method
 * forwards its arguments to the matching listener method, and handleLoginFail and handlePayFail
 * send only their message, with LOGIN_FAILED or PAY_FAILED as the code. setListener must run
 * before any result is sent, because these methods call the listener without a null check; a later
 * setListener replaces the earlier one.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniErrCode;

public final class UniListenerManager {
    private static UniListenerManager instance = null;
    private UniSdkListener listener;

    private UniListenerManager() {
    }

    public static UniListenerManager getInstance() {
        if (instance == null) {
            instance = new UniListenerManager();
        }
        return instance;
    }

    public void setListener(UniSdkListener listener) {
        this.listener = listener;
    }

    public void CallInitResult(String msg, int code) { this.listener.onInitResult(msg, code); }
    public void CallLoginResult(String msg, int code) { this.listener.onLoginResult(msg, code); }
    public void CallLogoutResult(String msg, int code) { this.listener.onLogoutResult(msg, code); }
    public void CallPayGetOrderId(String msg, int code, String orderId, String amount) {
        this.listener.onPayGetOrderId(msg, code, orderId, amount);
    }

    public void CallPayResult(String msg, int code) { this.listener.onPayResult(msg, code); }
    public void CallRealNameResult(String msg, int code) { this.listener.onRealNameResult(msg, code); }
    public void handleLoginFail(String result, String msg) { CallLoginResult(msg, UniErrCode.LOGIN_FAILED); }
    public void handlePayFail(String result, String msg) { CallPayResult(msg, UniErrCode.PAY_FAILED); }
}
