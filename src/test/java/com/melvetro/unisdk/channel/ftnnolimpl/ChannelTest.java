package com.melvetro.unisdk.channel.ftnnolimpl;

import android.app.Activity;
import android.os.Looper;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkListener;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.time.Duration;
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

// The game's side: a fresh channel, an activity, the Uni server, and what the game hears, as "onXxxResult[msg, code]".
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    static UniServer server;
    final List<String> heard = new ArrayList<>();
    final FtnnolToUniSdkImpl channel = FtnnolToUniSdkImpl.getInstance();
    Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = UniServer.start(8090, 3);
    }

    @Before
    public void freshChannel() throws Exception {
        for (Class<?> type : new Class<?>[]{FtnnolSdkManager.class, UniSdkManager.class,
                UniSdkOnlineManager.class, OperateCenter.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniListenerManager.getInstance().setListener((UniSdkListener) Proxy.newProxyInstance(
                UniSdkListener.class.getClassLoader(), new Class<?>[]{UniSdkListener.class},
                (proxy, method, args) -> heard.add(method.getName() + Arrays.toString(args))));
    }

    static void idleFor(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String last() {
        return heard.get(heard.size() - 1);
    }

    /** Inits the channel and signs the 4399 player in; answers what the game heard last. */
    String login(User user) {
        channel.init(activity);
        idle();
        OperateCenter.getInstance().user = user;
        channel.login(new UniGameData());
        idle();
        return last();
    }

    @Test
    public void initConfigures4399FromTheConfigAssetAndTellsTheGame() {
        UniSdkManager.getInstance().screenDirction = UniSdkStaticContent.SCREEN_DIRCTION_LANDSPACE;
        channel.init(activity);
        idle();
        assertEquals("[onInitResult[初始化成功, 0]]", heard.toString());
        assertEquals("ftnnol-demo-key", OperateCenter.getInstance().config.gameKey);
        assertEquals(0, OperateCenter.getInstance().config.orientation);
    }

    @Test
    public void loginBeforeInitFinishesToastsThenAnIdCheckedAdultSignsIn() {
        channel.init(activity);
        channel.login(new UniGameData());
        assertEquals("SDK 尚未初始化！", ShadowToast.getTextOfLatestToast());
        String result = login(new User("adult", "token", true, 3));
        String uniUid = UniSdkManager.getInstance().getUniUid();
        assertTrue(uniUid.startsWith("u"));
        assertEquals("onLoginResult[{\"uni_user_id\":\"" + uniUid + "\",\"age\":18}, 0]", result);
    }

    @Test
    public void ageRuleMapsIdCardStatesWithTheNameCheckForUncheckedPlayers() {
        int[] ages = {0, 7, 14, 18, 18, 17, 0};
        for (int state = 0; state < ages.length; state++) {
            assertTrue(login(new User("p" + state, "t", true, state)).contains("\"age\":" + ages[state] + "}, 0]"));
        }
        assertTrue(login(new User("named", "t", false, 2)).contains("\"age\":14}, 0]"));
        assertTrue(login(new User("cancelled", "t", false, 0)).contains("\"age\":0}, 0]"));
    }

    @Test
    public void serverRefusalFailsTheLogin() {
        assertEquals("onLoginResult[uid or token is empty, 2]", login(new User("p", "", true, 3)));
    }

    @Test
    public void minorIsKickedAtTheServersLimitAndAnAdultIsNotTracked() {
        login(new User("minor", "t", true, 2));
        idleFor(2);
        assertFalse(last().startsWith("onLogoutResult"));
        idleFor(1);
        assertEquals("onLogoutResult[logout Success, 0]", last());
        login(new User("adult", "t", true, 4));
        idleFor(10);
        assertNull(server.minutes.get(UniSdkManager.getInstance().getUniUid()));
    }
}
