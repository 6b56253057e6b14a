/*
 * Relays payment requests that arrive as onPaymentRequested bridge events to every registered
 * PaymentListener. registerBridgeManager subscribes one shared callback. That callback checks the
 * event arguments and passes valid ones to notifyPaymentRequested, which calls each listener from
 * a snapshot of a static copy-on-write list. Listeners are added once each, and one that throws is
 * logged while the rest still run. Nothing reaches listeners until a bridge is registered.
 */
package com.galnevex.businesssdk.service;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmStatic;
import com.galnevex.businesssdk.fragment.FragmentEventCallback;
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager;
import com.galnevex.businesssdk.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 支付管理器 管理支付请求
 */
public final class PaymentManager {

    /**
     * Singleton used to reach the private notify method; every other member is static.
     */
    @NotNull
    public static final PaymentManager INSTANCE = new PaymentManager();

    @NotNull
    private static final CopyOnWriteArrayList<PaymentListener> paymentListeners = new CopyOnWriteArrayList<>();

    /**
     * 添加支付请求监听器
     */
    @JvmStatic
    public static final void addPaymentListener(@NotNull PaymentListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Duplicate adds are ignored, so each listener hears a request once.
        if (!paymentListeners.contains(listener)) {
            paymentListeners.add(listener);
            Logger.d("PaymentManager", "");
        }
    }

    /**
     * 清除所有支付监听器
     */
    @JvmStatic
    public static final void clearAllPaymentListeners() {
        paymentListeners.clear();
        Logger.d("PaymentManager", "清除所有支付监听器");
    }

    /**
     * The same static object is passed to addEventListener and removeEventListener, so
     * unregistering targets the callback that was added.
     */
    @NotNull
    private static final FragmentEventCallback internalEventCallback = new FragmentEventCallback() {
        @Override
        public void onEvent(@NotNull String eventName, @NotNull Object... params) {
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(params, "params");

            // Needs the event name plus at least two arguments, both Strings; extra arguments are
            // ignored. {"content", "pkg", 42} notifies, while {"content"} fails the length check
            // and {"content", null} fails the type check, since null is not an instance of String.
            if (Intrinsics.areEqual(eventName, "onPaymentRequested") && params.length >= 2) {
                String payContent = params[0] instanceof String ? (String) params[0] : null;
                String packageId = params[1] instanceof String ? (String) params[1] : null;

                if (payContent != null && packageId != null) {
                    INSTANCE.notifyPaymentRequested(payContent, packageId);
                }
            }
        }
    };

    /**
     * 通知支付请求
     */
    private final void notifyPaymentRequested(String payContent, String packageId) {
        Logger.d("PaymentManager", "" + payContent + ", packageId=" + packageId);

        // Listeners run in registration order on the thread that delivered the event.
        for (PaymentListener listener : paymentListeners) {
            try {
                listener.onPaymentRequested(payContent, packageId);
            } catch (Exception e) {
                Logger.e("PaymentManager", "", e);
            }
        }
    }

    /**
     * 注册到 HaobaiBridgeManager，监听支付请求事件
     */
    @JvmStatic
    public static final void registerBridgeManager(@NotNull HaobaiBridgeManager bridgeManager) {
        Intrinsics.checkNotNullParameter(bridgeManager, "bridgeManager");

        bridgeManager.addEventListener("onPaymentRequested", internalEventCallback);
        Logger.d("PaymentManager", "支付管理器已注册到 HaobaiBridgeManager");
    }

    /**
     * 移除支付请求监听器
     */
    @JvmStatic
    public static final void removePaymentListener(@NotNull PaymentListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        if (paymentListeners.remove(listener)) {
            Logger.d("PaymentManager", "");
        }
    }

    /**
     * 注销支付管理器 从 HaobaiBridgeManager 中移除事件监听
     */
    @JvmStatic
    public static final void unregisterBridgeManager(@Nullable HaobaiBridgeManager bridgeManager) {
        // A null bridge skips removal; only the log line runs.
        if (bridgeManager != null) {
            bridgeManager.removeEventListener("onPaymentRequested", internalEventCallback);
        }
        Logger.d("PaymentManager", "支付管理器已从 HaobaiBridgeManager 注销");
    }

    private PaymentManager() {
    }
}
