/*
 * Holds the string tags used for app-wide events and helpers that post a payload under a tag on
 * EventBusProvider's default bus, through either post or postSticky. A poster and its subscribers
 * refer to the same constant, so the tag string is the only link between them. When no payload is
 * given, the shared EMPTY_DATA object is sent in place of a value. The overloads that take an int
 * mask send EMPTY_DATA when bit value 2 is set and otherwise pass data through, then call the
 * two-argument form.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 常量
 */
public final class LiveEventKeys {

    /**
     * Each value is handed unchanged to the bus as the tag. Lower-case and upper-case styles are
     * mixed, so changing a value's case changes the tag every post through that constant carries.
     */
    public static final String REFRESH_MAIN = "refresh_main";
    public static final String UPDATE_CHECK = "UPDATE_CHECK";
    public static final String NEW_VERSION = "new_version";
    public static final String TEMPERATURE_CHANGE = "temperature_change";
    public static final String SHOW_LOCATION_POPUP = "show_location_popup";
    public static final String NO_DISTURB_CHANGE = "no_disturb_change";
    public static final String SEDENTARINESS_CHANGE = "sedentariness_change";
    /**
     * The same string as SEDENTARINESS_CHANGE, so the two constants are equal tags and either one
     * posts the same event.
     */
    public static final String SEDENTARINESS_CHANGE_ALT = "sedentariness_change";
    public static final String HEART_RATE_CHANGE = "heart_rate_change";
    public static final String BLOOD_PRESSURE_CHANGE = "blood_pressure_change";
    public static final String PRESSURE_CHANGE = "pressure_change";
    public static final String NAVIGATION_START = "NAVIGATION_START";
    public static final String NAVIGATION_END = "NAVIGATION_END";
    public static final String UPDATE_PHONE_NUMBER = "UPDATE_PHONE_NUMBER";
    public static final String UPDATE_RECEIVE_PHONE_NUMBER = "UPDATE_RECEIVE_PHONE_NUMBER";
    public static final String SCREEN_TO_PICK_PHOTO = "SCREEN_TO_PICK_PHOTO";
    public static final String DEVICE_BIND_SUCCESS = "DEVICE_BIND_SUCCESS";
    /** Another paired watch was picked in My watches (MultiDeviceManagerActivity). */
    public static final String DEVICE_SWITCHED = "DEVICE_SWITCHED";
    public static final String REBIND = "REBIND";
    public static final String CHANGE_AI_MODEL = "CHANGE_AI_MODEL";
    public static final String TO_NAV = "TO_NAV";
    public static final String THEME_CHANGE = "THEME_CHANGE";
    public static final String SEARCH_CLEAR_RECORDS = "search_clear_records";
    public static final String NICKNAME_CHANGE = "nickname_change";
    public static final String ACTIVITY_CHANGE = "activity_change";
    public static final String AD_STATE_CHANGE = "AD_STATE_CHANGE";
    public static final String NOTIFY_USER_PRESENT = "notify_user_present";
    public static final String GAME_SET_CHANGE = "game_set_change";
    /**
     * The constant name and its string differ; the string is what is sent as the tag.
     */
    public static final String VENDOR_DEFAULT_SESSION_COMMANDS = "QCY_DEFAULT_SESSION_COMMANDS";
    public static final String DATETIME_FORMAT_CHANGE = "datetime_format_change";
    public static final String GIRL_CARE_CHANGE = "girl_care_change";
    public static final String UNIT_CHANGE = "UNIT_CHANGE";
    public static final String TEMP_MONITORING_CHANGE = "temp_monitoring_change";
    public static final String THIRD_PARTY_DEVICE_ACTIVATE = "THIRD_PARTY_DEVICE_ACTIVATE";
    public static final String GOAL_CHANGE = "goal_change";
    /**
     * As with the other VENDOR_ keys, the value and not the constant name is the tag.
     */
    public static final String VENDOR_CONFIG_UPDATE = "QCY_CONFIG_UPDATE";
    public static final String SHOW_SYNC_AGPS_POPUP = "show_sync_agps_popup";
    public static final String LOCATION_CHANGE = "location_change";
    public static final String PLAN_CHOOSE_DAY = "PLAN_CHOOSE_DAY";
    public static final String DELETE_AI_COACH_PLAN = "DELETE_AI_COACH_PLAN";
    public static final String LANGUAGE_CHANGE = "LANGUAGE_CHANGE";
    /**
     * The value keeps the spelling FRIMWARE, which listeners match. FIRMWARE_UPGRADE_GPS_DONE follows the
     * same pattern.
     */
    public static final String FIRMWARE_UPGRADE_DONE = "FRIMWARE_UPGRADE_DONE";
    public static final String ALIPAYBINDINFO_CHANGE = "alipaybindinfo_change";
    public static final String USER_POINTS = "USER_POINTS";
    public static final String MATCH_RECORD_CHANGE = "match_record_change";
    public static final String DOUBLE_CLICK_SCREEN = "double_click_screen";
    public static final String BIND_STAGE_CHANGE = "bind_stage_change";
    /**
     * Mixed-case value; it must be kept letter for letter for the tag to stay the same.
     */
    public static final String AI_ANSWER_STOP_PLAYER = "AI_Answer_stop_player";
    public static final String VOICE_QUERY = "VOICE_QUERY";
    public static final String TRANSLATE_CHECK_CHANGE = "TRANSLATE_CHECK_CHANGE";
    public static final String BROADCAST_CHECK_CHANGE = "BROADCAST_CHECK_CHANGE";
    public static final String SHOW_SPORT_DETAIL = "show_sport_detail";
    public static final String UPDATE_EMAIL_ADDRESS = "UPDATE_EMAIL_ADDRESS";
    public static final String BLOODGLUCOSE_CHANGE = "bloodglucose_change";
    public static final String AVATAR_CHANGE = "avatar_change";
    public static final String UNBIND = "unbind";
    public static final String HR_MONITORING_SETTING = "hr_monitoring_setting";
    public static final String USER_MESSAGES = "USER_MESSAGES";
    public static final String AI_SUPPORT_COMMENT = "AI_SUPPORT_COMMENT";
    public static final String FIRMWARE_REPAIR = "firmware_repair";
    public static final String ONLY_SHOW_TRANSLATION_CHANGE = "ONLY_SHOW_TRANSLATION_CHANGE";
    public static final String REFRESH_INTERPRETATION_RECORDS = "REFRESH_INTERPRETATION_RECORDS";
    public static final String NO_LOGIN = "NO_LOGIN";
    public static final String BLOODGLUCOSE_RECORD_SET = "BLOODGLUCOSE_RECORD_SET";
    public static final String BLOOD_PRESSURE_SET_CHANGE = "blood_pressure_set_change";
    public static final String DRINK_WATER_CHANGE = "drink_water_change";
    public static final String SLEEP_QUALITY_SCORE_CHANGE = "SLEEP_QUALITY_SCORE_CHANGE";
    public static final String HRV_SET_CHANGE = "HRV_SET_CHANGE";
    /**
     * A separate tag from SHOW_SYNC_AGPS_POPUP, since the two strings differ.
     */
    public static final String SHOW_SYNC_AGPS_POPUP_TIME = "SHOW_SYNC_AGPS_POPUP_TIME";
    /**
     * Another mixed-case value, kept exactly as written.
     */
    public static final String SYNC_SPORT_DETAIL_EXPERIENCE = "SYNC_SPORT_DETAIL_Experience";
    public static final String ECG_MONITORING_CHANGE = "ecg_monitoring_change";
    public static final String AVATAR_CHANGE_OVER = "avatar_change_over";
    /**
     * Only the P is upper case in this value, and it is compared as written.
     */
    public static final String FIND_PHONE = "find_Phone";
    public static final String HR_MONITORING_CHANGE = "hr_monitoring_change";
    public static final String SEND_VOICE = "SEND_VOICE";
    public static final String PACKAGE_STATUS = "package_status";
    public static final String THIRD_PARTY_DEVICE_STATE_CHANGE = "THIRD_PARTY_DEVICE_STATE_CHANGE";
    public static final String GENDER_CHANGE = "gender_change";
    public static final String THIRD_PARTY_LOGIN_RESPONSE = "third_party_login_response";
    public static final String DAILY_POWER_CHANGE = "DAILY_POWER_CHANGE";
    public static final String DAILY_ENERGY_RATING_CHANGE = "DAILY_ENERGY_RATING_CHANGE";
    public static final String WATCH_FACE_PAY_LIST_CHANGE = "WATCH_FACE_PAY_LIST_CHANGE";
    public static final String CODE_PAIR_CHANGE = "code_pair_change";
    public static final String TRANSLATE_SUCCESS = "TRANSLATE_SUCCESS";
    public static final String USER_GAME_DETAIL = "USER_GAME_DETAIL";
    public static final String WORKOUT_CHANGE = "workout_change";
    public static final String WEIGHT_CHANGE = "weight_change";
    public static final String SEND_VOICE_START_AUTO_REFRESH = "SEND_VOICE_START_AUTO_REFRESH";
    public static final String MEASURE_WEIGHT_CHANGE = "measure_weight_change";
    public static final String CONTACT_US_OPEN = "CONTACT_US_OPEN";
    public static final String ALREADY_LOGIN = "ALREADY_LOGIN";
    /**
     * Like the other VENDOR_ keys, this constant carries a value that differs from its name.
     */
    public static final String VENDOR_FRAGMENT_REFRESH = "QCY_FRAGMENT_REFRESH";
    public static final String RELAX_REMINDER_SET_CHANGE = "relax_reminder_set_change";
    public static final String USER_FREE_POINTS = "USER_FREE_POINTS";
    public static final String BLOOD_OXYGEN_CHANGE = "blood_oxygen_change";
    public static final String QIBLA_SET_CHANGE = "qibla_set_change";
    public static final String ORDER_PAY_SUCCESS = "ORDER_PAY_SUCCESS";
    public static final String SYNC_DIAL = "sync_dial";
    public static final String PAIR_IMAGE_CHANGE = "pair_image_change";
    public static final String SHOW_DEVICE_UNBIND_POPUP = "show_device_unbind_popup";
    public static final String WASH_SET_CHANGE = "wash_set_change";
    public static final String USER_MEMBER = "USER_MEMBER";
    public static final String SLEEP_CHANGE = "sleep_change";
    public static final String PAIR_IMAGE_CHANGE_ATTACHMENT = "pair_image_change_attachment";
    public static final String HRV_CHANGE = "hrv_change";
    public static final String HEALTH_CONNECT = "health_connect";
    public static final String WATCH_PASSWORD_CHANGE = "watch_password_change";
    public static final String CLASSIC_CONNECT_FLAG = "CLASSIC_CONNECT_FLAG";
    public static final String CHECK_DEBUG_VERSION = "check_debug_version";
    public static final String SCREEN_RESULT = "SCREEN_RESULT";
    public static final String FIRMWARE_UPGRADE_GPS_DONE = "FRIMWARE_UPGRADE_GPS_DONE";
    public static final String FIRMWARE_VERSION_CHANGED = "firmware_version_changed";
    public static final String FACE_DIAL_INDEX = "FACE_DIAL_INDEX";
    public static final String SEARCH_TOP_CHANGE = "search_top_change";
    public static final String BLOOD_OXYGEN_SET_CHANGE = "blood_oxygen_set_change";
    public static final String PRESSURE_SET_CHANGE = "pressure_set_change";
    public static final String SYNC_DELETE_SPORT = "sync_delete_sport";
    public static final String SYNC_AGPS = "sync_agps";

    public static final String WEATHER_REALTIME_CHANGE = "weather_realtime_change";
    public static final String SCREEN_TO_CAMERA = "SCREEN_TO_CAMERA";
    public static final String STAT_NAV = "STAT_NAV";
    public static final String WINDOW_FLOAT_CHANGE = "WINDOW_FLOAT_CHANGE";
    public static final String STANDBY_WATCHFACE_CHANGE = "standby_watchface_change";
    public static final String SOS_SCREEN = "sos_screen";
    public static final String CONTACT_US_CLOSE = "CONTACT_US_CLOSE";
    public static final String STOP_VOICE = "STOP_VOICE";
    public static final String CREATE_AI_COACH_PLAN = "CREATE_AI_COACH_PLAN";

    /**
     * One shared marker object sent as the payload when a caller has no data, so a post never
     * needs a null payload. A receiver can compare its payload by identity with this object to
     * tell that no data was sent.
     */
    public static final Object EMPTY_DATA = new Object();

    /**
     * Bit value 2 of mask picks the payload: mask 2 or 3 sends EMPTY_DATA even when data is
     * non-null, while mask 0 or 1 sends data as given. No other bit of mask, and not the last
     * argument, affects the result.
     */
    public static void postEvent(String tag, Object data, int mask, Object defaultsMarker) {
        postEvent(tag, (mask & 2) != 0 ? EMPTY_DATA : data);
    }

    public static final void postEvent(String tag, Object data) {
        // The bus method takes the payload first and the tag second, the reverse of this method's
        // parameters.
        EventBusProvider.getDefault().post(data, tag);
    }

    public static final void postEvent(String tag) {
        // Equivalent to postEvent(tag, EMPTY_DATA), for events that carry no data.
        postEvent(tag, EMPTY_DATA);
    }

    /**
     * Same mask rule as the four-argument postEvent: bit value 2 set sends EMPTY_DATA, otherwise
     * data is passed on, and the call then goes through postSticky.
     */
    public static void postStickyEvent(String tag, Object data, int mask, Object defaultsMarker) {
        postStickyEvent(tag, (mask & 2) != 0 ? EMPTY_DATA : data);
    }

    public static final void postStickyEvent(String tag, Object data) {
        // Also passes payload before tag, and differs from postEvent only in calling postSticky on
        // the default bus.
        EventBusProvider.getDefault().postSticky(data, tag);
    }

    public static final void postStickyEvent(String tag) {
        // Sends EMPTY_DATA as a sticky payload when the event needs no data.
        postStickyEvent(tag, EMPTY_DATA);
    }
}
