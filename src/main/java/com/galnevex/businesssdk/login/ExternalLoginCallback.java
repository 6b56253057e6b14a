/*
 * Callback reporting login success with a LoginStatus, or failure with a message and error.
 */
package com.galnevex.businesssdk.login;

import androidx.annotation.NonNull;

public interface ExternalLoginCallback {
    void onLoginSuccess(@NonNull LoginStatus userInfo);
    void onLoginFailed(@NonNull String errorMessage, @NonNull ExternalLoginError errorCode);
}
