/*
 * Process-wide holder for the screen direction the game sets and for the Uni user id; the id reads
 * as an empty string until setUniUid is called.
 */
package com.melvetro.unisdk.platform;

public final class UniSdkManager {
    private static UniSdkManager instance = null;
    public int screenDirction;
    private String uniUid = "";

    private UniSdkManager() {
    }

    public static UniSdkManager getInstance() {
        if (instance == null) {
            instance = new UniSdkManager();
        }
        return instance;
    }

    public void setUniUid(String uniUid) {
        this.uniUid = uniUid;
    }

    public String getUniUid() {
        return this.uniUid;
    }
}
