/*
 * Constants shared by the SDK code: task ids that let one WebTaskListener tell its replies apart,
 * the config keys, the server endpoints and the landscape screen value.
 */
package com.melvetro.unisdk.utils;

public final class UniSdkStaticContent {
    public static final int TASK_ID_LOGIN = 1;
    public static final int TASK_ID_ORDER = 2;
    public static final int TASK_ID_REPORT = 3;
    public static final int TASK_ID_ONLINE = 4;

    public static final String GAME_ID_KEY = "game_id";
    public static final String CHANNEL_ID_KEY = "channel_id";

    /**
     * All endpoints sit on local port 8090, where the tests and the example start UniServer.
     */
    public static final String SERVER_URL = "http://localhost:8090";
    public static final String LOGIN_URL = SERVER_URL + "/login";
    public static final String ORDER_URL = SERVER_URL + "/order";
    public static final String REPORT_URL = SERVER_URL + "/report";
    public static final String ONLINE_URL = SERVER_URL + "/online";

    public static final int SCREEN_DIRCTION_LANDSPACE = 1;
}
