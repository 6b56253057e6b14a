/*
 * Gathers the string, integer and boolean values that the SDK's other classes read by name:
 * request parameter names, package names, intent action strings, data keys, numeric codes and
 * user-facing Chinese error texts. The class has no methods, and every field is static, so callers
 * read values straight off the class with no instance and no required call order. Most fields are
 * static final literals, which javac copies into each class that reads them, so changing one takes
 * effect only once those callers are recompiled. Some public static Strings are not final: the
 * directory path built with File.separator, the temp directory name, the key_ settings and the
 * guild values. Any code can reassign these at run time, and later readers then see the new value.
 */
package com.android.mltcode.paycertificationapi;

import java.io.File;

/**
 * 全局配置项常量定义文件
 * 包含SDK运行时所需的各种配置参数、默认值和标识符常量
 * 
 */
public class OpenSdkConstants {

	// ==================== SDK标识符和版本信息 ====================
	
	/**
	 * 开放平台标识
	 */
	public static final String OPEN_MOBILE_PLATFORM = "openmobile_android";
	
	/**
	 * SDK版本标签
	 */
	public static final String SDK_VERSION_TAG = "V1_AND_OpenSDK_3.5.18.lite_1077_RDM_B";
	
	/**
	 * SDK版本号
	 */
	public static final String SDK_VERSION_LITE = "3.5.18.lite";
	
	/**
	 * SDK名称和版本组合
	 */
	public static final String SDK_NAME_VERSION = "OpenSdk_" + SDK_VERSION_LITE;

	/**
	 * As a compile-time constant, this true is inlined into callers, so flipping it does nothing
	 * for a caller until that caller is recompiled.
	 */
	public static final boolean FEATURE_ENABLED = true;

	// ==================== 字符串常量 ====================
	
	/**
	 * API接口参数的名称常量
	 */
	public static class ApiParams {
		/**
		 * These names sit in a static nested class, so callers write
		 * OpenSdkConstants.ApiParams.APP_ID_KEY. Its "app_id" uses an underscore, while the
		 * top-level APP_ID_PARAM is "appid", so the two sets cannot be swapped for each other in a
		 * request.
		 */
		public static final String APP_KEY = "app";
		public static final String APP_ID_KEY = "app_id";
		public static final String OPEN_ID_KEY = "open_id";
		public static final String SRC_TYPE_KEY = "src_type";
		public static final String APP_NAME_KEY = "app_name";
		public static final String SDK_VERSION_KEY = "sdk_version";
		/**
		 * This is the only int in ApiParams; every other member is a parameter name string.
		 */
		public static final int VALUE_20 = 20;
	}

	/**
	 * 腾讯平台参数名称常量
	 */
	public static final String ACCESS_TOKEN_PARAM = "access_token";
	/**
	 * These are two distinct keys, "expires_in" and "expires_time". A value stored under one is
	 * not found by a lookup with the other.
	 */
	public static final String EXPIRES_IN_PARAM = "expires_in";
	public static final String EXPIRES_TIME_PARAM = "expires_time";
	public static final String OAUTH_CONSUMER_KEY = "oauth_consumer_key";
	public static final String APP_ID_PARAM = "appid";
	public static final String OPENID_PARAM = "openid";
	public static final String APP_NAME_PARAM = "app_name";
	public static final String SPECIFY_UIN_PARAM = "specify_uin";
	public static final String SDK_VER_PARAM = "sdk_ver";
	public static final String SRC_ID_PARAM = "src_id";
	public static final String STAY_BACK_STACK_KEY = "stay_back_stack";
	public static final String FROM_PARAM = "from";
	/**
	 * Holds the text "5", not the int 5. An equals test or map lookup with the Integer 5 fails, so
	 * compare it with a string or parse it first.
	 */
	public static final String VALUE_5 = "5";
	public static final String GUILD_ID_PARAM = "guild_id";
	public static final String GUILD_NAME_PARAM = "guild_name";
	public static final String GUILD_AVATAR_PARAM = "guild_avatar";
	public static final String HOPENID_PARAM = "hopenid";
	/**
	 * The method names are upper-case, as HttpURLConnection.setRequestMethod expects. That method
	 * throws ProtocolException for names it does not accept.
	 */
	public static final String HTTP_METHOD_POST = "POST";
	public static final String FOR_RESULT_KEY = "for_result";
	public static final String PLATFORM_PARAM = "platform";
	public static final String APP_VER_PARAM = "app_ver";
	public static final String QQ_VER_PARAM = "qq_ver";
	public static final String OAUTH_APP_NAME_PARAM = "oauth_app_name";
	public static final String PLATFORM_ID_PARAM = "platid";
	public static final String SCOPE_PARAM = "scope";
	public static final String CONSTANT_KEY_HEX = "ec96e9ac1149251acbb1b0c5777cae95";
	public static final String SERVER_SIDE_PARAM = "server_side";
	public static final String PKG_NAME_KEY = "pkg_name";
	public static final String KEY_STR_PARAM = "keystr";
	public static final String KEY_TYPE_PARAM = "keytype";
	public static final String FORCE_ACCOUNT_EQUAL_PARAM = "force_account_equal";
	public static final String TS_PARAM = "ts";
	public static final String MN_PARAM = "mn";
	public static final String NONCE_PARAM = "nonce";
	public static final String EMPTY_STRING = "";
	public static final String GUILD_OPENID_PARAM = "guild_openid";
	public static final String PPSTS_PARAM = "ppsts";
	public static final String PICTURE_PARAM = "picture";
	public static final String MINIHD_PACKAGE = "com.tencent.minihd.qq";
	public static final String CLIENT_ID_PARAM = "client_id";
	public static final String PACKAGE_ID_PARAM = "package_id";
	public static final String ZONE_ID_PARAM = "zone_id";
	public static final String PF_STORE_PARAM = "pfStore";
	public static final String HTTP_METHOD_GET = "GET";
	public static final String PF_PARAM = "pf";
	public static final String ENCODING_UTF8 = "UTF-8";
	/**
	 * MOBILE_QQ_PACKAGE_ALT holds the same package name as MOBILE_QQ_PACKAGE, so a check against
	 * either gives the same answer.
	 */
	public static final String MOBILE_QQ_PACKAGE = "com.tencent.mobileqq";
	public static final String MOBILE_QQ_PACKAGE_ALT = "com.tencent.mobileqq";
	public static final String TIM_PACKAGE = "com.tencent.tim";
	public static final String QZONE_PACKAGE = "com.qzone";
	public static final String QQ_NAME = "QQ";
	public static final String QZONE_NAME = "qzone";
	/**
	 * Each _ALT entry repeats an earlier value. APP_NAME_PARAM_ALT equals APP_NAME_PARAM and
	 * ApiParams.APP_NAME_KEY ("app_name"), and OPENID_PARAM_ALT and APP_ID_PARAM_ALT equal
	 * OPENID_PARAM and APP_ID_PARAM. Equal string literals are one interned object, so using one
	 * in place of its twin changes nothing, even for == comparisons.
	 */
	public static final String APP_NAME_PARAM_ALT = "app_name";
	public static final String OPENID_PARAM_ALT = "openid";
	public static final String APP_ID_PARAM_ALT = "appid";
	public static final String FROM_OPEN_SDK_KEY = "from_open_sdk";
	public static final String EXT_DATA_KEY = "opensdk_ext_data";
	/**
	 * Ends in an underscore, so any text appended to it stays separated from the fixed part.
	 */
	public static final String SHARE_SUCCESS_STAY_PREFIX = "com.tencent.tauth.opensdk.SHARE_SUCCESS_AND_STAY_QQ_";
	/**
	 * AUTH_CANCEL_URI and AUTH_CLOSE_URI carry a host after the scheme, while DOWNLOAD_SCHEME
	 * stops right after "://". Only DOWNLOAD_SCHEME therefore works as a startsWith prefix for
	 * arbitrary text after the scheme.
	 */
	public static final String AUTH_CANCEL_URI = "auth://cancel";
	public static final String AUTH_CLOSE_URI = "auth://close";
	public static final String DOWNLOAD_SCHEME = "download://";
	/**
	 * These are numeric codes kept as strings, and several names share one value. For example,
	 * CODE_STR_1_A through CODE_STR_1_F are all "1", so a reader holding the value cannot tell
	 * which name produced it. Compare them with equals against runtime-built text such as
	 * Integer.toString(1), because only literals are guaranteed to be interned.
	 */
	public static final String CODE_STR_1_A = "1";
	public static final String CODE_STR_10 = "10";
	public static final String CODE_STR_13 = "13";
	public static final String CODE_STR_14 = "14";
	public static final String CODE_STR_15 = "15";
	public static final String CODE_STR_16 = "16";
	public static final String CODE_STR_17 = "17";
	public static final String CODE_STR_18_A = "18";
	public static final String CODE_STR_19 = "19";
	public static final String CODE_STR_21 = "21";
	public static final String CODE_STR_22 = "22";
	public static final String CODE_STR_23 = "23";
	public static final String CODE_STR_24 = "24";
	public static final String CODE_STR_25 = "25";
	public static final String CODE_STR_26 = "26";
	public static final String CODE_STR_28 = "28";
	public static final String CODE_STR_1_B = "1";
	public static final String CODE_STR_1_C = "1";
	public static final String CODE_STR_2_A = "2";
	public static final String CODE_STR_3_A = "3";
	public static final String CODE_STR_2_B = "2";
	public static final String CODE_STR_2_C = "2";
	public static final String CODE_STR_1_D = "1";
	public static final String CODE_STR_1_E = "1";
	public static final String CODE_STR_2_D = "2";
	public static final String CODE_STR_3_B = "3";
	public static final String CODE_STR_3_C = "3";
	public static final String CODE_STR_1_F = "1";
	public static final String CODE_STR_6 = "6";
	public static final String CODE_STR_7_A = "7";
	public static final String CODE_STR_7_B = "7";
	public static final String CODE_STR_18_B = "18";
	public static final String CODE_STR_0_A = "0";
	public static final String CODE_STR_0_B = "0";
	public static final String CODE_STR_1000 = "1000";
	public static final String CODE_STR_9 = "9";
	public static final String CODE_STR_8 = "8";
	public static final String CODE_STR_12 = "12";
	public static final String CODE_STR_11 = "11";
	public static final String CODE_STR_5_B = "5";
	public static final String CODE_STR_4 = "4";

	// ==================== 缓存和存储相关配置 ====================
	
	/**
	 * SDK目录的相对路径
	 */
	public static String OPEN_SDK_DIR_PATH = 
			"tencent" + File.separator + "mobileqq" + File.separator + "opensdk";
	
	/**
	 * 临时目录名称
	 */
	public static String TEMP_DIR_NAME = "tmp";

	// ==================== 配置键值常量 ====================
	
	/**
	 * 应用配置项的键值定义
	 */
	public static String KEY_RESTORE_LANDSCAPE = "key_restore_landscape";
	/**
	 * Unlike the final constants around them, these keys are plain static fields read at run time.
	 * A reassignment anywhere changes the key every later caller uses, and values written under
	 * the old key are no longer found under the new one.
	 */
	public static String KEY_SCOPE = "key_scope";
	public static String KEY_QRCODE = "key_qrcode";
	public static String KEY_ENABLE_SHOW_DOWNLOAD_URL = "key_enable_show_download_url";
	public static String KEY_PROXY_APPID = "key_proxy_appid";
	public static String KEY_PASS_REPORT_VIA_PARAM = "key_pass_report_via_param";
	public static String KEY_PASS_REPORT_VIA_TIMELY = "key_pass_report_via_timely";

	/**
	 * 数据键值常量
	 */
	public static final String LOGIN_INFO_KEY = "login_info";
	/**
	 * Every key in this group starts with "key_" except LOGIN_INFO_KEY ("login_info"), so a filter
	 * on that prefix would pass over it.
	 */
	public static final String IGNORE_ON_ACTIVITY_RESULT_KEY = "key_auth_ignore_on_activity_result";
	public static final String REQUEST_CODE_KEY = "key_request_code";
	public static final String ACTION_KEY = "key_action";
	public static final String ERROR_MSG_KEY = "key_error_msg";
	public static final String ERROR_CODE_KEY = "key_error_code";
	public static final String ERROR_DETAIL_KEY = "key_error_detail";
	public static final String PARAMS_KEY = "key_params";
	public static final String RESPONSE_KEY = "key_response";
	public static final String AUTH_RESULT_CODE_KEY = "key_auth_result_code";
	public static final String AUTH_RESULT_DATA_KEY = "key_auth_result_data";
	public static final String ADD_LOGIN_ACCOUNT_KEY = "key_add_login_account";
	public static final String CALLBACK_ACT_NAME_KEY = "key_callback_act_name";
	public static final String CALLBACK_TYPE_KEY = "key_callback_type";

	// ==================== Action常量 ====================
	
	/**
	 * 分享相关Action
	 */
	public static final String ACTION_SHARE_TO_TROOP_BAR = "ANDROIDSDK.SHARETOTROOPBAR.XX";
	/**
	 * Some action strings start with the segment ANDROIDQQ and others with ANDROIDSDK. Code that
	 * tests only the first segment therefore splits them into two groups.
	 */
	public static final String ACTION_SHARE_TO_QZONE = "ANDROIDQQ.SHARETOQZ.XX";
	public static final String ACTION_SHARE_TO_QQ = "ANDROIDQQ.SHARETOQQ.XX";
	
	/**
	 * 群相关Action
	 */
	public static final String ACTION_JOIN_GROUP = "ANDROIDQQ.JOININGROUP.XX";
	public static final String ACTION_BIND_GROUP = "ANDROIDSDK.BINDGROUP.XX";
	
	/**
	 * 其他功能Action
	 */
	public static final String ACTION_START_IM = "ANDROIDSDK.STARTIM.XX";
	public static final String ACTION_START_WPA = "ANDROIDSDK.STARTWPA.XX";
	public static final String ACTION_WPA_STATE = "ANDROIDSDK.WPASTATE.XX";
	public static final String ACTION_MAKE_FRIEND = "ANDROIDQQ.MAKEAFRIEND.XX";
	/**
	 * ACTION_SET_AVATAR_SUCCEED differs from ACTION_SET_AVATAR only in its last dotted segment, so
	 * a prefix match on "ANDROIDSDK.SETAVATAR." accepts both.
	 */
	public static final String ACTION_SET_AVATAR = "ANDROIDSDK.SETAVATAR.XX";
	public static final String ACTION_SET_AVATAR_SUCCEED = "ANDROIDSDK.SETAVATAR.SUCCEED";

	// ==================== 文件和资源常量 ====================

	/**
	 * FileProvider认证信息
	 */
	public static final String FILE_PROVIDER_AUTHORITY = "com.tencent.tauth.fileprovider";

	// ==================== 数值常量 ====================
	
	/**
	 * 错误码及数值常量定义
	 */
	public static final int ERROR_CODE_MINUS_0 = 0;
	/**
	 * Several codes share a value. ERROR_CODE_MINUS_1 and CODE_MINUS_1_B are both -1, and
	 * ERROR_CODE_MINUS_0, CODE_0_B and CODE_0_C are all 0. As compile-time constants they can be
	 * switch labels, but two with the same value in one switch is a compile error, and a caller
	 * seeing only the number cannot tell which name it came from.
	 */
	public static final int ERROR_CODE_MINUS_1 = -1;
	public static final int ERROR_CODE_MINUS_2 = -2;
	public static final int ERROR_CODE_MINUS_3 = -3;
	public static final int ERROR_CODE_MINUS_4 = -4;
	public static final int ERROR_CODE_MINUS_5 = -5;
	public static final int ERROR_CODE_MINUS_6 = -6;
	public static final int ERROR_CODE_MINUS_7 = -7;
	public static final int ERROR_CODE_MINUS_8 = -8;
	public static final int ERROR_CODE_MINUS_9 = -9;
	public static final int ERROR_CODE_MINUS_10 = -10;
	public static final int ERROR_CODE_MINUS_11 = -11;
	public static final int ERROR_CODE_MINUS_12 = -12;
	public static final int ERROR_CODE_MINUS_13 = -13;
	public static final int ERROR_CODE_MINUS_14 = -14;
	public static final int ERROR_CODE_MINUS_15 = -15;
	public static final int ERROR_CODE_MINUS_16 = -16;
	public static final int ERROR_CODE_MINUS_18 = -18;
	public static final int ERROR_CODE_MINUS_19 = -19;
	public static final int ERROR_CODE_MINUS_20 = -20;
	public static final int ERROR_CODE_MINUS_21 = -21;
	/**
	 * The five-digit codes fall in the 10100s and 11100s and are declared out of numeric order, so
	 * look them up by name rather than by position.
	 */
	public static final int CODE_10100 = 10100;
	public static final int CODE_11104 = 11104;
	public static final int CODE_10105 = 10105;
	public static final int CODE_10107 = 10107;
	public static final int CODE_10102 = 10102;
	public static final int CODE_10103 = 10103;
	public static final int CODE_10104 = 10104;
	public static final int CODE_10108 = 10108;
	public static final int CODE_10106 = 10106;
	public static final int CODE_10110 = 10110;
	public static final int CODE_10109 = 10109;
	public static final int CODE_10114 = 10114;
	public static final int CODE_10113 = 10113;
	public static final int CODE_MINUS_1_B = -1;
	public static final int CODE_11105 = 11105;
	public static final int CODE_11102 = 11102;
	public static final int CODE_11103 = 11103;
	public static final int CODE_11106 = 11106;
	public static final int CODE_11101 = 11101;
	public static final int CODE_10111 = 10111;
	public static final int CODE_10112 = 10112;
	public static final int CODE_5656 = 5656;
	public static final int CODE_6656 = 6656;
	public static final int CODE_0_B = 0;
	public static final int CODE_0_C = 0;
	/**
	 * CODE_1_A to CODE_1_C and CODE_2_A and CODE_2_B repeat their values, so the same switch-label
	 * rule applies to them.
	 */
	public static final int CODE_1_A = 1;
	public static final int CODE_1_B = 1;
	public static final int CODE_1_C = 1;
	public static final int CODE_2_A = 2;
	public static final int CODE_2_B = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;

	/**
	 * 其他常量
	 */
	public static final String UNKNOWN_VALUE = "UNKNOWN";

	// ==================== 错误消息常量 ====================
	
	/**
	 * SDK异常和错误消息
	 */
	public static final String MESSAGE_TEXT_15 = "未知错误!";
	/**
	 * MESSAGE_TEXT_04 and MESSAGE_TEXT_13 carry identical text, so the displayed message alone
	 * does not show which constant raised it. The numeric suffixes also do not follow declaration
	 * order.
	 */
	public static final String MESSAGE_TEXT_02 = "服务器返回数据格式有误!";
	public static final String MESSAGE_TEXT_01 = "图片读取失败，请检查该图片是否有效";
	public static final String MESSAGE_TEXT_04 = "网络连接超时!";
	public static final String MESSAGE_TEXT_13 = "网络连接超时!";
	public static final String MESSAGE_TEXT_10 = "访问url有误!";
	public static final String MESSAGE_TEXT_14 = "获取分享图片失败!";
	public static final String MESSAGE_TEXT_18 = "非法的图片地址!";
	public static final String MESSAGE_TEXT_25 = "打开浏览器失败!";
	public static final String MESSAGE_TEXT_22 = "持久化失败!";
	public static final String MESSAGE_TEXT_30 = "分享的手机QQ失败!";
	public static final String MESSAGE_TEXT_20 = "网络连接异常，请检查后重试!";
	public static final String MESSAGE_TEXT_19 = "定位失败，验证定位码错误！";
	public static final String MESSAGE_TEXT_23 = "定位超时，请稍后再试或检查网络状况！";
	public static final String MESSAGE_TEXT_11 = "请选择有效的视频文件";
	public static final String MESSAGE_TEXT_28 = "检测不到SD卡，无法发送语音！";

	// ==================== 分享相关常量 ====================
	
	/**
	 * 分享功能相关消息
	 */
	public static final String MESSAGE_TEXT_12 = "title不能为空!";
	/**
	 * These are user-facing Chinese strings, inlined into each caller because they are static
	 * final. Rewording or translating one means recompiling every class that shows it.
	 */
	public static final String MESSAGE_TEXT_21 = "手Q版本过低，纯图分享不支持网路图片";
	public static final String MESSAGE_TEXT_17 = "纯图分享，imageUrl 不能为空";
	public static final String MESSAGE_TEXT_07 = "targetUrl为必填项，请补充后分享";
	public static final String MESSAGE_TEXT_05 = "targetUrl有误";
	public static final String MESSAGE_TEXT_06 = "传入参数不可以为空";
	public static final String MESSAGE_TEXT_24 = "图片太大，请压缩到5M内再分享!";
	public static final String MESSAGE_TEXT_08 = "手Q版本过低，应用分享只支持手Q5.0及其以上版本";
	public static final String MESSAGE_TEXT_32 = "分享图片失败，检测不到SD卡!";
	public static final String MESSAGE_TEXT_33 = "请选择支持的分享类型";

	// ==================== 其他提示消息 ====================
	
	/**
	 * 登录、版本及调用相关消息
	 */
	public static final String MESSAGE_TEXT_09 = "手Q版本太低，不支持委托登录!";
	/**
	 * MESSAGE_TEXT_27 and MESSAGE_TEXT_26 both refer to the client version being too low but carry
	 * different text. Callers must pick the matching constant by name to get the intended wording.
	 */
	public static final String MESSAGE_TEXT_27 = "低版本手Q不支持该项功能!";
	public static final String MESSAGE_TEXT_03 = "请先使用手Q登录";
	public static final String MESSAGE_TEXT_29 = "用户未授权，暂时无法使用QQ登录及分享等功能";
	public static final String MESSAGE_TEXT_26 = "手Q版本过低，请下载安装最新版手Q";
	public static final String MESSAGE_TEXT_31 = "传入参数有误!";
	public static final String MESSAGE_TEXT_16 = "没有在主线程调用！";

	// ==================== 频道相关常量 ====================
		public static String GUILD_TYPE_VALUE = "guild_type";
		/**
		 * Like the key_ settings, these are non-final and can be reassigned at run time.
		 * CREATE_ACTION and JOIN_ACTION are plain lower-case words, unlike the dotted ACTION_
		 * strings above, so an equals test cannot confuse the two kinds.
		 */
		public static String GUILD_URL_VALUE = "guild_url";
		public static String CREATE_ACTION = "create";
		public static String JOIN_ACTION = "join";
}
