/*
 * Decodes frames from the watch by key and routes them to the BleHandleCallback handlers: onReply
 * handles answers to the app's requests, onDeviceCommand handles commands the watch starts, and
 * onRequestTimeout handles requests given up. Five lookup tables sort keys by payload shape:
 * entities, one-byte or four-byte integers, UTF-8 strings, id-keyed lists, and runs of data
 * records. Settings are written to connector.bleCache before handlers are notified, so a callback
 * that reads the cache sees the new value. saveToCache puts what the app sends into the same
 * cache. A stream advances one acknowledged packet per OK reply through onStreamReply.
 */
package com.valrevia.smable3.component

import com.brinomex.baseble.data.BleReadable
import com.valrevia.smable3.BleCommand
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.*
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * What each key carries and where it goes: the replies to the app's commands, and the commands
 * the watch starts. Settings the watch reads out or reports are cached (BleCache) before the
 * callbacks hear of them; what the app sets is cached as it is sent (BaseBleConnector.send).
 */
internal object BleDataHandler {

    /**
     * Every caller treats a null result as nothing to cache or report: it returns early, skips the
     * item, or reports failure.
     */
    private fun <T : BleReadable> decode(bytes: ByteArray, clazz: Class<T>): T? = BleReadable.ofObject(bytes, clazz)

    /** Records of fixed size, one after the other. */
    private fun <T : BleReadable> list(bytes: ByteArray, itemLength: Int, clazz: Class<T>): MutableList<T> =
        BleReadable.ofList(bytes, itemLength, clazz).toMutableList()

    /** Records of varying size, each after its length (2 bytes, little-endian). */
    private fun <T : BleReadable> prefixedList(bytes: ByteArray, clazz: Class<T>): MutableList<T> {
        val list = ArrayList<T>()
        var offset = 0
        // Each pass needs two header bytes. For [02 00 AA BB 01 00], the first record is AA BB.
        // The next header announces one byte at offset 6, but the array ends there, so the loop
        // stops with one record.
        while (offset + 2 <= bytes.size) {
            // Little-endian: [05 01] gives 5 + 1×256 = 261.
            val length = (bytes[offset].toInt() and 0xFF) or ((bytes[offset + 1].toInt() and 0xFF) shl 8)
            offset += 2
            // A record cut short ends parsing, and the records already decoded are kept.
            if (offset + length > bytes.size) break
            // A record that fails to decode is skipped, but its length still moves the offset, so
            // the records after it stay aligned.
            decode(bytes.copyOfRange(offset, offset + length), clazz)?.let { list.add(it) }
            offset += length
        }
        return list
    }

    /**
     * An empty payload reads as 0. Only the first byte counts, read unsigned, so 0xFF gives 255
     * rather than -1.
     */
    private fun int8(bytes: ByteArray): Int = if (bytes.isEmpty()) 0 else bytes[0].toInt() and 0xFF

    /**
     * Fewer than four bytes fall back to the first byte alone. [10 27 00 00] gives 0x2710 = 10000,
     * and any bytes after the fourth are ignored.
     */
    private fun int32(bytes: ByteArray): Int =
        if (bytes.size < 4) int8(bytes) else ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int

    /**
     * Only trailing NUL padding is removed: "1.0" followed by two NULs becomes "1.0", while NULs
     * inside the text stay.
     */
    private fun text(bytes: ByteArray): String = String(bytes, Charsets.UTF_8).trimEnd('\u0000')

    /** A setting kept as an entity: how to read it, and whom to tell on a read and on a change. */
    private class ObjectKey<T : BleReadable>(
        val clazz: Class<T>,
        val onRead: ((BleHandleCallback, T) -> Unit)?,
        val onUpdate: ((BleHandleCallback, T) -> Unit)?,
    ) {
        // A payload that does not decode is dropped with no cache write and no callback.
        fun dispatch(connector: BaseBleConnector, bytes: ByteArray, read: Boolean, bleKey: BleKey) {
            val value = decode(bytes, clazz) ?: return
            // The value is cached before handlers run, so a handler that reads BleCache sees it.
            connector.bleCache.putObject(bleKey, value)
            // The callback for the direction is tried first, then the other one, so a key with a
            // single callback is reported both ways. HR_WARNING_SET has only an update callback,
            // so a read reply still reaches onHRWarningSet. With both null the value is only
            // cached.
            val action = (if (read) onRead else onUpdate) ?: onRead ?: onUpdate ?: return
            connector.notifyHandlers { action(it, value) }
        }
    }

    /** A setting kept as a number. */
    private class IntKey(
        val onRead: ((BleHandleCallback, Int) -> Unit)?,
        val onUpdate: ((BleHandleCallback, Int) -> Unit)?,
        val wide: Boolean = false,
    )

    /** A list of entries by id. */
    private class IdKey<T : BleIdObject>(
        val clazz: Class<T>,
        val itemLength: Int,
        val onRead: ((BleHandleCallback, List<T>) -> Unit)?,
        val onAdd: ((BleHandleCallback, T) -> Unit)? = null,
        val onUpdate: ((BleHandleCallback, T) -> Unit)? = null,
        val onDelete: ((BleHandleCallback, Int) -> Unit)? = null,
    )

    /** Records of a data key; itemLength 0 means each record comes after its length. */
    private class DataKey<T : BleReadable>(
        val clazz: Class<T>,
        val itemLength: Int,
        val onRead: (BleHandleCallback, MutableList<T>) -> Unit,
    ) {
        /**
         * A positive itemLength slices fixed-size records. Zero switches to length-prefixed
         * records. Records are reported but never cached.
         */
        fun dispatch(connector: BaseBleConnector, bytes: ByteArray): Int {
            val records = if (itemLength > 0) list(bytes, itemLength, clazz) else prefixedList(bytes, clazz)
            // An empty or fully undecodable payload produces no callback, so handlers never get an
            // empty list.
            if (records.isNotEmpty()) connector.notifyHandlers { onRead(it, records) }
            return records.size
        }
    }

    /**
     * Lookup for keys whose payload is one BleReadable entity. A null in either callback slot does
     * not silence that direction, because ObjectKey.dispatch falls back to the other callback. The
     * update callback for QIBLA_SET drops the decoded value. onReply's RESET branch for
     * MULTIPLE_FILES_CONTROLLER calls getValue on this map, so that entry must stay or the call
     * throws.
     */
    private val OBJECT_KEYS: Map<BleKey, ObjectKey<*>> = mapOf(
        BleKey.USER_PROFILE to ObjectKey(BleUserProfile::class.java, { c, v -> c.onReadUserProfile(v) }, { c, v -> c.onUserProfileUpdate(v) }),
        BleKey.SEDENTARINESS to ObjectKey(BleSedentarinessSettings::class.java, { c, v -> c.onReadSedentariness(v) }, null),
        BleKey.NO_DISTURB_RANGE to ObjectKey(BleNoDisturbSettings::class.java, { c, v -> c.onReadNoDisturb(v) }, { c, v -> c.onNoDisturbUpdate(v) }),
        BleKey.GESTURE_WAKE to ObjectKey(BleGestureWake::class.java, { c, v -> c.onReadGestureWake(v) }, { c, v -> c.onGestureWakeUpdate(v) }),
        BleKey.GESTURE_WAKE2 to ObjectKey(BleGestureWake2::class.java, { c, v -> c.onReadGestureWake2(v) }, { c, v -> c.onGestureWake2Update(v) }),
        BleKey.HR_MONITORING to ObjectKey(BleHrMonitoringSettings::class.java, { c, v -> c.onReadHrMonitoringSettings(v) }, null),
        BleKey.LANGUAGE_PACK_VERSION to ObjectKey(BleLanguagePackVersion::class.java, { c, v -> c.onReadLanguagePackVersion(v) }, null),
        BleKey.SLEEP_QUALITY to ObjectKey(BleSleepQuality::class.java, { c, v -> c.onReadSleepQuality(v) }, null),
        BleKey.GIRL_CARE to ObjectKey(BleGirlCareSettings::class.java, { c, v -> c.onReadGirlCareSettings(v) }, null),
        BleKey.DRINK_WATER to ObjectKey(BleDrinkWaterSettings::class.java, { c, v -> c.onReadDrinkWater(v) }, { c, v -> c.onDrinkWaterUpdate(v) }),
        BleKey.HR_WARNING_SET to ObjectKey(BleHrWarningSettings::class.java, null, { c, v -> c.onHRWarningSet(v) }),
        BleKey.REALTIME_MEASUREMENT to ObjectKey(BleRealTimeMeasurement::class.java, { c, v -> c.onRealTimeMeasurement(v) }, null),
        BleKey.STANDBY_WATCH_FACE_SET to ObjectKey(BleStandbyWatchFaceSet::class.java, { c, v -> c.onReadStandbyWatchFaceSet(v) }, { c, v -> c.onStandbyWatchFaceSetUpdate(v) }),
        BleKey.BLOOD_OXYGEN_SET to ObjectKey(BleBloodOxyGenSettings::class.java, { c, v -> c.onReadBloodOxyGenSettings(v) }, null),
        BleKey.HRV_SET to ObjectKey(BleHrvMonitoringSettings::class.java, { c, v -> c.onReadHrvMonitoringSettings(v) }, null),
        BleKey.PRESSURE_TIMING_MEASUREMENT to ObjectKey(BlePressureTimingMeasurement::class.java, { c, v -> c.onReadPressureTimingMeasurement(v) }, null),
        BleKey.SET_WATCH_PASSWORD to ObjectKey(BleSettingWatchPassword::class.java, { c, v -> c.onReadWatchPassword(v) }, { c, v -> c.onWatchPasswordUpdate(v) }),
        BleKey.SOS_SET to ObjectKey(BleSOSSettings::class.java, { c, v -> c.onReadSOSSettings(v) }, { c, v -> c.onSOSSettingsUpdate(v) }),
        BleKey.DOUBLE_SCREEN to ObjectKey(BleDoubleScreenSettings::class.java, { c, v -> c.onReadDoubleScreenSettings(v) }, { c, v -> c.onDoubleScreenSettingsUpdate(v) }),
        BleKey.RELAX_REMINDER to ObjectKey(BleRelaxReminder::class.java, { c, v -> c.onReadRelaxReminder(v) }, null),
        BleKey.QIBLA_SET to ObjectKey(BleQiblaSettings::class.java, { c, v -> c.onReadQiblaSettings(v) }, { c, _ -> c.onQiblaSettingsUpdate() }),
        BleKey.RING_VIBRATION_SET to ObjectKey(BleRingVibrationSettings::class.java, { c, v -> c.onReadRingVibrationSet(v) }, { c, v -> c.onRingVibrationSetUpdate(v) }),
        BleKey.GOMORE_SET to ObjectKey(BleGoMoreSettings::class.java, { c, v -> c.onReadGoMoreSettings(v) }, null),
        BleKey.ALIPAY_SET to ObjectKey(BleAlipaySettings::class.java, { c, v -> c.onReadAlipaySettings(v) }, null),
        BleKey.WECHAT_PAY_SET to ObjectKey(BleWechatPaySettings::class.java, { c, v -> c.onReadWechatPaySettings(v) }, null),
        BleKey.DEVICE_UNIQUE_DATA_SET to ObjectKey(BleDeviceUniqueDataSettings::class.java, { c, v -> c.onReadDeviceUniqueDataSettings(v) }, null),
        BleKey.TUYA_KEY_SET to ObjectKey(BleTuyaKey::class.java, { c, v -> c.onReadTuyaKey(v) }, null),
        BleKey.EARPHONE_KEY to ObjectKey(BleEarphoneKey::class.java, { c, v -> c.onReadEarphoneKey(v) }, { c, v -> c.onEarphoneKeyUpdate(v) }),
        BleKey.EARPHONE_SOUND_EFFECTS_SET to ObjectKey(BleEarphoneSoundEffectsSettings::class.java, { c, v -> c.onReadEarphoneSoundEffectsSettings(v) }, { c, v -> c.onEarphoneSoundEffectsSettingsUpdate(v) }),
        BleKey.EARPHONE_STATE to ObjectKey(BleEarphoneState::class.java, { c, v -> c.onReadEarphoneState(v) }, { c, v -> c.onEarphoneStateUpdate(v) }),
        BleKey.PACKAGE_STATUS to ObjectKey(BlePackageStatus::class.java, { c, v -> c.onReadPackageStatus(v) }, null),
        BleKey.DEVICE_LANGUAGES2 to ObjectKey(BleDeviceLanguages2::class.java, { c, v -> c.onReadDeviceLanguages2(v) }, null),
        BleKey.GET_WATCH_FACE_MAX_SIZE to ObjectKey(BleWatchFaceMaxSize::class.java, { c, v -> c.onReadWatchFaceMaxSize(v) }, null),
        BleKey.SDCARD_INFO to ObjectKey(BleSDCardInfo::class.java, { c, v -> c.onReadSDCardInfo(v) }, { c, v -> c.onSDCardInfoUpdate(v) }),
        BleKey.OPTIONAL_MAP_AUTH_INFO to ObjectKey(BleOptionalMapAuthInfo::class.java, { c, v -> c.onReadOptionalMapAuthInfo(v) }, null),
        BleKey.IPC_WIFI_INFO to ObjectKey(BleIPCInfo::class.java, { c, v -> c.onReadIPCInfo(v) }, null),
        BleKey.HEART_RATE_ZONES to ObjectKey(BleHeartRateZones::class.java, { c, v -> c.onReadHeartRateZones(v) }, null),
        BleKey.WATCHFACE_ID to ObjectKey(BleWatchFaceId::class.java, { c, v -> c.onReadWatchFaceId(v) }, null),
        BleKey.APP_OP to ObjectKey(BleAppInfoList::class.java, { c, v -> c.onReadAppInfoList(v) }, null),
        BleKey.MULTIPLE_FILES_CONTROLLER to ObjectKey(BleMapFileList::class.java, { c, v -> c.onReadMultiFileTransfer(v) }, null),
        BleKey.DEVICE_FILE to ObjectKey(BleDeviceFile::class.java, { c, v -> c.onReadDeviceFile(v) }, { c, v -> c.onDeviceFileUpdate(v) }),
        BleKey.FILE_PATH to ObjectKey(BleAppAudioBookList::class.java, { c, v -> c.onReadFilePath(v) }, null),
        BleKey.MEASUREMENT to ObjectKey(BleMeasurement::class.java, null, { c, v -> c.onMeasurementUpdate(v) }),
        BleKey.GAME_CONTROL to ObjectKey(BleGameControl::class.java, null, { c, v -> c.onGameControlUpdate(v) }),
        BleKey.RECORD_PACKET to ObjectKey(BleRecordPacket::class.java, null, { c, v -> c.onReceiveRecordPacket(v) }),
        BleKey.THIRD_PARTY_DATA to ObjectKey(BleThirdPartyData::class.java, null, { c, v -> c.onBleThirdPartyDataUpdate(v) }),
        BleKey.LOCATION_GGA to ObjectKey(BleLocationGga::class.java, null, { c, v -> c.onReceiveLocationGga(v) }),
        BleKey.REAL_TIME_HEART_RATE to ObjectKey(BleHeartRate::class.java, null, { c, v -> c.onUpdateHeartRate(v) }),
        BleKey.REAL_TIME_TEMPERATURE to ObjectKey(BleTemperature::class.java, null, { c, v -> c.onUpdateTemperature(v) }),
        BleKey.REAL_TIME_BLOOD_PRESSURE to ObjectKey(BleBloodPressure::class.java, null, { c, v -> c.onUpdateBloodPressure(v) }),
        BleKey.AI_COMMAND to ObjectKey(BleAICommand::class.java, null, { c, v -> c.onAICommandUpdate(v) }),
        BleKey.CHAT_APP to ObjectKey(BleChatApp::class.java, null, { c, v -> c.onChatAppUpdate(v) }),
        BleKey.CHAT_MESSAGE to ObjectKey(BleChatMessage::class.java, null, { c, v -> c.onChatMessageUpdate(v) }),
        BleKey.SMS_QUICK_REPLY_CONTENT to ObjectKey(BleSMSQuickReply::class.java, null, { c, v -> c.onDeviceSMSQuickReply(v) }),
        BleKey.APP_SPORT_STATE to ObjectKey(BleAppSportState::class.java, null, { c, v -> c.onUpdateAppSportState(v) }),
    )

    /**
     * Integer keys. wide = true reads four little-endian bytes (int32), as STEP_GOAL and
     * SLEEP_GOAL do; every other key reads one unsigned byte (int8). Keys with a null read
     * callback are still cached on a read, but nobody is told. WATCH_FACE_SWITCH reports any
     * non-zero value as true. FACTORY_TEST calls two handler overloads, one with the value wrapped
     * in BleFactoryTest and one with the plain number.
     */
    private val INT_KEYS: Map<BleKey, IntKey> = mapOf(
        BleKey.POWER to IntKey({ c, v -> c.onReadPower(v) }, null),
        BleKey.STEP_GOAL to IntKey({ c, v -> c.onReadStepGoal(v) }, { c, v -> c.onStepGoalUpdate(v) }, wide = true),
        BleKey.BACK_LIGHT to IntKey({ c, v -> c.onReadBacklight(v) }, { c, v -> c.onBacklightUpdate(v) }),
        BleKey.VIBRATION to IntKey(null, { c, v -> c.onVibrationUpdate(v) }),
        BleKey.HOUR_SYSTEM to IntKey({ c, v -> c.onReadHourSystem(v) }, { c, v -> c.onHourSystemUpdate(v) }),
        BleKey.LANGUAGE to IntKey({ c, v -> c.onReadLanguage(v) }, null),
        BleKey.TEMPERATURE_UNIT to IntKey({ c, v -> c.onReadTemperatureUnit(v) }, null),
        BleKey.DATE_FORMAT to IntKey({ c, v -> c.onReadDateFormat(v) }, null),
        BleKey.WATCH_FACE_SWITCH to IntKey({ c, v -> c.onReadWatchFaceSwitch(v) }, { c, v -> c.onUpdateWatchFaceSwitch(v != 0) }),
        BleKey.SLEEP_GOAL to IntKey({ c, v -> c.onReadSleepGoal(v) }, null, wide = true),
        BleKey.POWER_SAVE_MODE to IntKey({ c, v -> c.onPowerSaveModeState(v) }, { c, v -> c.onPowerSaveModeStateChange(v) }),
        BleKey.FALL_SET to IntKey({ c, v -> c.onReadFallSet(v) }, { c, v -> c.onFallSetUpdate(v) }),
        BleKey.NOTIFICATION_LIGHT_SCREEN_SET to IntKey({ c, v -> c.onReadNotificationLightScreenSet(v) }, { c, v -> c.onNotificationLightScreenSetUpdate(v) }),
        BleKey.ACTIVITY_RECOGNIYION to IntKey(null, { c, v -> c.onActivityRecognitionUpdate(v) }),
        BleKey.CAMERA to IntKey(null, { c, v -> c.onCameraStateChange(v) }),
        BleKey.REQUEST_LOCATION to IntKey(null, { c, v -> c.onRequestLocation(v) }),
        BleKey.INCOMING_CALL to IntKey(null, { c, v -> c.onIncomingCallStatus(v) }),
        BleKey.DEVICE_OP to IntKey(null, { c, v -> c.onDeviceOpUpdate(v) }),
        BleKey.FACTORY_TEST to IntKey(null, { c, v -> c.onFactoryTestUpdate(BleFactoryTest(v)); c.onFactoryTestUpdate(v) }),
    )

    /**
     * String keys are handled only in onRead. onDeviceCommand does not check this map, so a
     * watch-initiated string key is acknowledged and then dropped. Values are UTF-8 with trailing
     * NULs trimmed.
     */
    private val STRING_KEYS: Map<BleKey, (BleHandleCallback, String) -> Unit> = mapOf(
        BleKey.FIRMWARE_VERSION to { c, v -> c.onReadFirmwareVersion(v) },
        BleKey.UI_PACK_VERSION to { c, v -> c.onReadUiPackVersion(v) },
        BleKey.GPS_FIRMWARE_VERSION to { c, v -> c.onReadGpsFirmwareVersion(v) },
        BleKey.NETWORK_FIRMWARE_VERSION to { c, v -> c.onReadNetworkFirmwareVersion(v) },
        BleKey.BLE_ADDRESS to { c, v -> c.onReadBleAddress(v) },
    )

    /**
     * Membership here also controls saveToCache, which keeps these keys as id lists rather than
     * plain values. SCHEDULE has no callbacks, so its reads and changes update the cache silently.
     * COACHING stays in the map so that saveToCache and onDeviceIdCommand keep its list, while
     * onRead sends its read replies to the BleCoachingIds branch.
     */
    private val ID_KEYS: Map<BleKey, IdKey<*>> = mapOf(
        BleKey.ALARM to IdKey(BleAlarm::class.java, BleAlarm.ITEM_LENGTH, { c, v -> c.onReadAlarm(v) },
            { c, v -> c.onAlarmAdd(v) }, { c, v -> c.onAlarmUpdate(v) }, { c, v -> c.onAlarmDelete(v) }),
        BleKey.SCHEDULE to IdKey(BleSchedule::class.java, BleSchedule.ITEM_LENGTH, null),
        // a read of the coachings answers their ids only (BleCoachingIds, onRead below)
        BleKey.COACHING to IdKey(BleCoaching::class.java, 0, null),
        BleKey.WORLD_CLOCK to IdKey(BleWorldClock::class.java, BleWorldClock.ITEM_LENGTH, { c, v -> c.onReadWorldClock(v) },
            onDelete = { c, v -> c.onWorldClockDelete(v) }),
        BleKey.STOCK to IdKey(BleStock::class.java, BleStock.ITEM_LENGTH, { c, v -> c.onReadStock(v) },
            onDelete = { c, v -> c.onStockDelete(v) }),
        BleKey.LOVE_TAP_USER to IdKey(BleLoveTapUser::class.java, BleLoveTapUser.ITEM_LENGTH, { c, v -> c.onReadLoveTapUser(v) },
            onUpdate = { c, v -> c.onLoveTapUserUpdate(v) }, onDelete = { c, v -> c.onLoveTapUserDelete(v) }),
        BleKey.MEDICATION_REMINDER to IdKey(BleMedicationReminder::class.java, BleMedicationReminder.ITEM_LENGTH,
            { c, v -> c.onReadMedicationReminder(v) }, onUpdate = { c, v -> c.onMedicationReminderUpdate(v) },
            onDelete = { c, v -> c.onMedicationReminderDelete(v) }),
        BleKey.MEDICATION_ALARM to IdKey(BleMedicationAlarm::class.java, BleMedicationAlarm.ITEM_LENGTH, { c, v -> c.onReadMedicationAlarm(v) },
            { c, v -> c.onMedicationAlarmAdd(v) }, { c, v -> c.onMedicationAlarmUpdate(v) }, { c, v -> c.onMedicationAlarmDelete(v) }),
    )

    /**
     * Runs of records, reported to handlers but not cached. An itemLength of 0 (LOG, WORKOUT4)
     * means each record carries its own two-byte length. GSENSOR_RAW and GSENSOR_OUTPUT share an
     * entity class and callback, as LOCATION and SAI_WEI_SPORT_LOCATION do, so handlers cannot
     * tell those keys apart by callback.
     */
    private val DATA_KEYS: Map<BleKey, DataKey<*>> = mapOf(
        BleKey.ACTIVITY to DataKey(BleActivity::class.java, BleActivity.ITEM_LENGTH) { c, v -> c.onReadActivity(v) },
        BleKey.HEART_RATE to DataKey(BleHeartRate::class.java, BleHeartRate.ITEM_LENGTH) { c, v -> c.onReadHeartRate(v) },
        BleKey.BLOOD_PRESSURE to DataKey(BleBloodPressure::class.java, BleBloodPressure.ITEM_LENGTH) { c, v -> c.onReadBloodPressure(v) },
        BleKey.SLEEP to DataKey(BleSleep::class.java, BleSleep.ITEM_LENGTH) { c, v -> c.onReadSleep(v) },
        BleKey.WORKOUT to DataKey(BleWorkout::class.java, BleWorkout.ITEM_LENGTH) { c, v -> c.onReadWorkout(v) },
        BleKey.LOCATION to DataKey(BleLocation::class.java, BleLocation.ITEM_LENGTH) { c, v -> c.onReadLocation(v) },
        BleKey.TEMPERATURE to DataKey(BleTemperature::class.java, BleTemperature.ITEM_LENGTH) { c, v -> c.onReadTemperature(v) },
        BleKey.BLOOD_OXYGEN to DataKey(BleBloodOxygen::class.java, BleBloodOxygen.ITEM_LENGTH) { c, v -> c.onReadBloodOxygen(v) },
        BleKey.HRV to DataKey(BleHrv::class.java, BleHrv.ITEM_LENGTH) { c, v -> c.onReadBleHrv(v) },
        BleKey.LOG to DataKey(BleLogText::class.java, 0) { c, v -> c.onReadBleLogText(v) },
        BleKey.PRESSURE to DataKey(BlePressure::class.java, BlePressure.ITEM_LENGTH) { c, v -> c.onReadPressure(v) },
        BleKey.WORKOUT2 to DataKey(BleWorkout2::class.java, BleWorkout2.ITEM_LENGTH) { c, v -> c.onReadWorkout2(v) },
        BleKey.MATCH_RECORD to DataKey(BleMatchRecord::class.java, BleMatchRecord.ITEM_LENGTH) { c, v -> c.onReadMatchRecord(v) },
        BleKey.BLOOD_GLUCOSE to DataKey(BleBloodGlucose::class.java, BleBloodGlucose.ITEM_LENGTH) { c, v -> c.onReadBloodGlucose(v) },
        BleKey.MATCH_RECORD2 to DataKey(BleMatchRecord2::class.java, BleMatchRecord2.ITEM_LENGTH) { c, v -> c.onReadMatchRecord2(v) },
        BleKey.WORKOUT3 to DataKey(BleWorkout3::class.java, BleWorkout3.ITEM_LENGTH) { c, v -> c.onReadWorkout3(v) },
        BleKey.ECG to DataKey(BleEcg::class.java, BleEcg.ITEM_LENGTH) { c, v -> c.onReadEcg(v) },
        BleKey.DAILY_POWER to DataKey(BlePhysicalPower::class.java, BlePhysicalPower.ITEM_LENGTH) { c, v -> c.onReadDailyPower(v) },
        BleKey.RESPIRATORY_RATE to DataKey(BleRespiratoryRate::class.java, BleRespiratoryRate.ITEM_LENGTH) { c, v -> c.onReadRespiratoryRate(v) },
        BleKey.VITALITY to DataKey(BleVitality::class.java, BleVitality.ITEM_LENGTH) { c, v -> c.onReadVitalityValue(v) },
        BleKey.HANBAO_VIBRATION to DataKey(BleHanBaoVibration::class.java, BleHanBaoVibration.ITEM_LENGTH) { c, v -> c.onReadHanBaoVibration(v) },
        BleKey.ALIPAY_BIND_INFO to DataKey(BleAlipayBindInfo::class.java, BleAlipayBindInfo.ITEM_LENGTH) { c, v -> c.onReadAlipayBindInfo(v) },
        BleKey.MATCH_RECORD3 to DataKey(BleMatchRecord3::class.java, BleMatchRecord3.ITEM_LENGTH) { c, v -> c.onReadMatchRecord3(v) },
        BleKey.WORKOUT4 to DataKey(BleWorkout4::class.java, 0) { c, v -> c.onReadWorkout4(v) },
        BleKey.ENERGY_RATING to DataKey(BleEnergyRating::class.java, BleEnergyRating.ITEM_LENGTH) { c, v -> c.onReadEnergyRating(v) },
        BleKey.RRI to DataKey(BleRri::class.java, BleRri.ITEM_LENGTH) { c, v -> c.onReadRri(v) },
        BleKey.GSENSOR_SHSY to DataKey(BleGSensorSHSY::class.java, BleGSensorSHSY.ITEM_LENGTH) { c, v -> c.onReceiveGSensorSHSY(v) },
        BleKey.PPG_SHSY to DataKey(BlePpgSHSY::class.java, BlePpgSHSY.ITEM_LENGTH) { c, v -> c.onReceivePpgSHSY(v) },
        BleKey.GSENSOR_MOTION to DataKey(BleGSensorMotion::class.java, BleGSensorMotion.ITEM_LENGTH) { c, v -> c.onReceiveGSensorMotion(v) },
        BleKey.GSENSOR_RAW to DataKey(BleGSensorRaw::class.java, BleGSensorRaw.ITEM_LENGTH) { c, v -> c.onReceiveGSensorRaw(v) },
        BleKey.GSENSOR_OUTPUT to DataKey(BleGSensorRaw::class.java, BleGSensorRaw.ITEM_LENGTH) { c, v -> c.onReceiveGSensorRaw(v) },
        BleKey.HR_RAW to DataKey(BleHRRaw::class.java, BleHRRaw.ITEM_LENGTH) { c, v -> c.onReceiveHRRaw(v) },
        BleKey.LOCATION_GSV to DataKey(BleLocationGsv::class.java, BleLocationGsv.ITEM_LENGTH) { c, v -> c.onReceiveLocationGsv(v) },
        BleKey.SAI_WEI_SPORT_LOCATION to DataKey(BleLocation::class.java, BleLocation.ITEM_LENGTH) { c, v -> c.onReadLocation(v) },
    )

    /** The watch answered a command of the app. */
    @JvmStatic
    fun onReply(connector: BaseBleConnector, frame: BleFrame, request: BleRequest?) {
        val bleKey = frame.mBleKey
        val bleKeyFlag = frame.mBleKeyFlag
        // Read replies go entirely to onRead and return here. They skip the stream step, the
        // key-specific branches and onCommandReply.
        if (bleKeyFlag == BleKeyFlag.READ || bleKeyFlag == BleKeyFlag.READ_CONTINUE) {
            onRead(connector, bleKey, bleKeyFlag, frame.mData)
            return
        }
        // Only STATUS_OK counts as success, and every other status is treated as failure.
        val success = frame.mStatus == BleFrame.STATUS_OK
        // The first payload byte is dropped. A payload of one byte or none gives an empty extra.
        val extra = if (frame.mData.size > 1) frame.mData.copyOfRange(1, frame.mData.size) else ByteArray(0)
        val cache = connector.bleCache
        when (bleKey) {
            BleKey.IDENTITY -> when (bleKeyFlag) {
                BleKeyFlag.CREATE -> {
                    // A failed status and a payload that does not decode both leave info null.
                    // That is reported as a failed create and closes the connection.
                    val info = if (success) decode(extra, BleDeviceInfo::class.java) else null
                    if (info != null) {
                        (request?.mValue as? Int)?.let { info.mId = it }
                        cache.mDeviceInfo = info
                        // The identity is kept twice: as mDeviceInfo and under the IDENTITY key.
                        cache.putObject(BleKey.IDENTITY, info)
                        // The target address changes only when the watch reports a non-empty one.
                        if (info.mBleAddress.isNotEmpty()) connector.setMTargetAddress(info.mBleAddress)
                    }
                    connector.notifyHandlers { it.onIdentityCreate(info != null, info) }
                    // Handlers hear of the create before login or closeConnection runs.
                    if (info != null) connector.login(info.mId) else connector.closeConnection(true)
                }
                BleKeyFlag.DELETE -> connector.notifyHandlers { it.onIdentityDelete(success) }
                else -> {}
            }
            // Only a CREATE reply starts a session. Other flags reach onCommandReply alone.
            BleKey.SESSION -> if (bleKeyFlag == BleKeyFlag.CREATE) {
                // The connector records the session result before handlers hear of it.
                connector.onSessionStarted(success)
                connector.notifyHandlers { it.onSessionStateChange(success) }
                if (success) {
                    // The version reads are queued here, and their replies come back through
                    // onRead into STRING_KEYS and OBJECT_KEYS.
                    connector.sendData(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ)
                    // the packs' versions, which the extra-pack and GPS checks and the upgrade screens compare
                    connector.sendData(BleKey.UI_PACK_VERSION, BleKeyFlag.READ)
                    connector.sendData(BleKey.LANGUAGE_PACK_VERSION, BleKeyFlag.READ)
                    // A zero mAGpsType skips the GPS firmware read.
                    if (cache.mAGpsType != 0) connector.sendData(BleKey.GPS_FIRMWARE_VERSION, BleKeyFlag.READ)
                }
            }
            BleKey.OTA -> connector.notifyHandlers { it.onOTA(success) }
            // The value reported is the first byte of the request's own data, not of the reply. A
            // missing request or empty data gives 0.
            BleKey.CAMERA -> connector.notifyHandlers { it.onCameraResponse(success, int8((request?.mData) ?: ByteArray(0))) }
            BleKey.WATCHFACE_ID -> connector.notifyHandlers { it.onWatchFaceIdUpdate(success) }
            BleKey.APP_SPORT_DATA -> connector.notifyHandlers { it.onAppSportDataResponse(success) }
            BleKey.MULTIPLE_FILES_CONTROLLER -> when (bleKeyFlag) {
                // The raw status is passed on, so handlers can tell failure codes apart instead of
                // getting a plain boolean.
                BleKeyFlag.DELETE -> connector.notifyHandlers { it.onDeleteFileResponse(frame.mStatus) }
                // a search (SearchFileTransfer) is answered with the listing it asked for
                BleKeyFlag.RESET -> if (success) OBJECT_KEYS.getValue(bleKey).dispatch(connector, extra, true, bleKey)
                else -> connector.notifyHandlers { it.onMultiFileTransferResponse(frame.mStatus) }
            }
            else -> {}
        }
        // Any non-read reply whose request carried a BleStream moves that stream on, whatever the
        // key.
        val stream = request?.mValue as? BleStream
        if (stream != null) {
            onStreamReply(connector, stream, success, frame.mStatus)
        }
        // Every non-read reply ends here, after the key's own handling and the stream step.
        connector.notifyHandlers { it.onCommandReply(bleKey, bleKeyFlag, success) }
    }

    private fun onStreamReply(connector: BaseBleConnector, stream: BleStream, success: Boolean, status: Int) {
        // Replies for a stream that is no longer current are ignored, such as one replaced or
        // cleared after a failure or timeout.
        if (connector.mBleStream !== stream) return
        val total = stream.mData.size
        // On failure the stream is cleared before checkStreamProgress runs, and handlers get the
        // watch's status with the bytes sent so far.
        if (!success) {
            connector.mBleStream = null
            connector.checkStreamProgress()
            connector.notifyHandlers { it.onStreamProgress(false, status, total, stream.mSent, stream.mBleKey) }
            return
        }
        // The acknowledged packet counts as the buffer size, at least 1, capped at what remains.
        // With total 1000, mSent 900 and a buffer of 256, the packet is min(256, 100) = 100, mSent
        // becomes 1000 and the stream is complete.
        val packet = minOf(maxOf(1L, connector.bleCache.mIOBufferSize), (total - stream.mSent).toLong()).toInt()
        // maxOf(0) keeps a negative remainder from moving mSent backwards, and minOf clamps mSent
        // to total.
        stream.mSent = minOf(total, stream.mSent + maxOf(0, packet))
        // The count is captured so the callback sees this step's value even if mSent changes
        // during notification.
        val sent = stream.mSent
        // a finished stream is over before its handlers hear of it: one that stops the stream then stops nothing
        if (stream.isComplete) connector.mBleStream = null
        connector.notifyHandlers { it.onStreamProgress(true, 0, total, sent, stream.mBleKey) }
        // A complete stream hands over to checkStreamProgress. Otherwise the next packet goes out,
        // and its reply comes back here.
        if (stream.isComplete) {
            connector.checkStreamProgress()
        } else {
            connector.sendStreamPacket()
        }
    }

    /** What the app sets. */
    @JvmStatic
    fun saveToCache(cache: BaseBleCache, bleKey: BleKey, bleKeyFlag: BleKeyFlag, value: Any?) {
        // Id keys are handled as lists: the cached list is changed by flag and then written back
        // whole.
        if (ID_KEYS.containsKey(bleKey)) {
            val list = cache.getIdObjects(bleKey)
            when (bleKeyFlag) {
                // CREATE appends without checking for the id, so creating an existing id leaves
                // two entries.
                BleKeyFlag.CREATE -> (value as? BleIdObject)?.let { list.add(it) }
                BleKeyFlag.UPDATE -> (value as? BleIdObject)?.let { item ->
                    val index = list.indexOfFirst { it.mId == item.mId }
                    // UPDATE replaces the entry with the same id, or appends it when no entry has
                    // that id.
                    if (index >= 0) list[index] = item else list.add(item)
                }
                // DELETE expects an Int id. ID_ALL empties the list, and an unknown id changes
                // nothing.
                BleKeyFlag.DELETE -> (value as? Int)?.let { id ->
                    if (id == BleIdObject.ID_ALL) list.clear() else list.removeAll { it.mId == id }
                }
                // RESET replaces the list with the BleIdObjects in value. Other elements are
                // dropped, and a value that is not a list leaves the list empty.
                BleKeyFlag.RESET -> {
                    list.clear()
                    (value as? List<*>)?.filterIsInstance<BleIdObject>()?.let { list.addAll(it) }
                }
                else -> {}
            }
            // The list is written back even when the flag is unhandled or the value has the wrong
            // type.
            cache.putList(bleKey, list)
            return
        }
        // Other keys are stored by runtime type. A Long, a String, null or anything else matches
        // no branch and is not cached.
        when (value) {
            is Int -> cache.putInt(bleKey, value)
            is Boolean -> cache.putBoolean(bleKey, value)
            is BleReadable -> cache.putObject(bleKey, value)
            is List<*> -> cache.putList(bleKey, value)
        }
    }

    private fun onRead(connector: BaseBleConnector, bleKey: BleKey, bleKeyFlag: BleKeyFlag, data: ByteArray) {
        val cache = connector.bleCache
        // Tables are tried in a fixed order (data, object, int, string, id), and the first match
        // wins. Data keys also mark the key synced for the connector.
        DATA_KEYS[bleKey]?.let {
            it.dispatch(connector, data)
            connector.onDataKeySynced(bleKey)
            return
        }
        OBJECT_KEYS[bleKey]?.let {
            it.dispatch(connector, data, true, bleKey)
            return
        }
        INT_KEYS[bleKey]?.let { key ->
            val value = if (key.wide) int32(data) else int8(data)
            cache.putInt(bleKey, value)
            // Keys with no read callback are cached without telling anyone.
            key.onRead?.let { action -> connector.notifyHandlers { action(it, value) } }
            return
        }
        STRING_KEYS[bleKey]?.let { action ->
            val value = text(data)
            cache.putString(bleKey, value)
            connector.notifyHandlers { action(it, value) }
            return
        }
        // COACHING is excluded here because its read answer is a list of ids, decoded below as
        // BleCoachingIds.
        ID_KEYS[bleKey]?.takeIf { bleKey != BleKey.COACHING }?.let { key ->
            readIdList(connector, bleKey, key, data)
            return
        }
        // Keys found in no table fall through here. Those not named below are dropped silently.
        when (bleKey) {
            BleKey.COACHING -> decode(data, BleCoachingIds::class.java)?.let { ids ->
                connector.notifyHandlers { it.onReadCoachingIds(ids) }
            }
            // The flag is passed on, so handlers can tell READ from READ_CONTINUE replies.
            BleKey.BAC_CALIBRATION -> decode(data, BleBacCalibration::class.java)?.let { value ->
                connector.notifyHandlers { it.onReadBacCalibration(value, bleKeyFlag) }
            }
            // Raw sleep bytes go to handlers undecoded, and like the data keys they count as
            // synced.
            BleKey.RAW_SLEEP -> {
                connector.notifyHandlers { it.onReadSleepRaw(data) }
                connector.onDataKeySynced(bleKey)
            }
            else -> {}
        }
    }

    private fun <T : BleIdObject> readIdList(connector: BaseBleConnector, bleKey: BleKey, key: IdKey<T>, data: ByteArray) {
        // A read replaces the cached list wholesale. Watch-initiated changes in onDeviceIdCommand
        // merge into it instead.
        val items = list(data, key.itemLength, key.clazz)
        connector.bleCache.putList(bleKey, items)
        key.onRead?.let { action -> connector.notifyHandlers { action(it, items) } }
    }

    /** A command the watch started; the app answers it with STATUS_OK. */
    @JvmStatic
    fun onDeviceCommand(connector: BaseBleConnector, frame: BleFrame) {
        val bleKey = frame.mBleKey
        val bleKeyFlag = frame.mBleKeyFlag
        val data = frame.mData
        // The acknowledgement goes out before any handling, so it is sent even when the payload
        // fails to decode or the key is unknown.
        connector.reply(bleKey, bleKeyFlag, byteArrayOf(BleFrame.STATUS_OK.toByte()))
        when (bleKey) {
            // Only a DELETE is acted on. Handlers are told before forgetDevice runs.
            BleKey.IDENTITY -> if (bleKeyFlag == BleKeyFlag.DELETE) {
                connector.notifyHandlers { it.onIdentityDeleteByDevice(true) }
                connector.forgetDevice()
            }
            // Any non-zero first byte gives true, and an empty payload gives false.
            BleKey.FIND_PHONE -> connector.notifyHandlers { it.onFindPhone(int8(data) != 0) }
            BleKey.AGPS_PREREQUISITE -> connector.notifyHandlers { it.onRequestAgpsPrerequisite() }
            BleKey.TIME -> connector.notifyHandlers { it.onTimeUpdate() }
            BleKey.MUSIC_CONTROL -> connector.notifyHandlers { it.onReceiveMusicCommand(MusicCommand.of(int8(data))) }
            // The first byte is passed as a signed Byte, and an empty payload gives 0.
            BleKey.XMODEM -> connector.notifyHandlers { it.onXModem(if (data.isEmpty()) 0 else data[0]) }
            // the watch tells what became of an app (installed, shown, removed); a read gives the list
            BleKey.APP_OP -> decode(data, BleAppOp::class.java)?.let { op -> connector.notifyHandlers { it.onAppOpUpdate(op) } }
            else -> {
                // Keys not named above go through the tables in this order: data, object, int, id.
                // Strings are not checked, so a string key is only acknowledged.
                val idKey = ID_KEYS[bleKey]
                when {
                    DATA_KEYS.containsKey(bleKey) -> DATA_KEYS.getValue(bleKey).dispatch(connector, data)
                    // Passing read = false makes ObjectKey.dispatch try the update callback first.
                    OBJECT_KEYS.containsKey(bleKey) -> OBJECT_KEYS.getValue(bleKey).dispatch(connector, data, false, bleKey)
                    INT_KEYS.containsKey(bleKey) -> {
                        val key = INT_KEYS.getValue(bleKey)
                        val value = if (key.wide) int32(data) else int8(data)
                        connector.bleCache.putInt(bleKey, value)
                        (key.onUpdate ?: key.onRead)?.let { action -> connector.notifyHandlers { action(it, value) } }
                    }
                    idKey != null -> onDeviceIdCommand(connector, bleKey, bleKeyFlag, idKey, data)
                }
            }
        }
    }

    /** The wearer added, changed or removed an entry on the watch. */
    private fun <T : BleIdObject> onDeviceIdCommand(connector: BaseBleConnector, bleKey: BleKey, bleKeyFlag: BleKeyFlag, key: IdKey<T>, data: ByteArray) {
        val cache = connector.bleCache
        val list = cache.getIdObjects(bleKey)
        // A DELETE carries a one-byte id. ID_ALL clears the list, and any other id removes its
        // entries.
        if (bleKeyFlag == BleKeyFlag.DELETE) {
            val id = int8(data)
            if (id == BleIdObject.ID_ALL) list.clear() else list.removeAll { it.mId == id }
            cache.putList(bleKey, list)
            // Handlers are told of the delete even when no entry had that id.
            key.onDelete?.let { action -> connector.notifyHandlers { action(it, id) } }
            return
        }
        // A payload that does not decode drops the command, although it was already acknowledged.
        val item = decode(data, key.clazz) ?: return
        // The entry is added or replaced by id whatever the flag, so a repeated CREATE does not
        // duplicate it.
        val index = list.indexOfFirst { it.mId == item.mId }
        if (index >= 0) list[index] = item else list.add(item)
        cache.putList(bleKey, list)
        // CREATE prefers onAdd, and other flags prefer onUpdate, each falling back to the other.
        // LOVE_TAP_USER has no onAdd, so a create reaches onLoveTapUserUpdate. WORLD_CLOCK has
        // neither, so its list is cached and nobody is told.
        val action = if (bleKeyFlag == BleKeyFlag.CREATE) key.onAdd ?: key.onUpdate else key.onUpdate ?: key.onAdd
        action?.let { a -> connector.notifyHandlers { a(it, item) } }
    }

    /** The app gave up on a command. */
    @JvmStatic
    fun onRequestTimeout(connector: BaseBleConnector, request: BleRequest) {
        val stream = request.mValue as? BleStream
        // Only the current stream is stopped, so a timeout for a superseded stream leaves the
        // running one alone.
        if (stream != null && connector.mBleStream === stream) {
            connector.mBleStream = null
            connector.checkStreamProgress()
            // Status -1 marks a timeout in the progress report.
            connector.notifyHandlers { it.onStreamProgress(false, -1, stream.mData.size, stream.mSent, stream.mBleKey) }
        }
        // A read of a DATA command that times out aborts the sync with the timeout state.
        if (request.mBleKey.mBleCommand == BleCommand.DATA && request.mBleKeyFlag == BleKeyFlag.READ) {
            connector.abortSync(BaseBleConnector.SYNC_STATE_TIMEOUT)
        }
        // Every timeout is reported, after any stream and sync handling.
        connector.notifyHandlers { it.onCommandSendTimeout(request.mBleKey, request.mBleKeyFlag) }
    }
}
