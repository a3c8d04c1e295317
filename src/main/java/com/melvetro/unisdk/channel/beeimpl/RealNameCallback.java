/*
 * Adapts the real-name listener interface to BeeSdkManager: whatever error code and method arrive,
 * it passes RealNameStep.FINISHED to the static handleStep.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.fengguo.jz.listeners.BeeRealNameListener;

final class RealNameCallback implements BeeRealNameListener {
    final BeeSdkManager sdk;

    RealNameCallback(BeeSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onRealNameFinished(int errCode, String method) {
        BeeSdkManager.handleStep(this.sdk, RealNameStep.FINISHED);
    }
}
