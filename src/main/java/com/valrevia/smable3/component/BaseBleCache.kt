/*
 * Keeps per-device settings and cached lists in a key-value preference store, and exposes the
 * capabilities the connected device reported. Once the device info object is assigned, it backs a
 * long run of read-only getters, and each of them falls back to 0, an empty string or an empty
 * list while no info is set, so callers can query capabilities before any device report arrives.
 * The typed get/put pairs build their storage key from a BleKey and an optional BleKeyFlag, and
 * they store objects and lists as JSON text through Gson; one OTA metadata string uses a fixed key
 * instead. Putting a null object or a null or empty list removes the key rather than writing it,
 * so a later read returns the default. requireCache tells callers which command and flag
 * combinations are expected to touch this cache.
 */
package com.valrevia.smable3.component

import android.bluetooth.BluetoothAdapter
import android.util.SparseArray
import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.valrevia.smable3.BleCommand
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleCoaching
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleIdObject
import com.valrevia.smable3.entity.BleLoveTapUser
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleMedicationReminder
import com.valrevia.smable3.entity.BleSMSQuickReplyContent
import com.valrevia.smable3.entity.BleSchedule
import com.valrevia.smable3.entity.BleStock
import com.valrevia.smable3.entity.BleStreamPacket
import com.valrevia.smable3.entity.BleWorldClock

/**
 * The class is open so a subclass can override the accessors. The constructor address becomes part
 * of the preference file name, so every instance built without an address shares the one file
 * named by the bare prefix.
 */
open class BaseBleCache(val mDeviceAddress: String = "") {

    companion object {

        /**
         * Prefix written at the start of every log line this class emits.
         */
        const val TAG = "BaseBleCache"

        /**
         * Fixed preference key for the OTA metadata string. It lives in the same store as the
         * BleKey-derived keys, so clear() removes it as well.
         */
        const val MTK_OTA_META = "mtk_ota_meta"

        /**
         * Same as calling the constructor with the address. Each call makes a new instance, but
         * instances built with the same address open the same named preference store.
         */
        fun create(deviceAddress: String): BaseBleCache {
            return BaseBleCache(deviceAddress)
        }
    }

    /**
     * Built on first use, so the store name is taken from mDeviceAddress at that moment. Every
     * get, put, remove and clear below goes through this one store.
     */
    private val mSpUtils: SPUtils by lazy {
        SPUtils.getInstance("sma_ble_sdk3${mDeviceAddress}")
    }

    /**
     * Every capability getter below reads this field again on each access, so replacing or nulling
     * it changes all of their answers at once.
     */
    open var mDeviceInfo: BleDeviceInfo? = null

    /**
     * Maps an A-GPS type code to the download location for that type. Codes with no entry,
     * including 0 and 3 to 5, have no location.
     */
    private val mAGpsFileUrls = SparseArray<String>().apply {
        append(1, "http://wepodownload.mediatek.com/EPO_GR_3_1.DAT")
        append(2, "https://alp.u-blox.com/current_1d.alp")
        append(6, "https://api.device-maker.example/epo/ble_epo_offline.bin")
        append(7, "https://cdn.gps-files.example/a-gps/file_info_3335_epo.DAT")
        append(8, "https://cdn.gps-files.example/a-gps/file_info_7dv5_lto.brm")
        append(9, "https://files.agps-mirror.example/a-gps/f1e1G7C7J7.pgl")
        append(10, "https://cdn.gps-files.example/a-gps/f1e1G7R7C7E7J7.pgl")
    }

    /**
     * Looks up mAGpsType on each read. With no device info the type is 0, which has no entry, so
     * the result is an empty string.
     */
    val mAGpsFileUrl: String
        get() = mAGpsFileUrls[mAGpsType] ?: ""
    
    val mAGpsType: Int
        get() = mDeviceInfo?.mAGpsType ?: 0
    
    val mBleAddress: String
        get() = mDeviceInfo?.mBleAddress ?: ""
    
    val mBleCustomName: String
        get() = mDeviceInfo?.mBleCustomName ?: ""
    
    val mBleName: String
        get() = mDeviceInfo?.mBleName ?: ""

    val mBlockSwimmingReminders: Int
        get() = mDeviceInfo?.mBlockSwimmingReminders ?: 0
    
    val mClassicAddress: String
        get() = mDeviceInfo?.mClassicAddress ?: ""

    val mDataKeys: List<Int>
        get() = mDeviceInfo?.mDataKeys ?: emptyList()

    // Some platforms use the BLE address plus one as the DFU address
    val mDfuAddress: String
        get() {
            // Only a string that Android accepts as a valid Bluetooth address is used. A missing
            // or malformed address yields an empty DFU address.
            val address = mDeviceInfo?.mBleAddress
            if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
                val platform = mDeviceInfo?.mPlatform
                // A platform outside the listed names keeps the BLE address unchanged, and so does
                // the one platform whose exception applies only to a single prototype. Only the
                // listed cases fall through to the increment below.
                if (platform != "JL" &&
                    platform != "JL707" &&
                    platform != "JL707Lite" &&
                    platform != "Nordic" &&
                    (platform != "Goodix" || mDeviceInfo?.mPrototype != "R3Q")
                ) {
                    return address
                }
                // Strips the colons, reads the 12 hex digits as one number, adds one, and
                // reformats the result as 12 uppercase hex digits in colon-separated pairs. For
                // example, C0:00:00:00:00:0F becomes C0000000000F, then C00000000010, then
                // C0:00:00:00:00:10, so a carry moves into the next byte.
                val mac = address.replace(":", "")
                val macLong = mac.toLong(16) + 1
                val macFix = String.format("%012X", macLong)
                return macFix.chunked(2).joinToString(":")
            }
            return ""
        }

    val mFirmwareFlag: String
        get() = mDeviceInfo?.mFirmwareFlag ?: ""
    
    val mHideDigitalPower: Int
        get() = mDeviceInfo?.mHideDigitalPower ?: 0
    
    val mID: String
        get() = mDeviceInfo?.mId.toString()
    
    /**
     * A stored size of 0 counts as unset, so both missing info and 0 fall back to
     * BleStreamPacket.BUFFER_MAX_SIZE. Any other value is returned as it is.
     */
    val mIOBufferSize: Long
        get() = mDeviceInfo?.mIOBufferSize?.takeIf { it != 0L } ?: BleStreamPacket.BUFFER_MAX_SIZE
    
    val mPlatform: String
        get() = mDeviceInfo?.mPlatform ?: ""
    
    val mPrototype: String
        get() = mDeviceInfo?.mPrototype ?: ""
    
    val mQrcodeContentSize: Int
        get() = mDeviceInfo?.mQrcodeContentSize ?: 0
    
    val mQrcodeSize: Int
        get() = mDeviceInfo?.mQrcodeSize ?: 0

    val mShowAntiLostSwitch: Int
        get() = mDeviceInfo?.mShowAntiLostSwitch ?: 0

    val mSleepAlgorithmType: Int
        get() = mDeviceInfo?.mSleepAlgorithmType ?: 0
    
    val mSupport2DAcceleration: Int
        get() = mDeviceInfo?.mSupport2DAcceleration ?: 0

    val mSupportAICoach: Int
        get() = mDeviceInfo?.mSupportAICoach ?: 0

    val mSupportAITranslation: Int
        get() = mDeviceInfo?.mSupportAITranslation ?: 0
    
    val mSupportAMapOfflineMap: Int
        get() = mDeviceInfo?.mSupportAMapOfflineMap ?: 0
    
    val mSupportActivityRecognition: Int
        get() = mDeviceInfo?.mSupportActivityRecognition ?: 0
    
    val mSupportAiCoachV2: Int
        get() = mDeviceInfo?.mSupportAICoachV2 ?: 0

    val mSupportAiOngoingDialogue: Int
        get() = mDeviceInfo?.mSupportAiOngoingDialogue ?: 0

    val mSupportAlipay: Int
        get() = mDeviceInfo?.mSupportAlipay ?: 0
    
    val mSupportAppPushSwitch: Int
        get() = mDeviceInfo?.mSupportAppPushSwitch ?: 0

    val mSupportAppSport: Int
        get() = mDeviceInfo?.mSupportAppSport ?: 0

    val mSupportAppStore: Int
        get() = mDeviceInfo?.mSupportAppStore ?: 0

    val mSupportAudioBooks: Int
        get() = mDeviceInfo?.mSupportAudioBooks ?: 0
    
    val mSupportBloodOxyGenSet: Int
        get() = mDeviceInfo?.mSupportBloodOxyGenSet ?: 0
    
    val mSupportBloodPressureCalibration: Int
        get() = mDeviceInfo?.mSupportBloodPressureCalibration ?: 0

    val mSupportChangeClassicBluetoothState: Int
        get() = mDeviceInfo?.mSupportChangeClassicBluetoothState ?: 0

    val mSupportChargeWhileUsing: Int
        get() = mDeviceInfo?.mSupportChargeWhileUsing ?: 0
    
    val mSupportConnectReminder: Int
        get() = mDeviceInfo?.mSupportConnectReminder ?: 0
    
    val mSupportContactSize: Int
        get() = mDeviceInfo?.mSupportContactSize ?: 0
    
    val mSupportContactSort: Int
        get() = mDeviceInfo?.mSupportContactSort ?: 0

    val mSupportCrossAppTranslation: Int
        get() = mDeviceInfo?.mSupportCrossAppTranslation ?: 0
    
    val mSupportCustomLogo: Int
        get() = mDeviceInfo?.mSupportCustomLogo ?: 0
    
    val mSupportCyWeeAlgorithm: Int
        get() = mDeviceInfo?.mSupportCyWeeAlgorithm ?: 0
    
    val mSupportCyWeeAlgorithmGpsPush: Int
        get() = mDeviceInfo?.mSupportCyWeeAlgorithmGpsPush ?: 0
    
    val mSupportDateFormatSet: Int
        get() = mDeviceInfo?.mSupportDateFormatSet ?: 0

    val mSupportDeviceSportData: Int
        get() = mDeviceInfo?.mSupportDeviceSportData ?: 0
    
    val mSupportDoubleScreen: Int
        get() = mDeviceInfo?.mSupportDoubleScreen ?: 0

    val mSupportDrinkWaterSet: Int
        get() = mDeviceInfo?.mSupportDrinkWaterSet ?: 0
    
    val mSupportEbookTransfer: Int
        get() = mDeviceInfo?.mSupportEbookTransfer ?: 0

    val mSupportEnergyRating: Int
        get() = mDeviceInfo?.mSupportEnergyRating ?: 0
    
    val mSupportFallSet: Int
        get() = mDeviceInfo?.mSupportFallSet ?: 0

    val mSupportFindWatch: Int
        get() = mDeviceInfo?.mSupportFindWatch?: 0
    
    val mSupportGPSFirmwareFile: Int
        get() = mDeviceInfo?.mSupportGPSFirmwareFile ?: 0

    /**
     * Reads mSupportGameControls from the device info; that field name differs from this
     * property's name.
     */
    val mSupportGameControl: Int
        get() = mDeviceInfo?.mSupportGameControls ?: 0

    val mSupportGameTimeReminder: Int
        get() = mDeviceInfo?.mSupportGameTimeReminder ?: 0

    val mSupportGestureWake2: Int
        get() = mDeviceInfo?.mSupportGestureWake2 ?: 0

    val mSupportGetWatchFaceMaxSize: Int
        get() = mDeviceInfo?.mSupportGetWatchFaceMaxSize ?: 0

    val mSupportGirlCareMonthly: Int
        get() = mDeviceInfo?.mSupportGirlCareMonthly ?: 0
    
    val mSupportGirlCareReminder: Int
        get() = mDeviceInfo?.mSupportGirlCareReminder ?: 0

    val mSupportGoMoreSet: Int
        get() = mDeviceInfo?.mSupportGoMoreSet ?: 0
    
    val mSupportGolfMapData: Int
        get() = mDeviceInfo?.mSupportGolfMapData ?: 0

    val mSupportGoogleNavigation: Int
        get() = mDeviceInfo?.mSupportGoogleNavigation ?: 0
    
    val mSupportHID: Int
        get() = mDeviceInfo?.mSupportHID ?: 0
    
    val mSupportHighAntiAssist: Int
        get() = mDeviceInfo?.mSupportHighAntiAssist ?: 0

    val mSupportHrWarnSet: Int
        get() = mDeviceInfo?.mSupportHrWarnSet ?: 0

    val mSupportHrvSet: Int
        get() = mDeviceInfo?.mSupportHrvSet ?: 0
    
    val mSupportHydrationReminder: Int
        get() = mDeviceInfo?.mSupportHydrationReminder ?: 0
    
    val mSupportIBeaconSet: Int
        get() = mDeviceInfo?.mSupportIBeaconSet ?: 0

    val mSupportIPC: Int
        get() = mDeviceInfo?.mSupportIPC ?: 0

    val mSupportIncomingCallRing: Int
        get() = mDeviceInfo?.mSupportIncomingCallRing ?: 0
    
    val mSupportJLTransport: Int
        get() = mDeviceInfo?.mSupportJLTransport ?: 0

    val mSupportLaunchDeviceSport: Int
        get() = mDeviceInfo?.mSupportLaunchDeviceSport ?: 0

    val mSupportLoveTap: Int
        get() = mDeviceInfo?.mSupportLoveTap ?: 0
    
    val mSupportMatchV3: Int
        get() = mDeviceInfo?.mSupportMatchV3 ?: 0
    
    val mSupportMeasurementBloodGlucose: Int
        get() = mDeviceInfo?.mSupportMeasurementBloodGlucose ?: 0
    
    val mSupportMedicationAlarm: Int
        get() = mDeviceInfo?.mSupportMedicationAlarm ?: 0
    
    val mSupportMedicationReminder: Int
        get() = mDeviceInfo?.mSupportMedicationReminder ?: 0

    val mSupportMeetingReminder: Int
        get() = mDeviceInfo?.mSupportMeetingReminder ?: 0
    
    val mSupportMusicTransfer: Int
        get() = mDeviceInfo?.mSupportMusicTransfer ?: 0
    
    val mSupportMyCardCodeSize: Int
        get() = mDeviceInfo?.mSupportMyCardCodeSize ?: 0

    val mSupportNavImage: Int
        get() = mDeviceInfo?.mSupportNavImage ?: 0

    val mSupportNavigation: Int
        get() = mDeviceInfo?.mSupportNavigation ?: 0

    val mSupportNetwork: Int
        get() = mDeviceInfo?.mSupportNetwork ?: 0
    
    val mSupportNewsfeed: Int
        get() = mDeviceInfo?.mSupportNewsfeed ?: 0

    val mSupportNoDisturbSet: Int
        get() = mDeviceInfo?.mSupportNoDisturbSet ?: 0

    val mSupportNoDisturbSet2: Int
        get() = mDeviceInfo?.mSupportNoDisturbSet2 ?: 0
    
    val mSupportNoiseSet: Int
        get() = mDeviceInfo?.mSupportNoiseSet ?: 0

    val mSupportNotSaveAPPSport: Int
        get() = mDeviceInfo?.mSupportNotSaveAPPSport ?: 0

    val mSupportNotificationLightScreenSet: Int
        get() = mDeviceInfo?.mSupportNotificationLightScreenSet ?: 0
    
    val mSupportOTAFile: Int
        get() = mDeviceInfo?.mSupportOTAFile ?: 0
    
    val mSupportOfflineAsrAuth: Int
        get() = BleCache.mDeviceInfo?.mSupportOfflineAsrAuth ?: 0
    
    /**
     * Backed by the device info field mSupportReadOffLineMap, not by a field with this property's
     * name.
     */
    val mSupportOfflineMap: Int
        get() = mDeviceInfo?.mSupportReadOffLineMap ?: 0

    val mSupportPhysicalStrength: Int
        get() = mDeviceInfo?.mSupportPhysicalStrength ?: 0
    
    val mSupportPower2: Int
        get() = mDeviceInfo?.mSupportPower2 ?: 0

    val mSupportPowerSaveMode: Int
        get() = mDeviceInfo?.mSupportPowerSaveMode ?: 0

    val mSupportPressureTimingMeasurement: Int
        get() = mDeviceInfo?.mSupportPressureTimingMeasurement ?: 0
    
    /**
     * Backed by the device info field mSupportInheritanceAgreement.
     */
    val mSupportQcyProtocol: Int
        get() = mDeviceInfo?.mSupportInheritanceAgreement ?: 0

    val mSupportQiblaSet: Int
        get() = mDeviceInfo?.mSupportQiblaSet ?: 0
    
    val mSupportQrcode: Int
        get() = mDeviceInfo?.mSupportQrcode ?: 0
    
    val mSupportQuran: Int
        get() = mDeviceInfo?.mSupportQuran ?: 0
    
    val mSupportReadDeviceInfo: Int
        get() = mDeviceInfo?.mSupportReadDeviceInfo ?: 0

    val mSupportReadLanguages: Int
        get() = mDeviceInfo?.mSupportReadLanguages ?: 0
    
    val mSupportReadLanguages2: Int
        get() = mDeviceInfo?.mSupportReadLanguages2 ?: 0

    val mSupportReadPackageStatus: Int
        get() = mDeviceInfo?.mSupportReadPackageStatus ?: 0
    
    val mSupportRealTimeMeasurement: Int
        get() = mDeviceInfo?.mSupportRealTimeMeasurement ?: 0
    
    val mSupportReceiptCodeSize: Int
        get() = mDeviceInfo?.mSupportReceiptCodeSize ?: 0
    
    val mSupportRecordAudio: Int
        get() = mDeviceInfo?.mSupportRecordAudio ?: 0
    
    val mSupportRecordNote: Int
        get() = mDeviceInfo?.mSupportRecordNote ?: 0
    
    val mSupportRelaxReminder: Int
        get() = mDeviceInfo?.mSupportRelaxReminder ?: 0
    
    val mSupportRequestRealtimeWeather: Int
        get() = mDeviceInfo?.mSupportRequestRealtimeWeather ?: 0
    
    val mSupportRespiratoryRate: Int
        get() = mDeviceInfo?.mSupportRespiratoryRate ?: 0
    
    val mSupportRestoreFactory: Int
        get() = mDeviceInfo?.mSupportRestoreFactory ?: 0

    val mSupportRingVibrationSet: Int
        get() = mDeviceInfo?.mSupportRingVibrationSet ?: 0
    
    val mSupportSDCardInfo: Int
        get() = mDeviceInfo?.mSupportSDCardInfo ?: 0
    
    val mSupportSHSYAlgorithm: Int
        get() = mDeviceInfo?.mSupportSHSYAlgorithm ?: 0
    
    val mSupportSMSQuickReply: Int
        get() = mDeviceInfo?.mSupportSMSQuickReply ?: 0

    val mSupportSOSSet2: Int
        get() = mDeviceInfo?.mSupportSOSSet2 ?: 0
    
    val mSupportSetWatchPassword: Int
        get() = mDeviceInfo?.mSupportSetWatchPassword ?: 0
    
    val mSupportSimultaneousTranslation: Int
        get() = mDeviceInfo?.mSupportSimultaneousTranslation ?: 0
    
    val mSupportSleepScore: Int
        get() = mDeviceInfo?.mSupportSleepScore ?: 0
    
    val mSupportSleepSet: Int
        get() = mDeviceInfo?.mSupportSleepSet ?: 0

    val mSupportSosContact: Int
        get() = mDeviceInfo?.mSupportSosContact ?: 0
    
    val mSupportStandbySet: Int
        get() = mDeviceInfo?.mSupportStandbySet ?: 0
    
    val mSupportStock: Int
        get() = mDeviceInfo?.mSupportStock ?: 0
    
    val mSupportStringQrcode: Int
        get() = mDeviceInfo?.mSupportStringQrcode ?: 0
    
    val mSupportStudyCards: Int
        get() = mDeviceInfo?.mSupportStudyCards ?: 0

    val mSupportSwitchPhoneAssistant: Int
        get() = mDeviceInfo?.mSupportSwitchPhoneAssistant ?: 0
    
    val mSupportSyncAGPSInBackground: Int
        get() = mDeviceInfo?.mSupportSyncAGPSInBackground ?: 0
    
    val mSupportTemperatureUnitSet: Int
        get() = mDeviceInfo?.mSupportTemperatureUnitSet ?: 0
    
    val mSupportTimeFormat: Int
        get() = mDeviceInfo?.mSupportTimeFormat ?: 0
    
    val mSupportTimerStandbySet: Int
        get() = mDeviceInfo?.mSupportTimerStandbySet ?: 0
    
    val mSupportTouchSet: Int
        get() = mDeviceInfo?.mSupportTouchSet ?: 0

    val mSupportTuyaKey: Int
        get() = mDeviceInfo?.mSupportTuyaKey ?: 0
    
    val mSupportVibrationIntensity: Int
        get() = mDeviceInfo?.mSupportVibrationIntensity ?: 0
    
    val mSupportVideoCalls: Int
        get() = mDeviceInfo?.mSupportVideoCalls ?: 0

    val mSupportVitalityValue: Int
        get() = mDeviceInfo?.mSupportVitalityValue ?: 0
    
    val mSupportVoice: Int
        get() = mDeviceInfo?.mSupportVoice ?: 0
    
    val mSupportVoiceControl: Int
        get() = mDeviceInfo?.mSupportVoiceControl ?: 0
    
    val mSupportVoiceMaxLength: Int
        get() = mDeviceInfo?.mSupportVoiceMaxLength ?: 0
    
    val mSupportWalkAndBike: Int
        get() = mDeviceInfo?.mSupportWalkAndBike ?: 0
    
    val mSupportWashSet: Int
        get() = mDeviceInfo?.mSupportWashSet ?: 0

    val mSupportWatchFaceId: Int
        get() = mDeviceInfo?.mSupportWatchFaceId ?: 0

    val mSupportWatchFaceIndex: Int
        get() = mDeviceInfo?.mSupportWatchFaceIndex ?: 0

    val mSupportWatchface2: Int
        get() = mDeviceInfo?.mSupportWatchface2 ?: 0
    
    val mSupportWeChat: Int
        get() = mDeviceInfo?.mSupportWeChat ?: 0

    val mSupportWeChatCall: Int
        get() = mDeviceInfo?.mSupportWeChatCall ?: 0
    
    val mSupportWearDetection: Int
        get() = mDeviceInfo?.mSupportWearDetection ?: 0
    
    val mSupportWearWay: Int
        get() = mDeviceInfo?.mSupportWearWay ?: 0
    
    val mSupportWeather2: Int
        get() = mDeviceInfo?.mSupportWeather2 ?: 0
    
    val mSupportWechatPay: Int
        get() = mDeviceInfo?.mSupportWechatPay ?: 0
    
    val mSupportWhatsApp: Int
        get() = mDeviceInfo?.mSupportWhatsApp ?: 0

    val mSupportWorldClock: Int
        get() = mDeviceInfo?.mSupportWorldClock ?: 0
    
    val mWatchFaceType: Int
        get() = mDeviceInfo?.mWatchFaceType ?: 0
    
    /**
     * Reads the string written by putMtkOtaMeta under the fixed key and logs it. If the key was
     * never written or was cleared, SPUtils returns an empty string.
     */
    val mtkOtaMeta: String
        get() {
            val value = mSpUtils.getString(MTK_OTA_META)
            AppLogger.logger.d("$TAG getMtkOtaMeta -> $value")
            return value
        }

    /**
     * Returns the constructor address, which picks the preference file. This is not the BLE
     * address from the device info, and the two can differ, for instance when the default empty
     * address was used.
     */
    val multiDeviceAddress: String
        get() = mDeviceAddress

    /**
     * Builds the storage key from the string form of the key, followed by an underscore and the
     * string form of the flag when a flag is given. The same BleKey therefore maps to a separate
     * entry for each flag and one more for no flag, and a put and a get only meet if both pass the
     * same flag.
     */
    private fun getKey(key: BleKey, flag: BleKeyFlag?): String {
        return flag?.let {
            "${key}_${it}"
        } ?: run {
            key.toString()
        }
    }

    /**
     * Wipes every entry in this device's store, including the fixed-key OTA metadata. The
     * in-memory mDeviceInfo is left as it is.
     */
    open fun clear() {
        AppLogger.logger.d("$TAG clear")
        mSpUtils.clear()
    }

    /**
     * Returns defaultValue when the derived key is absent.
     */
    open fun getBoolean(bleKey: BleKey, defaultValue: Boolean = false, flag: BleKeyFlag? = null): Boolean {
        val value = mSpUtils.getBoolean(getKey(bleKey, flag), defaultValue)
        AppLogger.logger.d("$TAG getBoolean ${getKey(bleKey, flag)} -> $value")
        return value
    }

    /**
     * Picks the element class that matches the key and decodes the stored JSON list into it. A key
     * outside the listed ones gives an empty list. The result is always a fresh mutable list, so
     * callers can add or remove items and then write it back with putList.
     */
    @Suppress("UNCHECKED_CAST")
    open fun getIdObjects(bleKey: BleKey): MutableList<BleIdObject> {
        return when (bleKey) {
            BleKey.ALARM -> {
                getList(bleKey, BleAlarm::class.java)
            }
            BleKey.SCHEDULE -> {
                getList(bleKey, BleSchedule::class.java)
            }
            BleKey.COACHING -> {
                getList(bleKey, BleCoaching::class.java)
            }
            BleKey.WORLD_CLOCK -> {
                getList(bleKey, BleWorldClock::class.java)
            }
            BleKey.STOCK -> {
                getList(bleKey, BleStock::class.java)
            }
            BleKey.SMS_QUICK_REPLY_CONTENT -> {
                getList(bleKey, BleSMSQuickReplyContent::class.java)
            }
            BleKey.LOVE_TAP_USER -> {
                getList(bleKey, BleLoveTapUser::class.java)
            }
            BleKey.MEDICATION_REMINDER -> {
                getList(bleKey, BleMedicationReminder::class.java)
            }
            BleKey.MEDICATION_ALARM -> {
                getList(bleKey, BleMedicationAlarm::class.java)
            }
            else -> {
                emptyList<BleIdObject>()
            }
        }.toMutableList()
    }

    /**
     * Returns defaultValue when the derived key is absent. SharedPreferences throws when a key
     * holds a value of another type, so each key should be written and read with one type only.
     */
    open fun getInt(bleKey: BleKey, defaultValue: Int = 0, flag: BleKeyFlag? = null): Int {
        val value = mSpUtils.getInt(getKey(bleKey, flag), defaultValue)
        AppLogger.logger.d("$TAG getInt ${getKey(bleKey, flag)} -> $value")
        return value
    }

    /**
     * Returns an empty list when nothing is stored, because a blank string skips parsing entirely.
     * Otherwise the stored text must be a JSON array, and each element is decoded on its own into
     * clazz.
     */
    open fun <T> getList(bleKey: BleKey, clazz: Class<T>, flag: BleKeyFlag? = null): List<T> {
        val list = mutableListOf<T>()
        val string = mSpUtils.getString(getKey(bleKey, flag))
        if (string.isNotBlank()) {
            try {
                val jsonArray = JsonParser.parseString(mSpUtils.getString(getKey(bleKey, flag))).asJsonArray
                // Elements are added in stored order, so the list comes back in the order putList
                // wrote it.
                jsonArray?.forEach {
                    val bean = Gson().fromJson(it, clazz)
                    list.add(bean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AppLogger.logger.d("$TAG getList ${getKey(bleKey, flag)} -> $list")
        return list
    }

    /**
     * Returns defaultValue when the derived key is absent.
     */
    open fun getLong(bleKey: BleKey, defaultValue: Long = 0, flag: BleKeyFlag? = null): Long {
        val value = mSpUtils.getLong(getKey(bleKey, flag), defaultValue)
        AppLogger.logger.d("$TAG getLong ${getKey(bleKey, flag)} -> $value")
        return value
    }

    /**
     * With nothing stored, the lookup yields an empty string, and Gson returns null for that.
     * Stored JSON that does not fit clazz throws from here, because unlike getList this method has
     * no catch.
     */
    open fun <T> getObject(bleKey: BleKey, clazz: Class<T>, flag: BleKeyFlag? = null): T? {
        val value = Gson().fromJson(mSpUtils.getString(getKey(bleKey, flag)), clazz)
        AppLogger.logger.d("$TAG getObject ${getKey(bleKey, flag)} -> $value")
        return value
    }

    /**
     * Never returns null. The stored object wins; otherwise the result is defaultValue, or a new
     * instance of clazz when no default is given. That fallback is only logged, not saved.
     */
    open fun <T> getObjectNotNull(bleKey: BleKey, clazz: Class<T>, defaultValue: T? = null, flag: BleKeyFlag? = null): T {
        val value = getObject(bleKey, clazz, flag)
        if (value == null) {
            // newInstance needs an accessible no-argument constructor on clazz and throws if there
            // is none.
            val result = defaultValue ?: clazz.newInstance()
            AppLogger.logger.d("$TAG getObjectNotNull ${getKey(bleKey, flag)} -> $result")
            return result
        }
        return value
    }

    /**
     * Returns def only when the key is absent. A stored empty string is returned as it is.
     */
    open fun getString(bleKey: BleKey, def: String = "", flag: BleKeyFlag? = null): String {
        val value = mSpUtils.getString(getKey(bleKey, flag), def)
        AppLogger.logger.d("$TAG getString ${getKey(bleKey, flag)} -> $value")
        return value
    }

    /**
     * Writes are keyed exactly like getBoolean, so the same flag must be passed to read the value
     * back.
     */
    open fun putBoolean(bleKey: BleKey, value: Boolean, flag: BleKeyFlag? = null) {
        AppLogger.logger.d("$TAG putBoolean ${getKey(bleKey, flag)} -> $value")
        mSpUtils.put(getKey(bleKey, flag), value)
    }

    open fun putInt(bleKey: BleKey, value: Int, flag: BleKeyFlag? = null) {
        AppLogger.logger.d("$TAG putInt ${getKey(bleKey, flag)} -> $value")
        mSpUtils.put(getKey(bleKey, flag), value)
    }

    /**
     * A null or empty list removes the key instead of storing an empty array. getList then takes
     * its blank-string path and returns an empty list.
     */
    open fun <T> putList(bleKey: BleKey, list: List<T>?, flag: BleKeyFlag? = null) {
        AppLogger.logger.d("$TAG putList ${getKey(bleKey, flag)} -> $list")
        if (!list.isNullOrEmpty()) {
            mSpUtils.put(getKey(bleKey, flag), Gson().toJson(list))
        } else {
            remove(bleKey, flag)
        }
    }

    open fun putLong(bleKey: BleKey, value: Long, flag: BleKeyFlag? = null) {
        AppLogger.logger.d("$TAG putLong ${getKey(bleKey, flag)} -> $value")
        mSpUtils.put(getKey(bleKey, flag), value)
    }

    /**
     * Stores the object as JSON. A null value removes the key, so getObject later returns null and
     * getObjectNotNull falls back to its default.
     */
    open fun <T> putObject(bleKey: BleKey, value: T?, flag: BleKeyFlag? = null) {
        AppLogger.logger.d("$TAG putObject ${getKey(bleKey, flag)} -> $value")
        if (value != null) {
            mSpUtils.put(getKey(bleKey, flag), Gson().toJson(value))
        } else {
            remove(bleKey, flag)
        }
    }

    /**
     * A given empty string is stored as a real entry; it does not remove the key.
     */
    open fun putString(bleKey: BleKey, value: String, flag: BleKeyFlag? = null) {
        AppLogger.logger.d("$TAG putString ${getKey(bleKey, flag)} -> $value")
        mSpUtils.put(getKey(bleKey, flag), value)
    }

    /**
     * Uses the fixed key rather than getKey, so no BleKey or flag applies to it, and mtkOtaMeta
     * reads it back.
     */
    fun putMtkOtaMeta(meta: String) {
        AppLogger.logger.d("$TAG putMtkOtaMeta  -> $meta")
        mSpUtils.put(MTK_OTA_META, meta)
    }

    /**
     * Removes only the entry for this exact key and flag pair. Entries saved under the same BleKey
     * with other flags remain.
     */
    open fun remove(bleKey: BleKey, flag: BleKeyFlag? = null) {
        AppLogger.logger.d("$TAG remove ${getKey(bleKey, flag)}")
        mSpUtils.remove(getKey(bleKey, flag))
    }

    /**
     * Returns true only when the key's command is SET, PUSH or CONTROL and the flag is CREATE,
     * DELETE, UPDATE or RESET. For example, a SET key with CREATE gives true, while the same key
     * with any other flag gives false.
     */
    open fun requireCache(bleKey: BleKey, bleKeyFlag: BleKeyFlag): Boolean {
        return when (bleKey.mBleCommand) {
            BleCommand.SET -> {
                bleKeyFlag == BleKeyFlag.CREATE || bleKeyFlag == BleKeyFlag.DELETE || bleKeyFlag == BleKeyFlag.UPDATE || bleKeyFlag == BleKeyFlag.RESET
            }
            BleCommand.PUSH -> {
                bleKeyFlag == BleKeyFlag.CREATE || bleKeyFlag == BleKeyFlag.DELETE || bleKeyFlag == BleKeyFlag.UPDATE || bleKeyFlag == BleKeyFlag.RESET
            }
            BleCommand.CONTROL -> {
                bleKeyFlag == BleKeyFlag.CREATE || bleKeyFlag == BleKeyFlag.DELETE || bleKeyFlag == BleKeyFlag.UPDATE || bleKeyFlag == BleKeyFlag.RESET
            }
            else -> {
                // Any other command gives false whatever the flag.
                false
            }
        }
    }

}
