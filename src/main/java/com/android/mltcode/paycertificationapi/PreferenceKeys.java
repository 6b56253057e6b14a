/*
 * Gathers string constants in one place so code can reference them by name rather than repeating
 * the literal text. Every field is a public static final String literal annotated with
 * @ConstantField. The final class declares no methods and no state, so it is used only through its
 * static fields. Most values repeat their identifier exactly in upper case; a few are lower case
 * or differ from the identifier, and two end with an underscore. No two fields share a value.
 */
package com.android.mltcode.paycertificationapi;

/**
 * No constructor is declared, so Java adds a public no-argument one; an instance would carry
 * nothing, since every field is static.
 */
public final class PreferenceKeys {

    /**
     * Each field here is a compile-time constant, so javac copies its value into every class that
     * references it; after changing a value, recompile those classes or they keep the old text.
     */
    @ConstantField public static final String WATCHFACE_LIST = "WATCHFACE_LIST";//线上表盘列表缓存
    /**
     * This is a separate string from WATCHFACE_LIST and never equal to it, though "WATCHFACE_LIST"
     * is a text prefix of this value and of WATCHFACE_LIST_BANNER's value.
     */
    @ConstantField public static final String WATCHFACE_LIST_V2 = "WATCHFACE_LIST_V2"; // 新的表盘列表
    @ConstantField public static final String WATCHFACE_TIME = "WATCHFACE_TIME";//表盘接口数据保存时间
    @ConstantField public static final String WATCHFACE_CATEGORY = "WATCHFACE_CATEGORY";//表盘分类缓存
    @ConstantField public static final String RECEIPT_CODE_LIST = "RECEIPT_CODE_LIST";//记录支付过的支付码集合
    /**
     * The value repeats the identifier exactly, the pattern most fields here follow; renaming the
     * identifier alone leaves the string unchanged.
     */
    @ConstantField public static final String MY_CARD_CODE_LIST = "MY_CARD_CODE_LIST";

    @ConstantField public static final String WATCH_FACE_PURCHASE_HISTORY = "WATCH_FACE_PURCHASE_HISTORY";//表盘购买历史记录
    /**
     * The DEVELOPER_ fields keep that word at the start of their values, and DEVELOPER_AUTO_UPDATE
     * and DEVELOPER_AUTO_SHUTDOWN further down have the same form, so all of them share that
     * leading text.
     */
    @ConstantField public static final String DEVELOPER_UPDATE_BLE_NAME = "DEVELOPER_UPDATE_BLE_NAME";//修改蓝牙名字
    @ConstantField public static final String DEVELOPER_BUFFER_SIZE = "DEVELOPER_BUFFER_SIZE";
    @ConstantField public static final String DEVELOPER_SIGNAL_VALUE = "DEVELOPER_SIGNAL_VALUE";//设备连接信号值

    @ConstantField public static final String WX_AUTH_KEY = "WX_AUTH_KEY";//微信登录验证码
    @ConstantField public static final String DEVELOPER_OTA_FILE = "DEVELOPER_OTA_FILE";//固件

    /**
     * The value of ONLINE_DEVICE_LIST, declared near the end, is a text prefix of this one; the
     * two are still different strings.
     */
    @ConstantField public static final String ONLINE_DEVICE_LIST_OBJECT = "ONLINE_DEVICE_LIST_OBJECT";

    /**
     * This value is lower case, unlike most values here, and String comparison is case-sensitive,
     * so "NOTIFICATION_SMS" would be a different string. It also equals NOTIFICATION_PREFIX
     * followed by "sms".
     */
    @ConstantField public static final String NOTIFICATION_SMS = "notification_sms";
    /**
     * Also lower case; its value and identifier differ only in letter case.
     */
    @ConstantField public static final String LAST_SMS_ID = "last_sms_id";

    /**
     * Equals NOTIFICATION_PREFIX plus "call", so a string built that way is identical to this
     * constant.
     */
    @ConstantField public static final String NOTIFICATION_CALL = "notification_call";

    /**
     * WEATHER_SYNC_TIME, STOCK_SYNC_TIME and AGPS_SYNC_TIME end with the same text and differ in
     * their first word; each is a distinct whole string.
     */
    @ConstantField public static final String WEATHER_SYNC_TIME = "WEATHER_SYNC_TIME";//天气数据同步时间
    @ConstantField public static final String PERMISSION_CHECK_POPUP = "PERMISSION_CHECK_POPUP";//权限列表弹窗

    @ConstantField public static final String STOCK_SYNC_TIME = "STOCK_SYNC_TIME";//股市数据同步时间
    @ConstantField public static final String AGPS_SYNC_TIME = "AGPS_SYNC_TIME";//AGPS数据同步时间
    @ConstantField public static final String DEVELOPER_AUTO_UPDATE = "DEVELOPER_AUTO_UPDATE";
    @ConstantField public static final String DEVELOPER_AUTO_SHUTDOWN = "DEVELOPER_AUTO_SHUTDOWN";
    @ConstantField public static final String AI_LANGUAGE_SET = "AI_LANGUAGE_SET";//AI 语言设置
    /**
     * This value is lower case; typing the identifier's upper-case text as a literal would not
     * produce the same string.
     */
    @ConstantField public static final String PHONE_SPORT_SHOW_DATA = "phone_sport_show_data";

    @ConstantField public static final String OID_OPENID_DATA = "OID_OPENID_DATA";
    @ConstantField public static final String SHOW_LOCATION_POPUP_FLAG = "SHOW_LOCATION_POPUP_FLAG";
    @ConstantField public static final String WA_AUTH_TOKEN = "WA_AUTH_TOKEN"; // 授权的TOKEN
    @ConstantField public static final String WA_SESSION = "WA_SESSION";

    /**
     * Another lower-case value; its text is the identifier converted to lower case.
     */
    @ConstantField public static final String BIND_DEVICE_LIST = "bind_device_list";
    @ConstantField public static final String CLASSIC_BLE_DEVICE = "CLASSIC_BLE_DEVICE";
    @ConstantField public static final String SERVER_NAME = "SERVER_NAME";
    @ConstantField public static final String WEATHER_REALTIME_INTERVAL = "WEATHER_REALTIME_INTERVAL";
    @ConstantField public static final String IS_SKIP_SET_PHONE = "IS_SKIP_SET_PHONE";
    @ConstantField public static final String IS_SKIP_SET_EMAIL = "IS_SKIP_SET_EMAIL";
    /**
     * HOME_PLAYERS and GUEST_PLAYERS carry no sport in their text, unlike the field hockey and
     * rugby fields after them; all six values are distinct.
     */
    @ConstantField public static final String HOME_PLAYERS = "HOME_PLAYERS";
    @ConstantField public static final String GUEST_PLAYERS = "GUEST_PLAYERS";
    @ConstantField public static final String SELECTED_COURSES = "SELECTED_COURSES";
    @ConstantField public static final String COURSE_LIST_DATA = "COURSE_LIST_DATA";
    @ConstantField public static final String FIELD_HOCKEY_HOME_PLAYERS = "FIELD_HOCKEY_HOME_PLAYERS";
    @ConstantField public static final String FIELD_HOCKEY_RUGBY_GUEST_PLAYERS = "FIELD_HOCKEY_RUGBY_GUEST_PLAYERS";
    @ConstantField public static final String RUGBY_HOME_PLAYERS = "RUGBY_HOME_PLAYERS";
    @ConstantField public static final String RUGBY_GUEST_PLAYERS = "RUGBY_GUEST_PLAYERS";
    @ConstantField public static final String MAIN_STEP_TRANSVERSE = "MAIN_STEP_TRANSVERSE";
    @ConstantField public static final String AI_MODEL = "AI_MODEL";
    @ConstantField public static final String OPENAI_KEY = "OPENAI_KEY";
    @ConstantField public static final String IS_SHOW_ALLDAYSLEEP = "IS_SHOW_ALLDAYSLEEP";
    @ConstantField public static final String LAST_CLICK_DEVICE_DATA = "LAST_CLICK_DEVICE_DATA";
    @ConstantField public static final String LAST_BIND_DEVICE_DATA = "LAST_BIND_DEVICE_DATA";
    @ConstantField public static final String DEVICE_DATA_AUTO_SYNC = "DEVICE_DATA_AUTO_SYNC";
    @ConstantField public static final String OID_WE_CHAT_IS_REPLACED = "OID_WE_CHAT_IS_REPLACED";
    @ConstantField public static final String SHOW_ORIGINAL_TEXT_STATUS = "SHOW_ORIGINAL_TEXT_STATUS";
    /**
     * The HIDE_..._STATUS values and ONLY_SHOW_TRANSLATION_STATUS all end in _STATUS and differ
     * only in their middle words.
     */
    @ConstantField public static final String HIDE_DIALOGUE_TIP_STATUS = "HIDE_DIALOGUE_TIP_STATUS";
    @ConstantField public static final String HIDE_BINAURAL_TIP_STATUS = "HIDE_BINAURAL_TIP_STATUS";
    @ConstantField public static final String HIDE_LIVE_RECORD_TIP_STATUS = "HIDE_LIVE_RECORD_TIP_STATUS";
    @ConstantField public static final String HIDE_SIMULTANEOUS_TIP_STATUS = "HIDE_SIMULTANEOUS_TIP_STATUS";
    @ConstantField public static final String HIDE_CALL_TRANSLATION_STATUS = "HIDE_CALL_TRANSLATION_STATUS";
    @ConstantField public static final String ONLY_SHOW_TRANSLATION_STATUS = "ONLY_SHOW_TRANSLATION_STATUS";
    @ConstantField public static final String IS_SLEEP_FIX = "IS_SLEEP_FIX";
    @ConstantField public static final String AI_TRANSLATION_LEFT_LANGUAGE = "AI_TRANSLATION_LEFT_LANGUAGE";
    @ConstantField public static final String AI_TRANSLATION_RIGHT_LANGUAGE = "AI_TRANSLATION_RIGHT_LANGUAGE";
    @ConstantField public static final String AI_VOICE_TEST_LOG = "AI_VOICE_TEST_LOG";
    /**
     * The three BATTERY_POWER_IS_LESS_ values differ only in their trailing digits, and the value
     * ending in 10 is a text prefix of the one ending in 100.
     */
    @ConstantField public static final String BATTERY_POWER_IS_LESS_20 = "BATTERY_POWER_IS_LESS_20";
    @ConstantField public static final String BATTERY_POWER_IS_LESS_10 = "BATTERY_POWER_IS_LESS_10";
    @ConstantField public static final String BATTERY_POWER_IS_LESS_100 = "BATTERY_POWER_IS_LESS_100";
    @ConstantField public static final String STATUS_CARD_ORDER = "STATUS_CARD_ORDER";
    @ConstantField public static final String IS_FAMILY_HISTORY = "IS_FAMILY_HISTORY";
    @ConstantField public static final String DEVICE_DATA_SYNC_STATUS = "DEVICE_DATA_SYNC_STATUS";
    @ConstantField public static final String CUR_BOUND_JL_DEVICE = "CUR_BOUND_JL_DEVICE";
    @ConstantField public static final String SPORT_SETTING_VOICE_BROADCAST = "SPORT_SETTING_VOICE_BROADCAST";
    @ConstantField public static final String IS_NEED_EARPHONE_COMMAND = "IS_NEED_EARPHONE_COMMAND";
    @ConstantField public static final String SUPPORT_NETWORK_CHAT = "SUPPORT_NETWORK_CHAT";
    @ConstantField public static final String SHOW_PURCHASE_TIP = "SHOW_PURCHASE_TIP";
    @ConstantField public static final String MUSIC_CONTROL_APP_LIST = "MUSIC_CONTROL_APP_LIST";
    @ConstantField public static final String MUSIC_CONTROL_APP_TARGET = "MUSIC_CONTROL_APP_TARGET";
    /**
     * CHECK_FIRMWARE_VERSION_V2 below is a different string, so the two fields never stand for the
     * same text.
     */
    @ConstantField public static final String CHECK_FIRMWARE_VERSION = "CHECK_FIRMWARE_VERSION";
    @ConstantField public static final String SWITCH_LANGUAGE_CODE = "SWITCH_LANGUAGE_CODE";
    @ConstantField public static final String SWITCH_SPORT_LAST_STYLE = "SWITCH_SPORT_LAST_STYLE";
    /**
     * This field, UPGRADE_FAILED_DEVICE_LIST and GPS_FIRMWARE_UPGRADE_FAILED use lower-case values
     * among upper-case neighbours; each value is its identifier's text in lower case.
     */
    @ConstantField public static final String FIRMWARE_UPGRADE_FAILED = "firmware_upgrade_failed";
    @ConstantField public static final String CHECK_FIRMWARE_VERSION_V2 = "CHECK_FIRMWARE_VERSION_V2";
    @ConstantField public static final String IS_LOGIN_QUERY_USER = "IS_LOGIN_QUERY_USER";
    @ConstantField public static final String UPGRADE_FAILED_DEVICE_LIST = "upgrade_failed_device_list";
    @ConstantField public static final String GPS_FIRMWARE_UPGRADE_FAILED = "gps_firmware_upgrade_failed";
    @ConstantField public static final String SEVER_MUSIC_LIST_DATA = "SEVER_MUSIC_LIST_DATA";
    @ConstantField public static final String SEVER_MUSIC_CHECK_LIST_ID = "SEVER_MUSIC_CHECK_LIST_ID";
    @ConstantField public static final String VIP_FREE_WATCH_FACE = "VIP_FREE_WATCH_FACE";
    @ConstantField public static final String HYKY_AUTH_STATE = "HYKY_AUTH_STATE";

    @ConstantField public static final String UPLOAD_SLEEP_HYKY_DATE = "UPLOAD_SLEEP_HYKY_DATE";
    @ConstantField public static final String STOCK_COLOR_TYPE = "STOCK_COLOR_TYPE";//股市涨跌颜色
    @ConstantField public static final String LOCATION_WHERE = "LOCATION_WHERE";
    @ConstantField public static final String WATCHFACE_URL = "WATCHFACE_URL";
    @ConstantField public static final String IS_SELECT_LOGIN = "IS_SELECT_LOGIN";
    /**
     * These three LOCATION_FUNCTION_STATUS_ values share a leading text and differ only in the
     * last word, so each compares unequal to the other two.
     */
    @ConstantField public static final String LOCATION_FUNCTION_STATUS_END = "LOCATION_FUNCTION_STATUS_END";
    @ConstantField public static final String LOCATION_FUNCTION_STATUS_GOING = "LOCATION_FUNCTION_STATUS_GOING";
    @ConstantField public static final String LOCATION_FUNCTION_STATUS_START = "LOCATION_FUNCTION_STATUS_START";
    @ConstantField public static final String SELECT_THEME = "SELECT_THEME";//选择的APP主题
    /**
     * Here the value differs from the identifier: it has an underscore between START and SEARCH,
     * so a text search for the value will not find the identifier.
     */
    @ConstantField public static final String IS_STARTSEARCH = "IS_START_SEARCH";
    @ConstantField public static final String LOCATION_LAST_POINT_SPORT_MODE = "LOCATION_LAST_POINT_SPORT_MODE";
    @ConstantField public static final String IS_SHOW_AD_TEST_MODE = "IS_SHOW_AD_TEST_MODE";
    @ConstantField public static final String BLOOD_PRESSURE_SYSTOLIC = "BLOOD_PRESSURE_SYSTOLIC";
    @ConstantField public static final String BLOOD_PRESSURE_DIASTOLIC = "BLOOD_PRESSURE_DIASTOLIC";
    @ConstantField public static final String AI_RECORD_HELP = "AI_RECORD_HELP";
    @ConstantField public static final String DEVICE_POWER = "DEVICE_POWER";//上次设备电量
    /**
     * MEETING_SUMMARY_TEMPLATES is not a prefix of MEETING_SUMMARY_POPUP_TEMPLATES, because the
     * POPUP_ part is inserted in the middle.
     */
    @ConstantField public static final String MEETING_SUMMARY_TEMPLATES = "MEETING_SUMMARY_TEMPLATES";
    @ConstantField public static final String MEETING_SUMMARY_POPUP_TEMPLATES = "MEETING_SUMMARY_POPUP_TEMPLATES";
    @ConstantField public static final String TERA_BOX_REFRESH_TOKEN = "TERA_BOX_REFRESH_TOKEN";
    @ConstantField public static final String TERA_BOX_ACCESS_TOKEN = "TERA_BOX_ACCESS_TOKEN";
    @ConstantField public static final String TERA_BOX_REFRESH_TOKEN_TIME = "TERA_BOX_REFRESH_TOKEN_TIME";
    @ConstantField public static final String IS_UPLOAD_ZEWA_FIT = "IS_UPLOAD_ZEWA_FIT";
    @ConstantField public static final String UPLOAD_ZEWA_FIT_FIRST_UPLOAD_DATE = "UPLOAD_ZEWA_FIT_FIRST_UPLOAD_DATE";
    @ConstantField public static final String UPLOAD_ZEWA_FIT_LIST = "UPLOAD_ZEWA_FIT_LIST";
    @ConstantField public static final String RAW_WEATHER_REALTIME = "RAW_WEATHER_REALTIME";
    @ConstantField public static final String WEATHER_FORECAST_INTERVAL = "WEATHER_FORECAST_INTERVAL";
    @ConstantField public static final String DIAL_SYNCHRONOUS_FAILURE_TIME = "DIAL_SYNCHRONOUS_FAILURE_TIME";
    @ConstantField public static final String OTA_SYNCHRONOUS_FAILURE_TIME = "OTA_SYNCHRONOUS_FAILURE_TIME";
    @ConstantField public static final String IS_AI_LANGUAGE_FOLLOW_SYSTEM = "IS_AI_LANGUAGE_FOLLOW_SYSTEM";
    /**
     * The three MATCH_ values differ only in their middle word, so each is its own string.
     */
    @ConstantField public static final String MATCH_YOUTH_SET = "MATCH_YOUTH_SET";
    @ConstantField public static final String MATCH_PRO1_SET = "MATCH_PRO1_SET";
    @ConstantField public static final String MATCH_PRO2_SET = "MATCH_PRO2_SET";
    @ConstantField public static final String IS_ADMOB_PRIVACY_OPTIONS = "IS_ADMOB_PRIVACY_OPTIONS";
    @ConstantField public static final String EVALUATION_POP_UP_TIME = "EVALUATION_POP_UP_TIME";//评价弹框时间
    @ConstantField public static final String NOTIFICATION_BAR = "NOTIFICATION_BAR";
    @ConstantField public static final String FIRST_SHOW_NOTIFICATION_BAR_CONTROL = "FIRST_SHOW_NOTIFICATION_BAR_CONTROL";
    /**
     * Lower case, and equal to NOTIFICATION_PREFIX followed by "mirror_phone".
     */
    @ConstantField public static final String NOTIFICATION_MIRROR_PHONE = "notification_mirror_phone";
    @ConstantField public static final String CALL_NOTIFICATION_RECEIVE_TIME = "CALL_NOTIFICATION_RECEIVE_TIME";
    @ConstantField public static final String IS_CALL_NOTIFICATION_RECEIVE = "IS_CALL_NOTIFICATION_RECEIVE";
    @ConstantField public static final String GOOGLE_FIT_SYNC = "GOOGLE_FIT_SYNC";
    /**
     * The extra spaces before the equals sign are layout only. This value and
     * AI_COACH_PLAN_MOBILE_PHONE's on the next line are different strings, and the latter is a
     * text prefix of the former.
     */
    @ConstantField public static final String AI_COACH_PLAN_MOBILE_PHONE_V2  = "AI_COACH_PLAN_MOBILE_PHONE_V2";
    @ConstantField public static final String AI_COACH_PLAN_MOBILE_PHONE    = "AI_COACH_PLAN_MOBILE_PHONE";
    @ConstantField public static final String IS_WHETHER_REMIND = "IS_WHETHER_REMIND";

    @ConstantField public static final String HEATH_REPORTS_MEASUREMENT_TIME = "HEATH_REPORTS_MEASUREMENT_TIME";
    @ConstantField public static final String HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER = "HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER";
    @ConstantField public static final String HEATH_REPORTS_AUTHORIZE = "HEATH_REPORTS_AUTHORIZE";

    /**
     * USER_MEMBER_DATA_TIME and USER_GAME_MEMBER_DATA_TIME differ by the inserted GAME_, so
     * neither is a text prefix of the other.
     */
    @ConstantField public static final String USER_MEMBER_DATA_TIME = "USER_MEMBER_DATA_TIME";
    @ConstantField public static final String USER_GAME_MEMBER_DATA_TIME = "USER_GAME_MEMBER_DATA_TIME";
    @ConstantField public static final String USER_FREE_MEMBER = "USER_FREE_MEMBER";
    @ConstantField public static final String USER_INTEGRAL_DETAILS = "USER_INTEGRAL_DETAILS";
    @ConstantField public static final String LAUNCHER_CAN_DISPLAY_AD_NUMBER = "LAUNCHER_CAN_DISPLAY_AD_NUMBER";
    @ConstantField public static final String LAUNCHER_CAN_DISPLAY_AD_TIME = "LAUNCHER_CAN_DISPLAY_AD_TIME";

    @ConstantField public static final String WATCHFACE_TOTAL = "WATCHFACE_TOTAL";

    @ConstantField public static final String NO_LOGIN_USER_INFO = "NO_LOGIN_USER_INFO";
    /**
     * Unlike the other fields, the identifier ends in PREFIX and the value in an underscore. For
     * example, USER_ORDER_LIST_PREFIX + "7" gives "USER_ORDER_LIST_7". No other value in this
     * class starts with this text, so such a string never equals another constant here.
     */
    @ConstantField public static final String USER_ORDER_LIST_PREFIX = "USER_ORDER_LIST_";
    @ConstantField public static final String AUDIO_BOOK_ALREADY_HAVE = "AUDIO_BOOK_ALREADY_HAVE";
    @ConstantField public static final String SPORT_PAGE_USER_TYPE = "SPORT_PAGE_USER_TYPE";
    @ConstantField public static final String GAME_USER_IS_NEED_REFRESH = "GAME_USER_IS_NEED_REFRESH";
    @ConstantField public static final String APP_LAST_LOCATION_INFO = "APP_LAST_LOCATION_INFO";
    @ConstantField public static final String THIRD_PARTY_DEVICE = "THIRD_PARTY_DEVICE";//第三方设备
    @ConstantField public static final String GOOGLE_PAY_TOKEN = "GOOGLE_PAY_TOKEN";
    @ConstantField public static final String AIGC_JOBID = "AIGC_JOBID";
    @ConstantField public static final String AIGC_STYLE = "AIGC_STYLE";
    @ConstantField public static final String WATCHFACE_LIST_BANNER = "WATCHFACE_LIST_BANNER";
    @ConstantField public static final String ONLINE_DEVICE_WATCH_FACE_LIST = "ONLINE_DEVICE_WATCH_FACE_LIST"; //设备表盘列表缓存
    @ConstantField public static final String AI_VOICE_TIP_MEMBER = "AI_VOICE_TIP_MEMBER";

    @ConstantField public static final String SPORT_SCREEN_ALWAY_ON = "SPORT_SCREEN_ALWAY_ON";//始终亮屏
    @ConstantField public static final String SPORT_DETAIL_SCROLL_BTN = "SPORT_DETAIL_SCROLL_BTN";
    @ConstantField public static final String IS_OPEN_DEBUG_MODE = "IS_OPEN_DEBUG_MODE"; // 是否开启调试模式
    /**
     * The next two values extend this one with _TIME and _TIME_OUT, and the _TIME value is in turn
     * a text prefix of the _TIME_OUT value; all three are distinct strings.
     */
    @ConstantField public static final String IS_SUPPORT_AMAZON_COMMENT = "IS_SUPPORT_AMAZON_COMMENT";//是否支持在Amazon App Store中查看或编写评论
    @ConstantField public static final String IS_SUPPORT_AMAZON_COMMENT_TIME = "IS_SUPPORT_AMAZON_COMMENT_TIME";
    @ConstantField public static final String IS_SUPPORT_AMAZON_COMMENT_TIME_OUT = "IS_SUPPORT_AMAZON_COMMENT_TIME_OUT";
    @ConstantField public static final String BROADCAST_CHECK_STATUS = "BROADCAST_CHECK_STATUS";
    @ConstantField public static final String TRANSLATE_CHECK_STATUS = "TRANSLATE_CHECK_STATUS";
    @ConstantField public static final String TEST_MODE_SELECT_PLATFORM = "TEST_MODE_SELECT_PLATFORM";
    @ConstantField public static final String TEST_MODE_OTA_DEVICE_ADDRESS = "TEST_MODE_OTA_DEVICE_ADDRESS";
    @ConstantField public static final String IS_LOGIN_USERINFO_ERROR = "IS_LOGIN_USERINFO_ERROR";

    @ConstantField public static final String TIME_CHECK_BLE_DEVICE_VERSION = "TIME_CHECK_BLE_DEVICE_VERSION";
    @ConstantField public static final String AI_SUMMARY_TEMPLATE_POPUP_STATE = "AI_SUMMARY_TEMPLATE_POPUP_STATE";
    @ConstantField public static final String UPLOADED_LOG_TIME = "UPLOADED_LOG_TIME";
    @ConstantField public static final String TRANSFER_RECORD_FILE_TEXT = "TRANSFER_RECORD_FILE_TEXT";
    @ConstantField public static final String CONNECTION_TIMEOUT_TIME = "CONNECTION_TIMEOUT_TIME";
    @ConstantField public static final String POWER_INTERVAL_TIME = "POWER_INTERVAL_TIME";
    @ConstantField public static final String DATA_SYNC = "DATA_SYNC";

    /**
     * Concatenating this value with "sms", "call" or "mirror_phone" gives exactly the values of
     * NOTIFICATION_SMS, NOTIFICATION_CALL and NOTIFICATION_MIRROR_PHONE, so a string built from
     * the prefix can be identical to one of those constants.
     */
    @ConstantField public static final String NOTIFICATION_PREFIX = "notification_";

    @ConstantField public static final String TERA_BOX_SHARE_URL = "TERA_BOX_SHARE_URL"; // tera box 分享地址
    @ConstantField public static final String TERA_BOX_CHECK_LIST_ID = "TERA_BOX_CHECK_LIST_ID";
    @ConstantField public static final String API_BASE_URL = "API_BASE_URL";

    /**
     * Another lower-case value, the last of that kind in the class.
     */
    @ConstantField public static final String PRIVACY_AGREE = "privacy_agree";
    /**
     * Shares its leading text with the value of ONLINE_DEVICE_LIST_OBJECT, which adds _OBJECT, but
     * is a separate string.
     */
    @ConstantField public static final String ONLINE_DEVICE_LIST = "ONLINE_DEVICE_LIST";//在线设备列表
    @ConstantField public static final String AI_SPARK_CHAIN_AUTHORIZE = "AI_SPARK_CHAIN_AUTHORIZE";
    @ConstantField public static final String CLASSIC_NOTE_POPUP = "CLASSIC_NOTE_POPUP";
    @ConstantField public static final String WINDOW_FLOAT_STATUS = "WINDOW_FLOAT_STATUS";
    /**
     * Every initializer here is a plain literal, so declaration order has no effect and new fields
     * can go anywhere, as long as each new value differs from every existing one.
     */
    @ConstantField public static final String RECOMMEND_SEARCH = "RECOMMEND_SEARCH";
}
