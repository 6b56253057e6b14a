package com.telnevio.smartv3.model

/**
 * The server's configuration of the connected watch model: kept in the developer preferences under
 * this class name and read by DeviceStatus.getDeviceConfigInfo(); each flag overrides what the app
 * would assume for the model (1 on, 0 off), the two configs hold the AI and ad settings.
 */
data class DeviceConfigInfo(
    var supWf: Int = 0,
    var supportMusic: Int = 0,
    var supportGirlCare: Int = 0,
    var supportNFC: Int = 0,
    var supportSyncContact: Int = 0,
    var supportPeriodicHeartRateMonitoring: Int = 0,
    var defHeartRateMonitoringSwitch: Int = 0,
    var requireReadAlarm: Int = 0,
    var requireReadNoDisturb: Int = 0,
    var alarmWithTag: Int = 0,
    var scheduleMax: Int? = null,
    var customConfig: CustomConfig? = null,
    var macConfig: MacConfig? = null,
) : JsonFieldContainer() {

    data class CustomConfig(
        var transModel: String? = null,
        var aiModelService: String? = null,
        var supDirectAI: String? = null,
        var supOpenScreenAds: String? = null,
        var supOtherAds: String? = null,
        var supRideCode: String? = null,
        var supFallDetection: String? = null,
        var supHardwareAliPay: String? = null,
    )

    /** The settings of this one watch (by its MAC address), ahead of the model's. */
    data class MacConfig(
        var aiModelService: String? = null,
        var supDirectAI: String = "",
    )
}
