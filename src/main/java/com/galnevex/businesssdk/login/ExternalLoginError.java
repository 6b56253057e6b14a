/*
 * Enumerates login and third-party failures, each pairing a numeric code with a display message.
 */
package com.galnevex.businesssdk.login;

import androidx.annotation.NonNull;

public enum ExternalLoginError {
    // 登录相关错误
    INVALID_TICKET(1001, "无效的登录票据"),
    INVALID_MOBILE(1002, "无效的手机号"),
    LOGIN_FAILED(1003, "登录失败"),
    NETWORK_ERROR(1004, "网络错误"),
    TOKEN_REFRESH_FAILED(1005, "Token刷新失败"),
    TOKEN_EXPIRED(1006, "Token已过期"),

    // 三方平台错误
    THIRD_PARTY_AUTH_FAILED(50001001, "三方鉴权信息失败"),
    THIRD_PARTY_NOT_BOUND(50001002, "未绑定喜马账号"),
    THIRD_PARTY_SERVICE_ERROR(500, "服务异常");

    /**
     * Codes do not share one range: login errors use 1001 to 1006, third-party ones use 50001001
     * and 50001002, and the service error uses 500.
     */
    private final int code;

    @NonNull
    private final String message;

    ExternalLoginError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    @NonNull
    public final String getMessage() {
        return message;
    }

}
