/*
 * Ends the app when the player confirms quitting in the OperateCenter prompt.
 */
package com.melvetro.unisdk.channel.ftnnolimpl;

import android.os.Process;

import cn.m4399.operate.OperateCenter;

final class QuitGameListener implements OperateCenter.OnQuitGameListener {
    final FtnnolSdkManager sdk;

    QuitGameListener(FtnnolSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onQuitGame(boolean isConfirm) {
        // Declining does nothing and leaves the game running; on confirm, the process is killed
        // before System.exit.
        if (isConfirm) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
