/*
 * Gathers into one interface every kind of event the app can receive: read results, changes the
 * watch pushes, command replies and timeouts, and link and session state. Each method has an empty
 * body, so an implementation overrides only the few it needs and all other calls are dropped. Many
 * names come in pairs, such as a read and an update for one setting, a V2 beside a first form, or
 * two overloads with different parameter types. Each of these is its own method, and overriding
 * one never routes the other's calls to it.
 */
package com.valrevia.smable3.component

import android.bluetooth.BluetoothDevice
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.*

/**
 * What the connector reports: link and session changes, the replies to the app's commands, and
 * everything the watch reads out or pushes. Every method does nothing by default, so a callback
 * overrides only what it needs; all of them run on the main thread.
 */
interface BleHandleCallback {

    // Overloaded with the Boolean form that follows. Kotlin chooses between them by argument type,
    // so overriding this one alone never sees a call made with a Boolean.
    fun onReadStock(list: List<BleStock>) {}

    // Separate from the List overload above. If only this one is overridden, a list passed to
    // onReadStock goes to the empty default.
    fun onReadStock(state: Boolean) {}

    fun onAICoachGeneratePlanUpdate(value: Int) {}

    fun onAICommandUpdate(bleAICommand: BleAICommand) {}

    fun onActivityRecognitionUpdate(value: Int) {}

    // Add and update each pass a whole BleAlarm, while delete passes only an Int. A local copy of
    // the alarms stays in step only if all three are overridden.
    fun onAlarmAdd(bleAlarm: BleAlarm) {}

    fun onAlarmDelete(value: Int) {}

    fun onAlarmUpdate(bleAlarm: BleAlarm) {}

    fun onAppOpUpdate(bleAppOp: BleAppOp) {}

    fun onAppSportDataResponse(state: Boolean) {}

    fun onBWNaviInfoUpdate(bleBWNaviInfo: BleBWNaviInfo) {}

    // Separate from onReadBacklight, which takes the same Int. A screen that shows the backlight
    // value has to override both to follow every call.
    fun onBacklightUpdate(value: Int) {}

    fun onBandKeyUpdate(bleBandKey: BleBandKey) {}

    fun onBleGolfScore(bleGolfScore: BleGolfScore) {}

    fun onBleThirdPartyDataUpdate(bleThirdPartyData: BleThirdPartyData) {}

    fun onBleVideoCallInfo(bleVideoCallInfo: BleVideoCallInfo) {}

    fun onCPChatUpdate(bleCPChat: BleCPChat) {}

    fun onCPGiftsInfoUpdate(bleCPGiftsInfo: BleCPGiftsInfo) {}

    fun onCPListenerUpdate(bleCPListener: BleCPListener) {}

    fun onCPMissYouUpdate(bleCPMissYou: BleCPMissYou) {}

    fun onCPTodoUpdate(bleCPTodo: BleCPTodo) {}

    // The calories, distance and step goals each have a read method and an update method taking
    // one Int. Because the signatures match, hooking the wrong name still compiles but catches the
    // other event.
    fun onCaloriesGoalUpdate(value: Int) {}

    // Takes a Boolean and an Int together, unlike onCameraStateChange, which takes the Int alone.
    // Neither default body calls the other, so each needs its own override.
    fun onCameraResponse(state: Boolean, value: Int) {}

    fun onCameraStateChange(value: Int) {}

    fun onChatAppUpdate(bleChatApp: BleChatApp) {}

    fun onChatMessageUpdate(bleChatMessage: BleChatMessage) {}

    fun onChatVoiceUpdate(bleChatVoice: BleChatVoice) {}

    fun onCheckInEveryDayUpdate(bleCheckInEveryDay: BleCheckInEveryDay) {}

    fun onClassicBluetoothStateChange(value: Int) {}

    // bleKey and bleKeyFlag are the same two types a BleFrame keeps as mBleKey and mBleKeyFlag, so
    // they name the command in the frame's own terms. Only a Boolean outcome is passed, not a
    // status number, so a handler that needs a specific status code can't get it here.
    fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {}

    // Carries the same key and flag pair as onCommandReply but no outcome. A handler that tracks
    // outstanding commands by that pair has to drop the entry here as well as in onCommandReply,
    // or the entry stays.
    fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {}

    fun onContactUsStateChange(value: Int) {}

    fun onDeleteAICoachPlan() {}

    fun onDeleteFileResponse(value: Int) {}

    // This is the only method here that hands over the platform's BluetoothDevice rather than one
    // of the library's entity types.
    fun onDeviceConnected(bluetoothDevice: BluetoothDevice) {}

    // Passes only a Boolean. onDeviceConnected and onSessionStateChange are separate calls, so an
    // override that wants the whole link picture listens to all three.
    fun onDeviceConnecting(state: Boolean) {}

    fun onDeviceFileUpdate(bleDeviceFile: BleDeviceFile) {}

    fun onDeviceOpUpdate(value: Int) {}

    fun onDeviceRequestAGpsFile(value: String) {}

    fun onDeviceSMSQuickReply(bleSMSQuickReply: BleSMSQuickReply) {}

    fun onDeviceSportDataUpdate(bleDeviceSportData: BleDeviceSportData) {}

    fun onDistanceGoalUpdate(value: Int) {}

    fun onDoubleScreenSettingsUpdate(bleDoubleScreenSettings: BleDoubleScreenSettings) {}

    // Takes the same BleDrinkWaterSettings type as onReadDrinkWater. Code that keeps one copy of
    // these settings must override both methods to see every value handed over.
    fun onDrinkWaterUpdate(bleDrinkWaterSettings: BleDrinkWaterSettings) {}

    fun onEarphoneAncSettingsUpdate(bleEarphoneAncSettings: BleEarphoneAncSettings) {}

    fun onEarphoneCallUpdate(value: Int) {}

    fun onEarphoneKeyUpdate(bleEarphoneKey: BleEarphoneKey) {}

    fun onEarphoneSoundEffectsSettingsUpdate(bleEarphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) {}

    fun onEarphoneStateUpdate(bleEarphoneState: BleEarphoneState) {}

    // Overloaded with the Int form below. Overriding only this one leaves the numeric calls in the
    // empty default, and the reverse is also true.
    fun onFactoryTestUpdate(bleFactoryTest: BleFactoryTest) {}

    /** The same report as a number (FactoryTestType). */
    fun onFactoryTestUpdate(type: Int) {}

    fun onFallSetUpdate(value: Int) {}

    fun onFindEarphoneUpdate(bleFindEarphone: BleFindEarphone) {}

    fun onFindPhone(state: Boolean) {}

    fun onFindWatchUpdate(value: Int) {}

    fun onFollowSystemDateFormat() {}

    fun onFollowSystemHour() {}

    fun onFollowSystemLanguage(state: Boolean) {}

    fun onGameControlUpdate(bleGameControl: BleGameControl) {}

    fun onGestureWake2Update(bleGestureWake2: BleGestureWake2) {}

    // Sits beside onGestureWake2Update, onReadGestureWake and onReadGestureWake2, which take two
    // different entity types. Each of the four is overridden on its own.
    fun onGestureWakeUpdate(bleGestureWake: BleGestureWake) {}

    fun onGoogleNaviInfoUpdate(bleGoogleNaviInfo: BleGoogleNaviInfo) {}

    fun onHIDState(value: Int) {}

    fun onHIDValueChange(value: Int) {}

    fun onHRWarningSet(bleHrWarningSettings: BleHrWarningSettings) {}

    fun onHanBaoVibrationStateChange(value: Int) {}

    fun onHighAntiAssistChange(value: Int) {}

    fun onHourSystemUpdate(value: Int) {}

    fun onHydrationUpdate(bleHydrationSettings: BleHydrationSettings) {}

    fun onIPCExceptionUpdate(bleIPCException: BleIPCException) {}

    fun onIPCOTAStateUpdate(bleIPCOTAState: BleIPCOTAState) {}

    fun onIPCStateUpdate(bleIPCState: BleIPCState) {}

    fun onIPCStoresInfoUpdate(bleIPCStoresInfo: BleIPCStoresInfo) {}

    fun onIPCWifiInfoUpdate(bleIPCWifiInfo: BleIPCWifiInfo) {}

    // bleDeviceInfo is nullable, so an override must check it for null before reading any field,
    // whatever value success has.
    fun onIdentityCreate(success: Boolean, bleDeviceInfo: BleDeviceInfo?) {}

    fun onIdentityDelete(state: Boolean) {}

    fun onIdentityDeleteByDevice(state: Boolean) {}

    fun onIncomingCallRingUpdate(value: Int) {}

    fun onIncomingCallStatus(value: Int) {}

    fun onLoveTapUpdate(bleLoveTap: BleLoveTap) {}

    fun onLoveTapUserDelete(value: Int) {}

    fun onLoveTapUserUpdate(bleLoveTapUser: BleLoveTapUser) {}

    fun onMeasurementUpdate(bleMeasurement: BleMeasurement) {}

    fun onMedicationAlarmAdd(bleMedicationAlarm: BleMedicationAlarm) {}

    fun onMedicationAlarmDelete(value: Int) {}

    fun onMedicationAlarmUpdate(bleMedicationAlarm: BleMedicationAlarm) {}

    fun onMedicationReminderDelete(value: Int) {}

    fun onMedicationReminderUpdate(bleMedicationReminder: BleMedicationReminder) {}

    fun onMeetingReminderAdd(bleMeetingReminder: BleMeetingReminder) {}

    fun onMeetingReminderDelete(value: Int) {}

    fun onMeetingReminderUpdate(bleMeetingReminder: BleMeetingReminder) {}

    fun onMultiFileTransferReadFile(value: Int) {}

    fun onMultiFileTransferResponse(value: Int) {}

    fun onNaviInfoUpdate(bleNaviInfo: BleNaviInfo) {}

    // Shares the BleNoDisturbSettings type with onReadNoDisturb. These are two separate overrides
    // for one kind of value.
    fun onNoDisturbUpdate(bleNoDisturbSettings: BleNoDisturbSettings) {}

    fun onNotificationLightScreenSetUpdate(value: Int) {}

    fun onNotificationSettings2Update(bleNotificationSettings2: BleNotificationSettings2) {}

    fun onOTA(state: Boolean) {}

    fun onPowerSaveModeState(value: Int) {}

    fun onPowerSaveModeStateChange(value: Int) {}

    fun onQiblaSettingsUpdate() {}

    fun onReadAICoachGenerateBeforeInfo(plan: BleAICoachBeforePlan) {}

    fun onReadAICoachGenerateBeforeInfoV2(bleAICoachBeforePlanV2: BleAICoachBeforePlanV2) {}

    fun onReadAICoachPlan(plan: BleAICoachGeneratePlan) {}

    fun onReadAICoachPlanV2(bleAICoachGeneratePlanV2: BleAICoachGeneratePlanV2) {}

    fun onReadActivity(list: List<BleActivity>) {}

    fun onReadActivityDetail(bleActivityDetail: BleActivityDetail) {}

    fun onReadAddressBook(bleAddressBook: BleAddressBook) {}

    fun onReadAlarm(list: List<BleAlarm>) {}

    fun onReadAlipayBindInfo(list: List<BleAlipayBindInfo>) {}

    fun onReadAlipaySettings(bleAlipaySettings: BleAlipaySettings) {}

    fun onReadAppApiVersion(value: String) {}

    fun onReadAppInfoList(bleAppInfoList: BleAppInfoList) {}

    fun onReadAvgHeartRate(list: List<BleAvgHeartRate>) {}

    fun onReadBAC(list: List<BleBAC>) {}

    // This is the only onRead method here that also takes a BleKeyFlag. An override can branch on
    // that flag when the same calibration type arrives under different flags.
    fun onReadBacCalibration(bleBacCalibration: BleBacCalibration, bleKeyFlag: BleKeyFlag) {}

    fun onReadBacklight(value: Int) {}

    fun onReadBatteryUsage(bleBatteryUsage: BleBatteryUsage) {}

    fun onReadBleAddress(value: String) {}

    fun onReadBleGolfMapCacheInfo(bleGolfMapCacheInfo: BleGolfMapCacheInfo) {}

    fun onReadBleGolfSportSwitch(bleGolfSportSwitch: BleGolfSportSwitch) {}

    fun onReadBleGolfWatchMapInfo(bleGolfWatchMapInfo: BleGolfWatchMapInfo) {}

    fun onReadBleGolfWatchVersionInfo(bleGolfWatchVersionInfo: BleGolfWatchVersionInfo) {}

    fun onReadBleHrv(list: List<BleHrv>) {}

    fun onReadBleLogText(list: List<BleLogText>) {}

    fun onReadBloodGlucose(list: List<BleBloodGlucose>) {}

    fun onReadBloodOxyGenSettings(bleBloodOxyGenSettings: BleBloodOxyGenSettings) {}

    fun onReadBloodOxygen(list: List<BleBloodOxygen>) {}

    fun onReadBloodPressure(list: List<BleBloodPressure>) {}

    fun onReadBloodPressureCalibration(bleBloodPressureCalibration: BleBloodPressureCalibration) {}

    fun onReadBodyStatus(list: List<BleBodyStatus>) {}

    fun onReadCPUserInfo(bleCPUserInfo: BleCPUserInfo) {}

    fun onReadCalibrationData(bleCalibrationData: BleCalibrationData) {}

    fun onReadCalorieIntake(list: List<BleCalorieIntake>) {}

    fun onReadCaloriesGoal(value: Int) {}

    fun onReadChatApp(bleChatApp: BleChatApp) {}

    fun onReadCheckInEveryDay(bleCheckInEveryDay: BleCheckInEveryDay) {}

    fun onReadClassicBluetoothState(value: Int) {}

    fun onReadCoachingIds(bleCoachingIds: BleCoachingIds) {}

    fun onReadCyWeeAlgorithm(bleCyWeeAlgorithm: BleCyWeeAlgorithm) {}

    fun onReadDailyPower(list: List<BlePhysicalPower>) {}

    fun onReadDateFormat(value: Int) {}

    fun onReadDeviceFile(bleDeviceFile: BleDeviceFile) {}

    fun onReadDeviceFileV2(bleDeviceFile2: BleDeviceFile2) {}

    fun onReadDeviceInfo(bleDeviceInfo: BleDeviceInfo) {}

    fun onReadDeviceInfo2(bleDeviceInfo2: BleDeviceInfo2) {}

    fun onReadDeviceLanguages(bleDeviceLanguages: BleDeviceLanguages) {}

    fun onReadDeviceLanguages2(bleDeviceLanguages2: BleDeviceLanguages2) {}

    fun onReadDeviceUniqueDataSettings(bleDeviceUniqueDataSettings: BleDeviceUniqueDataSettings) {}

    fun onReadDistanceGoal(value: Int) {}

    fun onReadDoubleScreenSettings(bleDoubleScreenSettings: BleDoubleScreenSettings) {}

    fun onReadDrinkWater(bleDrinkWaterSettings: BleDrinkWaterSettings) {}

    fun onReadECGRealtime(bleECGRealtime: BleECGRealtime) {}

    fun onReadEarphoneAncSettings(bleEarphoneAncSettings: BleEarphoneAncSettings) {}

    fun onReadEarphoneCall(value: Int) {}

    fun onReadEarphoneInfo(bleEarphoneInfo: BleEarphoneInfo) {}

    fun onReadEarphoneKey(bleEarphoneKey: BleEarphoneKey) {}

    fun onReadEarphonePower(bleEarphonePower: BleEarphonePower) {}

    fun onReadEarphoneSoundEffectsSettings(bleEarphoneSoundEffectsSettings: BleEarphoneSoundEffectsSettings) {}

    fun onReadEarphoneState(bleEarphoneState: BleEarphoneState) {}

    fun onReadEcg(list: List<BleEcg>) {}

    fun onReadEcgSettings(bleEcgSettings: BleEcgSettings) {}

    fun onReadEnergyRating(list: List<BleEnergyRating>) {}

    fun onReadFallSet(value: Int) {}

    fun onReadFilePath(bleAppAudioBookList: BleAppAudioBookList) {}

    fun onReadFirmwareVersion(value: String) {}

    fun onReadFoodBalance(list: List<BleFoodBalance>) {}

    fun onReadGestureWake(bleGestureWake: BleGestureWake) {}

    fun onReadGestureWake2(bleGestureWake2: BleGestureWake2) {}

    fun onReadGirlCareMonthly(bleGirlCareMonthly: BleGirlCareMonthly) {}

    fun onReadGirlCareSettings(bleGirlCareSettings: BleGirlCareSettings) {}

    fun onReadGoMoreSettings(bleGoMoreSettings: BleGoMoreSettings) {}

    fun onReadGolfWatchScore(bleGolfWatchScore: BleGolfWatchScore) {}

    fun onReadGpsFirmwareVersion(value: String) {}

    fun onReadHanBaoSettings(bleHanBaoSettings: BleHanBaoSettings) {}

    fun onReadHanBaoVibration(list: List<BleHanBaoVibration>) {}

    fun onReadHeartRate(list: List<BleHeartRate>) {}

    fun onReadHeartRateZones(bleHeartRateZones: BleHeartRateZones) {}

    fun onReadHourSystem(value: Int) {}

    fun onReadHrMonitoringSettings(bleHrMonitoringSettings: BleHrMonitoringSettings) {}

    // Takes a bare Int, where onReadHrMonitoringSettings takes a BleHrMonitoringSettings. A
    // handler for one receives nothing from the other.
    fun onReadHrMonitoringSettingsV2(value: Int) {}

    fun onReadHrvBaseLine(bleHrvBaseLine: BleHrvBaseLine) {}

    fun onReadHrvMonitoringSettings(bleHrvMonitoringSettings: BleHrvMonitoringSettings) {}

    fun onReadHydrationSettings(bleHydrationSettings: BleHydrationSettings) {}

    fun onReadIPCInfo(bleIPCInfo: BleIPCInfo) {}

    fun onReadIPCState(bleIPCState: BleIPCState) {}

    fun onReadIPCStoresInfo(bleIPCStoresInfo: BleIPCStoresInfo) {}

    fun onReadIPCVersion(value: String) {}

    fun onReadIncomingCallRing(value: Int) {}

    fun onReadLactateThreshold(list: List<BleLactateThreshold>) {}

    fun onReadLanguage(value: Int) {}

    fun onReadLanguagePackVersion(bleLanguagePackVersion: BleLanguagePackVersion) {}

    fun onReadLocation(list: List<BleLocation>) {}

    fun onReadLoveTapUser(list: List<BleLoveTapUser>) {}

    fun onReadMatchRecord(list: List<BleMatchRecord>) {}

    fun onReadMatchRecord2(list: List<BleMatchRecord2>) {}

    fun onReadMatchRecord3(list: List<BleMatchRecord3>) {}

    fun onReadMedicationAlarm(list: List<BleMedicationAlarm>) {}

    fun onReadMedicationReminder(list: List<BleMedicationReminder>) {}

    fun onReadMeetingReminder(list: List<BleMeetingReminder>) {}

    fun onReadMindStatus(list: List<BleMindStatus>) {}

    fun onReadMtkOtaMeta() {}

    fun onReadMultiFileTransfer(bleMapFileList: BleMapFileList) {}

    fun onReadNetworkFirmwareVersion(value: String) {}

    fun onReadNoDisturb(bleNoDisturbSettings: BleNoDisturbSettings) {}

    fun onReadNotificationLightScreenSet(value: Int) {}

    fun onReadNotificationSettings2(bleNotificationSettings2: BleNotificationSettings2) {}

    fun onReadOfflineAsrSettings(bleOfflineAsrSettings: BleOfflineAsrSettings) {}

    fun onReadOngoingDialogue(value: Int) {}

    fun onReadOptionalMapAuthInfo(bleOptionalMapAuthInfo: BleOptionalMapAuthInfo) {}

    fun onReadPackageStatus(bleStatus: BlePackageStatus) {}

    fun onReadPower(value: Int) {}

    fun onReadPower2(blePower2: BlePower2) {}

    fun onReadPressure(list: List<BlePressure>) {}

    fun onReadPressureTimingMeasurement(blePressureTimingMeasurement: BlePressureTimingMeasurement) {}

    fun onReadQiblaSettings(bleQiblaSettings: BleQiblaSettings) {}

    fun onReadRecordControl(bleRecordControl: BleRecordControl) {}

    fun onReadRelaxReminder(bleRelaxReminder: BleRelaxReminder) {}

    fun onReadRespiratoryRate(list: List<BleRespiratoryRate>) {}

    fun onReadRestingHeartRate(value: Int) {}

    fun onReadRingVibrationSet(bleRingVibrationSettings: BleRingVibrationSettings) {}

    fun onReadRri(list: List<BleRri>) {}

    fun onReadSDCardInfo(bleSDCardInfo: BleSDCardInfo) {}

    fun onReadSGCameraSet(bleSGCameraSet: BleSGCameraSet) {}

    fun onReadSGKeySet(bleSGKeySet: BleSGKeySet) {}

    fun onReadSGKeywordAwake(bleSGKeywordAwake: BleSGKeywordAwake) {}

    fun onReadSGSet(bleSGSet: BleSGSet) {}

    fun onReadSGSleepSet(value: Int) {}

    fun onReadSOSSettings(bleSOSSettings: BleSOSSettings) {}

    fun onReadScreenBrightnessSet(value: Int) {}

    fun onReadSedentariness(bleSedentarinessSettings: BleSedentarinessSettings) {}

    fun onReadSleep(list: List<BleSleep>) {}

    fun onReadSleepGoal(value: Int) {}

    fun onReadSleepMonitoringMode(value: Int) {}

    fun onReadSleepQuality(bleSleepQuality: BleSleepQuality) {}

    fun onReadSleepQualityScore(value: Int) {}

    // Each element is a signed Kotlin Byte. A raw 0xAB reads as -85, and (b.toInt() and 0xFF)
    // gives 171, which is the same masking BleFrame.parse applies to every header field it reads.
    fun onReadSleepRaw(bytes: ByteArray) {}

    fun onReadSleepRespiratoryRate(value: Int) {}

    fun onReadSleepRiskLevel(value: Int) {}

    fun onReadSleepSet(value: Int) {}

    fun onReadSosCallLog(list: List<BleSosCallLog>) {}

    fun onReadSosContact(bleSosContact: BleSosContact) {}

    fun onReadSportDurationGoal(value: Int) {}

    fun onReadStandbyWatchFaceSet(bleStandbyWatchFaceSet: BleStandbyWatchFaceSet) {}

    fun onReadStepGoal(value: Int) {}

    fun onReadTemperature(list: List<BleTemperature>) {}

    fun onReadTemperatureUnit(value: Int) {}

    fun onReadTrainingStatus(list: List<BleTrainingStatus>) {}

    fun onReadTuyaKey(bleTuyaKey: BleTuyaKey) {}

    fun onReadUiPackVersion(value: String) {}

    fun onReadUnit(value: Int) {}

    fun onReadUserProfile(bleUserProfile: BleUserProfile) {}

    fun onReadVitalityValue(list: List<BleVitality>) {}

    fun onReadVoiceControl(value: Int) {}

    fun onReadWatchFaceId(bleWatchFaceId: BleWatchFaceId) {}

    fun onReadWatchFaceIndex(bleWatchFaceIndex: BleWatchFaceIndex) {}

    fun onReadWatchFaceMaxSize(bleWatchFaceMaxSize: BleWatchFaceMaxSize) {}

    fun onReadWatchFaceSwitch(value: Int) {}

    fun onReadWatchPassword(bleSettingWatchPassword: BleSettingWatchPassword) {}

    fun onReadWearWayState(value: Int) {}

    fun onReadWeatherRealTime(state: Boolean) {}

    fun onReadWechatPaySettings(bleWechatPaySettings: BleWechatPaySettings) {}

    fun onReadWorkout(list: List<BleWorkout>) {}

    fun onReadWorkout2(list: List<BleWorkout2>) {}

    fun onReadWorkout3(list: List<BleWorkout3>) {}

    fun onReadWorkout4(list: List<BleWorkout4>) {}

    fun onReadWorkout4Segmentation(bleWorkout4Segmentation: BleWorkout4Segmentation) {}

    fun onReadWorldClock(list: List<BleWorldClock>) {}

    fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement) {}

    // The bytes come with a Boolean beside them. As with onReadSleepRaw, each byte is signed, so
    // mask it with 0xFF before reading it as a number from 0 to 255.
    fun onReceiveCmTrace(bytes: ByteArray, state: Boolean) {}

    fun onReceiveFilePacket(bleReceiveFilePacket: BleReceiveFilePacket) {}

    // The list is typed MutableList, so an override can add to or remove from it. With List, as in
    // onReceiveGSensorSHSY, it gets only a read-only view. Long work on a big list here holds up
    // the main thread.
    fun onReceiveGSensorMotion(list: MutableList<BleGSensorMotion>) {}

    // Also a MutableList, like onReceiveGSensorMotion and onReceiveHRRaw. Declaring the parameter
    // as List instead makes a new method rather than an override, and the override keyword then
    // fails to compile.
    fun onReceiveGSensorRaw(list: MutableList<BleGSensorRaw>) {}

    fun onReceiveGSensorSHSY(list: List<BleGSensorSHSY>) {}

    fun onReceiveHRRaw(list: MutableList<BleHRRaw>) {}

    fun onReceiveLocationGga(bleLocationGga: BleLocationGga) {}

    fun onReceiveLocationGsv(list: List<BleLocationGsv>) {}

    fun onReceiveMusicCommand(musicCommand: MusicCommand) {}

    fun onReceivePpgSHSY(list: List<BlePpgSHSY>) {}

    fun onReceiveRealtimeLog(bleRealtimeLog: BleRealtimeLog) {}

    fun onReceiveRecordPacket(bleRecordPacket: BleRecordPacket) {}

    fun onRecordControlUpdate(bleRecordControl: BleRecordControl) {}

    fun onRequestAgpsPrerequisite() {}

    fun onRequestLocation(value: Int) {}

    fun onRingVibrationSetUpdate(bleRingVibrationSettings: BleRingVibrationSettings) {}

    fun onSDCardInfoUpdate(bleSDCardInfo: BleSDCardInfo) {}

    fun onSGTestUpdate(bleSGTest: BleSGTest) {}

    fun onSGTtsUpdate(bleSGTts: BleSGTts) {}

    fun onSOSSettingsUpdate(bleSOSSettings: BleSOSSettings) {}

    fun onScreenBrightnessSetUpdate(value: Int) {}

    // Has the same Boolean shape as onDeviceConnecting, so a handler meant for one can be placed
    // on the wrong name with no type error.
    fun onSessionStateChange(state: Boolean) {}

    fun onSleepNotifyUpdate(bleSleepNotify: BleSleepNotify) {}

    fun onSosContactUpdate(bleSosContact: BleSosContact) {}

    fun onSportEndNotifyUpdate(value: Int) {}

    fun onStandbyWatchFaceSetUpdate(bleStandbyWatchFaceSet: BleStandbyWatchFaceSet) {}

    fun onStepGoalUpdate(value: Int) {}

    fun onStockDelete(value: Int) {}

    // Both counts are Ints, so completed / total truncates: with total 200 and completed 50 it
    // gives 0. Use completed * 100 / total to get 25, and test total for 0 first, since Int
    // division by zero throws ArithmeticException. bleKey tells which key the numbers belong to.
    fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {}

    // Pairs an Int state with the BleKey it belongs to, so one override can follow syncs for
    // several keys by switching on bleKey.
    fun onSyncData(syncState: Int, bleKey: BleKey) {}

    fun onTimeUpdate() {}

    fun onUpdateAICoachGenerateBeforeInfoV2(plan: BleAICoachBeforePlanV2) {}

    fun onUpdateAICoachLeaveDay(bleLeaveDay: BleLeaveDay) {}

    fun onUpdateAppSportState(bleAppSportState: BleAppSportState) {}

    fun onUpdateBAC(bleBAC: BleBAC) {}

    fun onUpdateBloodPressure(bleBloodPressure: BleBloodPressure) {}

    fun onUpdateHeartRate(bleHeartRate: BleHeartRate) {}

    fun onUpdateTemperature(bleTemperature: BleTemperature) {}

    // Takes only a Boolean, where onReadWatchFaceSwitch takes an Int. These are separate overrides
    // even though the names match.
    fun onUpdateWatchFaceSwitch(state: Boolean) {}

    // Takes the same BleUserProfile type as onReadUserProfile. An override that caches the profile
    // must handle both to hold the latest value handed over.
    fun onUserProfileUpdate(bleUserProfile: BleUserProfile) {}

    fun onVibrationUpdate(value: Int) {}

    // A second Int form beside onVibrationUpdate. The two signatures are alike, so each must be
    // overridden by its own name.
    fun onVibrationUpdateV2(value: Int) {}

    fun onWatchFaceIdUpdate(state: Boolean) {}

    fun onWatchFaceIndexCreate(state: Boolean) {}

    fun onWatchFaceIndexUpdate(bleWatchFaceIndex: BleWatchFaceIndex) {}

    fun onWatchPasswordUpdate(bleWatchPassword: BleSettingWatchPassword) {}

    // Takes the same Int shape as onReadWearWayState. Both must be overridden to see every
    // wear-way value.
    fun onWearWayUpdate(value: Int) {}

    fun onWorldClockDelete(value: Int) {}

    fun onXMLYBandSetUpdate(bleXMLYBandSet: BleXMLYBandSet) {}

    // value is a single signed Byte, so anything above 0x7F arrives negative. value.toInt() and
    // 0xFF gives 0..255; for example, -1 becomes 255. Without that mask, a when over positive hex
    // constants misses those values.
    fun onXModem(value: Byte) {}
}
