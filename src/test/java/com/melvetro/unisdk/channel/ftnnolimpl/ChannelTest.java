/*
 * Robolectric tests that drive the Ftnnol channel against a UniServer on port 8090. They check the
 * game callbacks, the toasts and the server's records. Before each test some singletons are reset,
 * and every UniSdkListener call is recorded in heard as "name[args]". Time on the main looper
 * moves only through idleFor.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import android.app.Activity;
import android.os.Looper;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.melvetro.unisdk.channel.beeimpl.BeeSdkManager;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkListener;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import uniserver.UniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    static UniServer server;
    final List<String> heard = new ArrayList<>();
    final FtnnolToUniSdkImpl channel = FtnnolToUniSdkImpl.getInstance();
    Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class, so its minutes and reports maps carry over between
        // tests.
        server = UniServer.start(8090, 3);
    }

    @Before
    public void freshChannel() throws Exception {
        // Clears each class's static instance field by reflection so getInstance builds a fresh
        // object; UniListenerManager and UniSdkOnlineManager are not reset.
        for (Class<?> type : new Class<?>[]{FtnnolSdkManager.class, UniSdkManager.class, OperateCenter.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // AsyncTask bodies run on the calling thread, but their onPostExecute still waits until
        // the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniListenerManager.getInstance().setListener((UniSdkListener) Proxy.newProxyInstance(
                UniSdkListener.class.getClassLoader(), new Class<?>[]{UniSdkListener.class},
                (proxy, method, args) -> heard.add(method.getName() + Arrays.toString(args))));
    }

    static void idleFor(int minutes) {
        // idleFor(0) runs callbacks that are already due; a positive value moves the virtual clock
        // forward and fires delayed posts such as the online reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    String last() {
        return heard.get(heard.size() - 1);
    }

    /**
     * Idles once after init so the queued onInitFinished runs, and once after login so the
     * server's reply arrives, then returns the last callback heard.
     */
    String login(User user) {
        channel.init(activity);
        idleFor(0);
        OperateCenter.getInstance().user = user;
        channel.login(null);
        idleFor(0);
        return last();
    }

    @Test
    public void initConfigures4399FromTheConfigAssetAndTellsTheGame() {
        UniSdkManager.getInstance().screenDirction = UniSdkStaticContent.SCREEN_DIRCTION_LANDSPACE;
        channel.init(activity);
        idleFor(0);
        assertEquals("[onInitResult[初始化成功, 0]]", heard.toString());
        assertEquals("ftnnol-demo-key", OperateCenter.getInstance().config.gameKey);
        assertEquals(0, OperateCenter.getInstance().config.orientation);
        // Feeds a failed init straight to the init listener, after which login is refused with a
        // toast.
        new InitListener(FtnnolSdkManager.getInstance()).onInitFinished(false, null);
        assertEquals("onInitResult[初始化失败, 4]", last());
        channel.login(null);
        assertEquals("SDK 尚未初始化！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginToastsBeforeInitSignsInAnAdultAndFailsOnRefusal() {
        channel.init(activity);
        // There is no idle after init, so the posted init result has not run yet and login only
        // shows a toast.
        channel.login(null);
        assertEquals("SDK 尚未初始化！", ShadowToast.getTextOfLatestToast());
        String result = login(new User("adult", "token", true, 3));
        String uniUid = UniSdkManager.getInstance().getUniUid();
        // The server's login reply is passed through as the message and carries the uid the
        // channel stored.
        assertEquals("onLoginResult[{\"uni_user_id\":\"" + uniUid + "\",\"age\":18}, 0]", result);
        assertEquals("onLoginResult[uid or token is empty, 2]", login(new User("p", "", true, 3)));
        FtnnolSdkManager.getInstance().onWebTaskFinish(UniSdkStaticContent.TASK_ID_LOGIN, "", -1);
        assertEquals("onLoginResult[登录失败, 2]", last());
        assertEquals("onLoginResult[登录失败, 2]", login(null));
    }

    @Test
    public void ageRuleMapsIdCardStatesWithTheNameCheckForUncheckedPlayers() {
        // Expected age for each id-card state of a checked player, indexed by state: state 2 gives
        // 14 and state 5 gives 17.
        int[] ages = {0, 7, 14, 18, 18, 17, 0};
        for (int state = 0; state < ages.length; state++) {
            assertTrue(login(new User("p" + state, "t", true, state)).contains("\"age\":" + ages[state] + "}, 0]"));
        }
        // Unchecked players get the name check, which passes on their own state (2 gives 14) or
        // cancels on state 0, giving age 0.
        assertTrue(login(new User("named", "t", false, 2)).contains("\"age\":14}, 0]"));
        assertTrue(login(new User("cancelled", "t", false, 0)).contains("\"age\":0}, 0]"));
    }

    @Test
    public void minorIsKickedAtTheServersLimitAndAnAdultIsNotTracked() {
        login(new User("minor", "t", true, 2));
        // State 2 is a minor (age 14), so online reports run. After two minutes there is still no
        // logout, but the third minute brings the server's refusal as onLogoutResult.
        idleFor(2);
        assertFalse(last().startsWith("onLogoutResult"));
        idleFor(1);
        assertEquals("onLogoutResult[logout Success, 0]", last());
        login(new User("adult", "t", true, 4));
        // An adult (state 4, age 18) is never reported, so the server holds no minutes for that
        // uid.
        idleFor(10);
        assertNull(server.minutes.get(UniSdkManager.getInstance().getUniUid()));
    }

    void pay(int amount) {
        UniGameData gameData = new UniGameData();
        gameData.setAccountId("account");
        channel.pay(amount, "gems60", "60 gems", "", "", "", "1", "", 0, gameData);
        idleFor(0);
    }

    @Test
    public void payOrdersReportsAndRechargesAfterLoginUnlessRefused() {
        channel.init(activity);
        pay(6);
        assertEquals("非登录状态,请先登录", ShadowToast.getTextOfLatestToast());
        login(new User("buyer", "t", true, 3));
        pay(6);
        // The order id is the third argument of onPayGetOrderId, the callback just before the pay
        // result.
        String orderId = heard.get(heard.size() - 2).split(", ")[2];
        assertEquals("onPayGetOrderId[get success, 0, " + orderId + ", 6]", heard.get(heard.size() - 2));
        assertEquals("account", server.reports.get(orderId).get("account_id"));
        // With paid false, OperateCenter.recharge returns the message "unpaid", which the channel
        // appends to its failure text with PAY_FAILED.
        assertEquals("onPayResult[支付失败，unpaid, 3]", last());
        OperateCenter.getInstance().paid = true;
        pay(6);
        assertEquals("onPayResult[支付成功, 0]", last());
        pay(0);
        assertEquals("onPayResult[amount must be a whole number above 0, 3]", last());
        FtnnolSdkManager.getInstance().onWebTaskFinish(UniSdkStaticContent.TASK_ID_ORDER, "", -1);
        assertEquals("onPayResult[下单失败, 3]", last());
    }

    @Test
    public void logoutAndAccountSwitchTellTheGameAndStopTheReports() {
        login(new User("teen", "t", true, 1));
        heard.clear();
        // One minute of reports runs, then logout; the next five minutes add nothing, so the
        // server holds 1.
        idleFor(1);
        channel.logout(null);
        idleFor(5);
        assertEquals(1, (int) server.minutes.get(UniSdkManager.getInstance().getUniUid()));
        // A switch of account reaches the channel as onSwitchUserAccountFinished and is told to
        // the game as a second logout.
        OperateCenter.getInstance().switchUserAccount(null);
        assertEquals("[onLogoutResult[注销成功, 0], onLogoutResult[注销成功, 0]]", heard.toString());
    }

    @Test
    public void cancelledExitGoesOnAndDestroyReleases4399() {
        login(new User("player", "t", true, 3));
        // quitConfirmed is false, so the quit prompt counts as cancelled and the channel goes on.
        channel.exit(null);
        channel.onDestroy(activity);
        assertNull(OperateCenter.getInstance().user);
    }

    @Test
    public void beeRealNameCheckTellsTheGame() {
        BeeSdkManager.getInstance().realName(activity);
        // The Bee real-name check finishes inside the call, so no idling is needed.
        assertEquals("[onRealNameResult[实名认证完成, 0]]", heard.toString());
    }
}
