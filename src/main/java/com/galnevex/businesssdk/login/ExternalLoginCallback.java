package com.galnevex.businesssdk.login;

import com.android.mltcode.paycertificationapi.NonNull2;

/**
 * Same callbacks as ExternalLoginListener, minus onLogout.
 */
public interface ExternalLoginCallback {
    void onLoginSuccess(@NonNull2 LoginStatus userInfo);
    void onLoginFailed(@NonNull2 String errorMessage, @NonNull2 ExternalLoginError errorCode);
}
