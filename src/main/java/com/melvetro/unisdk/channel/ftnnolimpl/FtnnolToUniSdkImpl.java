/*
 * Plugs the OperateCenter channel into the UniSdkPlatformTemplate contract as a singleton that
 * forwards to FtnnolSdkManager. init, login, logout, exit, pay and onDestroy delegate there, and
 * pay first checks that UniSdkManager holds a non-empty unified uid. getChannelId,
 * getGameDataAccountId and isGuest return null, and hasFastLogin returns false. The remaining
 * hooks have empty bodies, so calling them changes nothing.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.platform.UniSdkPlatformTemplate;

import java.util.List;

public class FtnnolToUniSdkImpl extends UniSdkPlatformTemplate {
    private static FtnnolToUniSdkImpl instance = null;
    /**
     * Set by init and used only as the Toast context in pay.
     */
    private Context _ctx = null;

    @Override
    public void checkVersion() {
    }

    @Override
    public void fastLogin(UniGameData gameData) {
    }

    @Override
    public void exit(UniGameData gamedata) {
        // Quitting goes through FtnnolSdkManager.exit, which asks OperateCenter to confirm; the
        // gamedata argument is unused.
        FtnnolSdkManager.getInstance().exit();
    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public void hideFloatBtn() {
    }

    @Override
    public void login(UniGameData gameData) {
        // Whether login actually starts depends on FtnnolSdkManager having been initialized;
        // gameData is not passed along.
        FtnnolSdkManager.getInstance().login();
    }

    @Override
    public void logout(UniGameData data) {
        // FtnnolSdkManager.logout also stops the online tracker.
        FtnnolSdkManager.getInstance().logout();
    }

    @Override
    public void showFloatBtn() {
    }

    @Override
    public void setScreenDirction(int screenDirection) {
    }

    @Override
    public void setMeanList(List<Integer> meanlist) {
    }

    /**
     * Only amount, item (sent as the product id), productName, customData and gameData reach the
     * order request; productDesc, callbackInfo, callbackUrl, roleLevel and ingotType are dropped.
     */
    @Override
    public void pay(int amount, String item, String productName, String productDesc, String callbackInfo, String callbackUrl, String roleLevel, String customData, int ingotType, UniGameData gameData) {
        // The uid checked here is set by FtnnolSdkManager after a successful login reply. Before
        // that, whether it is null or empty, the user only sees a toast and no order is requested.
        if (UniSdkManager.getInstance().getUniUid() == null || UniSdkManager.getInstance().getUniUid().equals("")) {
            Toast.makeText(_ctx, "非登录状态,请先登录", Toast.LENGTH_SHORT).show();
        } else {
            FtnnolSdkManager.getInstance().pay(amount, item, productName, customData, gameData);
        }
    }

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static FtnnolToUniSdkImpl getInstance() {
        if(instance == null) {
            instance = new FtnnolToUniSdkImpl();
        }
        return instance;
    }

    @Override
    public void init(Activity act) {
        // The activity is kept as the context for pay's toast, then the channel SDK is initialized
        // with it.
        _ctx = act;
        FtnnolSdkManager.getInstance().init(act);
    }

    @Override
    public void setHeightRate(double heightRate) {
    }

    @Override
    public void onCreatRoleEvent(UniGameData gameData) {
    }

    @Override
    public void onEnterGameEvent(UniGameData gameData) {
    }

    @Override
    public void onEnterLoginViewEvent() {
    }

    @Override
    public void onLevelUpEvent(UniGameData gameData) {
    }

    @Override
    public void setGameDataRoleLevel(String roleLevel) {
    }

    @Override
    public void setGameDataServerId(String serverId) {
    }

    @Override
    public void setGameDataServerName(String serverName) {
    }

    @Override
    public void setGameDataAccountId(String accountId) {
    }

    @Override
    public void setGameDataRoleId(String roleId) {
    }

    @Override
    public void setGameDataRoleName(String roleName) {
    }

    @Override
    public void setGameDataRoleCreateTime(String roleCreateTime) {
    }

    @Override
    public String getGameDataAccountId() {
        return null;
    }

    @Override
    public void onOpenMainPage(UniGameData gameData) {
    }

    @Override
    public void onExitGame(UniGameData gameData) {
    }

    @Override
    public void setLoginPlatform(int loginPlatform) {
    }

    @Override
    public void onGameCheckVersionBegin() {
    }

    @Override
    public void onGameCheckVersionEnd(boolean isSuccess) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                 UniGameData gamedata) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreateGame(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destroys the OperateCenter instance obtained in init.
        FtnnolSdkManager.getInstance().destroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onPauseGame(Activity activity) {
    }

    @Override
    public void onRestartGame(Activity activity) {
    }

    @Override
    public void onResumeGame(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStartGame(Activity activity) {
    }

    @Override
    public void onStopGame(Activity activity) {
    }

    @Override
    public Boolean isGuest() {
        return null;
    }

    @Override
    public boolean hasFastLogin() {
        // Tells callers not to rely on fastLogin, which has an empty body here.
        return false;
    }

    @Override
    public void bingAccount() {
    }

    @Override
    public void logEvent() {
    }
}
