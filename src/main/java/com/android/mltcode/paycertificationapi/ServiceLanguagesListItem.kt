/*
 * Language list entry that pairs a language reported by the device with a downloadable language
 * package. The data-class fields are passed to LanguageSelectItem, and the overridden language and
 * extraData properties read and write these same fields. hasNewerVersion compares their dotted
 * version strings.
 */
package com.android.mltcode.paycertificationapi

import android.text.TextUtils
import com.telnevio.smartv3.model.ExtraPackageData
import com.valrevia.smable3.entity.BleDeviceLanguagesItem

/**
 * Pairs a language installed on the device with its downloadable language package.
 * */
data class ServiceLanguagesListItem(
    var bleLanguagesItem: BleDeviceLanguagesItem?,
    var serviceLanguages: ExtraPackageData?,
    override var title: String = "",
    override var titleSub: String = "",
    override var selected: Boolean = false,
    var state: Int = 0
) : LanguageSelectItem(
    bleLanguagesItem,
    serviceLanguages,
    title,
    titleSub,
    selected
) {
    /**
     * Reads and writes serviceLanguages, so changes through either name stay in sync.
     */
    override var extraData: ExtraPackageData?
        get() = serviceLanguages
        set(value) {
            serviceLanguages = value
        }

    /**
     * Reads and writes bleLanguagesItem, so changes through either name stay in sync.
     */
    override var language: BleDeviceLanguagesItem?
        get() = bleLanguagesItem
        set(value) {
            bleLanguagesItem = value
        }

    /**
     * Returns false when either side is missing or has fewer than two dot-separated parts.
     */
    fun hasNewerVersion(): Boolean {
        if (language == null) {
            return false
        }
        val deviceVersion =
            language!!.mVersion.split(".")
        if (deviceVersion.size < 2) {
            return false
        }
        // The last part is the version number and the part before it is the system part.
        val deviceV = deviceVersion[deviceVersion.size - 1]
        val sysV = deviceVersion[deviceVersion.size - 2]

        // Without package data there is no newer version.
        val serviceVersion = extraData?.version?.split(".") ?: return false
        if (serviceVersion.size < 2) {
            return false
        }
        // Example: device "1.2.3" and package "1.2.5" share system part "2", and 5 > 3, so the
        // result is true; package "1.3.9" has a different system part, so the result is false.
        val serviceV = serviceVersion[serviceVersion.size - 1]
        //system must be same
        if (TextUtils.equals(sysV, serviceVersion[serviceVersion.size - 2])) {
            try {
                // Non-numeric version parts fail toInt and give false.
                return serviceV.toInt() > deviceV.toInt()
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    /**
     * True when a device language is set, even if no package data is attached.
     */
    fun hasBleItem(): Boolean {
        return language != null
    }

}
