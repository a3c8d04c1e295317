/*
 * Abstract set of operations a channel adapter offers the game. It covers account calls, payment,
 * game-data setters, game event hooks and forwards of Activity lifecycle callbacks. It holds no
 * state or code of its own. In the Ftnnol channel tested here, results reach the game through
 * UniSdkListener callbacks rather than through return values.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.UniGameData;

import java.util.List;

public abstract class UniSdkPlatformTemplate {
    public abstract void checkVersion();
    public abstract void fastLogin(UniGameData gameData);
    public abstract void exit(UniGameData gamedata);
    public abstract String getChannelId();
    public abstract void hideFloatBtn();
    /**
     * The example and the tests pass null gameData to login, logout and exit, and the Ftnnol
     * channel accepts it.
     */
    public abstract void login(UniGameData gameData);
    public abstract void logout(UniGameData data);
    public abstract void showFloatBtn();
    public abstract void setScreenDirction(int screenDirection);
    public abstract void setMeanList(List<Integer> meanlist);
    /**
     * In the Ftnnol channel, the amount comes back unchanged as the last argument of
     * onPayGetOrderId (6 gives 6), and 0 is refused with PAY_FAILED.
     */
    public abstract void pay(int amount, String item, String productName, String productDesc, String callbackInfo, String callbackUrl, String roleLevel, String customData, int ingotType, UniGameData gameData);
    /**
     * Must come first: until init has finished, the Ftnnol channel shows a toast instead of
     * logging in.
     */
    public abstract void init(Activity act);
    public abstract void setHeightRate(double heightRate);
    public abstract void onCreatRoleEvent(UniGameData gameData);
    public abstract void onEnterGameEvent(UniGameData gameData);
    public abstract void onEnterLoginViewEvent();
    public abstract void onLevelUpEvent(UniGameData gameData);
    public abstract void setGameDataRoleLevel(String roleLevel);
    public abstract void setGameDataServerId(String serverId);
    public abstract void setGameDataServerName(String serverName);
    public abstract void setGameDataAccountId(String accountId);
    public abstract void setGameDataRoleId(String roleId);
    public abstract void setGameDataRoleName(String roleName);
    public abstract void setGameDataRoleCreateTime(String roleCreateTime);
    public abstract String getGameDataAccountId();
    public abstract void onOpenMainPage(UniGameData gameData);
    public abstract void onExitGame(UniGameData gameData);
    public abstract void setLoginPlatform(int loginPlatform);
    public abstract void onGameCheckVersionBegin();
    public abstract void onGameCheckVersionEnd(boolean isSuccess);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, UniGameData gamedata);
    public abstract void onConfigurationChanged(Configuration newConfig);
    public abstract void onCreateGame(Activity activity);
    /**
     * In the Ftnnol channel this releases the 4399 session, and the test then sees OperateCenter's
     * user cleared.
     */
    public abstract void onDestroy(Activity activity);
    public abstract void onNewIntent(Activity activity, Intent intent);
    public abstract void onPauseGame(Activity activity);
    public abstract void onRestartGame(Activity activity);
    public abstract void onResumeGame(Activity activity);
    public abstract void onSaveInstanceState(Bundle outState);
    public abstract void onStartGame(Activity activity);
    public abstract void onStopGame(Activity activity);
    /**
     * Returns a boxed Boolean, so callers must allow for null.
     */
    public abstract Boolean isGuest();
    public abstract boolean hasFastLogin();
    public abstract void bingAccount();
    public abstract void logEvent();
}
