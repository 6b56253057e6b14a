/*
 * Shows a one-time in-app review prompt and records the device's support for it, with both steps
 * sharing the default SharedPreferences-style store. showAmazonComment shows the prompt only while
 * the "IS_SUPPORT_AMAZON_COMMENT_TIME_OUT" flag is true (its default when unset) and
 * AmazonCommentHelper agrees. recordCommentSupport stores a timestamp, a cleared support flag and
 * a JSON upload body, but only when the helper reports support.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.network.UploadServiceRequestBody;

@SourceDebugMap("SMAP\nMainStatusFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MainStatusFragment.kt\ncom/sma/smartv3/ui/status/MainStatusFragmentKt\n+ 2 SPUtils.kt\ncom/brinomex/androidbase/extension/SPUtilsKt\n*L\n1#1,539:1\n11#2,2:540\n*S KotlinDebug\n*F\n+ 1 MainStatusFragment.kt\ncom/sma/smartv3/ui/status/MainStatusFragmentKt\n*L\n504#1:540,2\n*E\n")
public final class AmazonCommentKt {
    public static final int REQUEST_CODE = 8563;

    /**
     * The caller must pass a non-null Activity, as the first check enforces; the prompt then
     * reuses it as its host.
     */
    public static final void showAmazonComment(@NotNullArg Activity activity) {
        NullChecks.checkNotNullParameter(activity, "activity");
        if (SpStore.getDefaultSp().getBoolean("IS_SUPPORT_AMAZON_COMMENT_TIME_OUT", true) && AmazonCommentHelper.INSTANCE.shouldShowComment()) {
            LogUtils.i("isShowAmazonComment");
            // The flag is cleared before showComment runs, so a repeat call skips the prompt even
            // if showing it fails, until something stores true again.
            SpStore.getDefaultSp().put("IS_SUPPORT_AMAZON_COMMENT_TIME_OUT", false);
            AmazonCommentHelper.INSTANCE.showComment(activity);
        }
    }

    // Stores the comment timestamp, resets the comment flag and saves an upload body snapshot.
    public static final void recordCommentSupport() {
        LogUtils.i("onBindStateChange IS_SUPPORT_AMAZON_COMMENT_TIME ");
        // When support is absent, none of the three keys is written and earlier values stay.
        if (AmazonCommentHelper.INSTANCE.isAmazonCommentSupported()) {
            SpStore.getDefaultSp().put("IS_SUPPORT_AMAZON_COMMENT_TIME", System.currentTimeMillis());
            SpStore.getDefaultSp().put("IS_SUPPORT_AMAZON_COMMENT", false);
            // The key is the fully qualified class name of UploadServiceRequestBody, and the value
            // is the Gson JSON of the body the helper builds from the argument 7.
            SpStore.getDefaultSp().put(UploadServiceRequestBody.class.getName(), new Gson().toJson(AmazonCommentHelper.INSTANCE.buildUploadBody(7)));
        }
    }
}
