package com.melvetro.unisdk.platform;

// The game implements it and hands it to UniListenerManager.setListener to hear the channel's results.
public interface UniSdkListener {
    void onInitResult(String msg, int code);
    void onLoginResult(String msg, int code);
    void onLogoutResult(String msg, int code);
    void onPayGetOrderId(String msg, int code, String orderId, String amount);
    void onPayResult(String msg, int code);
    void onRealNameResult(String msg, int code);
}
