/*
 * Polls the device ID source and copies the first usable ID into the device ID store, rescheduling
 * itself by its interval until one appears.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.text.TextUtils;

/**
 * 检查设备ID是否就绪，未就绪时继续检查
 */
public class DeviceIdTask extends PollingTask {
    public DeviceIdTask(Handler control, long period, long timeout) {
        super(control, period, timeout);
    }

    @Override
    public void run() {
        String tempDid = DeviceIdManager.getDeviceIdSource().getDeviceId();
        // Empty or "0" both mean not ready; the else branch does not reschedule, so polling stops
        // once an ID is stored.
        if (TextUtils.isEmpty(tempDid) || "0".equals(tempDid)) {
            reschedule(getInterval());
            LogUtil.log("[DeviceIdTask] did is null, continue check.");
        } else {
            DeviceIdManager.getDeviceIdStore().setDeviceId(tempDid);
            LogUtil.log("[DeviceIdTask] did is " + tempDid);
        }
    }
}
