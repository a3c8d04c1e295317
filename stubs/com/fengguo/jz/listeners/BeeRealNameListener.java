// Stand-in for the Bee sign-in SDK's real-name listener (not rebuilt).
package com.fengguo.jz.listeners;

public interface BeeRealNameListener {
    void onRealNameFinished(int errCode, String method);
}
