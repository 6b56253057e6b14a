/*
 * Broadcast receiver that creates a WeChat API object for the receiving context on each broadcast,
 * using the app id that WeChatConfig looks up for that context.
 */
package com.telnevio.androidthirdpartylogin.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.android.mltcode.paycertificationapi.WeChatConfig;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatRegister extends BroadcastReceiver {

    @Override
    public void onReceive(@NotNull Context context, @Nullable2 Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The false argument turns off the SDK's app signature check.
        WXAPIFactory.createWXAPI(context, WeChatConfig.getAppId(context), false);
    }
}
