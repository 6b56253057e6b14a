/*
 * Receives the outcome of a WeChat login on top of WeChatBaseActivity. A successful LoginResponse
 * is posted as a sticky event under the key "third_party_login_response". The toStartActivity path
 * logs and shows its optional message, then closes the activity.
 */
package com.telnevio.smartv3.co_fit.wxapi;

import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.LiveEventKeys;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telnevio.androidthirdpartylogin.model.LoginResponse;
import com.telnevio.androidthirdpartylogin.wechat.WeChatBaseActivity;

public final class WXEntryActivity extends WeChatBaseActivity {
    @Override // com.telnevio.androidthirdpartylogin.wechat.WeChatBaseActivity
    public void loginSuccess(@NotNull LoginResponse loginResponse) {
        Intrinsics.x0xO0oo(loginResponse, "loginResponse");
        LiveEventKeys.postStickyEvent("third_party_login_response", loginResponse);
    }

    @Override // com.telnevio.androidthirdpartylogin.wechat.WeChatBaseActivity
    public void toStartActivity(@Nullable String str) {
        if (str != null) {
            LogUtils.d(str);
            ToastUtils.showLong(str, new Object[0]);
        }
        // finish runs even when str is null, so the activity closes after every call to this
        // method.
        finish();
    }
}
