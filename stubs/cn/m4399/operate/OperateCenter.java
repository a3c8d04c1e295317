// Stand-in for the 4399 SDK (not rebuilt); public fields stand for the player.
package cn.m4399.operate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's flows from its public fields user, paid and quitConfirmed, with no player
 * involved; init posts its answer to the main looper, while login, recharge, nameAuthentication
 * and shouldQuitGame answer at once.
 */
public class OperateCenter {
    private static OperateCenter instance = null;
    private OnInitGloabListener initListener;
    public OperateCenterConfig config;
    public User user;
    public boolean quitConfirmed;
    public boolean paid;

    public interface OnInitGloabListener {
        void onInitFinished(boolean isSuccess, User user);
        void onSwitchUserAccountFinished(boolean isSuccess, User user);
        void onUserAccountLogout(boolean isSuccess);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean isSuccess, int state, User user);
    }

    public interface NameAuthSuccessListener {
        void onAuthSuccess(int idCardState);
        void onCancel();
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean isConfirm);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean isSuccess, int code, String msg);
    }

    public static OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Activity activity, OnInitGloabListener listener) {
        this.initListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(true, this.user));
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        listener.onLoginFinished(this.user != null, 0, this.user);
    }

    public void nameAuthentication(Activity activity, NameAuthSuccessListener listener) {
        if (this.user.getIdCardState() == 0) {
            listener.onCancel();
        } else {
            listener.onAuthSuccess(this.user.getIdCardState());
        }
    }

    public void setServer(String server) {
    }

    public void recharge(Activity activity, int money, String orderId, String productName,
                         OnRechargeFinishedListener listener) {
        listener.onRechargeFinished(this.paid, this.paid ? 0 : 1, this.paid ? orderId : "unpaid");
    }

    /**
     * This and logout need init to have run first, because both call the listener that init
     * stored.
     */
    public void switchUserAccount(User user) {
        this.user = user;
        this.initListener.onSwitchUserAccountFinished(true, user);
    }

    public void logout() {
        this.initListener.onUserAccountLogout(true);
    }

    public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        listener.onQuitGame(this.quitConfirmed);
    }

    public void destroy() {
        this.initListener = null;
        this.user = null;
    }
}
