/*
 * Holds one third-party device record, stored as Gson JSON under a single fixed key in SpStore's
 * device store, and builds BleInfo payloads from it. getThirdDeviceInfo posts the device MAC to
 * the server. updateFrom copies the reply into the instance and saves it. The companion getters
 * call loadSaved on each access, so they see a change only once save has run. localMac is the
 * exception: it is read once, when the class loads.
 */
package com.telnevio.smartv3.dto

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.BleInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * A mutable device record; the explicit equals, hashCode and toString below cover all eleven
 * constructor fields.
 */
data class ThirdPartyDeviceInfo(
    var name: String = "",
    var mac: String = "",
    var connected: Boolean = false,
    var modelId: Int = 3,
    var modelName: String = ChatAiMode.SPARK_CHAIN.modelName,
    var activeCode: String = "",
    var duration: Int = 0,
    var state: Int = 0,
    var cid: Int = 0,
    var bid: Int = 0,
    var pid: Int = 0
) {
    // Special device names additionally require matching cid/bid/pid
    fun isValid(): Boolean {
        // A state other than 1 fails every device, special name or not.
        if (state != REQUIRED_STATE) return false
        // Names that DeviceStatus does not list as special pass on state alone; for example, state
        // 1 with cid 0 is valid.
        if (!DeviceStatus.isKnownSpecialName(this.name)) return true
        // Special names also need cid 17220, bid 1 and a pid of 1, and any mismatch fails.
        if (cid != REQUIRED_CID || bid != REQUIRED_BID || pid != REQUIRED_STATE) return false
        return true
    }

    fun toBleInfo(): BleInfo {
        val versionName: String = AppUtils.getAppVersionName()
        val userSp = SpStore.getUserSp()
        val defaultUser = AppUser()
        // Falls back to a default AppUser when the stored user JSON parses to null.
        val user = Gson().fromJson(userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: defaultUser
        // The MAC loses its colons here, so "AA:BB" becomes "AABB"; type is fixed at "2" and state
        // at 0.
        return BleInfo(
            user.identity,
            name,
            type = "2",
            version = versionName,
            mac = mac.replace(":", ""),
            state = 0
        )
    }

    fun buildParams(): HashMap<String, String> {
        val gson = Gson()
        val versionName: String = AppUtils.getAppVersionName()

        val userSp = SpStore.getUserSp()
        val defaultUser = AppUser()
        val user = Gson().fromJson(userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: defaultUser
        val identity = user.identity
        // Arguments are positional, and the MAC keeps its colons, unlike in toBleInfo.
        val bleInfo = gson.toJson(
            BleInfo(
                identity,
                name,
                "",
                "2",
                "",
                versionName,
                mac,
                0
            )
        )
        // language comes from the app's current locale, such as "en"; BleInfo is sent as a JSON
        // string, not a nested object.
        return hashMapOf(
            "language" to Utils.getApp().resources.configuration.locale.language,
            "BleInfo" to bleInfo
        )
    }

    fun save(commit: Boolean = false) {
        // The key is the same for every instance, so only one device is ever stored and each save
        // replaces it.
        SpStore.getDeviceSp().put("THIRD_PARTY_DEVICE_${ThirdPartyDeviceInfo::class.java.name}", Gson().toJson(this), commit)
    }

    fun updateFrom(data: ThirdPartyDeviceData?) {
        if (null == data) return
        if (this == data) return
        // Only server-side fields are copied; name, mac, connected, cid, bid and pid keep their
        // values.
        modelId = data.modelId
        // A null aiServerName falls back to the SPARK_CHAIN model name.
        modelName = data.aiServerName ?: ChatAiMode.SPARK_CHAIN.modelName
        activeCode = data.code
        state = data.status
        duration = data.duration
        AppLogger.log("NetTransfer:$this")
        // Persists the update so that the companion getters, which read storage, reflect it.
        save(true)
    }

    companion object {
        const val REQUIRED_STATE = 1
        const val REQUIRED_CID = 17220
        const val REQUIRED_BID = 1
        private val fakeBleInfo = BleInfo(
            name = "FakeBle",
            mac = ""
        )

        // Read once when the class is loaded
        val localMac: String = ThirdPartyDeviceInfo.loadSaved()?.mac?.replace(":", "") ?: ""

        val chatAiMode: ChatAiMode
            get() {
                // With nothing saved, the flag defaults to 2, not the constructor default of 3; an
                // unknown flag gives SPARK_CHAIN.
                val modelId = ThirdPartyDeviceInfo.loadSaved()?.modelId ?: 2
                return ChatAiMode.getModeByFlag(modelId) ?: ChatAiMode.SPARK_CHAIN
            }

        fun remove2(immediate: Boolean = false) {
            // Uses the same key as save and loadSaved; immediate is passed straight to remove.
            SpStore.getDeviceSp().remove("THIRD_PARTY_DEVICE_${ThirdPartyDeviceInfo::class.java.name}", immediate)
        }

        /**
         * Re-reads and parses the stored JSON on every call; Gson gives null when nothing is
         * stored, so callers use ?. with defaults.
         */
        fun loadSaved(): ThirdPartyDeviceInfo? {
            return Gson().fromJson(
                SpStore.getDeviceSp().getString("THIRD_PARTY_DEVICE_${ThirdPartyDeviceInfo::class.java.name}"),
                ThirdPartyDeviceInfo::class.java
            )
        }

        val bleInfoJson: String
            get() {
                // With no saved device, this serializes the private placeholder named "FakeBle"
                // with an empty MAC.
                return Gson().toJson(loadSaved()?.toBleInfo() ?: fakeBleInfo)
            }

        val isSavedValid: Boolean
            get() {
                // False both when nothing is saved and when isValid fails.
                return loadSaved()?.isValid() == true
            }

        val modelName: String
            get() {
                // Uses the same default flag 2 and SPARK_CHAIN fallback as chatAiMode.
                return ChatAiMode.getModelNameByFlag(loadSaved()?.modelId ?: 2)
                    ?: ChatAiMode.SPARK_CHAIN.modelName
            }

        /** The app server's record of a device's activation (NetUtil's getThirdDeviceInfo, by MAC). */
        const val THIRD_DEVICE_INFO_URL = "/thirdDevice/getThirdDeviceInfo"

        /** The device whose activation is asked: the saved one, else the bound watch; null with neither. */
        fun getFakeBleInfo(): ThirdPartyDeviceInfo? = loadSaved()
            ?: if (BleConnector.isBound()) ThirdPartyDeviceInfo(BleCache.mBleName, BleCache.mBleAddress, BleConnector.isAvailable()) else null

        /**
         * Asks the app's server for the device's activation (its MAC without colons) and saves what
         * comes back (updateFrom); [done] runs after the save. A failure is only logged.
         */
        fun getThirdDeviceInfo(done: () -> Unit) {
            // Returns without calling done when there is neither a saved device nor a bound watch;
            // this local value is separate from the private fakeBleInfo field.
            val fakeBleInfo = getFakeBleInfo() ?: return
            NetWorkUtils.post(THIRD_DEVICE_INFO_URL, mapOf(Api.MAC_ADDRESS to fakeBleInfo.mac.replace(":", "")),
                object : ResultCallback<ThirdPartyDeviceData> {
                    override fun handleResponse(response: ThirdPartyDeviceData?) {
                        // A null reply leaves storage untouched, yet done still runs; otherwise a
                        // device built from the bound watch is saved here for the first time.
                        fakeBleInfo.updateFrom(response)
                        AppLogger.log("ThirdDeviceInfo:$fakeBleInfo $response")
                        done()
                    }

                    override fun handleError(error: String) {
                        // done is not called on error.
                        AppLogger.log("ThirdDeviceInfo error: $error")
                    }
                })
        }

        fun reset() {
            // Removes immediately before posting refresh_main, so listeners that reload find
            // nothing saved.
            remove2(true)
            EventTracker.postEvent("refresh_main")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThirdPartyDeviceInfo) return false

        if (name != other.name) return false
        if (mac != other.mac) return false
        if (connected != other.connected) return false
        if (modelId != other.modelId) return false
        if (modelName != other.modelName) return false
        if (activeCode != other.activeCode) return false
        if (duration != other.duration) return false
        if (state != other.state) return false
        if (cid != other.cid) return false
        if (bid != other.bid) return false
        if (pid != other.pid) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same eleven fields as equals with the 31 multiplier, so equal records hash
        // alike.
        var result = name.hashCode()
        result = 31 * result + mac.hashCode()
        result = 31 * result + connected.hashCode()
        result = 31 * result + modelId.hashCode()
        result = 31 * result + modelName.hashCode()
        result = 31 * result + activeCode.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + cid.hashCode()
        result = 31 * result + bid.hashCode()
        result = 31 * result + pid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThirdPartyDeviceInfo(name=$name, mac=$mac, connected=$connected, modelId=$modelId, modelName=$modelName, activeCode=$activeCode, duration=$duration, state=$state, cid=$cid, bid=$bid, pid=$pid)"
    }
}
