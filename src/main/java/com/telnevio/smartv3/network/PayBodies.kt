package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.valrevia.smable3.component.BleCache

/** Form of /pay/getDeviceState and /wechat/pay/getDeviceState: the bound watch. */
fun getDeviceStateBody(): Map<String, String> = mapOf(
    Api.MAC_ADDRESS to BleCache.mBleAddress,
    Api.BLE_NAME to BleCache.mBleName,
    Api.FIRMWARE_FLAG2 to BleCache.mFirmwareFlag,
    Api.IDENTITY to AndroidVersionConfig.getIdentity(),
    Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
)

/** Form of /pay/getPayMacAddress: the watch whose pay address is asked for. */
fun getPayMacAddressBody(): Map<String, String> = getDeviceStateBody()

/** Form of /pay/changeDeviceState and /wechat/pay/changeDeviceState: the watch's new [state] (2: activated). */
fun getChangeDeviceStateBody(state: Int): Map<String, String> = getDeviceStateBody() + (Api.STATE to state.toString())
