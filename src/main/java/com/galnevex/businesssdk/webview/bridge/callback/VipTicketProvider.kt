package com.galnevex.businesssdk.webview.bridge.callback

/**
 * VIP票据提供者接口
 * 用于获取VIP票据的提供者实现
 */
interface VipTicketProvider {
    /**
     * 获取VIP票据
     * @param callback 票据回调
     */
    fun getVipTicket(callback: VipTicketCallback)

    /**
     * By default this answers with an empty JSON object and never calls onError, so providers need
     * not override it.
     */
    fun getVipDeviceInfo(callback: VipDeviceInfoCallback){
        callback.onSuccess("{}")
    }

    /**
     * Has no default body, so every provider must implement it.
     */
    fun onVipClaimResult(result: String)

    /**
     * VIP票据回调接口
     */
    interface VipTicketCallback {
        /**
         * 获取成功
         * @param ticket 票据
         */
        fun onSuccess(ticket: String)

        /**
         * 获取失败
         * @param errorCode 错误码
         * @param errorMessage 错误信息
         */
        fun onError(errorCode: Int, errorMessage: String)
    }

    interface VipDeviceInfoCallback {
        /**
         * 获取成功
         * @param deviceInfo 设备信息JSON字符串
         */
        fun onSuccess(deviceInfo: String)

        /**
         * 获取失败
         * @param errorCode 错误码
         * @param errorMessage 错误信息
         */
        fun onError(errorCode: Int, errorMessage: String)
    }
}
