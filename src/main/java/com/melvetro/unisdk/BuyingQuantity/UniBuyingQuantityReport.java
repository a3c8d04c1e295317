/*
 * Builds one POST to REPORT_URL for each purchase. It sends the game and channel ids from
 * PlatformConfig plus the account, money, role, server and Uni order id from the result object,
 * and the reply goes to the caller's listener under TASK_ID_REPORT.
 */
package com.melvetro.unisdk.BuyingQuantity;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

// Reports a purchase to the Uni server.
public final class UniBuyingQuantityReport {
    private static UniBuyingQuantityReport instance = null;

    private UniBuyingQuantityReport() {
    }

    public static UniBuyingQuantityReport getInstance() {
        if (instance == null) {
            instance = new UniBuyingQuantityReport();
        }
        return instance;
    }

    public void reportPayForUni(ChannelPayDataResult data, WebTaskListener listener) {
        WebTask webTask = new WebTask(null, listener, UniSdkStaticContent.TASK_ID_REPORT);
        Map<String, String> sendMap = new HashMap<>();
        // Falls back to "0" when the config asset was never loaded or lacks the key.
        sendMap.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        sendMap.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        // Every field of data must be set. A null value makes addPart throw NullPointerException,
        // which the catch below does not handle.
        sendMap.put("account_id", data.getAccountId());
        sendMap.put("money", data.getMoney());
        sendMap.put("role_id", data.getRoleId());
        sendMap.put("server_id", data.getServerId());
        sendMap.put("uni_order_id", data.getUniOrderId());
        try {
            webTask.addPart(sendMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returns at once; the reply reaches listener.onWebTaskFinish on the main thread.
        webTask.execute(UniSdkStaticContent.REPORT_URL);
    }
}
