/*
 * Drives the OperateCenter channel SDK and the game's own login and order servers from one
 * singleton, which also receives both servers' replies. init configures OperateCenter and
 * registers InitListener, which sets initialized. login then hands off on the UI thread to
 * LoginRunnable, whose listener chain fills uid, token and idCardState before calling verifyLogin.
 * verifyLogin and pay both post form parts through a WebTask that calls back into onWebTaskFinish,
 * which tells the replies apart by task id. A successful login reply stores the unified user id
 * that later orders send, and a successful order reply reports the purchase before opening the
 * OperateCenter recharge.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import android.app.Activity;
import android.util.Log;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.fengguo.deviceid.DeviceID;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FtnnolSdkManager implements WebTaskListener {
    /**
     * Created on the first getInstance call and reused afterward, so the wrapper class and every
     * listener class share these same fields.
     */
    private static FtnnolSdkManager instance = null;

    /**
     * Tag for the Log and UniSdkLog lines here and in LoginRunnable, NameAuthListener and
     * RechargeListener.
     */
    String logTag = "FtnnolSdk";
    /**
     * Set by init and used as the context for WebTask, OperateCenter calls and the UI-thread
     * login, so init must run before login, pay or exit.
     */
    Activity activity = null;
    boolean ready = false;
    /**
     * Written by InitListener from the OperateCenter init result; LoginRunnable refuses to start a
     * login while it is false.
     */
    boolean initialized = false;
    /**
     * Empty until a successful login reply sets it; pay sends it as uni_user_id.
     */
    private String uniUserId = "";
    /**
     * True only after a login reply with ret 0 and a data object; failed login replies set it back
     * to false.
     */
    public boolean loggedIn = false;
    /**
     * Kept by pay because the order reply arrives later in onWebTaskFinish and needs the account,
     * role and server ids from it.
     */
    public UniGameData gameData;

    /**
     * Created in init; exit, logout, destroy and the listener classes all call into it, so init
     * has to run first.
     */
    OperateCenter operateCenter;
    private OperateCenterConfig operateConfig;
    /**
     * Filled by LoginFinishedListener or NameAuthListener right before verifyLogin, which turns it
     * into the age it sends.
     */
    int idCardState;

    /**
     * Copied from the OperateCenter user on a successful login, with the token taken from
     * User.getState, and posted as uid and token by verifyLogin.
     */
    String uid = "";
    String token = "";

    private FtnnolSdkManager() {
    }

    public static FtnnolSdkManager getInstance() {
        if (instance == null) {
            instance = new FtnnolSdkManager();
        }
        return instance;
    }

    // Sends the 4399 uid/token and an age derived from the id card state to the login server
    static void verifyLogin(FtnnolSdkManager manager) {
        // Stays 18 only for idCardState 3 or 4; the chain below lowers it for every other state.
        int age = 18;
        WebTask webTask = new WebTask(manager.activity, manager, UniSdkStaticContent.TASK_ID_LOGIN);
        Map<String, String> sendMap = new HashMap<>();
        sendMap.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        Log.i(manager.logTag, "game_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        sendMap.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        Log.i(manager.logTag, "channel_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        sendMap.put("uid", manager.uid);
        sendMap.put("token", manager.token);
        // Traced mapping: 0 gives 0, 1 gives 7, 2 gives 14, 3 and 4 keep 18, 5 gives 17, and any
        // other value, such as 9, falls through to the ternary's 0.
        if (manager.idCardState == 0) {
            age = 0;
        } else if (manager.idCardState == 1) {
            age = 7;
        } else if (manager.idCardState == 2) {
            age = 14;
        } else if (manager.idCardState != 3 && manager.idCardState != 4) {
            age = manager.idCardState == 5 ? 17 : 0;
        }
        sendMap.put("age", String.valueOf(age));
        try {
            // An encoding failure only prints the stack trace, and execution still reaches execute
            // below.
            webTask.addPart(sendMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The reply returns through onWebTaskFinish under TASK_ID_LOGIN.
        webTask.execute(UniSdkStaticContent.LOGIN_URL);
    }

    /**
     * Requests an order id from the game's order server. The OperateCenter payment only starts
     * once that reply succeeds in onWebTaskFinish. Role and server values come from gameData, and
     * the device id comes from DeviceID.
     */
    public final void pay(int amount, String productId, String productName, String customData,
                          UniGameData gameData) {
        this.gameData = gameData;
        WebTask webTask = new WebTask(this.activity, this, UniSdkStaticContent.TASK_ID_ORDER);
        Map<String, String> sendMap = new HashMap<>();
        sendMap.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        Log.i("UniSdk", "game_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        sendMap.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        Log.i("UniSdk", "channel_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        // Stays an empty string until a login reply succeeds; FtnnolToUniSdkImpl.pay checks
        // UniSdkManager's uid before calling this method.
        sendMap.put("uni_user_id", this.uniUserId);
        sendMap.put("game_role_id", gameData.getRoleId());
        sendMap.put("server_id", gameData.getServerId());
        sendMap.put("amount", String.valueOf(amount));
        sendMap.put("product_id", productId);
        sendMap.put("product_name", productName);
        sendMap.put("role_name", gameData.getRoleName());
        sendMap.put("custom_data", customData);
        sendMap.put("device_id", DeviceID.getInstance().readDeviceID());
        try {
            webTask.addPart(sendMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webTask.execute(UniSdkStaticContent.ORDER_URL);
    }

    /**
     * Stores the activity and builds the OperateCenter config; login only works after InitListener
     * reports success.
     */
    public final void init(Activity activity) {
        this.activity = activity;
        // The game key is read from the uni config entry named appid.
        String gameKey = UniSdkOpenApi.GetInstance().getUniConfig(this.activity, "appid");
        // Landscape maps to orientation 0; any other screenDirction value maps to 1.
        int orientation = UniSdkManager.getInstance().screenDirction == UniSdkStaticContent.SCREEN_DIRCTION_LANDSPACE?
                0 : 1;
        this.operateCenter = OperateCenter.getInstance();
        this.operateConfig = new OperateCenterConfig.Builder(this.activity)
                .setGameKey(gameKey)
                .setDebugEnabled(false)
                .setOrientation(orientation)
                .setSupportExcess(false)
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                .build();
        this.operateCenter.setConfig(this.operateConfig);
        this.operateCenter.init(this.activity, new InitListener(this));
    }

    public final void login() {
        Log.i(this.logTag, this.logTag + " doLogin");
        // OperateCenter's login is started from LoginRunnable on the UI thread rather than on the
        // caller's thread.
        this.activity.runOnUiThread(new LoginRunnable(this));
    }

    public final void exit() {
        // OperateCenter asks the player whether to quit; QuitGameListener ends the process only on
        // confirm.
        this.operateCenter.shouldQuitGame(this.activity, new QuitGameListener(this));
    }

    public final void logout() {
        // The online tracker that login starts for under-18 users is stopped before the channel
        // logout.
        UniSdkOnlineManager.getInstance().stop();
        this.operateCenter.logout();
    }

    public final void destroy() {
        this.operateCenter.destroy();
    }

    @Override
    public final void onWebTaskFinish(int taskId, String result, int err) {
        Log.i(this.logTag, "result = " + result + "   err == " + err);
        if (taskId == UniSdkStaticContent.TASK_ID_LOGIN) {
            try {
                JSONObject resultJSONObject = new JSONObject(result);
                // ret 0 means success; any other value passes the server's msg to handleLoginFail.
                if (resultJSONObject.getInt("ret") == 0) {
                    JSONObject jsonObject = resultJSONObject.getJSONObject("data");
                    if (jsonObject != null) {
                        this.uniUserId = jsonObject.getString("uni_user_id");
                        // Publishing the uid to UniSdkManager is what lets FtnnolToUniSdkImpl.pay
                        // get past its login check.
                        UniSdkManager.getInstance().setUniUid(this.uniUserId);
                        this.loggedIn = true;
                        // The game receives the whole data object as JSON text.
                        UniListenerManager.getInstance()
                                .CallLoginResult(jsonObject.toString(), UniErrCode.COMMON_SUCCESS);
                        // An age below 18 in the reply starts UniSdkOnlineManager with 60000 and a
                        // KickListener; logout stops it again.
                        if (jsonObject.getInt("age") < 18) {
                            UniSdkOnlineManager.getInstance().start(this.activity, this.uniUserId,
                                    60000, new KickListener(this));
                        }
                    } else {
                        UniSdkLog.e(this.logTag, "login result data is null");
                        this.loggedIn = false;
                        UniListenerManager.getInstance()
                                .CallLoginResult("", UniErrCode.LOGIN_RESULT_NULL); // 登录失败
                    }
                } else {
                    UniSdkLog.e(this.logTag, "verifyLogin failed.");
                    this.loggedIn = false;
                    String errorMsg = resultJSONObject.getString("msg");
                    UniListenerManager.getInstance().handleLoginFail(result, errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UniListenerManager.getInstance().handleLoginFail(result, "登录失败");
            }
        } else if (taskId == UniSdkStaticContent.TASK_ID_ORDER) {
            try {
                JSONObject resultJSONObject = new JSONObject(result);
                // A non-zero ret sends the server's msg to handlePayFail.
                if (resultJSONObject.getInt("ret") == 0) {
                    JSONObject jsonObject = resultJSONObject.getJSONObject("data");
                    if (jsonObject != null) {
                        String orderId = jsonObject.getString("order_id");
                        String amount = jsonObject.getString("amount");
                        String productName = jsonObject.getString("product_name");
                        // The game gets the order id and amount before the channel payment opens.
                        UniListenerManager.getInstance().CallPayGetOrderId("get success",
                                UniErrCode.COMMON_SUCCESS, orderId, amount);

                        // 上报购买流水
                        ChannelPayDataResult reportData = new ChannelPayDataResult();
                        // Account, role and server ids come from the gameData saved by the latest
                        // pay call, so a second pay before this reply arrives would replace them.
                        reportData.setAccountId(this.gameData.getAccountId());
                        reportData.setMoney(amount);
                        reportData.setRoleId(this.gameData.getRoleId());
                        reportData.setServerId(this.gameData.getServerId());
                        reportData.setUniOrderId(orderId);
                        UniBuyingQuantityReport.getInstance().reportPayForUni(reportData, null);

                        this.operateCenter.setServer(this.gameData.getServerId());
                        // amount is the server's string parsed as an int, so "6" opens a recharge
                        // of 6. A non-numeric value throws into the catch, which reports
                        // handlePayFail after the order id and the report have already gone out.
                        // RechargeListener delivers the final pay result.
                        this.operateCenter.recharge(this.activity, Integer.parseInt(amount), orderId,
                                productName, new RechargeListener(this));
                    } else {
                        UniSdkLog.e(this.logTag, "login result data is null");
                        this.loggedIn = false;
                        UniListenerManager.getInstance()
                                .CallLoginResult("", UniErrCode.LOGIN_RESULT_NULL); // 登录失败
                    }
                } else {
                    String errorMsg = resultJSONObject.getString("msg");
                    UniListenerManager.getInstance().handlePayFail(result, errorMsg);
                }
            } catch (Exception e) {
                // JSON or number-format errors report a generic order-failed message together with
                // the raw result.
                UniSdkLog.e(this.logTag, "TASK_ID_ORDER result cast to jsonObject error");
                e.printStackTrace();
                UniListenerManager.getInstance().handlePayFail(result, "下单失败");
            }
        }
    }

}
