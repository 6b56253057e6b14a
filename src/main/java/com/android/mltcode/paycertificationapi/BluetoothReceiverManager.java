/*
 * Registers one BluetoothConnectionReceiver with a Context for ACL connect and disconnect,
 * bond-state and A2DP broadcasts, and later unregisters it. The receiver and the registered flag
 * are static and change only inside blocks synchronized on the instance, so register and
 * unregister cannot interleave through INSTANCE. A repeated register is a no-op, and unregister
 * does nothing until a register has succeeded.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.IntentFilter;

import com.telnevio.smartv3.util.BluetoothConnectionReceiver;
import com.valrevia.smable3.component.BleCache;

/**
 * 蓝牙连接状态广播注册管理器，用于线程安全地注册和反注册BluetoothConnectionReceiver
 */
public final class BluetoothReceiverManager {
    /**
     * Shared instance whose monitor guards the static receiver state below.
     */
    public static final BluetoothReceiverManager INSTANCE = new BluetoothReceiverManager();

    /**
     * Set and cleared together with registered, so registered is true exactly when this holds the
     * receiver passed to registerReceiver.
     */
    public static BluetoothConnectionReceiver receiver;
    public static boolean registered = false;

    /**
     * 线程安全地注册蓝牙连接状态广播接收器
     * @param context 上下文
     */
    public final void register(Context context) {
        Logger2 logger = Logger2.INSTANCE;
        // Logged before the lock is taken, so it runs on every call, even when registration is
        // skipped.
        logger.info("BluetoothManager:" + BleCache.INSTANCE.getMDeviceInfo());

        synchronized (this) {
            // Skips an already registered receiver, so calling register twice never adds a second
            // receiver.
            if (!registered) {
                BluetoothConnectionReceiver newReceiver = new BluetoothConnectionReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                filter.addAction("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED");
                filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");

                try {
                    context.registerReceiver(newReceiver, filter);
                    // The fields change only after registerReceiver returns, so a failed attempt
                    // leaves registered false and a later call tries again.
                    receiver = newReceiver;
                    registered = true;
                    logger.info("BluetoothManager A2DP Register Success");
                } catch (Exception e) {
                    Logger2.INSTANCE.error("BluetoothManager A2DP Register Failed: " + e.getMessage());
                    // Rethrown after logging, so the caller sees the failure and the lock is
                    // released as the exception leaves the block.
                    throw e;
                }

            }
        }
    }

    /**
     * 线程安全地反注册蓝牙连接状态广播接收器
     * @param context 上下文
     */
    public final void unregister(Context context) {
        synchronized (this) {
            // Both conditions must hold; unregistering before any successful register only logs.
            if (registered && receiver != null) {
                try {
                    context.unregisterReceiver(receiver);
                    receiver = null;
                    registered = false;
                    Logger2.INSTANCE.info("BluetoothManager 蓝牙接收器反注册成功");
                } catch (Exception e) {
                    // The exception is logged and not rethrown, and the fields keep their old
                    // values, so isRegistered still returns true.
                    Logger2.INSTANCE.error("BluetoothManager 反注册失败: " + e.getMessage());
                }
            } else {
                Logger2.INSTANCE.info("BluetoothManager 接收器未注册，无需反注册");
            }
        }
    }

    public final boolean isRegistered() {
        // Reads the static flag without taking the lock.
        return registered;
    }
}
