/*
 * Maps the watch's self-description to a flat little-endian byte layout and back. The layout is a
 * 4-byte id, a one-byte key count with that many 2-byte keys, seven fixed-width strings, a few
 * one- and multi-byte settings, and then one entry per mSupport* field. No field carries a tag or
 * a length of its own, so only its position identifies it. decode and encode must therefore keep
 * the same order and widths. mLengthToWrite adds the variable key block to a fixed total, so
 * callers get the exact encoded size.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * What the watch says about itself when it is bound: identity, names and addresses, platform,
 * the data keys it records (BleKey.mKey values) and one mSupport* entry per feature (0 = none,
 * else supported; the *Size ones are capacities).
 */
data class BleDeviceInfo(
    var mId: Int = 0,
    var mDataKeys: List<Int> = emptyList(),
    var mBleName: String = "",
    var mBleAddress: String = "",
    var mClassicAddress: String = "",
    var mPlatform: String = "",
    var mPrototype: String = "",
    var mFirmwareFlag: String = "",
    var mBleCustomName: String = "",
    var mAGpsType: Int = 0,
    var mIOBufferSize: Long = 0,
    var mWatchFaceType: Int = 0,
    var mSleepAlgorithmType: Int = 0,
    var mHideDigitalPower: Int = 0,
    var mShowAntiLostSwitch: Int = 0,
    var mBlockSwimmingReminders: Int = 0,
    var mQrcodeSize: Int = 0,
    var mQrcodeContentSize: Int = 0,
    var mSupport2DAcceleration: Int = 0,
    var mSupportAICoach: Int = 0,
    var mSupportAITranslation: Int = 0,
    var mSupportAMapOfflineMap: Int = 0,
    var mSupportActivityRecognition: Int = 0,
    var mSupportAICoachV2: Int = 0,
    var mSupportAiOngoingDialogue: Int = 0,
    var mSupportAlipay: Int = 0,
    var mSupportAppPushSwitch: Int = 0,
    var mSupportAppSport: Int = 0,
    var mSupportAppStore: Int = 0,
    var mSupportAudioBooks: Int = 0,
    var mSupportBloodOxyGenSet: Int = 0,
    var mSupportBloodPressureCalibration: Int = 0,
    var mSupportChangeClassicBluetoothState: Int = 0,
    var mSupportChargeWhileUsing: Int = 0,
    var mSupportConnectReminder: Int = 0,
    var mSupportContactSize: Int = 0,
    var mSupportContactSort: Int = 0,
    var mSupportCrossAppTranslation: Int = 0,
    var mSupportCustomLogo: Int = 0,
    var mSupportCyWeeAlgorithm: Int = 0,
    var mSupportCyWeeAlgorithmGpsPush: Int = 0,
    var mSupportDateFormatSet: Int = 0,
    var mSupportDeviceSportData: Int = 0,
    var mSupportDoubleScreen: Int = 0,
    var mSupportDrinkWaterSet: Int = 0,
    var mSupportEbookTransfer: Int = 0,
    var mSupportEnergyRating: Int = 0,
    var mSupportFallSet: Int = 0,
    var mSupportFindWatch: Int = 0,
    var mSupportGPSFirmwareFile: Int = 0,
    var mSupportGameControls: Int = 0,
    var mSupportGameTimeReminder: Int = 0,
    var mSupportGestureWake2: Int = 0,
    var mSupportGetWatchFaceMaxSize: Int = 0,
    var mSupportGirlCareMonthly: Int = 0,
    var mSupportGirlCareReminder: Int = 0,
    var mSupportGoMoreSet: Int = 0,
    var mSupportGolfMapData: Int = 0,
    var mSupportGoogleNavigation: Int = 0,
    var mSupportHID: Int = 0,
    var mSupportHighAntiAssist: Int = 0,
    var mSupportHrWarnSet: Int = 0,
    var mSupportHrvSet: Int = 0,
    var mSupportHydrationReminder: Int = 0,
    var mSupportIBeaconSet: Int = 0,
    var mSupportIPC: Int = 0,
    var mSupportIncomingCallRing: Int = 0,
    var mSupportJLTransport: Int = 0,
    var mSupportLaunchDeviceSport: Int = 0,
    var mSupportLoveTap: Int = 0,
    var mSupportMatchV3: Int = 0,
    var mSupportMeasurementBloodGlucose: Int = 0,
    var mSupportMedicationAlarm: Int = 0,
    var mSupportMedicationReminder: Int = 0,
    var mSupportMeetingReminder: Int = 0,
    var mSupportMusicTransfer: Int = 0,
    var mSupportMyCardCodeSize: Int = 0,
    var mSupportNavImage: Int = 0,
    var mSupportNavigation: Int = 0,
    var mSupportNetwork: Int = 0,
    var mSupportNewsfeed: Int = 0,
    var mSupportNoDisturbSet: Int = 0,
    var mSupportNoDisturbSet2: Int = 0,
    var mSupportNoiseSet: Int = 0,
    var mSupportNotSaveAPPSport: Int = 0,
    var mSupportNotificationLightScreenSet: Int = 0,
    var mSupportOTAFile: Int = 0,
    var mSupportOfflineAsrAuth: Int = 0,
    var mSupportReadOffLineMap: Int = 0,
    var mSupportPhysicalStrength: Int = 0,
    var mSupportPower2: Int = 0,
    var mSupportPowerSaveMode: Int = 0,
    var mSupportPressureTimingMeasurement: Int = 0,
    var mSupportInheritanceAgreement: Int = 0,
    var mSupportQiblaSet: Int = 0,
    var mSupportQrcode: Int = 0,
    var mSupportQuran: Int = 0,
    var mSupportReadDeviceInfo: Int = 0,
    var mSupportReadLanguages: Int = 0,
    var mSupportReadLanguages2: Int = 0,
    var mSupportReadPackageStatus: Int = 0,
    var mSupportRealTimeMeasurement: Int = 0,
    var mSupportReceiptCodeSize: Int = 0,
    var mSupportRecordAudio: Int = 0,
    var mSupportRecordNote: Int = 0,
    var mSupportRelaxReminder: Int = 0,
    var mSupportRequestRealtimeWeather: Int = 0,
    var mSupportRespiratoryRate: Int = 0,
    var mSupportRestoreFactory: Int = 0,
    var mSupportRingVibrationSet: Int = 0,
    var mSupportSDCardInfo: Int = 0,
    var mSupportSHSYAlgorithm: Int = 0,
    var mSupportSMSQuickReply: Int = 0,
    var mSupportSOSSet2: Int = 0,
    var mSupportSetWatchPassword: Int = 0,
    var mSupportSimultaneousTranslation: Int = 0,
    var mSupportSleepScore: Int = 0,
    var mSupportSleepSet: Int = 0,
    var mSupportSosContact: Int = 0,
    var mSupportStandbySet: Int = 0,
    var mSupportStock: Int = 0,
    var mSupportStringQrcode: Int = 0,
    var mSupportStudyCards: Int = 0,
    var mSupportSwitchPhoneAssistant: Int = 0,
    var mSupportSyncAGPSInBackground: Int = 0,
    var mSupportTemperatureUnitSet: Int = 0,
    var mSupportTimeFormat: Int = 0,
    var mSupportTimerStandbySet: Int = 0,
    var mSupportTouchSet: Int = 0,
    var mSupportTuyaKey: Int = 0,
    var mSupportVibrationIntensity: Int = 0,
    var mSupportVideoCalls: Int = 0,
    var mSupportVitalityValue: Int = 0,
    var mSupportVoice: Int = 0,
    var mSupportVoiceControl: Int = 0,
    var mSupportVoiceMaxLength: Int = 0,
    var mSupportWalkAndBike: Int = 0,
    var mSupportWashSet: Int = 0,
    var mSupportWatchFaceId: Int = 0,
    var mSupportWatchFaceIndex: Int = 0,
    var mSupportWatchface2: Int = 0,
    var mSupportWeChat: Int = 0,
    var mSupportWeChatCall: Int = 0,
    var mSupportWearDetection: Int = 0,
    var mSupportWearWay: Int = 0,
    var mSupportWeather2: Int = 0,
    var mSupportWechatPay: Int = 0,
    var mSupportWhatsApp: Int = 0,
    var mSupportWorldClock: Int = 0
) : BleWritable() {

    companion object {
        /**
         * The name, firmware flag and custom name use this width: three 32-byte slots, 96 bytes of
         * FIXED_LENGTH.
         */
        const val NAME_LENGTH = 32
        /**
         * Shared by the BLE address and the classic address, which are two 18-byte slots.
         */
        const val ADDRESS_LENGTH = 18
        /**
         * Shared by mPlatform and mPrototype, which are two 16-byte slots.
         */
        const val PLATFORM_LENGTH = 16

        /** Bytes of everything but the data keys. */
        const val FIXED_LENGTH = 318
    }

    // The sum behind 318 is id 4 + key count 1 + strings 164 (3×32 + 2×18 + 2×16) + six single
    // bytes including mAGpsType 6 + IO buffer 4 + two QR sizes 4 + 131 mSupport* fields 135 (four
    // of them take 2 bytes) = 318. Three keys make 318 + 6 = 324.
    override val mLengthToWrite: Int
        get() = FIXED_LENGTH + mDataKeys.size * 2

    // Each read advances the buffer, so inserting, removing or resizing one read misaligns every
    // field after it. The matching write in encode has to change at the same place.
    override fun decode() {
        super.decode()
        // Every multi-byte number in this layout uses this order, so an id stored as 01 00 00 00
        // reads as 1.
        val order = ByteOrder.LITTLE_ENDIAN
        // The id occupies bytes 0 to 3.
        mId = readInt32(order)
        // One byte gives the number of 2-byte keys that follow. With 0 keys the list is empty and
        // mBleName starts at byte 5.
        val keyCount = readUInt8()
        // The keys come before the strings, so each key moves every later field by 2 bytes. With 3
        // keys, mBleName starts at byte 11.
        mDataKeys = List(keyCount) { readUInt16(order) }
        // String slots are read at their fixed widths. With no keys, the seven slots span bytes 5
        // to 168.
        mBleName = readString(NAME_LENGTH)
        mBleAddress = readString(ADDRESS_LENGTH)
        mClassicAddress = readString(ADDRESS_LENGTH)
        mPlatform = readString(PLATFORM_LENGTH)
        mPrototype = readString(PLATFORM_LENGTH)
        // The firmware flag shares the 32-byte width of the names.
        mFirmwareFlag = readString(NAME_LENGTH)
        mBleCustomName = readString(NAME_LENGTH)
        // The first field after the strings, at byte 169 plus twice the key count.
        mAGpsType = readUInt8()
        // Kept as a Long because an unsigned 32-bit value above 2147483647 does not fit in a
        // Kotlin Int. It occupies 4 bytes.
        mIOBufferSize = readUInt32(order)
        mWatchFaceType = readUInt8()
        mSleepAlgorithmType = readUInt8()
        mHideDigitalPower = readUInt8()
        mShowAntiLostSwitch = readUInt8()
        mBlockSwimmingReminders = readUInt8()
        // The two QR sizes are 2-byte fields, unlike the one-byte fields around them.
        mQrcodeSize = readUInt16(order)
        mQrcodeContentSize = readUInt16(order)
        // The mSupport* block starts here, at byte 183 plus twice the key count, and runs to the
        // end of the layout.
        mSupport2DAcceleration = readUInt8()
        mSupportAICoach = readUInt8()
        mSupportAITranslation = readUInt8()
        mSupportAMapOfflineMap = readUInt8()
        mSupportActivityRecognition = readUInt8()
        mSupportAICoachV2 = readUInt8()
        mSupportAiOngoingDialogue = readUInt8()
        mSupportAlipay = readUInt8()
        mSupportAppPushSwitch = readUInt8()
        mSupportAppSport = readUInt8()
        mSupportAppStore = readUInt8()
        mSupportAudioBooks = readUInt8()
        mSupportBloodOxyGenSet = readUInt8()
        mSupportBloodPressureCalibration = readUInt8()
        mSupportChangeClassicBluetoothState = readUInt8()
        mSupportChargeWhileUsing = readUInt8()
        mSupportConnectReminder = readUInt8()
        // The first of four mSupport* fields read as 2 bytes. Reading it as one byte would shift
        // every following field by one.
        mSupportContactSize = readUInt16(order)
        mSupportContactSort = readUInt8()
        mSupportCrossAppTranslation = readUInt8()
        mSupportCustomLogo = readUInt8()
        mSupportCyWeeAlgorithm = readUInt8()
        mSupportCyWeeAlgorithmGpsPush = readUInt8()
        mSupportDateFormatSet = readUInt8()
        mSupportDeviceSportData = readUInt8()
        mSupportDoubleScreen = readUInt8()
        mSupportDrinkWaterSet = readUInt8()
        mSupportEbookTransfer = readUInt8()
        mSupportEnergyRating = readUInt8()
        mSupportFallSet = readUInt8()
        mSupportFindWatch = readUInt8()
        mSupportGPSFirmwareFile = readUInt8()
        mSupportGameControls = readUInt8()
        mSupportGameTimeReminder = readUInt8()
        mSupportGestureWake2 = readUInt8()
        mSupportGetWatchFaceMaxSize = readUInt8()
        mSupportGirlCareMonthly = readUInt8()
        mSupportGirlCareReminder = readUInt8()
        mSupportGoMoreSet = readUInt8()
        mSupportGolfMapData = readUInt8()
        mSupportGoogleNavigation = readUInt8()
        mSupportHID = readUInt8()
        mSupportHighAntiAssist = readUInt8()
        mSupportHrWarnSet = readUInt8()
        mSupportHrvSet = readUInt8()
        mSupportHydrationReminder = readUInt8()
        mSupportIBeaconSet = readUInt8()
        mSupportIPC = readUInt8()
        mSupportIncomingCallRing = readUInt8()
        mSupportJLTransport = readUInt8()
        mSupportLaunchDeviceSport = readUInt8()
        mSupportLoveTap = readUInt8()
        mSupportMatchV3 = readUInt8()
        mSupportMeasurementBloodGlucose = readUInt8()
        mSupportMedicationAlarm = readUInt8()
        mSupportMedicationReminder = readUInt8()
        mSupportMeetingReminder = readUInt8()
        mSupportMusicTransfer = readUInt8()
        // Another 2-byte field inside the mSupport* block.
        mSupportMyCardCodeSize = readUInt16(order)
        mSupportNavImage = readUInt8()
        mSupportNavigation = readUInt8()
        mSupportNetwork = readUInt8()
        mSupportNewsfeed = readUInt8()
        mSupportNoDisturbSet = readUInt8()
        mSupportNoDisturbSet2 = readUInt8()
        mSupportNoiseSet = readUInt8()
        mSupportNotSaveAPPSport = readUInt8()
        mSupportNotificationLightScreenSet = readUInt8()
        mSupportOTAFile = readUInt8()
        mSupportOfflineAsrAuth = readUInt8()
        mSupportReadOffLineMap = readUInt8()
        mSupportPhysicalStrength = readUInt8()
        mSupportPower2 = readUInt8()
        mSupportPowerSaveMode = readUInt8()
        mSupportPressureTimingMeasurement = readUInt8()
        mSupportInheritanceAgreement = readUInt8()
        mSupportQiblaSet = readUInt8()
        mSupportQrcode = readUInt8()
        mSupportQuran = readUInt8()
        mSupportReadDeviceInfo = readUInt8()
        mSupportReadLanguages = readUInt8()
        mSupportReadLanguages2 = readUInt8()
        mSupportReadPackageStatus = readUInt8()
        mSupportRealTimeMeasurement = readUInt8()
        // The third 2-byte field of the mSupport* block.
        mSupportReceiptCodeSize = readUInt16(order)
        mSupportRecordAudio = readUInt8()
        mSupportRecordNote = readUInt8()
        mSupportRelaxReminder = readUInt8()
        mSupportRequestRealtimeWeather = readUInt8()
        mSupportRespiratoryRate = readUInt8()
        mSupportRestoreFactory = readUInt8()
        mSupportRingVibrationSet = readUInt8()
        mSupportSDCardInfo = readUInt8()
        mSupportSHSYAlgorithm = readUInt8()
        mSupportSMSQuickReply = readUInt8()
        mSupportSOSSet2 = readUInt8()
        mSupportSetWatchPassword = readUInt8()
        mSupportSimultaneousTranslation = readUInt8()
        mSupportSleepScore = readUInt8()
        mSupportSleepSet = readUInt8()
        mSupportSosContact = readUInt8()
        mSupportStandbySet = readUInt8()
        mSupportStock = readUInt8()
        mSupportStringQrcode = readUInt8()
        mSupportStudyCards = readUInt8()
        mSupportSwitchPhoneAssistant = readUInt8()
        mSupportSyncAGPSInBackground = readUInt8()
        mSupportTemperatureUnitSet = readUInt8()
        mSupportTimeFormat = readUInt8()
        mSupportTimerStandbySet = readUInt8()
        mSupportTouchSet = readUInt8()
        mSupportTuyaKey = readUInt8()
        mSupportVibrationIntensity = readUInt8()
        mSupportVideoCalls = readUInt8()
        mSupportVitalityValue = readUInt8()
        mSupportVoice = readUInt8()
        mSupportVoiceControl = readUInt8()
        // The last of the four 2-byte mSupport* fields.
        mSupportVoiceMaxLength = readUInt16(order)
        mSupportWalkAndBike = readUInt8()
        mSupportWashSet = readUInt8()
        mSupportWatchFaceId = readUInt8()
        mSupportWatchFaceIndex = readUInt8()
        mSupportWatchface2 = readUInt8()
        mSupportWeChat = readUInt8()
        mSupportWeChatCall = readUInt8()
        mSupportWearDetection = readUInt8()
        mSupportWearWay = readUInt8()
        mSupportWeather2 = readUInt8()
        mSupportWechatPay = readUInt8()
        mSupportWhatsApp = readUInt8()
        // The final byte, at offset 317 plus twice the key count, which matches mLengthToWrite's
        // total of 318 plus 2 per key.
        mSupportWorldClock = readUInt8()
    }

    // Writes the same sequence that decode reads, so a decoded object encodes back with the same
    // field order and widths.
    override fun encode() {
        super.encode()
        // The same byte order as decode. A mismatch between the two would swap the bytes of every
        // multi-byte field.
        val order = ByteOrder.LITTLE_ENDIAN
        writeInt32(mId, order)
        // The count goes out as a single byte before the keys, matching decode's readUInt8.
        writeInt8(mDataKeys.size)
        // Each key is written as 2 little-endian bytes, so key 300 goes out as 2C 01.
        mDataKeys.forEach { writeInt16(it, order) }
        // Strings are written into their fixed-width slots, keeping byte positions in line with
        // the decode side and FIXED_LENGTH.
        writeStringWithFix(mBleName, NAME_LENGTH)
        writeStringWithFix(mBleAddress, ADDRESS_LENGTH)
        writeStringWithFix(mClassicAddress, ADDRESS_LENGTH)
        writeStringWithFix(mPlatform, PLATFORM_LENGTH)
        writeStringWithFix(mPrototype, PLATFORM_LENGTH)
        writeStringWithFix(mFirmwareFlag, NAME_LENGTH)
        writeStringWithFix(mBleCustomName, NAME_LENGTH)
        writeInt8(mAGpsType)
        // writeUInt32 takes the Long, so a value above the Int range still goes out as 4 bytes.
        writeUInt32(mIOBufferSize, order)
        writeInt8(mWatchFaceType)
        writeInt8(mSleepAlgorithmType)
        writeInt8(mHideDigitalPower)
        writeInt8(mShowAntiLostSwitch)
        writeInt8(mBlockSwimmingReminders)
        // These 2-byte writes, like the four size fields in the mSupport* block, keep encode's
        // widths equal to decode's.
        writeInt16(mQrcodeSize, order)
        writeInt16(mQrcodeContentSize, order)
        // Start of the mSupport* block, written in the same order that decode reads it.
        writeInt8(mSupport2DAcceleration)
        writeInt8(mSupportAICoach)
        writeInt8(mSupportAITranslation)
        writeInt8(mSupportAMapOfflineMap)
        writeInt8(mSupportActivityRecognition)
        writeInt8(mSupportAICoachV2)
        writeInt8(mSupportAiOngoingDialogue)
        writeInt8(mSupportAlipay)
        writeInt8(mSupportAppPushSwitch)
        writeInt8(mSupportAppSport)
        writeInt8(mSupportAppStore)
        writeInt8(mSupportAudioBooks)
        writeInt8(mSupportBloodOxyGenSet)
        writeInt8(mSupportBloodPressureCalibration)
        writeInt8(mSupportChangeClassicBluetoothState)
        writeInt8(mSupportChargeWhileUsing)
        writeInt8(mSupportConnectReminder)
        // 2 bytes, in the same position as readUInt16 in decode.
        writeInt16(mSupportContactSize, order)
        writeInt8(mSupportContactSort)
        writeInt8(mSupportCrossAppTranslation)
        writeInt8(mSupportCustomLogo)
        writeInt8(mSupportCyWeeAlgorithm)
        writeInt8(mSupportCyWeeAlgorithmGpsPush)
        writeInt8(mSupportDateFormatSet)
        writeInt8(mSupportDeviceSportData)
        writeInt8(mSupportDoubleScreen)
        writeInt8(mSupportDrinkWaterSet)
        writeInt8(mSupportEbookTransfer)
        writeInt8(mSupportEnergyRating)
        writeInt8(mSupportFallSet)
        writeInt8(mSupportFindWatch)
        writeInt8(mSupportGPSFirmwareFile)
        writeInt8(mSupportGameControls)
        writeInt8(mSupportGameTimeReminder)
        writeInt8(mSupportGestureWake2)
        writeInt8(mSupportGetWatchFaceMaxSize)
        writeInt8(mSupportGirlCareMonthly)
        writeInt8(mSupportGirlCareReminder)
        writeInt8(mSupportGoMoreSet)
        writeInt8(mSupportGolfMapData)
        writeInt8(mSupportGoogleNavigation)
        writeInt8(mSupportHID)
        writeInt8(mSupportHighAntiAssist)
        writeInt8(mSupportHrWarnSet)
        writeInt8(mSupportHrvSet)
        writeInt8(mSupportHydrationReminder)
        writeInt8(mSupportIBeaconSet)
        writeInt8(mSupportIPC)
        writeInt8(mSupportIncomingCallRing)
        writeInt8(mSupportJLTransport)
        writeInt8(mSupportLaunchDeviceSport)
        writeInt8(mSupportLoveTap)
        writeInt8(mSupportMatchV3)
        writeInt8(mSupportMeasurementBloodGlucose)
        writeInt8(mSupportMedicationAlarm)
        writeInt8(mSupportMedicationReminder)
        writeInt8(mSupportMeetingReminder)
        writeInt8(mSupportMusicTransfer)
        // 2 bytes, in the same position as readUInt16 in decode.
        writeInt16(mSupportMyCardCodeSize, order)
        writeInt8(mSupportNavImage)
        writeInt8(mSupportNavigation)
        writeInt8(mSupportNetwork)
        writeInt8(mSupportNewsfeed)
        writeInt8(mSupportNoDisturbSet)
        writeInt8(mSupportNoDisturbSet2)
        writeInt8(mSupportNoiseSet)
        writeInt8(mSupportNotSaveAPPSport)
        writeInt8(mSupportNotificationLightScreenSet)
        writeInt8(mSupportOTAFile)
        writeInt8(mSupportOfflineAsrAuth)
        writeInt8(mSupportReadOffLineMap)
        writeInt8(mSupportPhysicalStrength)
        writeInt8(mSupportPower2)
        writeInt8(mSupportPowerSaveMode)
        writeInt8(mSupportPressureTimingMeasurement)
        writeInt8(mSupportInheritanceAgreement)
        writeInt8(mSupportQiblaSet)
        writeInt8(mSupportQrcode)
        writeInt8(mSupportQuran)
        writeInt8(mSupportReadDeviceInfo)
        writeInt8(mSupportReadLanguages)
        writeInt8(mSupportReadLanguages2)
        writeInt8(mSupportReadPackageStatus)
        writeInt8(mSupportRealTimeMeasurement)
        // 2 bytes, in the same position as readUInt16 in decode.
        writeInt16(mSupportReceiptCodeSize, order)
        writeInt8(mSupportRecordAudio)
        writeInt8(mSupportRecordNote)
        writeInt8(mSupportRelaxReminder)
        writeInt8(mSupportRequestRealtimeWeather)
        writeInt8(mSupportRespiratoryRate)
        writeInt8(mSupportRestoreFactory)
        writeInt8(mSupportRingVibrationSet)
        writeInt8(mSupportSDCardInfo)
        writeInt8(mSupportSHSYAlgorithm)
        writeInt8(mSupportSMSQuickReply)
        writeInt8(mSupportSOSSet2)
        writeInt8(mSupportSetWatchPassword)
        writeInt8(mSupportSimultaneousTranslation)
        writeInt8(mSupportSleepScore)
        writeInt8(mSupportSleepSet)
        writeInt8(mSupportSosContact)
        writeInt8(mSupportStandbySet)
        writeInt8(mSupportStock)
        writeInt8(mSupportStringQrcode)
        writeInt8(mSupportStudyCards)
        writeInt8(mSupportSwitchPhoneAssistant)
        writeInt8(mSupportSyncAGPSInBackground)
        writeInt8(mSupportTemperatureUnitSet)
        writeInt8(mSupportTimeFormat)
        writeInt8(mSupportTimerStandbySet)
        writeInt8(mSupportTouchSet)
        writeInt8(mSupportTuyaKey)
        writeInt8(mSupportVibrationIntensity)
        writeInt8(mSupportVideoCalls)
        writeInt8(mSupportVitalityValue)
        writeInt8(mSupportVoice)
        writeInt8(mSupportVoiceControl)
        // 2 bytes, the last multi-byte field of the layout.
        writeInt16(mSupportVoiceMaxLength, order)
        writeInt8(mSupportWalkAndBike)
        writeInt8(mSupportWashSet)
        writeInt8(mSupportWatchFaceId)
        writeInt8(mSupportWatchFaceIndex)
        writeInt8(mSupportWatchface2)
        writeInt8(mSupportWeChat)
        writeInt8(mSupportWeChatCall)
        writeInt8(mSupportWearDetection)
        writeInt8(mSupportWearWay)
        writeInt8(mSupportWeather2)
        writeInt8(mSupportWechatPay)
        writeInt8(mSupportWhatsApp)
        // The last byte written. The total equals mLengthToWrite when each string fills exactly
        // its slot.
        writeInt8(mSupportWorldClock)
    }
}
