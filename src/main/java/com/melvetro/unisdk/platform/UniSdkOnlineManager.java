/*
 * start schedules a repeating task on the main looper that first runs one interval after the call.
 * Every interval milliseconds it POSTs the game id, channel id and Uni user id to ONLINE_URL, then
 * reschedules itself. This manager receives the replies: a JSON reply with a nonzero ret ends the
 * schedule and passes msg and ret to the KickListener given to start. Since start stops any
 * previous schedule first, only one schedule runs at a time.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Reports a player's online time to the Uni server; the server's refusal kicks the player.
public final class UniSdkOnlineManager implements WebTaskListener {
    private static UniSdkOnlineManager instance = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable report;
    private KickListener kickListener;

    public interface KickListener {
        void kick(String msg, int code);
    }

    private UniSdkOnlineManager() {
    }

    public static UniSdkOnlineManager getInstance() {
        if (instance == null) {
            instance = new UniSdkOnlineManager();
        }
        return instance;
    }

    public void start(Activity activity, String uniUserId, int interval, KickListener kickListener) {
        stop();
        this.kickListener = kickListener;
        this.report = () -> {
            WebTask webTask = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_ONLINE);
            Map<String, String> sendMap = new HashMap<>();
            sendMap.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
            sendMap.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
            sendMap.put("uni_user_id", uniUserId);
            try {
                webTask.addPart(sendMap);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webTask.execute(UniSdkStaticContent.ONLINE_URL);
            // Rescheduled when the request is sent, not when its reply comes. With interval 60000,
            // requests leave at 1, 2 and 3 minutes even if replies are slow.
            this.handler.postDelayed(this.report, interval);
        };
        this.handler.postDelayed(this.report, interval);
    }

    public void stop() {
        this.handler.removeCallbacks(this.report);
        this.report = null;
    }

    @Override
    public void onWebTaskFinish(int taskId, String result, int err) {
        try {
            // A failed request arrives as "", which throws JSONException here; the error is logged
            // and the reports keep running.
            JSONObject resultJSONObject = new JSONObject(result);
            int ret = resultJSONObject.getInt("ret");
            if (ret != 0) {
                // Stopping before the kick lets a KickListener that calls start again keep its new
                // schedule.
                stop();
                this.kickListener.kick(resultJSONObject.optString("msg"), ret);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
