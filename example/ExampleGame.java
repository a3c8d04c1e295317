/*
 * Runs one scripted game session under Robolectric against a local UniServer on port 8090, and
 * prints every channel callback as "GAME name[args]". The steps run in a fixed order: init, login
 * as a preset player, a pay of 6, logout, exit, then the Bee real-name check. After each step
 * whose result is posted or comes from the server, idleMainLooper runs so the result arrives
 * before the next call.
 */
import android.app.Activity;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.melvetro.unisdk.channel.beeimpl.BeeSdkManager;
import com.melvetro.unisdk.channel.ftnnolimpl.FtnnolToUniSdkImpl;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkListener;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import uniserver.UniServer;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() throws Exception {
        UniServer.start(8090, 90);
        // AsyncTask bodies run at once on the calling thread, so each request has finished before
        // the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniListenerManager.getInstance().setListener((UniSdkListener) Proxy.newProxyInstance(
                UniSdkListener.class.getClassLoader(), new Class<?>[]{UniSdkListener.class},
                (proxy, method, args) -> System.out.printf("GAME %s%s%n", method.getName(), Arrays.toString(args))));
        FtnnolToUniSdkImpl channel = FtnnolToUniSdkImpl.getInstance();
        channel.init(activity);
        idleMainLooper();
        // OperateCenter.login reports success only for a non-null user, so the player must be set
        // before channel.login.
        OperateCenter.getInstance().user = new User("player", "token", true, 3);
        channel.login(null);
        idleMainLooper();
        channel.pay(6, "gems60", "60 gems", "", "", "", "1", "", 0, new UniGameData());
        idleMainLooper();
        channel.logout(null);
        channel.exit(null);
        System.out.println("GAME quit dialog cancelled, still running");
        BeeSdkManager.getInstance().realName(activity);
    }
}
