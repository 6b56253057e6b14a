/*
 * Makes BleHandleCallback usable from Java as a ready-made listener: each callback below has a
 * concrete body that calls the static method of the same name in BleHandleCallback.DefaultImpls.
 * Each call passes this first, followed by the callback's own arguments, unchanged and in their
 * declared order. DefaultImpls holds the interface's default bodies as static methods that take
 * the receiver explicitly, so an instance behaves exactly as those defaults do. The class keeps no
 * fields and adds no call order of its own. Subclasses override only the events they handle and
 * inherit the forwarding for everything else.
 */
package com.baidu.mapclient.liteapp.listener;

import android.bluetooth.BluetoothDevice;

import org.jetbrains.annotations.Nullable;
import androidx.annotation.NonNull;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleAICoachBeforePlan;
import com.valrevia.smable3.entity.BleAICoachBeforePlanV2;
import com.valrevia.smable3.entity.BleAICoachGeneratePlan;
import com.valrevia.smable3.entity.BleAICoachGeneratePlanV2;
import com.valrevia.smable3.entity.BleAICommand;
import com.valrevia.smable3.entity.BleActivity;
import com.valrevia.smable3.entity.BleActivityDetail;
import com.valrevia.smable3.entity.BleAddressBook;
import com.valrevia.smable3.entity.BleAlarm;
import com.valrevia.smable3.entity.BleAlipayBindInfo;
import com.valrevia.smable3.entity.BleAlipaySettings;
import com.valrevia.smable3.entity.BleAppAudioBookList;
import com.valrevia.smable3.entity.BleAppInfoList;
import com.valrevia.smable3.entity.BleAppOp;
import com.valrevia.smable3.entity.BleAppSportState;
import com.valrevia.smable3.entity.BleAvgHeartRate;
import com.valrevia.smable3.entity.BleBAC;
import com.valrevia.smable3.entity.BleBWNaviInfo;
import com.valrevia.smable3.entity.BleBacCalibration;
import com.valrevia.smable3.entity.BleBandKey;
import com.valrevia.smable3.entity.BleBatteryUsage;
import com.valrevia.smable3.entity.BleBloodGlucose;
import com.valrevia.smable3.entity.BleBloodOxyGenSettings;
import com.valrevia.smable3.entity.BleBloodOxygen;
import com.valrevia.smable3.entity.BleBloodPressure;
import com.valrevia.smable3.entity.BleBloodPressureCalibration;
import com.valrevia.smable3.entity.BleBodyStatus;
import com.valrevia.smable3.entity.BleCPChat;
import com.valrevia.smable3.entity.BleCPGiftsInfo;
import com.valrevia.smable3.entity.BleCPListener;
import com.valrevia.smable3.entity.BleCPMissYou;
import com.valrevia.smable3.entity.BleCPTodo;
import com.valrevia.smable3.entity.BleCPUserInfo;
import com.valrevia.smable3.entity.BleCalibrationData;
import com.valrevia.smable3.entity.BleCalorieIntake;
import com.valrevia.smable3.entity.BleChatApp;
import com.valrevia.smable3.entity.BleChatMessage;
import com.valrevia.smable3.entity.BleChatVoice;
import com.valrevia.smable3.entity.BleCheckInEveryDay;
import com.valrevia.smable3.entity.BleCoachingIds;
import com.valrevia.smable3.entity.BleCyWeeAlgorithm;
import com.valrevia.smable3.entity.BleDeviceFile;
import com.valrevia.smable3.entity.BleDeviceFile2;
import com.valrevia.smable3.entity.BleDeviceInfo;
import com.valrevia.smable3.entity.BleDeviceInfo2;
import com.valrevia.smable3.entity.BleDeviceLanguages;
import com.valrevia.smable3.entity.BleDeviceLanguages2;
import com.valrevia.smable3.entity.BleDeviceSportData;
import com.valrevia.smable3.entity.BleDeviceUniqueDataSettings;
import com.valrevia.smable3.entity.BleDoubleScreenSettings;
import com.valrevia.smable3.entity.BleDrinkWaterSettings;
import com.valrevia.smable3.entity.BleECGRealtime;
import com.valrevia.smable3.entity.BleEarphoneAncSettings;
import com.valrevia.smable3.entity.BleEarphoneInfo;
import com.valrevia.smable3.entity.BleEarphoneKey;
import com.valrevia.smable3.entity.BleEarphonePower;
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings;
import com.valrevia.smable3.entity.BleEarphoneState;
import com.valrevia.smable3.entity.BleEcg;
import com.valrevia.smable3.entity.BleEcgSettings;
import com.valrevia.smable3.entity.BleEnergyRating;
import com.valrevia.smable3.entity.BleFactoryTest;
import com.valrevia.smable3.entity.BleFindEarphone;
import com.valrevia.smable3.entity.BleFoodBalance;
import com.valrevia.smable3.entity.BleGSensorMotion;
import com.valrevia.smable3.entity.BleGSensorRaw;
import com.valrevia.smable3.entity.BleGSensorSHSY;
import com.valrevia.smable3.entity.BleGameControl;
import com.valrevia.smable3.entity.BleGestureWake;
import com.valrevia.smable3.entity.BleGestureWake2;
import com.valrevia.smable3.entity.BleGirlCareMonthly;
import com.valrevia.smable3.entity.BleGirlCareSettings;
import com.valrevia.smable3.entity.BleGoMoreSettings;
import com.valrevia.smable3.entity.BleGolfMapCacheInfo;
import com.valrevia.smable3.entity.BleGolfScore;
import com.valrevia.smable3.entity.BleGolfSportSwitch;
import com.valrevia.smable3.entity.BleGolfWatchMapInfo;
import com.valrevia.smable3.entity.BleGolfWatchScore;
import com.valrevia.smable3.entity.BleGolfWatchVersionInfo;
import com.valrevia.smable3.entity.BleGoogleNaviInfo;
import com.valrevia.smable3.entity.BleHRRaw;
import com.valrevia.smable3.entity.BleHanBaoSettings;
import com.valrevia.smable3.entity.BleHanBaoVibration;
import com.valrevia.smable3.entity.BleHeartRate;
import com.valrevia.smable3.entity.BleHeartRateZones;
import com.valrevia.smable3.entity.BleHrMonitoringSettings;
import com.valrevia.smable3.entity.BleHrWarningSettings;
import com.valrevia.smable3.entity.BleHrv;
import com.valrevia.smable3.entity.BleHrvBaseLine;
import com.valrevia.smable3.entity.BleHrvMonitoringSettings;
import com.valrevia.smable3.entity.BleHydrationSettings;
import com.valrevia.smable3.entity.BleIPCException;
import com.valrevia.smable3.entity.BleIPCInfo;
import com.valrevia.smable3.entity.BleIPCOTAState;
import com.valrevia.smable3.entity.BleIPCState;
import com.valrevia.smable3.entity.BleIPCStoresInfo;
import com.valrevia.smable3.entity.BleIPCWifiInfo;
import com.valrevia.smable3.entity.BleLactateThreshold;
import com.valrevia.smable3.entity.BleLanguagePackVersion;
import com.valrevia.smable3.entity.BleLeaveDay;
import com.valrevia.smable3.entity.BleLocation;
import com.valrevia.smable3.entity.BleLocationGga;
import com.valrevia.smable3.entity.BleLocationGsv;
import com.valrevia.smable3.entity.BleLogText;
import com.valrevia.smable3.entity.BleLoveTap;
import com.valrevia.smable3.entity.BleLoveTapUser;
import com.valrevia.smable3.entity.BleMapFileList;
import com.valrevia.smable3.entity.BleMatchRecord;
import com.valrevia.smable3.entity.BleMatchRecord2;
import com.valrevia.smable3.entity.BleMatchRecord3;
import com.valrevia.smable3.entity.BleMeasurement;
import com.valrevia.smable3.entity.BleMedicationAlarm;
import com.valrevia.smable3.entity.BleMedicationReminder;
import com.valrevia.smable3.entity.BleMeetingReminder;
import com.valrevia.smable3.entity.BleMindStatus;
import com.valrevia.smable3.entity.BleNaviInfo;
import com.valrevia.smable3.entity.BleNoDisturbSettings;
import com.valrevia.smable3.entity.BleNotificationSettings2;
import com.valrevia.smable3.entity.BleOfflineAsrSettings;
import com.valrevia.smable3.entity.BleOptionalMapAuthInfo;
import com.valrevia.smable3.entity.BlePackageStatus;
import com.valrevia.smable3.entity.BlePhysicalPower;
import com.valrevia.smable3.entity.BlePower2;
import com.valrevia.smable3.entity.BlePpgSHSY;
import com.valrevia.smable3.entity.BlePressure;
import com.valrevia.smable3.entity.BlePressureTimingMeasurement;
import com.valrevia.smable3.entity.BleQiblaSettings;
import com.valrevia.smable3.entity.BleRealTimeMeasurement;
import com.valrevia.smable3.entity.BleRealtimeLog;
import com.valrevia.smable3.entity.BleReceiveFilePacket;
import com.valrevia.smable3.entity.BleRecordControl;
import com.valrevia.smable3.entity.BleRecordPacket;
import com.valrevia.smable3.entity.BleRelaxReminder;
import com.valrevia.smable3.entity.BleRespiratoryRate;
import com.valrevia.smable3.entity.BleRingVibrationSettings;
import com.valrevia.smable3.entity.BleRri;
import com.valrevia.smable3.entity.BleSDCardInfo;
import com.valrevia.smable3.entity.BleSGCameraSet;
import com.valrevia.smable3.entity.BleSGKeySet;
import com.valrevia.smable3.entity.BleSGKeywordAwake;
import com.valrevia.smable3.entity.BleSGSet;
import com.valrevia.smable3.entity.BleSGTest;
import com.valrevia.smable3.entity.BleSGTts;
import com.valrevia.smable3.entity.BleSMSQuickReply;
import com.valrevia.smable3.entity.BleSOSSettings;
import com.valrevia.smable3.entity.BleSedentarinessSettings;
import com.valrevia.smable3.entity.BleSettingWatchPassword;
import com.valrevia.smable3.entity.BleSleep;
import com.valrevia.smable3.entity.BleSleepNotify;
import com.valrevia.smable3.entity.BleSleepQuality;
import com.valrevia.smable3.entity.BleSosCallLog;
import com.valrevia.smable3.entity.BleSosContact;
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet;
import com.valrevia.smable3.entity.BleStock;
import com.valrevia.smable3.entity.BleTemperature;
import com.valrevia.smable3.entity.BleThirdPartyData;
import com.valrevia.smable3.entity.BleTrainingStatus;
import com.valrevia.smable3.entity.BleTuyaKey;
import com.valrevia.smable3.entity.BleUserProfile;
import com.valrevia.smable3.entity.BleVideoCallInfo;
import com.valrevia.smable3.entity.BleVitality;
import com.valrevia.smable3.entity.BleWatchFaceId;
import com.valrevia.smable3.entity.BleWatchFaceIndex;
import com.valrevia.smable3.entity.BleWatchFaceMaxSize;
import com.valrevia.smable3.entity.BleWechatPaySettings;
import com.valrevia.smable3.entity.BleWorkout;
import com.valrevia.smable3.entity.BleWorkout2;
import com.valrevia.smable3.entity.BleWorkout3;
import com.valrevia.smable3.entity.BleWorkout4;
import com.valrevia.smable3.entity.BleWorkout4Segmentation;
import com.valrevia.smable3.entity.BleWorldClock;
import com.valrevia.smable3.entity.BleXMLYBandSet;
import com.valrevia.smable3.entity.MusicCommand;

import java.util.List;

/**
 * The class is concrete, non-final and has no fields. A subclass can therefore override a handful
 * of callbacks and keep working forwards for all the others, and nothing here holds data that
 * could go stale between events. An override that still wants the default result should call
 * super, which reaches the same DefaultImpls method this class calls.
 */
public class BleListener implements BleHandleCallback {
    /**
     * Two onReadStock overloads exist, one taking List<BleStock> and one taking boolean. Java
     * picks the overload by argument type, so overriding one leaves the other forwarding to its
     * own default. Neither overload calls the other.
     */
    @Override
    public void onReadStock(@NonNull List<BleStock> list) {
        BleHandleCallback.DefaultImpls.onReadStock(this, list);
    }

    /**
     * This is the boolean form of onReadStock. Handling stock reads in full means overriding this
     * method as well as the list form, because each forwards on its own.
     */
    @Override
    public void onReadStock(boolean state) {
        BleHandleCallback.DefaultImpls.onReadStock(this, state);
    }

    /**
     * The int reaches the default unchanged. Nothing in this class checks its range, so any bounds
     * rule has to live in an override or in the default body itself.
     */
    @Override
    public void onAICoachGeneratePlanUpdate(int value) {
        BleHandleCallback.DefaultImpls.onAICoachGeneratePlanUpdate(this, value);
    }

    /**
     * Each forward in this class passes this as the receiver. Any interface method the default
     * calls through that receiver therefore dispatches to this class, or to a subclass override,
     * rather than to another default.
     */
    @Override
    public void onAICommandUpdate(@NonNull BleAICommand bleAICommand) {
        BleHandleCallback.DefaultImpls.onAICommandUpdate(this, bleAICommand);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onActivityRecognitionUpdate(int value) {
        BleHandleCallback.DefaultImpls.onActivityRecognitionUpdate(this, value);
    }

    /**
     * Alarm changes arrive through three separate callbacks. Add and update each carry a whole
     * BleAlarm, while delete carries only an int. A subclass that mirrors the alarm list locally
     * needs all three overrides, plus onReadAlarm for the full list, or its copy drifts from what
     * the callbacks report.
     */
    @Override
    public void onAlarmAdd(@NonNull BleAlarm bleAlarm) {
        BleHandleCallback.DefaultImpls.onAlarmAdd(this, bleAlarm);
    }

    /**
     * The delete callback receives no BleAlarm, so an override cannot read the removed alarm's
     * fields from this call. It has to match the int against state it kept from earlier add,
     * update or read calls.
     */
    @Override
    public void onAlarmDelete(int value) {
        BleHandleCallback.DefaultImpls.onAlarmDelete(this, value);
    }

    /**
     * Update uses the same BleAlarm type as add, but the two are distinct methods. An override of
     * onAlarmAdd alone does not see updates.
     */
    @Override
    public void onAlarmUpdate(@NonNull BleAlarm bleAlarm) {
        BleHandleCallback.DefaultImpls.onAlarmUpdate(this, bleAlarm);
    }

    @Override
    public void onAppOpUpdate(@NonNull BleAppOp bleAppOp) {
        BleHandleCallback.DefaultImpls.onAppOpUpdate(this, bleAppOp);
    }

    /**
     * This boolean response is separate from onUpdateAppSportState, which carries a
     * BleAppSportState. Code that follows app sport state needs both overrides.
     */
    @Override
    public void onAppSportDataResponse(boolean state) {
        BleHandleCallback.DefaultImpls.onAppSportDataResponse(this, state);
    }

    @Override
    public void onBWNaviInfoUpdate(@NonNull BleBWNaviInfo bleBWNaviInfo) {
        BleHandleCallback.DefaultImpls.onBWNaviInfoUpdate(this, bleBWNaviInfo);
    }

    /**
     * Backlight shows up in two places: as an int here and as an int in onReadBacklight. Each
     * forwards independently, so a subclass caching the value must override both to keep the cache
     * in step.
     */
    @Override
    public void onBacklightUpdate(int value) {
        BleHandleCallback.DefaultImpls.onBacklightUpdate(this, value);
    }

    @Override
    public void onBandKeyUpdate(@NonNull BleBandKey bleBandKey) {
        BleHandleCallback.DefaultImpls.onBandKeyUpdate(this, bleBandKey);
    }

    /**
     * This golf score callback takes a BleGolfScore, while onReadGolfWatchScore takes a
     * BleGolfWatchScore. The two types differ, so one override cannot serve both events.
     */
    @Override
    public void onBleGolfScore(@NonNull BleGolfScore bleGolfScore) {
        BleHandleCallback.DefaultImpls.onBleGolfScore(this, bleGolfScore);
    }

    @Override
    public void onBleThirdPartyDataUpdate(@NonNull BleThirdPartyData bleThirdPartyData) {
        BleHandleCallback.DefaultImpls.onBleThirdPartyDataUpdate(this, bleThirdPartyData);
    }

    @Override
    public void onBleVideoCallInfo(@NonNull BleVideoCallInfo bleVideoCallInfo) {
        BleHandleCallback.DefaultImpls.onBleVideoCallInfo(this, bleVideoCallInfo);
    }

    @Override
    public void onCPChatUpdate(@NonNull BleCPChat bleCPChat) {
        BleHandleCallback.DefaultImpls.onCPChatUpdate(this, bleCPChat);
    }

    @Override
    public void onCPGiftsInfoUpdate(@NonNull BleCPGiftsInfo bleCPGiftsInfo) {
        BleHandleCallback.DefaultImpls.onCPGiftsInfoUpdate(this, bleCPGiftsInfo);
    }

    @Override
    public void onCPListenerUpdate(@NonNull BleCPListener bleCPListener) {
        BleHandleCallback.DefaultImpls.onCPListenerUpdate(this, bleCPListener);
    }

    @Override
    public void onCPMissYouUpdate(@NonNull BleCPMissYou bleCPMissYou) {
        BleHandleCallback.DefaultImpls.onCPMissYouUpdate(this, bleCPMissYou);
    }

    @Override
    public void onCPTodoUpdate(@NonNull BleCPTodo bleCPTodo) {
        BleHandleCallback.DefaultImpls.onCPTodoUpdate(this, bleCPTodo);
    }

    /**
     * The calories goal is reported here as an update and in onReadCaloriesGoal as a read, both as
     * plain ints. Each forwards separately.
     */
    @Override
    public void onCaloriesGoalUpdate(int value) {
        BleHandleCallback.DefaultImpls.onCaloriesGoalUpdate(this, value);
    }

    /**
     * This is the only camera callback with two arguments, a boolean followed by an int, and the
     * forward keeps that order. onCameraStateChange takes only an int and is a separate entry
     * point.
     */
    @Override
    public void onCameraResponse(boolean state, int value) {
        BleHandleCallback.DefaultImpls.onCameraResponse(this, state, value);
    }

    @Override
    public void onCameraStateChange(int value) {
        BleHandleCallback.DefaultImpls.onCameraStateChange(this, value);
    }

    /**
     * Chat app data arrives as an update here and as a read in onReadChatApp, both typed
     * BleChatApp. A subclass needs both overrides to see every BleChatApp delivered.
     */
    @Override
    public void onChatAppUpdate(@NonNull BleChatApp bleChatApp) {
        BleHandleCallback.DefaultImpls.onChatAppUpdate(this, bleChatApp);
    }

    /**
     * Chat messages and chat voice arrive through separate callbacks with separate entity types.
     * Overriding one does not intercept the other.
     */
    @Override
    public void onChatMessageUpdate(@NonNull BleChatMessage bleChatMessage) {
        BleHandleCallback.DefaultImpls.onChatMessageUpdate(this, bleChatMessage);
    }

    @Override
    public void onChatVoiceUpdate(@NonNull BleChatVoice bleChatVoice) {
        BleHandleCallback.DefaultImpls.onChatVoiceUpdate(this, bleChatVoice);
    }

    /**
     * BleCheckInEveryDay comes through this update callback and through onReadCheckInEveryDay. The
     * two are independent forwards of the same type.
     */
    @Override
    public void onCheckInEveryDayUpdate(@NonNull BleCheckInEveryDay bleCheckInEveryDay) {
        BleHandleCallback.DefaultImpls.onCheckInEveryDayUpdate(this, bleCheckInEveryDay);
    }

    /**
     * The classic Bluetooth state comes in as an int, both here and in
     * onReadClassicBluetoothState. Nothing here interprets the value; it reaches the default as
     * is.
     */
    @Override
    public void onClassicBluetoothStateChange(int value) {
        BleHandleCallback.DefaultImpls.onClassicBluetoothStateChange(this, value);
    }

    /**
     * The BleKey and BleKeyFlag pair arrives together with the success boolean, and the forward
     * keeps the order key, flag, success. An override can branch on the pair to handle replies to
     * different commands in one place.
     */
    @Override
    public void onCommandReply(@NonNull BleKey bleKey, @NonNull BleKeyFlag bleKeyFlag, boolean success) {
        BleHandleCallback.DefaultImpls.onCommandReply(this, bleKey, bleKeyFlag, success);
    }

    /**
     * This method receives the same BleKey and BleKeyFlag pair as onCommandReply, but no success
     * flag. Any bookkeeping keyed on that pair has to be handled in both overrides, since each
     * forwards separately.
     */
    @Override
    public void onCommandSendTimeout(@NonNull BleKey bleKey, @NonNull BleKeyFlag bleKeyFlag) {
        BleHandleCallback.DefaultImpls.onCommandSendTimeout(this, bleKey, bleKeyFlag);
    }

    @Override
    public void onContactUsStateChange(int value) {
        BleHandleCallback.DefaultImpls.onContactUsStateChange(this, value);
    }

    /**
     * This callback carries no payload. An override that needs details about the plan has to get
     * them from other callbacks, such as onReadAICoachPlan.
     */
    @Override
    public void onDeleteAICoachPlan() {
        BleHandleCallback.DefaultImpls.onDeleteAICoachPlan(this);
    }

    /**
     * The file deletion response is a bare int. It is unrelated in type to onDeviceFileUpdate and
     * onReadDeviceFile, which carry BleDeviceFile.
     */
    @Override
    public void onDeleteFileResponse(int value) {
        BleHandleCallback.DefaultImpls.onDeleteFileResponse(this, value);
    }

    /**
     * Connection progress is spread over three callbacks: this one with the BluetoothDevice,
     * onDeviceConnecting with a boolean, and onSessionStateChange with a boolean. Tracking the
     * connection fully requires overriding all three.
     */
    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice bluetoothDevice) {
        BleHandleCallback.DefaultImpls.onDeviceConnected(this, bluetoothDevice);
    }

    /**
     * The boolean is forwarded as is. Nothing here ties it to onDeviceConnected or
     * onSessionStateChange, so any ordering between them is up to the caller.
     */
    @Override
    public void onDeviceConnecting(boolean state) {
        BleHandleCallback.DefaultImpls.onDeviceConnecting(this, state);
    }

    /**
     * BleDeviceFile reaches both this update callback and onReadDeviceFile. onReadDeviceFileV2
     * uses a different type, BleDeviceFile2, and forwards separately.
     */
    @Override
    public void onDeviceFileUpdate(@NonNull BleDeviceFile bleDeviceFile) {
        BleHandleCallback.DefaultImpls.onDeviceFileUpdate(this, bleDeviceFile);
    }

    @Override
    public void onDeviceOpUpdate(int value) {
        BleHandleCallback.DefaultImpls.onDeviceOpUpdate(this, value);
    }

    /**
     * The request arrives as a non-null String. onRequestAgpsPrerequisite is a separate callback
     * with no arguments, so the two cannot share one override.
     */
    @Override
    public void onDeviceRequestAGpsFile(@NonNull String value) {
        BleHandleCallback.DefaultImpls.onDeviceRequestAGpsFile(this, value);
    }

    @Override
    public void onDeviceSMSQuickReply(@NonNull BleSMSQuickReply bleSMSQuickReply) {
        BleHandleCallback.DefaultImpls.onDeviceSMSQuickReply(this, bleSMSQuickReply);
    }

    /**
     * Device sport data arrives as a single BleDeviceSportData object per call, unlike the
     * list-based workout reads such as onReadWorkout.
     */
    @Override
    public void onDeviceSportDataUpdate(@NonNull BleDeviceSportData bleDeviceSportData) {
        BleHandleCallback.DefaultImpls.onDeviceSportDataUpdate(this, bleDeviceSportData);
    }

    @Override
    public void onDistanceGoalUpdate(int value) {
        BleHandleCallback.DefaultImpls.onDistanceGoalUpdate(this, value);
    }

    /**
     * Double-screen settings come through this update and through onReadDoubleScreenSettings with
     * the same type. Each forwards on its own.
     */
    @Override
    public void onDoubleScreenSettingsUpdate(@NonNull BleDoubleScreenSettings bleDoubleScreenSettings) {
        BleHandleCallback.DefaultImpls.onDoubleScreenSettingsUpdate(this, bleDoubleScreenSettings);
    }

    /**
     * BleDrinkWaterSettings is delivered both here and in onReadDrinkWater. onHydrationUpdate uses
     * a different type, BleHydrationSettings, and is unrelated to this path.
     */
    @Override
    public void onDrinkWaterUpdate(@NonNull BleDrinkWaterSettings bleDrinkWaterSettings) {
        BleHandleCallback.DefaultImpls.onDrinkWaterUpdate(this, bleDrinkWaterSettings);
    }

    /**
     * The earphone callbacks come in read/update pairs that share a type: ANC, key and sound
     * effects settings, plus state. For example, onEarphoneAncSettingsUpdate and
     * onReadEarphoneAncSettings both take BleEarphoneAncSettings. Each method of a pair needs its
     * own override.
     */
    @Override
    public void onEarphoneAncSettingsUpdate(@NonNull BleEarphoneAncSettings bleEarphoneAncSettings) {
        BleHandleCallback.DefaultImpls.onEarphoneAncSettingsUpdate(this, bleEarphoneAncSettings);
    }

    /**
     * The earphone call value is an int, both here and in onReadEarphoneCall. The value is
     * forwarded without interpretation.
     */
    @Override
    public void onEarphoneCallUpdate(int value) {
        BleHandleCallback.DefaultImpls.onEarphoneCallUpdate(this, value);
    }

    @Override
    public void onEarphoneKeyUpdate(@NonNull BleEarphoneKey bleEarphoneKey) {
        BleHandleCallback.DefaultImpls.onEarphoneKeyUpdate(this, bleEarphoneKey);
    }

    @Override
    public void onEarphoneSoundEffectsSettingsUpdate(@NonNull BleEarphoneSoundEffectsSettings bleEarphoneSoundEffectsSettings) {
        BleHandleCallback.DefaultImpls.onEarphoneSoundEffectsSettingsUpdate(this, bleEarphoneSoundEffectsSettings);
    }

    @Override
    public void onEarphoneStateUpdate(@NonNull BleEarphoneState bleEarphoneState) {
        BleHandleCallback.DefaultImpls.onEarphoneStateUpdate(this, bleEarphoneState);
    }

    /**
     * Factory test results arrive as a single BleFactoryTest object, forwarded unchanged.
     */
    @Override
    public void onFactoryTestUpdate(@NonNull BleFactoryTest bleFactoryTest) {
        BleHandleCallback.DefaultImpls.onFactoryTestUpdate(this, bleFactoryTest);
    }

    /**
     * The fall setting appears as an int here and in onReadFallSet. The two are separate forwards.
     */
    @Override
    public void onFallSetUpdate(int value) {
        BleHandleCallback.DefaultImpls.onFallSetUpdate(this, value);
    }

    /**
     * onFindEarphoneUpdate, onFindPhone and onFindWatchUpdate use three different payloads: an
     * object, a boolean and an int. Each forwards to its own default.
     */
    @Override
    public void onFindEarphoneUpdate(@NonNull BleFindEarphone bleFindEarphone) {
        BleHandleCallback.DefaultImpls.onFindEarphoneUpdate(this, bleFindEarphone);
    }

    @Override
    public void onFindPhone(boolean state) {
        BleHandleCallback.DefaultImpls.onFindPhone(this, state);
    }

    @Override
    public void onFindWatchUpdate(int value) {
        BleHandleCallback.DefaultImpls.onFindWatchUpdate(this, value);
    }

    /**
     * onFollowSystemDateFormat and onFollowSystemHour take no arguments, while
     * onFollowSystemLanguage takes a boolean. Only the language variant carries a value.
     */
    @Override
    public void onFollowSystemDateFormat() {
        BleHandleCallback.DefaultImpls.onFollowSystemDateFormat(this);
    }

    @Override
    public void onFollowSystemHour() {
        BleHandleCallback.DefaultImpls.onFollowSystemHour(this);
    }

    @Override
    public void onFollowSystemLanguage(boolean state) {
        BleHandleCallback.DefaultImpls.onFollowSystemLanguage(this, state);
    }

    @Override
    public void onGameControlUpdate(@NonNull BleGameControl bleGameControl) {
        BleHandleCallback.DefaultImpls.onGameControlUpdate(this, bleGameControl);
    }

    /**
     * GestureWake and GestureWake2 are distinct types with distinct callbacks, for both update and
     * read. A subclass that supports both formats overrides four methods.
     */
    @Override
    public void onGestureWake2Update(@NonNull BleGestureWake2 bleGestureWake2) {
        BleHandleCallback.DefaultImpls.onGestureWake2Update(this, bleGestureWake2);
    }

    @Override
    public void onGestureWakeUpdate(@NonNull BleGestureWake bleGestureWake) {
        BleHandleCallback.DefaultImpls.onGestureWakeUpdate(this, bleGestureWake);
    }

    /**
     * Navigation info arrives through three separately typed callbacks: BWNaviInfo, GoogleNaviInfo
     * and NaviInfo. Each forwards independently.
     */
    @Override
    public void onGoogleNaviInfoUpdate(@NonNull BleGoogleNaviInfo bleGoogleNaviInfo) {
        BleHandleCallback.DefaultImpls.onGoogleNaviInfoUpdate(this, bleGoogleNaviInfo);
    }

    /**
     * The HID state and the HID value change are separate int callbacks. Neither is derived from
     * the other here.
     */
    @Override
    public void onHIDState(int value) {
        BleHandleCallback.DefaultImpls.onHIDState(this, value);
    }

    @Override
    public void onHIDValueChange(int value) {
        BleHandleCallback.DefaultImpls.onHIDValueChange(this, value);
    }

    /**
     * Heart-rate warning settings arrive only through this update callback. This listener has no
     * matching read callback for BleHrWarningSettings.
     */
    @Override
    public void onHRWarningSet(@NonNull BleHrWarningSettings bleHrWarningSettings) {
        BleHandleCallback.DefaultImpls.onHRWarningSet(this, bleHrWarningSettings);
    }

    @Override
    public void onHanBaoVibrationStateChange(int value) {
        BleHandleCallback.DefaultImpls.onHanBaoVibrationStateChange(this, value);
    }

    @Override
    public void onHighAntiAssistChange(int value) {
        BleHandleCallback.DefaultImpls.onHighAntiAssistChange(this, value);
    }

    /**
     * The hour system is an int, both here and in onReadHourSystem. Each forwards separately.
     */
    @Override
    public void onHourSystemUpdate(int value) {
        BleHandleCallback.DefaultImpls.onHourSystemUpdate(this, value);
    }

    /**
     * BleHydrationSettings arrives through this update and through onReadHydrationSettings. Note
     * that the read is named with a Settings suffix and the update is not.
     */
    @Override
    public void onHydrationUpdate(@NonNull BleHydrationSettings bleHydrationSettings) {
        BleHandleCallback.DefaultImpls.onHydrationUpdate(this, bleHydrationSettings);
    }

    /**
     * The IPC callbacks come as updates (exception, OTA state, state, stores info, Wi-Fi info) and
     * as reads (info, state, stores info, version). State and stores info appear in both groups
     * with the same type, so each needs two overrides to be seen every time.
     */
    @Override
    public void onIPCExceptionUpdate(@NonNull BleIPCException bleIPCException) {
        BleHandleCallback.DefaultImpls.onIPCExceptionUpdate(this, bleIPCException);
    }

    @Override
    public void onIPCOTAStateUpdate(@NonNull BleIPCOTAState bleIPCOTAState) {
        BleHandleCallback.DefaultImpls.onIPCOTAStateUpdate(this, bleIPCOTAState);
    }

    @Override
    public void onIPCStateUpdate(@NonNull BleIPCState bleIPCState) {
        BleHandleCallback.DefaultImpls.onIPCStateUpdate(this, bleIPCState);
    }

    @Override
    public void onIPCStoresInfoUpdate(@NonNull BleIPCStoresInfo bleIPCStoresInfo) {
        BleHandleCallback.DefaultImpls.onIPCStoresInfoUpdate(this, bleIPCStoresInfo);
    }

    @Override
    public void onIPCWifiInfoUpdate(@NonNull BleIPCWifiInfo bleIPCWifiInfo) {
        BleHandleCallback.DefaultImpls.onIPCWifiInfoUpdate(this, bleIPCWifiInfo);
    }

    @Override
    public void onIdentityCreate(boolean success, @Nullable BleDeviceInfo bleDeviceInfo) {
        BleHandleCallback.DefaultImpls.onIdentityCreate(this, success, bleDeviceInfo);
    }

    /**
     * Identity deletion has two callbacks, this one and onIdentityDeleteByDevice. Each takes a
     * boolean and forwards separately.
     */
    @Override
    public void onIdentityDelete(boolean state) {
        BleHandleCallback.DefaultImpls.onIdentityDelete(this, state);
    }

    @Override
    public void onIdentityDeleteByDevice(boolean state) {
        BleHandleCallback.DefaultImpls.onIdentityDeleteByDevice(this, state);
    }

    /**
     * The incoming call ring setting is an int, both here and in onReadIncomingCallRing.
     * onIncomingCallStatus is a different callback, also taking an int.
     */
    @Override
    public void onIncomingCallRingUpdate(int value) {
        BleHandleCallback.DefaultImpls.onIncomingCallRingUpdate(this, value);
    }

    @Override
    public void onIncomingCallStatus(int value) {
        BleHandleCallback.DefaultImpls.onIncomingCallStatus(this, value);
    }

    /**
     * LoveTap has one callback for a BleLoveTap event and separate ones for users: update with a
     * BleLoveTapUser, delete with an int, and read with a list.
     */
    @Override
    public void onLoveTapUpdate(@NonNull BleLoveTap bleLoveTap) {
        BleHandleCallback.DefaultImpls.onLoveTapUpdate(this, bleLoveTap);
    }

    /**
     * User deletion carries only an int, so an override cannot read the removed user's fields from
     * this call.
     */
    @Override
    public void onLoveTapUserDelete(int value) {
        BleHandleCallback.DefaultImpls.onLoveTapUserDelete(this, value);
    }

    @Override
    public void onLoveTapUserUpdate(@NonNull BleLoveTapUser bleLoveTapUser) {
        BleHandleCallback.DefaultImpls.onLoveTapUserUpdate(this, bleLoveTapUser);
    }

    /**
     * This takes a BleMeasurement, whereas onRealTimeMeasurement takes a BleRealTimeMeasurement.
     * They are separate types and separate callbacks.
     */
    @Override
    public void onMeasurementUpdate(@NonNull BleMeasurement bleMeasurement) {
        BleHandleCallback.DefaultImpls.onMeasurementUpdate(this, bleMeasurement);
    }

    /**
     * Medication alarms follow the alarm pattern: add and update carry a BleMedicationAlarm,
     * delete an int, and onReadMedicationAlarm a list. All four are needed to keep a local copy in
     * step.
     */
    @Override
    public void onMedicationAlarmAdd(@NonNull BleMedicationAlarm bleMedicationAlarm) {
        BleHandleCallback.DefaultImpls.onMedicationAlarmAdd(this, bleMedicationAlarm);
    }

    @Override
    public void onMedicationAlarmDelete(int value) {
        BleHandleCallback.DefaultImpls.onMedicationAlarmDelete(this, value);
    }

    @Override
    public void onMedicationAlarmUpdate(@NonNull BleMedicationAlarm bleMedicationAlarm) {
        BleHandleCallback.DefaultImpls.onMedicationAlarmUpdate(this, bleMedicationAlarm);
    }

    /**
     * Medication reminders have update and delete but no add callback here, and
     * onReadMedicationReminder delivers the list.
     */
    @Override
    public void onMedicationReminderDelete(int value) {
        BleHandleCallback.DefaultImpls.onMedicationReminderDelete(this, value);
    }

    @Override
    public void onMedicationReminderUpdate(@NonNull BleMedicationReminder bleMedicationReminder) {
        BleHandleCallback.DefaultImpls.onMedicationReminderUpdate(this, bleMedicationReminder);
    }

    /**
     * Meeting reminders have add, update and delete, plus onReadMeetingReminder for the list.
     * Delete again passes only an int.
     */
    @Override
    public void onMeetingReminderAdd(@NonNull BleMeetingReminder bleMeetingReminder) {
        BleHandleCallback.DefaultImpls.onMeetingReminderAdd(this, bleMeetingReminder);
    }

    @Override
    public void onMeetingReminderDelete(int value) {
        BleHandleCallback.DefaultImpls.onMeetingReminderDelete(this, value);
    }

    @Override
    public void onMeetingReminderUpdate(@NonNull BleMeetingReminder bleMeetingReminder) {
        BleHandleCallback.DefaultImpls.onMeetingReminderUpdate(this, bleMeetingReminder);
    }

    /**
     * Multi-file transfer is reported through two int callbacks, this one and
     * onMultiFileTransferResponse, plus onReadMultiFileTransfer with a BleMapFileList. Each
     * forwards independently.
     */
    @Override
    public void onMultiFileTransferReadFile(int value) {
        BleHandleCallback.DefaultImpls.onMultiFileTransferReadFile(this, value);
    }

    @Override
    public void onMultiFileTransferResponse(int value) {
        BleHandleCallback.DefaultImpls.onMultiFileTransferResponse(this, value);
    }

    @Override
    public void onNaviInfoUpdate(@NonNull BleNaviInfo bleNaviInfo) {
        BleHandleCallback.DefaultImpls.onNaviInfoUpdate(this, bleNaviInfo);
    }

    /**
     * BleNoDisturbSettings is delivered both here and in onReadNoDisturb.
     */
    @Override
    public void onNoDisturbUpdate(@NonNull BleNoDisturbSettings bleNoDisturbSettings) {
        BleHandleCallback.DefaultImpls.onNoDisturbUpdate(this, bleNoDisturbSettings);
    }

    /**
     * The notification light-screen setting is an int, both here and in
     * onReadNotificationLightScreenSet.
     */
    @Override
    public void onNotificationLightScreenSetUpdate(int value) {
        BleHandleCallback.DefaultImpls.onNotificationLightScreenSetUpdate(this, value);
    }

    /**
     * BleNotificationSettings2 comes through both this update and onReadNotificationSettings2.
     */
    @Override
    public void onNotificationSettings2Update(@NonNull BleNotificationSettings2 bleNotificationSettings2) {
        BleHandleCallback.DefaultImpls.onNotificationSettings2Update(this, bleNotificationSettings2);
    }

    /**
     * The OTA result is a single boolean. onReadMtkOtaMeta is a separate no-argument callback.
     */
    @Override
    public void onOTA(boolean state) {
        BleHandleCallback.DefaultImpls.onOTA(this, state);
    }

    /**
     * Power save mode has a state callback and a state-change callback, both taking an int.
     * Neither forwards to the other.
     */
    @Override
    public void onPowerSaveModeState(int value) {
        BleHandleCallback.DefaultImpls.onPowerSaveModeState(this, value);
    }

    @Override
    public void onPowerSaveModeStateChange(int value) {
        BleHandleCallback.DefaultImpls.onPowerSaveModeStateChange(this, value);
    }

    /**
     * The Qibla update carries no data, while onReadQiblaSettings carries a BleQiblaSettings. An
     * override reacting to the update cannot read the new settings from this call.
     */
    @Override
    public void onQiblaSettingsUpdate() {
        BleHandleCallback.DefaultImpls.onQiblaSettingsUpdate(this);
    }

    /**
     * The AI coach callbacks come in two generations. The before-plan read exists as V1
     * (BleAICoachBeforePlan) and V2 (BleAICoachBeforePlanV2), and V2 also has an update callback.
     * The generated-plan read exists as V1 and V2 with their own types.
     */
    @Override
    public void onReadAICoachGenerateBeforeInfo(@NonNull BleAICoachBeforePlan plan) {
        BleHandleCallback.DefaultImpls.onReadAICoachGenerateBeforeInfo(this, plan);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadAICoachGenerateBeforeInfoV2(@NonNull BleAICoachBeforePlanV2 bleAICoachBeforePlanV2) {
        BleHandleCallback.DefaultImpls.onReadAICoachGenerateBeforeInfoV2(this, bleAICoachBeforePlanV2);
    }

    /**
     * This is the V1 plan read. onReadAICoachPlanV2 is separate, with BleAICoachGeneratePlanV2, so
     * supporting both generations takes two overrides.
     */
    @Override
    public void onReadAICoachPlan(@NonNull BleAICoachGeneratePlan plan) {
        BleHandleCallback.DefaultImpls.onReadAICoachPlan(this, plan);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadAICoachPlanV2(@NonNull BleAICoachGeneratePlanV2 bleAICoachGeneratePlanV2) {
        BleHandleCallback.DefaultImpls.onReadAICoachPlanV2(this, bleAICoachGeneratePlanV2);
    }

    /**
     * Activity records arrive as a List<BleActivity>, while onReadActivityDetail delivers a single
     * BleActivityDetail. The two are separate callbacks.
     */
    @Override
    public void onReadActivity(@NonNull List<BleActivity> list) {
        BleHandleCallback.DefaultImpls.onReadActivity(this, list);
    }

    @Override
    public void onReadActivityDetail(@NonNull BleActivityDetail bleActivityDetail) {
        BleHandleCallback.DefaultImpls.onReadActivityDetail(this, bleActivityDetail);
    }

    @Override
    public void onReadAddressBook(@NonNull BleAddressBook bleAddressBook) {
        BleHandleCallback.DefaultImpls.onReadAddressBook(this, bleAddressBook);
    }

    /**
     * This delivers the full alarm list, separately from the per-alarm add, update and delete
     * callbacks above.
     */
    @Override
    public void onReadAlarm(@NonNull List<BleAlarm> list) {
        BleHandleCallback.DefaultImpls.onReadAlarm(this, list);
    }

    @Override
    public void onReadAlipayBindInfo(@NonNull List<BleAlipayBindInfo> list) {
        BleHandleCallback.DefaultImpls.onReadAlipayBindInfo(this, list);
    }

    @Override
    public void onReadAlipaySettings(@NonNull BleAlipaySettings bleAlipaySettings) {
        BleHandleCallback.DefaultImpls.onReadAlipaySettings(this, bleAlipaySettings);
    }

    /**
     * Version strings arrive through several separate callbacks: app API, firmware, GPS firmware,
     * IPC, network firmware and UI pack. Each takes a non-null String and forwards on its own.
     */
    @Override
    public void onReadAppApiVersion(@NonNull String value) {
        BleHandleCallback.DefaultImpls.onReadAppApiVersion(this, value);
    }

    @Override
    public void onReadAppInfoList(@NonNull BleAppInfoList bleAppInfoList) {
        BleHandleCallback.DefaultImpls.onReadAppInfoList(this, bleAppInfoList);
    }

    @Override
    public void onReadAvgHeartRate(@NonNull List<BleAvgHeartRate> list) {
        BleHandleCallback.DefaultImpls.onReadAvgHeartRate(this, list);
    }

    /**
     * BAC readings arrive as a list here and singly in onUpdateBAC. The same split applies to
     * blood pressure, heart rate and temperature.
     */
    @Override
    public void onReadBAC(@NonNull List<BleBAC> list) {
        BleHandleCallback.DefaultImpls.onReadBAC(this, list);
    }

    /**
     * This is the only read callback here that also receives a BleKeyFlag, as its second argument.
     * The forward keeps the order calibration, then flag.
     */
    @Override
    public void onReadBacCalibration(@NonNull BleBacCalibration bleBacCalibration, @NonNull BleKeyFlag bleKeyFlag) {
        BleHandleCallback.DefaultImpls.onReadBacCalibration(this, bleBacCalibration, bleKeyFlag);
    }

    /**
     * The backlight read is an int and mirrors onBacklightUpdate.
     */
    @Override
    public void onReadBacklight(int value) {
        BleHandleCallback.DefaultImpls.onReadBacklight(this, value);
    }

    @Override
    public void onReadBatteryUsage(@NonNull BleBatteryUsage bleBatteryUsage) {
        BleHandleCallback.DefaultImpls.onReadBatteryUsage(this, bleBatteryUsage);
    }

    /**
     * The BLE address is delivered as a non-null String and passed on without parsing.
     */
    @Override
    public void onReadBleAddress(@NonNull String value) {
        BleHandleCallback.DefaultImpls.onReadBleAddress(this, value);
    }

    /**
     * The golf callbacks for map cache info, sport switch, watch map info and watch version info
     * each take their own type and forward separately.
     */
    @Override
    public void onReadBleGolfMapCacheInfo(@NonNull BleGolfMapCacheInfo bleGolfMapCacheInfo) {
        BleHandleCallback.DefaultImpls.onReadBleGolfMapCacheInfo(this, bleGolfMapCacheInfo);
    }

    @Override
    public void onReadBleGolfSportSwitch(@NonNull BleGolfSportSwitch bleGolfSportSwitch) {
        BleHandleCallback.DefaultImpls.onReadBleGolfSportSwitch(this, bleGolfSportSwitch);
    }

    @Override
    public void onReadBleGolfWatchMapInfo(@NonNull BleGolfWatchMapInfo bleGolfWatchMapInfo) {
        BleHandleCallback.DefaultImpls.onReadBleGolfWatchMapInfo(this, bleGolfWatchMapInfo);
    }

    @Override
    public void onReadBleGolfWatchVersionInfo(@NonNull BleGolfWatchVersionInfo bleGolfWatchVersionInfo) {
        BleHandleCallback.DefaultImpls.onReadBleGolfWatchVersionInfo(this, bleGolfWatchVersionInfo);
    }

    /**
     * HRV data appears as a List<BleHrv> here. Baseline and monitoring settings come through
     * onReadHrvBaseLine and onReadHrvMonitoringSettings with their own types.
     */
    @Override
    public void onReadBleHrv(@NonNull List<BleHrv> list) {
        BleHandleCallback.DefaultImpls.onReadBleHrv(this, list);
    }

    @Override
    public void onReadBleLogText(@NonNull List<BleLogText> list) {
        BleHandleCallback.DefaultImpls.onReadBleLogText(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadBloodGlucose(@NonNull List<BleBloodGlucose> list) {
        BleHandleCallback.DefaultImpls.onReadBloodGlucose(this, list);
    }

    @Override
    public void onReadBloodOxyGenSettings(@NonNull BleBloodOxyGenSettings bleBloodOxyGenSettings) {
        BleHandleCallback.DefaultImpls.onReadBloodOxyGenSettings(this, bleBloodOxyGenSettings);
    }

    /**
     * Blood oxygen samples arrive as a list. Oxygen settings come separately, through
     * onReadBloodOxyGenSettings.
     */
    @Override
    public void onReadBloodOxygen(@NonNull List<BleBloodOxygen> list) {
        BleHandleCallback.DefaultImpls.onReadBloodOxygen(this, list);
    }

    /**
     * This delivers the blood pressure list. Single readings come through onUpdateBloodPressure,
     * and calibration through onReadBloodPressureCalibration.
     */
    @Override
    public void onReadBloodPressure(@NonNull List<BleBloodPressure> list) {
        BleHandleCallback.DefaultImpls.onReadBloodPressure(this, list);
    }

    @Override
    public void onReadBloodPressureCalibration(@NonNull BleBloodPressureCalibration bleBloodPressureCalibration) {
        BleHandleCallback.DefaultImpls.onReadBloodPressureCalibration(this, bleBloodPressureCalibration);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadBodyStatus(@NonNull List<BleBodyStatus> list) {
        BleHandleCallback.DefaultImpls.onReadBodyStatus(this, list);
    }

    @Override
    public void onReadCPUserInfo(@NonNull BleCPUserInfo bleCPUserInfo) {
        BleHandleCallback.DefaultImpls.onReadCPUserInfo(this, bleCPUserInfo);
    }

    @Override
    public void onReadCalibrationData(@NonNull BleCalibrationData bleCalibrationData) {
        BleHandleCallback.DefaultImpls.onReadCalibrationData(this, bleCalibrationData);
    }

    @Override
    public void onReadCalorieIntake(@NonNull List<BleCalorieIntake> list) {
        BleHandleCallback.DefaultImpls.onReadCalorieIntake(this, list);
    }

    /**
     * The calories goal read is an int and mirrors onCaloriesGoalUpdate.
     */
    @Override
    public void onReadCaloriesGoal(int value) {
        BleHandleCallback.DefaultImpls.onReadCaloriesGoal(this, value);
    }

    @Override
    public void onReadChatApp(@NonNull BleChatApp bleChatApp) {
        BleHandleCallback.DefaultImpls.onReadChatApp(this, bleChatApp);
    }

    @Override
    public void onReadCheckInEveryDay(@NonNull BleCheckInEveryDay bleCheckInEveryDay) {
        BleHandleCallback.DefaultImpls.onReadCheckInEveryDay(this, bleCheckInEveryDay);
    }

    @Override
    public void onReadClassicBluetoothState(int value) {
        BleHandleCallback.DefaultImpls.onReadClassicBluetoothState(this, value);
    }

    @Override
    public void onReadCoachingIds(@NonNull BleCoachingIds bleCoachingIds) {
        BleHandleCallback.DefaultImpls.onReadCoachingIds(this, bleCoachingIds);
    }

    @Override
    public void onReadCyWeeAlgorithm(@NonNull BleCyWeeAlgorithm bleCyWeeAlgorithm) {
        BleHandleCallback.DefaultImpls.onReadCyWeeAlgorithm(this, bleCyWeeAlgorithm);
    }

    @Override
    public void onReadDailyPower(@NonNull List<BlePhysicalPower> list) {
        BleHandleCallback.DefaultImpls.onReadDailyPower(this, list);
    }

    @Override
    public void onReadDateFormat(int value) {
        BleHandleCallback.DefaultImpls.onReadDateFormat(this, value);
    }

    /**
     * There are two device file reads: this one with BleDeviceFile and onReadDeviceFileV2 with
     * BleDeviceFile2. Each has its own default.
     */
    @Override
    public void onReadDeviceFile(@NonNull BleDeviceFile bleDeviceFile) {
        BleHandleCallback.DefaultImpls.onReadDeviceFile(this, bleDeviceFile);
    }

    @Override
    public void onReadDeviceFileV2(@NonNull BleDeviceFile2 bleDeviceFile2) {
        BleHandleCallback.DefaultImpls.onReadDeviceFileV2(this, bleDeviceFile2);
    }

    /**
     * Device info comes as BleDeviceInfo here and as BleDeviceInfo2 in onReadDeviceInfo2. Note
     * that onIdentityCreate also delivers a BleDeviceInfo, and there it may be null.
     */
    @Override
    public void onReadDeviceInfo(@NonNull BleDeviceInfo bleDeviceInfo) {
        BleHandleCallback.DefaultImpls.onReadDeviceInfo(this, bleDeviceInfo);
    }

    @Override
    public void onReadDeviceInfo2(@NonNull BleDeviceInfo2 bleDeviceInfo2) {
        BleHandleCallback.DefaultImpls.onReadDeviceInfo2(this, bleDeviceInfo2);
    }

    /**
     * The language list exists in two forms, BleDeviceLanguages and BleDeviceLanguages2.
     * onReadLanguage separately delivers a single int.
     */
    @Override
    public void onReadDeviceLanguages(@NonNull BleDeviceLanguages bleDeviceLanguages) {
        BleHandleCallback.DefaultImpls.onReadDeviceLanguages(this, bleDeviceLanguages);
    }

    @Override
    public void onReadDeviceLanguages2(@NonNull BleDeviceLanguages2 bleDeviceLanguages2) {
        BleHandleCallback.DefaultImpls.onReadDeviceLanguages2(this, bleDeviceLanguages2);
    }

    @Override
    public void onReadDeviceUniqueDataSettings(@NonNull BleDeviceUniqueDataSettings bleDeviceUniqueDataSettings) {
        BleHandleCallback.DefaultImpls.onReadDeviceUniqueDataSettings(this, bleDeviceUniqueDataSettings);
    }

    /**
     * The distance goal read is an int and mirrors onDistanceGoalUpdate.
     */
    @Override
    public void onReadDistanceGoal(int value) {
        BleHandleCallback.DefaultImpls.onReadDistanceGoal(this, value);
    }

    @Override
    public void onReadDoubleScreenSettings(@NonNull BleDoubleScreenSettings bleDoubleScreenSettings) {
        BleHandleCallback.DefaultImpls.onReadDoubleScreenSettings(this, bleDoubleScreenSettings);
    }

    @Override
    public void onReadDrinkWater(@NonNull BleDrinkWaterSettings bleDrinkWaterSettings) {
        BleHandleCallback.DefaultImpls.onReadDrinkWater(this, bleDrinkWaterSettings);
    }

    @Override
    public void onReadECGRealtime(@NonNull BleECGRealtime bleECGRealtime) {
        BleHandleCallback.DefaultImpls.onReadECGRealtime(this, bleECGRealtime);
    }

    @Override
    public void onReadEarphoneAncSettings(@NonNull BleEarphoneAncSettings bleEarphoneAncSettings) {
        BleHandleCallback.DefaultImpls.onReadEarphoneAncSettings(this, bleEarphoneAncSettings);
    }

    @Override
    public void onReadEarphoneCall(int value) {
        BleHandleCallback.DefaultImpls.onReadEarphoneCall(this, value);
    }

    @Override
    public void onReadEarphoneInfo(@NonNull BleEarphoneInfo bleEarphoneInfo) {
        BleHandleCallback.DefaultImpls.onReadEarphoneInfo(this, bleEarphoneInfo);
    }

    @Override
    public void onReadEarphoneKey(@NonNull BleEarphoneKey bleEarphoneKey) {
        BleHandleCallback.DefaultImpls.onReadEarphoneKey(this, bleEarphoneKey);
    }

    @Override
    public void onReadEarphonePower(@NonNull BleEarphonePower bleEarphonePower) {
        BleHandleCallback.DefaultImpls.onReadEarphonePower(this, bleEarphonePower);
    }

    @Override
    public void onReadEarphoneSoundEffectsSettings(@NonNull BleEarphoneSoundEffectsSettings bleEarphoneSoundEffectsSettings) {
        BleHandleCallback.DefaultImpls.onReadEarphoneSoundEffectsSettings(this, bleEarphoneSoundEffectsSettings);
    }

    @Override
    public void onReadEarphoneState(@NonNull BleEarphoneState bleEarphoneState) {
        BleHandleCallback.DefaultImpls.onReadEarphoneState(this, bleEarphoneState);
    }

    /**
     * ECG history arrives as a list here. Live ECG data comes through onReadECGRealtime as a
     * single object, and ECG settings through onReadEcgSettings.
     */
    @Override
    public void onReadEcg(@NonNull List<BleEcg> list) {
        BleHandleCallback.DefaultImpls.onReadEcg(this, list);
    }

    @Override
    public void onReadEcgSettings(@NonNull BleEcgSettings bleEcgSettings) {
        BleHandleCallback.DefaultImpls.onReadEcgSettings(this, bleEcgSettings);
    }

    @Override
    public void onReadEnergyRating(@NonNull List<BleEnergyRating> list) {
        BleHandleCallback.DefaultImpls.onReadEnergyRating(this, list);
    }

    @Override
    public void onReadFallSet(int value) {
        BleHandleCallback.DefaultImpls.onReadFallSet(this, value);
    }

    /**
     * Despite the method name, the payload is a BleAppAudioBookList. It is forwarded as is.
     */
    @Override
    public void onReadFilePath(@NonNull BleAppAudioBookList bleAppAudioBookList) {
        BleHandleCallback.DefaultImpls.onReadFilePath(this, bleAppAudioBookList);
    }

    @Override
    public void onReadFirmwareVersion(@NonNull String value) {
        BleHandleCallback.DefaultImpls.onReadFirmwareVersion(this, value);
    }

    @Override
    public void onReadFoodBalance(@NonNull List<BleFoodBalance> list) {
        BleHandleCallback.DefaultImpls.onReadFoodBalance(this, list);
    }

    @Override
    public void onReadGestureWake(@NonNull BleGestureWake bleGestureWake) {
        BleHandleCallback.DefaultImpls.onReadGestureWake(this, bleGestureWake);
    }

    @Override
    public void onReadGestureWake2(@NonNull BleGestureWake2 bleGestureWake2) {
        BleHandleCallback.DefaultImpls.onReadGestureWake2(this, bleGestureWake2);
    }

    @Override
    public void onReadGirlCareMonthly(@NonNull BleGirlCareMonthly bleGirlCareMonthly) {
        BleHandleCallback.DefaultImpls.onReadGirlCareMonthly(this, bleGirlCareMonthly);
    }

    @Override
    public void onReadGirlCareSettings(@NonNull BleGirlCareSettings bleGirlCareSettings) {
        BleHandleCallback.DefaultImpls.onReadGirlCareSettings(this, bleGirlCareSettings);
    }

    @Override
    public void onReadGoMoreSettings(@NonNull BleGoMoreSettings bleGoMoreSettings) {
        BleHandleCallback.DefaultImpls.onReadGoMoreSettings(this, bleGoMoreSettings);
    }

    @Override
    public void onReadGolfWatchScore(@NonNull BleGolfWatchScore bleGolfWatchScore) {
        BleHandleCallback.DefaultImpls.onReadGolfWatchScore(this, bleGolfWatchScore);
    }

    @Override
    public void onReadGpsFirmwareVersion(@NonNull String value) {
        BleHandleCallback.DefaultImpls.onReadGpsFirmwareVersion(this, value);
    }

    @Override
    public void onReadHanBaoSettings(@NonNull BleHanBaoSettings bleHanBaoSettings) {
        BleHandleCallback.DefaultImpls.onReadHanBaoSettings(this, bleHanBaoSettings);
    }

    @Override
    public void onReadHanBaoVibration(@NonNull List<BleHanBaoVibration> list) {
        BleHandleCallback.DefaultImpls.onReadHanBaoVibration(this, list);
    }

    /**
     * This delivers the heart rate list. Single readings come through onUpdateHeartRate, zones
     * through onReadHeartRateZones, and the resting value as an int through
     * onReadRestingHeartRate.
     */
    @Override
    public void onReadHeartRate(@NonNull List<BleHeartRate> list) {
        BleHandleCallback.DefaultImpls.onReadHeartRate(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadHeartRateZones(@NonNull BleHeartRateZones bleHeartRateZones) {
        BleHandleCallback.DefaultImpls.onReadHeartRateZones(this, bleHeartRateZones);
    }

    @Override
    public void onReadHourSystem(int value) {
        BleHandleCallback.DefaultImpls.onReadHourSystem(this, value);
    }

    /**
     * Heart-rate monitoring settings come as a BleHrMonitoringSettings object here, but as a plain
     * int in onReadHrMonitoringSettingsV2. An override of one does not see the other.
     */
    @Override
    public void onReadHrMonitoringSettings(@NonNull BleHrMonitoringSettings bleHrMonitoringSettings) {
        BleHandleCallback.DefaultImpls.onReadHrMonitoringSettings(this, bleHrMonitoringSettings);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadHrMonitoringSettingsV2(int value) {
        BleHandleCallback.DefaultImpls.onReadHrMonitoringSettingsV2(this, value);
    }

    @Override
    public void onReadHrvBaseLine(@NonNull BleHrvBaseLine bleHrvBaseLine) {
        BleHandleCallback.DefaultImpls.onReadHrvBaseLine(this, bleHrvBaseLine);
    }

    @Override
    public void onReadHrvMonitoringSettings(@NonNull BleHrvMonitoringSettings bleHrvMonitoringSettings) {
        BleHandleCallback.DefaultImpls.onReadHrvMonitoringSettings(this, bleHrvMonitoringSettings);
    }

    @Override
    public void onReadHydrationSettings(@NonNull BleHydrationSettings bleHydrationSettings) {
        BleHandleCallback.DefaultImpls.onReadHydrationSettings(this, bleHydrationSettings);
    }

    @Override
    public void onReadIPCInfo(@NonNull BleIPCInfo bleIPCInfo) {
        BleHandleCallback.DefaultImpls.onReadIPCInfo(this, bleIPCInfo);
    }

    @Override
    public void onReadIPCState(@NonNull BleIPCState bleIPCState) {
        BleHandleCallback.DefaultImpls.onReadIPCState(this, bleIPCState);
    }

    @Override
    public void onReadIPCStoresInfo(@NonNull BleIPCStoresInfo bleIPCStoresInfo) {
        BleHandleCallback.DefaultImpls.onReadIPCStoresInfo(this, bleIPCStoresInfo);
    }

    @Override
    public void onReadIPCVersion(@NonNull String value) {
        BleHandleCallback.DefaultImpls.onReadIPCVersion(this, value);
    }

    @Override
    public void onReadIncomingCallRing(int value) {
        BleHandleCallback.DefaultImpls.onReadIncomingCallRing(this, value);
    }

    @Override
    public void onReadLactateThreshold(@NonNull List<BleLactateThreshold> list) {
        BleHandleCallback.DefaultImpls.onReadLactateThreshold(this, list);
    }

    /**
     * The language read is a bare int, separate from the device language list callbacks.
     */
    @Override
    public void onReadLanguage(int value) {
        BleHandleCallback.DefaultImpls.onReadLanguage(this, value);
    }

    @Override
    public void onReadLanguagePackVersion(@NonNull BleLanguagePackVersion bleLanguagePackVersion) {
        BleHandleCallback.DefaultImpls.onReadLanguagePackVersion(this, bleLanguagePackVersion);
    }

    @Override
    public void onReadLocation(@NonNull List<BleLocation> list) {
        BleHandleCallback.DefaultImpls.onReadLocation(this, list);
    }

    @Override
    public void onReadLoveTapUser(@NonNull List<BleLoveTapUser> list) {
        BleHandleCallback.DefaultImpls.onReadLoveTapUser(this, list);
    }

    /**
     * Match records exist in three forms: BleMatchRecord, BleMatchRecord2 and BleMatchRecord3.
     * Each list has its own callback and default.
     */
    @Override
    public void onReadMatchRecord(@NonNull List<BleMatchRecord> list) {
        BleHandleCallback.DefaultImpls.onReadMatchRecord(this, list);
    }

    @Override
    public void onReadMatchRecord2(@NonNull List<BleMatchRecord2> list) {
        BleHandleCallback.DefaultImpls.onReadMatchRecord2(this, list);
    }

    @Override
    public void onReadMatchRecord3(@NonNull List<BleMatchRecord3> list) {
        BleHandleCallback.DefaultImpls.onReadMatchRecord3(this, list);
    }

    @Override
    public void onReadMedicationAlarm(@NonNull List<BleMedicationAlarm> list) {
        BleHandleCallback.DefaultImpls.onReadMedicationAlarm(this, list);
    }

    @Override
    public void onReadMedicationReminder(@NonNull List<BleMedicationReminder> list) {
        BleHandleCallback.DefaultImpls.onReadMedicationReminder(this, list);
    }

    @Override
    public void onReadMeetingReminder(@NonNull List<BleMeetingReminder> list) {
        BleHandleCallback.DefaultImpls.onReadMeetingReminder(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadMindStatus(@NonNull List<BleMindStatus> list) {
        BleHandleCallback.DefaultImpls.onReadMindStatus(this, list);
    }

    @Override
    public void onReadMtkOtaMeta() {
        BleHandleCallback.DefaultImpls.onReadMtkOtaMeta(this);
    }

    @Override
    public void onReadMultiFileTransfer(@NonNull BleMapFileList bleMapFileList) {
        BleHandleCallback.DefaultImpls.onReadMultiFileTransfer(this, bleMapFileList);
    }

    @Override
    public void onReadNetworkFirmwareVersion(@NonNull String value) {
        BleHandleCallback.DefaultImpls.onReadNetworkFirmwareVersion(this, value);
    }

    @Override
    public void onReadNoDisturb(@NonNull BleNoDisturbSettings bleNoDisturbSettings) {
        BleHandleCallback.DefaultImpls.onReadNoDisturb(this, bleNoDisturbSettings);
    }

    @Override
    public void onReadNotificationLightScreenSet(int value) {
        BleHandleCallback.DefaultImpls.onReadNotificationLightScreenSet(this, value);
    }

    @Override
    public void onReadNotificationSettings2(@NonNull BleNotificationSettings2 bleNotificationSettings2) {
        BleHandleCallback.DefaultImpls.onReadNotificationSettings2(this, bleNotificationSettings2);
    }

    @Override
    public void onReadOfflineAsrSettings(@NonNull BleOfflineAsrSettings bleOfflineAsrSettings) {
        BleHandleCallback.DefaultImpls.onReadOfflineAsrSettings(this, bleOfflineAsrSettings);
    }

    @Override
    public void onReadOngoingDialogue(int value) {
        BleHandleCallback.DefaultImpls.onReadOngoingDialogue(this, value);
    }

    @Override
    public void onReadOptionalMapAuthInfo(@NonNull BleOptionalMapAuthInfo bleOptionalMapAuthInfo) {
        BleHandleCallback.DefaultImpls.onReadOptionalMapAuthInfo(this, bleOptionalMapAuthInfo);
    }

    @Override
    public void onReadPackageStatus(@NonNull BlePackageStatus bleStatus) {
        BleHandleCallback.DefaultImpls.onReadPackageStatus(this, bleStatus);
    }

    /**
     * Power is reported as an int here and as a BlePower2 object in onReadPower2. The two are
     * separate callbacks.
     */
    @Override
    public void onReadPower(int value) {
        BleHandleCallback.DefaultImpls.onReadPower(this, value);
    }

    @Override
    public void onReadPower2(@NonNull BlePower2 blePower2) {
        BleHandleCallback.DefaultImpls.onReadPower2(this, blePower2);
    }

    /**
     * Pressure samples arrive as a list here. Timing-measurement settings come separately, through
     * onReadPressureTimingMeasurement.
     */
    @Override
    public void onReadPressure(@NonNull List<BlePressure> list) {
        BleHandleCallback.DefaultImpls.onReadPressure(this, list);
    }

    @Override
    public void onReadPressureTimingMeasurement(@NonNull BlePressureTimingMeasurement blePressureTimingMeasurement) {
        BleHandleCallback.DefaultImpls.onReadPressureTimingMeasurement(this, blePressureTimingMeasurement);
    }

    @Override
    public void onReadQiblaSettings(@NonNull BleQiblaSettings bleQiblaSettings) {
        BleHandleCallback.DefaultImpls.onReadQiblaSettings(this, bleQiblaSettings);
    }

    /**
     * BleRecordControl is delivered both here and in onRecordControlUpdate.
     */
    @Override
    public void onReadRecordControl(@NonNull BleRecordControl bleRecordControl) {
        BleHandleCallback.DefaultImpls.onReadRecordControl(this, bleRecordControl);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadRelaxReminder(@NonNull BleRelaxReminder bleRelaxReminder) {
        BleHandleCallback.DefaultImpls.onReadRelaxReminder(this, bleRelaxReminder);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadRespiratoryRate(@NonNull List<BleRespiratoryRate> list) {
        BleHandleCallback.DefaultImpls.onReadRespiratoryRate(this, list);
    }

    @Override
    public void onReadRestingHeartRate(int value) {
        BleHandleCallback.DefaultImpls.onReadRestingHeartRate(this, value);
    }

    /**
     * BleRingVibrationSettings arrives both here and through onRingVibrationSetUpdate.
     */
    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadRingVibrationSet(@NonNull BleRingVibrationSettings bleRingVibrationSettings) {
        BleHandleCallback.DefaultImpls.onReadRingVibrationSet(this, bleRingVibrationSettings);
    }

    @Override
    public void onReadRri(@NonNull List<BleRri> list) {
        BleHandleCallback.DefaultImpls.onReadRri(this, list);
    }

    /**
     * BleSDCardInfo is delivered both here and in onSDCardInfoUpdate.
     */
    @Override
    public void onReadSDCardInfo(@NonNull BleSDCardInfo bleSDCardInfo) {
        BleHandleCallback.DefaultImpls.onReadSDCardInfo(this, bleSDCardInfo);
    }

    /**
     * The SG callbacks are split by type. Reads cover the camera set, key set, keyword awake and
     * set, while onReadSGSleepSet takes an int. The updates onSGTestUpdate and onSGTtsUpdate use
     * further types of their own.
     */
    @Override
    public void onReadSGCameraSet(@NonNull BleSGCameraSet bleSGCameraSet) {
        BleHandleCallback.DefaultImpls.onReadSGCameraSet(this, bleSGCameraSet);
    }

    @Override
    public void onReadSGKeySet(@NonNull BleSGKeySet bleSGKeySet) {
        BleHandleCallback.DefaultImpls.onReadSGKeySet(this, bleSGKeySet);
    }

    @Override
    public void onReadSGKeywordAwake(@NonNull BleSGKeywordAwake bleSGKeywordAwake) {
        BleHandleCallback.DefaultImpls.onReadSGKeywordAwake(this, bleSGKeywordAwake);
    }

    @Override
    public void onReadSGSet(@NonNull BleSGSet bleSGSet) {
        BleHandleCallback.DefaultImpls.onReadSGSet(this, bleSGSet);
    }

    @Override
    public void onReadSGSleepSet(int value) {
        BleHandleCallback.DefaultImpls.onReadSGSleepSet(this, value);
    }

    /**
     * BleSOSSettings comes through both this read and onSOSSettingsUpdate. SOS contacts and the
     * call log use separate callbacks.
     */
    @Override
    public void onReadSOSSettings(@NonNull BleSOSSettings bleSOSSettings) {
        BleHandleCallback.DefaultImpls.onReadSOSSettings(this, bleSOSSettings);
    }

    /**
     * The screen brightness is an int, both here and in onScreenBrightnessSetUpdate.
     */
    @Override
    public void onReadScreenBrightnessSet(int value) {
        BleHandleCallback.DefaultImpls.onReadScreenBrightnessSet(this, value);
    }

    @Override
    public void onReadSedentariness(@NonNull BleSedentarinessSettings bleSedentarinessSettings) {
        BleHandleCallback.DefaultImpls.onReadSedentariness(this, bleSedentarinessSettings);
    }

    /**
     * Sleep records arrive as a list here. Several other sleep values arrive as bare ints in
     * separate callbacks: goal, monitoring mode, quality score, respiratory rate, risk level and
     * sleep set.
     */
    @Override
    public void onReadSleep(@NonNull List<BleSleep> list) {
        BleHandleCallback.DefaultImpls.onReadSleep(this, list);
    }

    @Override
    public void onReadSleepGoal(int value) {
        BleHandleCallback.DefaultImpls.onReadSleepGoal(this, value);
    }

    @Override
    public void onReadSleepMonitoringMode(int value) {
        BleHandleCallback.DefaultImpls.onReadSleepMonitoringMode(this, value);
    }

    @Override
    public void onReadSleepQuality(@NonNull BleSleepQuality bleSleepQuality) {
        BleHandleCallback.DefaultImpls.onReadSleepQuality(this, bleSleepQuality);
    }

    @Override
    public void onReadSleepQualityScore(int value) {
        BleHandleCallback.DefaultImpls.onReadSleepQualityScore(this, value);
    }

    /**
     * The byte array reference is handed to the default without a copy in this method. Any change
     * an override makes to the array before calling super is visible to the default.
     */
    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadSleepRaw(@NonNull byte[] bytes) {
        BleHandleCallback.DefaultImpls.onReadSleepRaw(this, bytes);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadSleepRespiratoryRate(int value) {
        BleHandleCallback.DefaultImpls.onReadSleepRespiratoryRate(this, value);
    }

    @Override
    public void onReadSleepRiskLevel(int value) {
        BleHandleCallback.DefaultImpls.onReadSleepRiskLevel(this, value);
    }

    @Override
    public void onReadSleepSet(int value) {
        BleHandleCallback.DefaultImpls.onReadSleepSet(this, value);
    }

    @Override
    public void onReadSosCallLog(@NonNull List<BleSosCallLog> list) {
        BleHandleCallback.DefaultImpls.onReadSosCallLog(this, list);
    }

    /**
     * BleSosContact arrives both here and in onSosContactUpdate.
     */
    @Override
    public void onReadSosContact(@NonNull BleSosContact bleSosContact) {
        BleHandleCallback.DefaultImpls.onReadSosContact(this, bleSosContact);
    }

    @Override
    public void onReadSportDurationGoal(int value) {
        BleHandleCallback.DefaultImpls.onReadSportDurationGoal(this, value);
    }

    /**
     * BleStandbyWatchFaceSet is delivered both here and through onStandbyWatchFaceSetUpdate.
     */
    @Override
    public void onReadStandbyWatchFaceSet(@NonNull BleStandbyWatchFaceSet bleStandbyWatchFaceSet) {
        BleHandleCallback.DefaultImpls.onReadStandbyWatchFaceSet(this, bleStandbyWatchFaceSet);
    }

    /**
     * The step goal read is an int and mirrors onStepGoalUpdate.
     */
    @Override
    public void onReadStepGoal(int value) {
        BleHandleCallback.DefaultImpls.onReadStepGoal(this, value);
    }

    /**
     * This delivers the temperature list. Single readings come through onUpdateTemperature, and
     * the unit setting as an int through onReadTemperatureUnit.
     */
    @Override
    public void onReadTemperature(@NonNull List<BleTemperature> list) {
        BleHandleCallback.DefaultImpls.onReadTemperature(this, list);
    }

    @Override
    public void onReadTemperatureUnit(int value) {
        BleHandleCallback.DefaultImpls.onReadTemperatureUnit(this, value);
    }

    @Override
    public void onReadTrainingStatus(@NonNull List<BleTrainingStatus> list) {
        BleHandleCallback.DefaultImpls.onReadTrainingStatus(this, list);
    }

    @Override
    public void onReadTuyaKey(@NonNull BleTuyaKey bleTuyaKey) {
        BleHandleCallback.DefaultImpls.onReadTuyaKey(this, bleTuyaKey);
    }

    @Override
    public void onReadUiPackVersion(@NonNull String value) {
        BleHandleCallback.DefaultImpls.onReadUiPackVersion(this, value);
    }

    @Override
    public void onReadUnit(int value) {
        BleHandleCallback.DefaultImpls.onReadUnit(this, value);
    }

    /**
     * BleUserProfile is delivered both here and in onUserProfileUpdate.
     */
    @Override
    public void onReadUserProfile(@NonNull BleUserProfile bleUserProfile) {
        BleHandleCallback.DefaultImpls.onReadUserProfile(this, bleUserProfile);
    }

    @Override
    public void onReadVitalityValue(@NonNull List<BleVitality> list) {
        BleHandleCallback.DefaultImpls.onReadVitalityValue(this, list);
    }

    @Override
    public void onReadVoiceControl(int value) {
        BleHandleCallback.DefaultImpls.onReadVoiceControl(this, value);
    }

    /**
     * Watch face data is split across several callbacks. The id is read as a BleWatchFaceId but
     * updated as a boolean. The index is read and updated as a BleWatchFaceIndex, and index
     * creation reports a boolean. The max size has its own type.
     */
    @Override
    public void onReadWatchFaceId(@NonNull BleWatchFaceId bleWatchFaceId) {
        BleHandleCallback.DefaultImpls.onReadWatchFaceId(this, bleWatchFaceId);
    }

    @Override
    public void onReadWatchFaceIndex(@NonNull BleWatchFaceIndex bleWatchFaceIndex) {
        BleHandleCallback.DefaultImpls.onReadWatchFaceIndex(this, bleWatchFaceIndex);
    }

    @Override
    public void onReadWatchFaceMaxSize(@NonNull BleWatchFaceMaxSize bleWatchFaceMaxSize) {
        BleHandleCallback.DefaultImpls.onReadWatchFaceMaxSize(this, bleWatchFaceMaxSize);
    }

    /**
     * The switch is read as an int here but updated as a boolean in onUpdateWatchFaceSwitch. The
     * types differ, so one override cannot cover both.
     */
    @Override
    public void onReadWatchFaceSwitch(int value) {
        BleHandleCallback.DefaultImpls.onReadWatchFaceSwitch(this, value);
    }

    /**
     * BleSettingWatchPassword is delivered both here and in onWatchPasswordUpdate.
     */
    @Override
    public void onReadWatchPassword(@NonNull BleSettingWatchPassword bleSettingWatchPassword) {
        BleHandleCallback.DefaultImpls.onReadWatchPassword(this, bleSettingWatchPassword);
    }

    /**
     * The wear way state is an int, both here and in onWearWayUpdate.
     */
    @Override
    public void onReadWearWayState(int value) {
        BleHandleCallback.DefaultImpls.onReadWearWayState(this, value);
    }

    @Override
    public void onReadWeatherRealTime(boolean state) {
        BleHandleCallback.DefaultImpls.onReadWeatherRealTime(this, state);
    }

    @Override
    public void onReadWechatPaySettings(@NonNull BleWechatPaySettings bleWechatPaySettings) {
        BleHandleCallback.DefaultImpls.onReadWechatPaySettings(this, bleWechatPaySettings);
    }

    /**
     * Workouts exist in four list types, BleWorkout through BleWorkout4, plus a single
     * BleWorkout4Segmentation object. Each of the five has its own callback, so supporting every
     * format means five overrides.
     */
    @Override
    public void onReadWorkout(@NonNull List<BleWorkout> list) {
        BleHandleCallback.DefaultImpls.onReadWorkout(this, list);
    }

    @Override
    public void onReadWorkout2(@NonNull List<BleWorkout2> list) {
        BleHandleCallback.DefaultImpls.onReadWorkout2(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadWorkout3(@NonNull List<BleWorkout3> list) {
        BleHandleCallback.DefaultImpls.onReadWorkout3(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReadWorkout4(@NonNull List<BleWorkout4> list) {
        BleHandleCallback.DefaultImpls.onReadWorkout4(this, list);
    }

    @Override
    public void onReadWorkout4Segmentation(@NonNull BleWorkout4Segmentation bleWorkout4Segmentation) {
        BleHandleCallback.DefaultImpls.onReadWorkout4Segmentation(this, bleWorkout4Segmentation);
    }

    /**
     * This delivers the world clock list. Removal comes through onWorldClockDelete with only an
     * int.
     */
    @Override
    public void onReadWorldClock(@NonNull List<BleWorldClock> list) {
        BleHandleCallback.DefaultImpls.onReadWorldClock(this, list);
    }

    /**
     * Live measurements arrive one object per call, unlike the list-based history reads.
     */
    @Override
    public void onRealTimeMeasurement(@NonNull BleRealTimeMeasurement measurement) {
        BleHandleCallback.DefaultImpls.onRealTimeMeasurement(this, measurement);
    }

    /**
     * The byte array is passed through by reference together with the boolean, in that order.
     * Nothing here copies the array.
     */
    @Override
    public void onReceiveCmTrace(@NonNull byte[] bytes, boolean state) {
        BleHandleCallback.DefaultImpls.onReceiveCmTrace(this, bytes, state);
    }

    @Override
    public void onReceiveFilePacket(@NonNull BleReceiveFilePacket bleReceiveFilePacket) {
        BleHandleCallback.DefaultImpls.onReceiveFilePacket(this, bleReceiveFilePacket);
    }

    /**
     * The sensor streams (G-sensor motion, raw and SHSY; HR raw; PPG SHSY; location GSV) each
     * arrive as a non-null list. Location GGA is the exception and comes as a single object.
     */
    @Override
    public void onReceiveGSensorMotion(@NonNull List<BleGSensorMotion> list) {
        BleHandleCallback.DefaultImpls.onReceiveGSensorMotion(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReceiveGSensorRaw(@NonNull List<BleGSensorRaw> list) {
        BleHandleCallback.DefaultImpls.onReceiveGSensorRaw(this, list);
    }

    @Override
    public void onReceiveGSensorSHSY(@NonNull List<BleGSensorSHSY> list) {
        BleHandleCallback.DefaultImpls.onReceiveGSensorSHSY(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReceiveHRRaw(@NonNull List<BleHRRaw> list) {
        BleHandleCallback.DefaultImpls.onReceiveHRRaw(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReceiveLocationGga(@NonNull BleLocationGga bleLocationGga) {
        BleHandleCallback.DefaultImpls.onReceiveLocationGga(this, bleLocationGga);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReceiveLocationGsv(@NonNull List<BleLocationGsv> list) {
        BleHandleCallback.DefaultImpls.onReceiveLocationGsv(this, list);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onReceiveMusicCommand(@NonNull MusicCommand musicCommand) {
        BleHandleCallback.DefaultImpls.onReceiveMusicCommand(this, musicCommand);
    }

    @Override
    public void onReceivePpgSHSY(@NonNull List<BlePpgSHSY> list) {
        BleHandleCallback.DefaultImpls.onReceivePpgSHSY(this, list);
    }

    /**
     * Realtime logs come as a single BleRealtimeLog per call. Text logs come as a list through
     * onReadBleLogText.
     */
    @Override
    public void onReceiveRealtimeLog(@NonNull BleRealtimeLog bleRealtimeLog) {
        BleHandleCallback.DefaultImpls.onReceiveRealtimeLog(this, bleRealtimeLog);
    }

    /**
     * Record packets and received file packets use separate callbacks and types. Each packet
     * object is passed on as is.
     */
    @Override
    public void onReceiveRecordPacket(@NonNull BleRecordPacket bleRecordPacket) {
        BleHandleCallback.DefaultImpls.onReceiveRecordPacket(this, bleRecordPacket);
    }

    @Override
    public void onRecordControlUpdate(@NonNull BleRecordControl bleRecordControl) {
        BleHandleCallback.DefaultImpls.onRecordControlUpdate(this, bleRecordControl);
    }

    @Override
    public void onRequestAgpsPrerequisite() {
        BleHandleCallback.DefaultImpls.onRequestAgpsPrerequisite(this);
    }

    /**
     * The location request carries an int, which the default receives unchanged.
     */
    @Override
    public void onRequestLocation(int value) {
        BleHandleCallback.DefaultImpls.onRequestLocation(this, value);
    }

    @Override
    public void onRingVibrationSetUpdate(@NonNull BleRingVibrationSettings bleRingVibrationSettings) {
        BleHandleCallback.DefaultImpls.onRingVibrationSetUpdate(this, bleRingVibrationSettings);
    }

    @Override
    public void onSDCardInfoUpdate(@NonNull BleSDCardInfo bleSDCardInfo) {
        BleHandleCallback.DefaultImpls.onSDCardInfoUpdate(this, bleSDCardInfo);
    }

    @Override
    public void onSGTestUpdate(@NonNull BleSGTest bleSGTest) {
        BleHandleCallback.DefaultImpls.onSGTestUpdate(this, bleSGTest);
    }

    @Override
    public void onSGTtsUpdate(@NonNull BleSGTts bleSGTts) {
        BleHandleCallback.DefaultImpls.onSGTtsUpdate(this, bleSGTts);
    }

    @Override
    public void onSOSSettingsUpdate(@NonNull BleSOSSettings bleSOSSettings) {
        BleHandleCallback.DefaultImpls.onSOSSettingsUpdate(this, bleSOSSettings);
    }

    @Override
    public void onScreenBrightnessSetUpdate(int value) {
        BleHandleCallback.DefaultImpls.onScreenBrightnessSetUpdate(this, value);
    }

    /**
     * The session state is a boolean, forwarded as is. It is separate from onDeviceConnected and
     * onDeviceConnecting.
     */
    @Override
    public void onSessionStateChange(boolean state) {
        BleHandleCallback.DefaultImpls.onSessionStateChange(this, state);
    }

    @Override
    public void onSleepNotifyUpdate(@NonNull BleSleepNotify bleSleepNotify) {
        BleHandleCallback.DefaultImpls.onSleepNotifyUpdate(this, bleSleepNotify);
    }

    @Override
    public void onSosContactUpdate(@NonNull BleSosContact bleSosContact) {
        BleHandleCallback.DefaultImpls.onSosContactUpdate(this, bleSosContact);
    }

    @Override
    public void onSportEndNotifyUpdate(int value) {
        BleHandleCallback.DefaultImpls.onSportEndNotifyUpdate(this, value);
    }

    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onStandbyWatchFaceSetUpdate(@NonNull BleStandbyWatchFaceSet bleStandbyWatchFaceSet) {
        BleHandleCallback.DefaultImpls.onStandbyWatchFaceSetUpdate(this, bleStandbyWatchFaceSet);
    }

    @Override
    public void onStepGoalUpdate(int value) {
        BleHandleCallback.DefaultImpls.onStepGoalUpdate(this, value);
    }

    /**
     * Stock deletion carries only an int. The stock list itself comes through the List form of
     * onReadStock.
     */
    @Override
    public void onStockDelete(int value) {
        BleHandleCallback.DefaultImpls.onStockDelete(this, value);
    }

    /**
     * The five arguments go through in the order status, errorCode, total, completed, bleKey.
     * errorCode, total and completed are all ints, so a subclass calling super with them reordered
     * would still compile. Keeping the declared order matters.
     */
    @Override
    public void onStreamProgress(boolean status, int errorCode, int total, int completed, @NonNull BleKey bleKey) {
        BleHandleCallback.DefaultImpls.onStreamProgress(this, status, errorCode, total, completed, bleKey);
    }

    /**
     * The int sync state comes first and the BleKey second. Nothing here filters by key, so every
     * key's sync event reaches the same override.
     */
    @Override
    public void onSyncData(int syncState, @NonNull BleKey bleKey) {
        BleHandleCallback.DefaultImpls.onSyncData(this, syncState, bleKey);
    }

    /**
     * The time update carries no payload. An override that needs the current time must read it
     * itself.
     */
    @Override
    public void onTimeUpdate() {
        BleHandleCallback.DefaultImpls.onTimeUpdate(this);
    }

    /**
     * This V2 update shares its type, BleAICoachBeforePlanV2, with
     * onReadAICoachGenerateBeforeInfoV2, but forwards separately.
     */
    @Override
    public void onUpdateAICoachGenerateBeforeInfoV2(@NonNull BleAICoachBeforePlanV2 plan) {
        BleHandleCallback.DefaultImpls.onUpdateAICoachGenerateBeforeInfoV2(this, plan);
    }

    @Override
    public void onUpdateAICoachLeaveDay(@NonNull BleLeaveDay bleLeaveDay) {
        BleHandleCallback.DefaultImpls.onUpdateAICoachLeaveDay(this, bleLeaveDay);
    }

    @Override
    public void onUpdateAppSportState(@NonNull BleAppSportState bleAppSportState) {
        BleHandleCallback.DefaultImpls.onUpdateAppSportState(this, bleAppSportState);
    }

    @Override
    public void onUpdateBAC(@NonNull BleBAC bleBAC) {
        BleHandleCallback.DefaultImpls.onUpdateBAC(this, bleBAC);
    }

    @Override
    public void onUpdateBloodPressure(@NonNull BleBloodPressure bleBloodPressure) {
        BleHandleCallback.DefaultImpls.onUpdateBloodPressure(this, bleBloodPressure);
    }

    /**
     * A single BleHeartRate per call here, whereas onReadHeartRate delivers a list of the same
     * element type.
     */
    @Override
    public void onUpdateHeartRate(@NonNull BleHeartRate bleHeartRate) {
        BleHandleCallback.DefaultImpls.onUpdateHeartRate(this, bleHeartRate);
    }

    @Override
    public void onUpdateTemperature(@NonNull BleTemperature bleTemperature) {
        BleHandleCallback.DefaultImpls.onUpdateTemperature(this, bleTemperature);
    }

    @Override
    public void onUpdateWatchFaceSwitch(boolean state) {
        BleHandleCallback.DefaultImpls.onUpdateWatchFaceSwitch(this, state);
    }

    @Override
    public void onUserProfileUpdate(@NonNull BleUserProfile bleUserProfile) {
        BleHandleCallback.DefaultImpls.onUserProfileUpdate(this, bleUserProfile);
    }

    /**
     * The vibration setting has two int callbacks, this one and onVibrationUpdateV2. Neither
     * forwards to the other.
     */
    @Override
    public void onVibrationUpdate(int value) {
        BleHandleCallback.DefaultImpls.onVibrationUpdate(this, value);
    }

    @Override
    public void onVibrationUpdateV2(int value) {
        BleHandleCallback.DefaultImpls.onVibrationUpdateV2(this, value);
    }

    @Override
    public void onWatchFaceIdUpdate(boolean state) {
        BleHandleCallback.DefaultImpls.onWatchFaceIdUpdate(this, state);
    }

    /**
     * Index creation reports only a boolean. The index contents come through
     * onWatchFaceIndexUpdate and onReadWatchFaceIndex.
     */
    @Override
    public void onWatchFaceIndexCreate(boolean state) {
        BleHandleCallback.DefaultImpls.onWatchFaceIndexCreate(this, state);
    }

    @Override
    public void onWatchFaceIndexUpdate(@NonNull BleWatchFaceIndex bleWatchFaceIndex) {
        BleHandleCallback.DefaultImpls.onWatchFaceIndexUpdate(this, bleWatchFaceIndex);
    }

    @Override
    public void onWatchPasswordUpdate(@NonNull BleSettingWatchPassword bleWatchPassword) {
        BleHandleCallback.DefaultImpls.onWatchPasswordUpdate(this, bleWatchPassword);
    }

    @Override
    public void onWearWayUpdate(int value) {
        BleHandleCallback.DefaultImpls.onWearWayUpdate(this, value);
    }

    /**
     * World clock removal passes only an int, with no BleWorldClock, so an override must resolve
     * it against a list it kept from onReadWorldClock.
     */
    @Override
    public void onWorldClockDelete(int value) {
        BleHandleCallback.DefaultImpls.onWorldClockDelete(this, value);
    }

    /**
     * The XMLY band setting arrives only through this update callback, with no read counterpart in
     * this listener.
     */
    @Override
    public void onXMLYBandSetUpdate(@NonNull BleXMLYBandSet bleXMLYBandSet) {
        BleHandleCallback.DefaultImpls.onXMLYBandSetUpdate(this, bleXMLYBandSet);
    }

    /**
     * Java's byte is signed, so any wire value above 127 arrives negative: 0x80 as -128 and 0xFF
     * as -1. Compare against (byte) casts, or widen with value & 0xFF, which maps -1 back to 255 and
     * -128 back to 128. Widening with a plain (int) cast keeps the sign.
     */
    @Override // com.valrevia.smable3.component.BleHandleCallback
    public void onXModem(byte value) {
        BleHandleCallback.DefaultImpls.onXModem(this, value);
    }
}
