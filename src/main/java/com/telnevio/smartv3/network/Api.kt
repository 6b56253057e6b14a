/*
 * Collects the base address, request parameter names, table column keys, default values and device
 * data type ids used when building web service calls. BASE_URL is computed, and it is read from
 * the user store every time it is accessed. Every other member is a compile-time constant that
 * Kotlin inlines at each use, so changing a value only takes effect in code recompiled against it.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.SpStore

object Api {
    //DB Web Services Url
    val BASE_URL: String
        get() {
            // Nothing is cached here, so a value saved later to the user store is used by the next
            // access without a restart.
            return SpStore.getUserSp().getString("API_BASE_URL")
        }

    //DB Qty Limit 200
    const val DEFAULT_LIMIT = 200

    //DB search filter
    const val USER_ID = "uid"
    /**
     * Paging starts at 1 by default, so the first page is 1, not 0.
     */
    const val DEFAULT_PAGE = 1
    const val DEFAULT_PROJECT_ID = 2
    const val PAGE = "page"
    const val LIMIT = "limit"

    //DB Fixed columns of a table
    const val ID = "id"
    const val UNIT = "unit"
    const val STYLE = "style"
    const val SETTINGS = "settings"
    const val ADDRESS = "address"
    const val MAC_ADDRESS = "macAddress"
    const val BLE_NAME = "bleName"
    const val GENDER = "gender"
    const val AVATAR = "avatar"
    const val NAME = "name"
    const val HEIGHT = "height"
    const val WEIGHT = "weight"
    const val ACCESS_TOKEN = "accessToken"
    const val API_TOKEN = "token"
    const val BIRTHDAY = "birthday"
    /**
     * NICK_NAME and NICK_NAME_V2 differ only in letter case, so they produce different keys and
     * swapping them changes what is sent.
     */
    const val NICK_NAME = "nickname"
    const val NICK_NAME_V2 = "nickName"
    const val USER_NAME = "userName"
    const val EMAIL = "email"
    /**
     * Holds the same string as PHONEIDENTITY in the NFC group, so either name yields the key
     * phoneIdentity.
     */
    const val PHONE_IDENTITY = "phoneIdentity"
    const val STOCK_ID = "stockId"
    const val PROJECT_ID = "projectId"
    const val GPS_PACK_VERSION = "gpsPackVersion"
    const val LANGUAGE_PACK_VERSION = "languagePackVersion"
    const val UI_PACK_VERSION = "uiPackVersion"
    const val NETWORK_PACK_VERSION: String = "networkPackVersion"
    /**
     * EXTRA_INFO and EXT_INFO hold different keys, extraInfo and extInfo, and are not
     * interchangeable.
     */
    const val EXTRA_INFO = "extraInfo"
    const val FONT_VERSION = "fontVersion"
    const val SERVER = "server"
    const val GOALSERVER = "goalServer"
    const val QUERY = "query"
    const val CONTACT_WAY = "contactWay"
    const val AI_QUERY = "text"
    const val AI_MODEL = "model"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val EXT_INFO = "extInfo"
    const val COUNTRY = "country"
    const val CITY = "city"

    //DB Fixed device data type id
    const val DATA_ACTIVITY = "1"
    const val DATA_BLOOD_PRESSURE = "2"
    const val DATA_HEART_RATE = "3"
    const val DATA_LOCATION = "4"
    const val DATA_SLEEP = "5"
    const val DATA_WEIGHT = "6"
    const val DATA_WORKOUT = "7"//workouts
    const val DATA_TEMPERATURE = "8"
    const val DATA_BLOOD_OXYGEN = "9"
    const val DATA_HRV = "10"

    //AGPS UPGRADE
    const val AGPS_TYPE = "agpsType"

    //THIRD SERVER
    const val OPEN_ID = "openId"
    const val PLATFORM = "platform"
    const val PASSWORD = "password"

    /**
     * Google place
     */
    const val LON = "lon"
    /**
     * LAT and LON give the short keys lat and lon, which are distinct from LATITUDE and LONGITUDE.
     */
    const val LAT = "lat"

    //check app upgrade
    const val APP_NAME = "appName"
    const val APP_PLATFORM = "appPlatform"
    const val APP_VERSION = "androidVersion"
    const val A = "A"
    const val VERSION = "version"
    const val OSVERSION = "osVersion"
    const val N = "N"
    const val Y = "Y"


    //Dict
    const val DICT_TYPE = "dictType"

    //Upgrade
    const val UI_VERSION = "uiVersion"
    const val LANGUAGE = "language"

    //NFC
    const val CONTENT = "content"
    const val PHONEMODEL = "phoneModel"
    const val PHONEOS = "phoneOs"
    const val PHONEIDENTITY = "phoneIdentity"

    //Firmware
    const val DIAL_TYPE = "dialType"
    /**
     * FIRMWARE_FLAG gives the key flag and FIRMWARE_FLAG2 gives firmwareFlag, so the two are not
     * interchangeable.
     */
    const val FIRMWARE_FLAG = "flag"
    const val FIRMWARE_FLAG2 = "firmwareFlag"
    const val FIRMWARE_ID = "firmwareId"
    const val FIRMWARE_VERSION = "firmwareVersion"
    const val IMAGE_COUNT = "imageCount"
    /**
     * PROTOTYPE2 and PROTOTYPE are separate keys, devicePrototype and prototype.
     */
    const val PROTOTYPE2 = "devicePrototype"
    const val PROTOTYPE = "prototype"

    //Medicine
    const val ORDER_TYPE = "orderType"
    const val ORDER_ELE_ID = "eleId"
    const val ORDER_PAGE_NUM = "pageNum"
    const val ORDER_PAGE_SIZE = "pageSize"
    const val ORDER_NUM = "orderNum"

    //Language
    const val LANGUAGE_CODE = "languageCode"

    //Verify
    const val VERIFICATION_TYPE = "verificationType"
    const val VERIFICATION_CODE = "verificationCode"
    const val VERIFY_PASSWORD = "verifyPassword"

    //OTA
    const val OLD_MAC_ADDRESS = "oldMacAddress"
    const val JOBID = "jobId"

    const val OLD_OPEN_ID = "oldOpenId"

    const val IDENTITY = "identity"
    const val STATE = "state"

    //Watchface
    const val FILTER = "filter"
    const val VALID = "valid"
    const val QUERYKEY = "queryKey"
}
