/*
 * Completes GoMore activation from the server's JSON. When the JSON holds a "key" string, it
 * builds BleGoMoreSettings from that key and the constructor's address, index and name. It then
 * sends the settings to the device as an update and keeps a JSON copy in device preferences.
 * Failures are only logged, and nothing is reported back to a caller.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleGoMoreSettings

class GoMoreAuthKeyResultHandler(
    private val address: String, private val index: Int,  private val name: String
) : ResponseHandler<JsonObject> {

    override fun handleError(error: String) {
        AppLogger.i("getGoMoreAuthKey -> GoMore activate error! $error")
    }

    override fun handleResponse(json: JsonObject?) {
        AppLogger.i("getGoMoreAuthKey -> $json")
        try {
            if (json != null) {
                // An absent field gives null here, so no settings are sent or stored. A value that
                // can't be read as a string throws, and the catch below logs it.
                val key = json.get("key")?.asString
                if (key != null) {
                    val settings = BleGoMoreSettings(address, key, index, name)
                    BleConnector.sendObject(BleKey.GOMORE_SET, BleKeyFlag.UPDATE, settings)
                    // The preference key is the settings class's fully qualified name, so each
                    // activation replaces the previously stored settings.
                    SpStore.deviceSp.put(BleGoMoreSettings::class.java.name, Gson().toJson(settings))
                    AppLogger.i("getGoMoreAuthKey -> $index - GoMore activated!")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.i("getGoMoreAuthKey -> GoMore activate error! ${e.message}")
        }
    }

}
