/*
 * Defines string constants whose values are identifier-style names, gathered in one final class
 * with no methods or instance state. Each value is a compile-time constant, so the compiler copies
 * the literal into every class that references it. A changed value reaches those classes only
 * after they are recompiled. Most values are the field name in upper snake case, some are lower
 * snake case, and two end in an underscore so callers can append a suffix. Values compare as
 * exact, case-sensitive strings, so shared prefixes and suffixes matter for any matching not done
 * by full equality.
 */
package com.android.mltcode.paycertificationapi;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every field is static, so
 * an instance would carry nothing, and final prevents subclasses; fields are read as
 * SettingsKeys.name.
 */
public final class SettingsKeys {
    @NonNullable
    public static final String agpsSyncTime = "AGPS_SYNC_TIME";

    /**
     * Differs from the next value only by the trailing "_V2". As whole strings the two are
     * distinct, so they address separate entries and neither reads the other's value.
     */
    @NonNullable
    public static final String aiCoachPlanMobilePhone = "AI_COACH_PLAN_MOBILE_PHONE";

    @NonNullable
    public static final String aiCoachPlanMobilePhoneV2 = "AI_COACH_PLAN_MOBILE_PHONE_V2";

    @NonNullable
    public static final String aiModel = "AI_MODEL";

    @NonNullable
    public static final String aiSparkChainAuthorize = "AI_SPARK_CHAIN_AUTHORIZE";

    /**
     * The left and right keys differ only in the words LEFT and RIGHT; swapping the two fields at
     * a call site swaps which entry each side reads.
     */
    @NonNullable
    public static final String aiTranslationLeftLanguage = "AI_TRANSLATION_LEFT_LANGUAGE";

    @NonNullable
    public static final String aiTranslationRightLanguage = "AI_TRANSLATION_RIGHT_LANGUAGE";

    @NonNullable
    public static final String aiVoiceTestLog = "AI_VOICE_TEST_LOG";

    @NonNullable
    public static final String aiVoiceTipMember = "AI_VOICE_TIP_MEMBER";

    @NonNullable
    public static final String aigcJobid = "AIGC_JOBID";

    @NonNullable
    public static final String aigcStyle = "AIGC_STYLE";

    @NonNullable
    public static final String apiBaseUrl = "API_BASE_URL";

    @NonNullable
    public static final String appLastLocationInfo = "APP_LAST_LOCATION_INFO";

    @NonNullable
    public static final String audioBookAlreadyHave = "AUDIO_BOOK_ALREADY_HAVE";

    /**
     * The three battery keys differ only in the trailing number. "BATTERY_POWER_IS_LESS_10" is a
     * prefix of "BATTERY_POWER_IS_LESS_100", so a startsWith check on the first also matches the
     * second; only full equality keeps them apart.
     */
    @NonNullable
    public static final String batteryPowerIsLess10 = "BATTERY_POWER_IS_LESS_10";

    @NonNullable
    public static final String batteryPowerIsLess100 = "BATTERY_POWER_IS_LESS_100";

    @NonNullable
    public static final String batteryPowerIsLess20 = "BATTERY_POWER_IS_LESS_20";

    /**
     * Lower snake case, unlike its neighbours; since comparisons are case-sensitive,
     * "BIND_DEVICE_LIST" would name a different entry than this value.
     */
    @NonNullable
    public static final String bindDeviceList = "bind_device_list";

    @NonNullable
    public static final String bloodPressureDiastolic = "BLOOD_PRESSURE_DIASTOLIC";

    @NonNullable
    public static final String bloodPressureSystolic = "BLOOD_PRESSURE_SYSTOLIC";

    @NonNullable
    public static final String broadcastCheckStatus = "BROADCAST_CHECK_STATUS";

    /**
     * Distinct from isCallNotificationReceive further down: one ends in "_TIME" and the other
     * starts with "IS_", so neither string equals or contains the other.
     */
    @NonNullable
    public static final String callNotificationReceiveTime = "CALL_NOTIFICATION_RECEIVE_TIME";

    @NonNullable
    public static final String checkFirmwareVersion = "CHECK_FIRMWARE_VERSION";

    /**
     * Pairs with checkFirmwareVersion above as base and "_V2" keys, and each addresses its own
     * entry.
     */
    @NonNullable
    public static final String checkFirmwareVersionV2 = "CHECK_FIRMWARE_VERSION_V2";

    @NonNullable
    public static final String classicBleDevice = "CLASSIC_BLE_DEVICE";

    @NonNullable
    public static final String classicNotePopup = "CLASSIC_NOTE_POPUP";

    @NonNullable
    public static final String connectionTimeoutTime = "CONNECTION_TIMEOUT_TIME";

    @NonNullable
    public static final String courseListData = "COURSE_LIST_DATA";

    @NonNullable
    public static final String curBoundJlDevice = "CUR_BOUND_JL_DEVICE";

    @NonNullable
    public static final String dataSync = "DATA_SYNC";

    @NonNullable
    public static final String developerAutoShutdown = "DEVELOPER_AUTO_SHUTDOWN";

    @NonNullable
    public static final String developerAutoUpdate = "DEVELOPER_AUTO_UPDATE";

    /**
     * All six developer keys begin with "DEVELOPER_", so a prefix scan for that string collects
     * exactly these six from this class and nothing else.
     */
    @NonNullable
    public static final String developerBufferSize = "DEVELOPER_BUFFER_SIZE";

    @NonNullable
    public static final String developerOtaFile = "DEVELOPER_OTA_FILE";

    @NonNullable
    public static final String developerSignalValue = "DEVELOPER_SIGNAL_VALUE";

    @NonNullable
    public static final String developerUpdateBleName = "DEVELOPER_UPDATE_BLE_NAME";

    @NonNullable
    public static final String deviceDataAutoSync = "DEVICE_DATA_AUTO_SYNC";

    @NonNullable
    public static final String deviceDataSyncStatus = "DEVICE_DATA_SYNC_STATUS";

    @NonNullable
    public static final String devicePower = "DEVICE_POWER";

    /**
     * Shares the suffix "_SYNCHRONOUS_FAILURE_TIME" with otaSynchronousFailureTime; only the
     * leading "DIAL_" and "OTA_" keep the two values apart.
     */
    @NonNullable
    public static final String dialSynchronousFailureTime = "DIAL_SYNCHRONOUS_FAILURE_TIME";

    @NonNullable
    public static final String evaluationPopUpTime = "EVALUATION_POP_UP_TIME";

    @NonNullable
    public static final String fieldHockeyHomePlayers = "FIELD_HOCKEY_HOME_PLAYERS";

    /**
     * Ends with "RUGBY_GUEST_PLAYERS", the value of rugbyGuestPlayers, which in turn ends with
     * "GUEST_PLAYERS", the value of guestPlayers. An endsWith match on the shortest would
     * therefore return all three.
     */
    @NonNullable
    public static final String fieldHockeyRugbyGuestPlayers = "FIELD_HOCKEY_RUGBY_GUEST_PLAYERS";

    /**
     * Lower snake case. gpsFirmwareUpgradeFailed ends with this same string after a "gps_" prefix,
     * so a suffix match on this value also finds that one.
     */
    @NonNullable
    public static final String firmwareUpgradeFailed = "firmware_upgrade_failed";

    @NonNullable
    public static final String firstShowNotificationBarControl = "FIRST_SHOW_NOTIFICATION_BAR_CONTROL";

    @NonNullable
    public static final String gameUserIsNeedRefresh = "GAME_USER_IS_NEED_REFRESH";

    @NonNullable
    public static final String googleFitSync = "GOOGLE_FIT_SYNC";

    @NonNullable
    public static final String googlePayToken = "GOOGLE_PAY_TOKEN";

    @NonNullable
    public static final String gpsFirmwareUpgradeFailed = "gps_firmware_upgrade_failed";

    /**
     * Equal only to itself, though it forms the tail of both the rugby and field-hockey guest
     * keys.
     */
    @NonNullable
    public static final String guestPlayers = "GUEST_PLAYERS";

    /**
     * The three HEATH_REPORTS_ keys share that prefix. None is a prefix of another, since each
     * adds a different word right after it.
     */
    @NonNullable
    public static final String heathReportsAuthorize = "HEATH_REPORTS_AUTHORIZE";

    @NonNullable
    public static final String heathReportsItemAuthorizeNumber = "HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER";

    @NonNullable
    public static final String heathReportsMeasurementTime = "HEATH_REPORTS_MEASUREMENT_TIME";

    /**
     * All five hide keys start with "HIDE_" and end with "_STATUS". hideCallTranslationStatus has
     * no "_TIP", so a suffix match on "_TIP_STATUS" finds only four of them.
     */
    @NonNullable
    public static final String hideBinauralTipStatus = "HIDE_BINAURAL_TIP_STATUS";

    @NonNullable
    public static final String hideCallTranslationStatus = "HIDE_CALL_TRANSLATION_STATUS";

    @NonNullable
    public static final String hideDialogueTipStatus = "HIDE_DIALOGUE_TIP_STATUS";

    @NonNullable
    public static final String hideLiveRecordTipStatus = "HIDE_LIVE_RECORD_TIP_STATUS";

    @NonNullable
    public static final String hideSimultaneousTipStatus = "HIDE_SIMULTANEOUS_TIP_STATUS";

    /**
     * "HOME_PLAYERS" is the tail of fieldHockeyHomePlayers and rugbyHomePlayers, just as
     * guestPlayers is for the guest keys.
     */
    @NonNullable
    public static final String homePlayers = "HOME_PLAYERS";

    @NonNullable
    public static final String hykyAuthState = "HYKY_AUTH_STATE";

    /**
     * The "is" prefix appears in field names and, as "IS_", in values. Every field here is still a
     * String, so the prefix says nothing about the type of whatever the key is paired with.
     */
    @NonNullable
    public static final String isAdmobPrivacyOptions = "IS_ADMOB_PRIVACY_OPTIONS";

    @NonNullable
    public static final String isCallNotificationReceive = "IS_CALL_NOTIFICATION_RECEIVE";

    @NonNullable
    public static final String isFamilyHistory = "IS_FAMILY_HISTORY";

    @NonNullable
    public static final String isLoginQueryUser = "IS_LOGIN_QUERY_USER";

    @NonNullable
    public static final String isLoginUserinfoError = "IS_LOGIN_USERINFO_ERROR";

    @NonNullable
    public static final String isNeedEarphoneCommand = "IS_NEED_EARPHONE_COMMAND";

    @NonNullable
    public static final String isOpenDebugMode = "IS_OPEN_DEBUG_MODE";

    @NonNullable
    public static final String isSelectLogin = "IS_SELECT_LOGIN";

    @NonNullable
    public static final String isShowAdTestMode = "IS_SHOW_AD_TEST_MODE";

    @NonNullable
    public static final String isShowAlldaysleep = "IS_SHOW_ALLDAYSLEEP";

    @NonNullable
    public static final String isSkipSetEmail = "IS_SKIP_SET_EMAIL";

    /**
     * isSkipSetEmail and isSkipSetPhone share "IS_SKIP_SET_" and differ only in the last word.
     */
    @NonNullable
    public static final String isSkipSetPhone = "IS_SKIP_SET_PHONE";

    @NonNullable
    public static final String isSleepFix = "IS_SLEEP_FIX";

    @NonNullable
    public static final String isStartSearch = "IS_START_SEARCH";

    /**
     * Each of the three Amazon comment values is a prefix of the next. "IS_SUPPORT_AMAZON_COMMENT"
     * starts "IS_SUPPORT_AMAZON_COMMENT_TIME", which starts "IS_SUPPORT_AMAZON_COMMENT_TIME_OUT",
     * so only exact equality picks one.
     */
    @NonNullable
    public static final String isSupportAmazonComment = "IS_SUPPORT_AMAZON_COMMENT";

    @NonNullable
    public static final String isSupportAmazonCommentTime = "IS_SUPPORT_AMAZON_COMMENT_TIME";

    @NonNullable
    public static final String isSupportAmazonCommentTimeOut = "IS_SUPPORT_AMAZON_COMMENT_TIME_OUT";

    /**
     * "UPLOAD_ZEWA_FIT" follows the "IS_" here and opens both uploadZewaFit keys further down, so
     * a contains check on it matches all three.
     */
    @NonNullable
    public static final String isUploadZewaFit = "IS_UPLOAD_ZEWA_FIT";

    @NonNullable
    public static final String isWhetherRemind = "IS_WHETHER_REMIND";

    @NonNullable
    public static final String lastBindDeviceData = "LAST_BIND_DEVICE_DATA";

    @NonNullable
    public static final String lastClickDeviceData = "LAST_CLICK_DEVICE_DATA";

    /**
     * Lower snake case, like bind_device_list and the notification keys.
     */
    @NonNullable
    public static final String lastSmsId = "last_sms_id";

    /**
     * The three location status keys share "LOCATION_FUNCTION_STATUS_" and differ only in START,
     * GOING or END.
     */
    @NonNullable
    public static final String locationFunctionStatusEnd = "LOCATION_FUNCTION_STATUS_END";

    @NonNullable
    public static final String locationFunctionStatusGoing = "LOCATION_FUNCTION_STATUS_GOING";

    @NonNullable
    public static final String locationFunctionStatusStart = "LOCATION_FUNCTION_STATUS_START";

    @NonNullable
    public static final String locationLastPointSportMode = "LOCATION_LAST_POINT_SPORT_MODE";

    @NonNullable
    public static final String locationWhere = "LOCATION_WHERE";

    @NonNullable
    public static final String mainStepTransverse = "MAIN_STEP_TRANSVERSE";

    /**
     * matchPro1Set and matchPro2Set differ by one digit, while matchYouthSet shares only "MATCH_"
     * and "_SET" with them.
     */
    @NonNullable
    public static final String matchPro1Set = "MATCH_PRO1_SET";

    @NonNullable
    public static final String matchPro2Set = "MATCH_PRO2_SET";

    @NonNullable
    public static final String matchYouthSet = "MATCH_YOUTH_SET";

    @NonNullable
    public static final String musicControlAppList = "MUSIC_CONTROL_APP_LIST";

    @NonNullable
    public static final String musicControlAppTarget = "MUSIC_CONTROL_APP_TARGET";

    @NonNullable
    public static final String myCardCodeList = "MY_CARD_CODE_LIST";

    @NonNullable
    public static final String noLoginUserInfo = "NO_LOGIN_USER_INFO";

    /**
     * Upper case, so "NOTIFICATION_BAR" does not start with the lower-case notificationPrefix
     * value "notification_" and a scan by that prefix misses it.
     */
    @NonNullable
    public static final String notificationBar = "NOTIFICATION_BAR";

    @NonNullable
    public static final String notificationCall = "notification_call";

    @NonNullable
    public static final String notificationMirrorPhone = "notification_mirror_phone";

    /**
     * Appending "sms" gives "notification_sms", equal to notificationSms; "call" gives
     * notificationCall and "mirror_phone" gives notificationMirrorPhone. A key built from this
     * prefix can therefore address the same entry as one of those fixed constants.
     */
    @NonNullable
    public static final String notificationPrefix = "notification_";

    @NonNullable
    public static final String notificationSms = "notification_sms";

    @NonNullable
    public static final String oidOpenidData = "OID_OPENID_DATA";

    @NonNullable
    public static final String oidWeChatIsReplaced = "OID_WE_CHAT_IS_REPLACED";

    /**
     * "ONLINE_DEVICE_LIST" is a prefix of onlineDeviceListObject's value but not of
     * onlineDeviceWatchFaceList's, which continues with "WATCH_FACE_" after "ONLINE_DEVICE_".
     */
    @NonNullable
    public static final String onlineDeviceList = "ONLINE_DEVICE_LIST";

    @NonNullable
    public static final String onlineDeviceListObject = "ONLINE_DEVICE_LIST_OBJECT";

    @NonNullable
    public static final String onlineDeviceWatchFaceList = "ONLINE_DEVICE_WATCH_FACE_LIST";

    @NonNullable
    public static final String onlyShowTranslationStatus = "ONLY_SHOW_TRANSLATION_STATUS";

    @NonNullable
    public static final String openaiKey = "OPENAI_KEY";

    @NonNullable
    public static final String otaSynchronousFailureTime = "OTA_SYNCHRONOUS_FAILURE_TIME";

    @NonNullable
    public static final String permissionCheckPopup = "PERMISSION_CHECK_POPUP";

    /**
     * Lower snake case, as is privacyAgree below.
     */
    @NonNullable
    public static final String phoneSportShowData = "phone_sport_show_data";

    @NonNullable
    public static final String powerIntervalTime = "POWER_INTERVAL_TIME";

    @NonNullable
    public static final String privacyAgree = "privacy_agree";

    /**
     * Starts with "RAW_", so a "WEATHER_" prefix scan misses it even though it contains
     * "WEATHER_REALTIME" like weatherRealtimeInterval.
     */
    @NonNullable
    public static final String rawWeatherRealtime = "RAW_WEATHER_REALTIME";

    @NonNullable
    public static final String receiptCodeList = "RECEIPT_CODE_LIST";

    @NonNullable
    public static final String recommendSearch = "RECOMMEND_SEARCH";

    /**
     * The rugby pair differs only in GUEST and HOME, matching the field-hockey pair above.
     */
    @NonNullable
    public static final String rugbyGuestPlayers = "RUGBY_GUEST_PLAYERS";

    @NonNullable
    public static final String rugbyHomePlayers = "RUGBY_HOME_PLAYERS";

    /**
     * selectTheme and selectedCourses share "SELECT" but diverge at the next character, "_" versus
     * "E".
     */
    @NonNullable
    public static final String selectTheme = "SELECT_THEME";

    @NonNullable
    public static final String selectedCourses = "SELECTED_COURSES";

    @NonNullable
    public static final String serverName = "SERVER_NAME";

    @NonNullable
    public static final String severMusicCheckListId = "SEVER_MUSIC_CHECK_LIST_ID";

    @NonNullable
    public static final String severMusicListData = "SEVER_MUSIC_LIST_DATA";

    @NonNullable
    public static final String showLocationPopupFlag = "SHOW_LOCATION_POPUP_FLAG";

    @NonNullable
    public static final String showOriginalTextStatus = "SHOW_ORIGINAL_TEXT_STATUS";

    @NonNullable
    public static final String showPurchaseTip = "SHOW_PURCHASE_TIP";

    @NonNullable
    public static final String sportDetailScrollBtn = "SPORT_DETAIL_SCROLL_BTN";

    @NonNullable
    public static final String sportPageUserType = "SPORT_PAGE_USER_TYPE";

    @NonNullable
    public static final String sportScreenAlwayOn = "SPORT_SCREEN_ALWAY_ON";

    @NonNullable
    public static final String sportSettingVoiceBroadcast = "SPORT_SETTING_VOICE_BROADCAST";

    @NonNullable
    public static final String statusCardOrder = "STATUS_CARD_ORDER";

    @NonNullable
    public static final String stockColorType = "STOCK_COLOR_TYPE";

    /**
     * Shares the suffix "_SYNC_TIME" with agpsSyncTime and weatherSyncTime.
     */
    @NonNullable
    public static final String stockSyncTime = "STOCK_SYNC_TIME";

    @NonNullable
    public static final String supportNetworkChat = "SUPPORT_NETWORK_CHAT";

    @NonNullable
    public static final String switchLanguageCode = "SWITCH_LANGUAGE_CODE";

    /**
     * The five TERA_BOX_ keys share that prefix. "TERA_BOX_REFRESH_TOKEN" is itself a prefix of
     * teraBoxRefreshTokenTime's value, so the two collide under startsWith.
     */
    @NonNullable
    public static final String teraBoxAccessToken = "TERA_BOX_ACCESS_TOKEN";

    @NonNullable
    public static final String teraBoxCheckListId = "TERA_BOX_CHECK_LIST_ID";

    @NonNullable
    public static final String teraBoxRefreshToken = "TERA_BOX_REFRESH_TOKEN";

    @NonNullable
    public static final String teraBoxRefreshTokenTime = "TERA_BOX_REFRESH_TOKEN_TIME";

    @NonNullable
    public static final String teraBoxShareUrl = "TERA_BOX_SHARE_URL";

    @NonNullable
    public static final String testModeOtaDeviceAddress = "TEST_MODE_OTA_DEVICE_ADDRESS";

    @NonNullable
    public static final String testModeSelectPlatform = "TEST_MODE_SELECT_PLATFORM";

    @NonNullable
    public static final String thirdPartyDevice = "THIRD_PARTY_DEVICE";

    @NonNullable
    public static final String timeCheckBleDeviceVersion = "TIME_CHECK_BLE_DEVICE_VERSION";

    @NonNullable
    public static final String transferRecordFileText = "TRANSFER_RECORD_FILE_TEXT";

    @NonNullable
    public static final String translateCheckStatus = "TRANSLATE_CHECK_STATUS";

    @NonNullable
    public static final String uploadSleepHykyDate = "UPLOAD_SLEEP_HYKY_DATE";

    /**
     * uploadZewaFitFirstUploadDate and uploadZewaFitList both begin with "UPLOAD_ZEWA_FIT_";
     * isUploadZewaFit does not, because it starts with "IS_".
     */
    @NonNullable
    public static final String uploadZewaFitFirstUploadDate = "UPLOAD_ZEWA_FIT_FIRST_UPLOAD_DATE";

    @NonNullable
    public static final String uploadZewaFitList = "UPLOAD_ZEWA_FIT_LIST";

    @NonNullable
    public static final String uploadedLogTime = "UPLOADED_LOG_TIME";

    /**
     * Lower snake case; upper-casing it would give a different key.
     */
    @NonNullable
    public static final String upgradeFailedDeviceList = "upgrade_failed_device_list";

    @NonNullable
    public static final String userFreeMember = "USER_FREE_MEMBER";

    /**
     * userGameMemberDataTime and userMemberDataTime differ only by "GAME_", and neither value is a
     * prefix of the other.
     */
    @NonNullable
    public static final String userGameMemberDataTime = "USER_GAME_MEMBER_DATA_TIME";

    @NonNullable
    public static final String userIntegralDetails = "USER_INTEGRAL_DETAILS";

    @NonNullable
    public static final String userMemberDataTime = "USER_MEMBER_DATA_TIME";

    /**
     * Ends in an underscore for appending: with suffix "7" the result is "USER_ORDER_LIST_7". No
     * other value in this class starts with "USER_ORDER_LIST_", so keys built this way never equal
     * a fixed constant here.
     */
    @NonNullable
    public static final String userOrderListPrefix = "USER_ORDER_LIST_";

    @NonNullable
    public static final String vipFreeWatchFace = "VIP_FREE_WATCH_FACE";

    /**
     * waAuthToken and waSession share only the "WA_" prefix.
     */
    @NonNullable
    public static final String waAuthToken = "WA_AUTH_TOKEN";

    @NonNullable
    public static final String waSession = "WA_SESSION";

    /**
     * Spelled "WATCH_FACE_" with an underscore, so unlike the WATCHFACE_ keys below, a
     * "WATCHFACE_" prefix scan does not find it.
     */
    @NonNullable
    public static final String watchFacePurchaseHistory = "WATCH_FACE_PURCHASE_HISTORY";

    @NonNullable
    public static final String watchfaceCategory = "WATCHFACE_CATEGORY";

    /**
     * "WATCHFACE_LIST" is a prefix of both watchfaceListBanner and watchfaceListV2, so all three
     * match startsWith on it.
     */
    @NonNullable
    public static final String watchfaceList = "WATCHFACE_LIST";

    @NonNullable
    public static final String watchfaceListBanner = "WATCHFACE_LIST_BANNER";

    @NonNullable
    public static final String watchfaceListV2 = "WATCHFACE_LIST_V2";

    @NonNullable
    public static final String watchfaceTime = "WATCHFACE_TIME";

    @NonNullable
    public static final String watchfaceTotal = "WATCHFACE_TOTAL";

    @NonNullable
    public static final String watchfaceUrl = "WATCHFACE_URL";

    /**
     * weatherForecastInterval and weatherRealtimeInterval share "WEATHER_" and "_INTERVAL"; with
     * weatherSyncTime they are the only values here that start with "WEATHER_".
     */
    @NonNullable
    public static final String weatherForecastInterval = "WEATHER_FORECAST_INTERVAL";

    @NonNullable
    public static final String weatherRealtimeInterval = "WEATHER_REALTIME_INTERVAL";

    @NonNullable
    public static final String weatherSyncTime = "WEATHER_SYNC_TIME";

    @NonNullable
    public static final String windowFloatStatus = "WINDOW_FLOAT_STATUS";

    /**
     * Adding a key means another static final String here with a value no other field uses, since
     * two fields with equal values would name the same entry.
     */
    @NonNullable
    public static final String wxAuthKey = "WX_AUTH_KEY";
}
