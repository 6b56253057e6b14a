package com.galnevex.businesssdk.webview.bridge.callback;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * VIP 票据提供接口
 */
public interface VipTicketProvider {

    /**
     * 获取 VIP 票据回调接口
     */
    public interface VipTicketCallback {
        /**
         * 获取票据成功回调
         *
         * @param result 结果字符串
         */
        public void onSuccess(@NotNull String result);

        /**
         * 获取票据失败回调
         *
         * @param code 错误码
         * @param message 错误描述
         */
        public void onError(int code, @NotNull String message);
    }

    /**
     * 获取设备信息回调接口
     */
    public interface VipDeviceInfoCallback {
        /**
         * 获取设备信息成功回调
         *
         * @param deviceInfo 设备信息字符串
         */
        public void onSuccess(@NotNull String deviceInfo);

        /**
         * 获取设备信息失败回调
         *
         * @param code 错误码
         * @param message 错误描述
         */
        public void onError(int code, @NotNull String message);
    }

    /**
     * 获取 VIP 票据（异步）
     * 
     * @param callback 回调接口，用于返回结果
     */
    public void getVipTicket(@NotNull VipTicketCallback callback);

    /**
     * 获取设备信息（异步）
     * 
     * @param callback 回调接口，用于返回设备信息
     */
    public void getVipDeviceInfo(@NotNull VipDeviceInfoCallback callback);

    /**
     * VIP 领券结果回调
     * 
     * @param result 领券结果字符串
     */
    public void onVipClaimResult(@NotNull String result);

    /**
     * 默认实现
     */
    public static final class DefaultImpls {
        /**
         * The fallback always succeeds with an empty JSON object and never calls onError. The
         * provider argument is not used.
         */
        public static void getVipDeviceInfo(@NotNull final VipTicketProvider provider, @NotNull final VipDeviceInfoCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            // 默认返回空的设备信息
            callback.onSuccess("{}");
        }
    }
}
