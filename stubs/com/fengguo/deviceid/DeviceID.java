// Stand-in for the device id library: one random id, made once.
package com.fengguo.deviceid;

import java.util.UUID;

public class DeviceID {
    private static DeviceID instance = null;
    private final String id = UUID.randomUUID().toString();

    public static DeviceID getInstance() {
        if (instance == null) {
            instance = new DeviceID();
        }
        return instance;
    }

    public String readDeviceID() {
        return this.id;
    }
}
