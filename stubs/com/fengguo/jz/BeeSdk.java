// Stand-in for the Bee sign-in SDK (not rebuilt): the real-name check always finishes.
package com.fengguo.jz;

import android.app.Activity;

import com.fengguo.jz.listeners.BeeRealNameListener;

public class BeeSdk {
    public static void realName(Activity activity, BeeRealNameListener listener) {
        listener.onRealNameFinished(0, "realName");
    }
}
