/*
 * Wraps a device-reported language package and its matching service package as one selectable list
 * entry, and decides whether the service offers an update. hasNewerVersion compares only the last
 * two dot-separated parts of each version string; any earlier parts are ignored.
 */
package com.android.mltcode.paycertificationapi

import android.text.TextUtils
import com.telnevio.smartv3.model.ExtraPackageData
import com.valrevia.smable3.entity.BleDeviceLanguagesItem

data class DeviceLanguagesListItem(
    var bleLanguagesItem: BleDeviceLanguagesItem?,
    var serviceLanguages: ExtraPackageData?,
    override var title: String = "",
    override var titleSub: String = "",
    override var selected: Boolean = false)
    : LanguageSelectItem(bleLanguagesItem, serviceLanguages, title, titleSub, selected) {

    /**
     * Newer only when the second-to-last version parts match and the service's last part is higher.
     */
    fun hasNewerVersion(): Boolean {
        if (serviceLanguages == null) return false
        val bleVersionArr = bleLanguagesItem!!.mVersion.split(".")
        // With fewer than two parts there is no second-to-last part to compare, so no update is
        // reported.
        if (bleVersionArr.size < 2) return false
        val bleVersion1 = bleVersionArr[bleVersionArr.size - 1]
        val bleVersion2 = bleVersionArr[bleVersionArr.size - 2]

        val serviceVersionArr = serviceLanguages!!.version.split(".")
        if (serviceVersionArr.size < 2) return false
        val serviceVersion1 = serviceVersionArr[serviceVersionArr.size - 1]
        val serviceVersion2 = serviceVersionArr[serviceVersionArr.size - 2]

        // Example: device 1.2.3 and service 1.2.5 agree on 2 and go on to compare 3 with 5; device
        // 1.2.3 and service 1.3.9 stop here, even though 9 is higher.
        if(!TextUtils.equals(bleVersion2, serviceVersion2)) return false

        // A non-numeric last part makes toInt throw, and that case counts as not newer.
        try {
            val bleVersionInt = bleVersion1.toInt()
            val serviceVersionInt = serviceVersion1.toInt()
            return serviceVersionInt > bleVersionInt
        } catch (e: Exception) {
            return false
        }
    }
}
