/*
 * Runs a chain of rating and review dialogs and posts an event to the server at each step.
 * showCommentDialog starts the chain. A high rating leads to the hint dialog, whose confirm opens
 * the sign-in page in a web view and then the evaluation-confirm dialog; that dialog's confirm
 * leads to the completed dialog. A low rating is handed to AmazonCommentManager. Each handler
 * closes its own dialog after opening the next one, and the state-keyed helpers map a type to a
 * button's text and action. Event bodies are built from BleCache device data and the stored user,
 * reusing a request body cached in SpStore when one exists.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.DataBody
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.UploadServiceRequestBody
import com.telnevio.smartv3.ui.me.WebViewV2Activity
import com.telnevio.smartv3.util.getResString
import com.valrevia.smable3.component.BleCache
import java.util.Date

object SurveyDialogs {
    const val AMAZON_SIGNIN_URL =
        "https://www.amazon.com/ap/signin?openid.pape.max_auth_age=0&openid.return_to=https%3A%2F%2Fwww.amazon.com%2F%3Fref_%3Dnav_signin&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.assoc_handle=usflex&openid.mode=checkid_setup&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0"
    const val STATE_OTHER = 2
    const val STATE_NEED_COMMENT = 1
    const val STATE_ON_PLATFORM = 0
    const val RATING_THRESHOLD = 5
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms; shouldShowAmazonComment compares against the same
     * value written as a literal.
     */
    const val ONE_WEEK_MILLIS = 604800000
    val SURVEY_BASE_URL: String = "https://api.vendor.example/satisfactionSurvey/"
    val SURVEY_INFO_URL: String = "https://api.vendor.example/satisfactionSurvey/#/information"

    fun onEvaluationConfirmed(context: Context, dialogInterface: Dialog, view: View) {
        NetWorkUtils.postRequest(buildUploadJson(12))
        showEvaluationCompleted(context)
        dialogInterface.dismiss()
    }

    fun onCommentSubmit(
        ratingBar: RatingBar,
        context: Context,
        dialogInterface: Dialog,
        view: View
    ) {
        // RatingBar.rating is a float, so a 4.5 rating falls below the 5.0 threshold and takes the
        // low-rating branch; each branch posts its own event type before moving on.
        if (ratingBar.rating >= RATING_THRESHOLD.toFloat()) {
            NetWorkUtils.postRequest(buildUploadJson(13))
            showHintDialog(context)
        } else {
            NetWorkUtils.postRequest(buildUploadJson(14))
            // The context must be an Activity here, or the cast throws.
            AmazonCommentManager.onLowRating(context as Activity)
        }
        dialogInterface.dismiss()
    }

    fun onHintConfirmed(context: Context, dialogInterface: Dialog, view: View) {
        // The web view activity is started first, then the confirm dialog is shown on the original
        // context.
        openWebView(context, AMAZON_SIGNIN_URL)
        showEvaluationConfirm(context)
        dialogInterface.dismiss()
    }

    fun onDialogDismiss(dialogInterface: Dialog, view: View) {
        dialogInterface.dismiss()
    }

    fun onCopyEmail(dialogInterface: Dialog, view: View) {
        ClipboardUtils.copyText(getResString(R.string.thank_you_emil))
        dialogInterface.dismiss()
    }

    fun onCloseDialog(dialogInterface: Dialog, view: View) {
        dialogInterface.dismiss()
    }

    /**
     * Types other than STATE_ON_PLATFORM and STATE_NEED_COMMENT, such as STATE_OTHER, get the same
     * text as STATE_ON_PLATFORM; getSurrenderResId and getAmazonTipResId follow the same rule.
     */
    fun getConfirmTextResId(type: Int): Int {
        return when (type) {
            STATE_ON_PLATFORM -> R.string.yes
            STATE_NEED_COMMENT -> R.string.to_evaluate
            else -> R.string.yes
        }
    }

    /**
     * A type not listed here does nothing.
     */
    fun handleSurveyAction(context: Context, type: Int) {
        when (type) {
            STATE_ON_PLATFORM -> showHintDialog(context)
            STATE_NEED_COMMENT -> openWebView(context, SURVEY_INFO_URL)
        }
    }

    fun getSurrenderResId(type: Int): Int {
        return when (type) {
            STATE_ON_PLATFORM -> R.string.no
            STATE_NEED_COMMENT -> R.string.surrender
            else -> R.string.no
        }
    }

    fun handleAmazonAction(context: Context, type: Int) {
        when (type) {
            STATE_ON_PLATFORM -> openWebView(context, SURVEY_INFO_URL)
            // After the sign-in page opens, the hint dialog continues the review chain on this
            // screen.
            STATE_NEED_COMMENT -> {
                openWebView(context, AMAZON_SIGNIN_URL)
                showHintDialog(context)
            }
        }
    }

    fun getAmazonTipResId(type: Int): Int {
        return when (type) {
            STATE_ON_PLATFORM -> R.string.on_amazon_platform
            STATE_NEED_COMMENT -> R.string.need_your_comments
            else -> R.string.on_amazon_platform
        }
    }

    fun isAmazonCommentSupported(): Boolean {
        // Both the manager switch and the stored flag must be on, and a missing flag counts as on.
        return AmazonCommentManager.isAmazonCommentEnabled() && SpStore.defaultSp.getBoolean(
            "IS_SUPPORT_AMAZON_COMMENT",
            true
        )
    }

    // True once more than a week has passed since the stored time
    fun shouldShowAmazonComment(): Boolean {
        // A missing time reads as 0 and fails the lastSyncTime > 0 check, so this never returns
        // true before a time is stored. Example: a time stored 8 days ago gives 691,200,000 ms,
        // which is above 604,800,000, so the result is true if both flags allow it.
        val lastSyncTime = SpStore.defaultSp.getLong("IS_SUPPORT_AMAZON_COMMENT_TIME", 0L)
        return SpStore.defaultSp.getBoolean(
            "IS_SUPPORT_AMAZON_COMMENT_TIME_OUT",
            true
        ) && lastSyncTime > 0 && System.currentTimeMillis() - lastSyncTime > 604800000 && AmazonCommentManager.isAmazonCommentEnabled()
    }

    /**
     * Each show method sets its layout, shows the dialog and then wires the buttons by view ID,
     * passing the same Dialog to the handlers so they can dismiss it.
     */
    fun showEvaluationConfirm(context: Context) {
        val dialog = Dialog(context, R.style.AppDialogTheme)
        dialog.setContentView(R.layout.dialog_evaluation_confirmation)
        dialog.show()

        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_no)

        tvYes.setOnClickListener { view -> onEvaluationConfirmed(context, dialog, view) }
        tvNo.setOnClickListener { view -> onDialogDismiss(dialog, view) }
    }

    fun showCommentDialog(context: Context) {
        // Event type 11 is posted as soon as the rating dialog opens, before any rating is chosen.
        NetWorkUtils.postRequest(buildUploadJson(11))

        val dialog = Dialog(context, R.style.AppDialogTheme)
        dialog.setContentView(R.layout.dialog_comment)
        dialog.show()

        val ratingBar = dialog.findViewById<RatingBar>(R.id.rat_bar)
        val tvNext = dialog.findViewById<TextView>(R.id.tv_next)

        tvNext.setOnClickListener { view -> onCommentSubmit(ratingBar, context, dialog, view) }
    }

    fun showEvaluationCompleted(context: Context) {
        val dialog = Dialog(context, R.style.AppDialogTheme)
        dialog.setContentView(R.layout.dialog_evaluation_completed)
        dialog.show()

        // In this layout the close button uses the tv_yes ID.
        val tvClose = dialog.findViewById<TextView>(R.id.tv_yes)
        val tvCopy = dialog.findViewById<TextView>(R.id.tv_copy)

        tvClose.setOnClickListener { view -> onCloseDialog(dialog, view) }
        tvCopy.setOnClickListener { view -> onCopyEmail(dialog, view) }
    }

    fun showHintDialog(context: Context) {
        val dialog = Dialog(context, R.style.AppDialogTheme)
        dialog.setContentView(R.layout.dialog_hint_comment)
        dialog.show()

        val tvYes = dialog.findViewById<TextView>(R.id.tv_yes)
        tvYes.setOnClickListener { view -> onHintConfirmed(context, dialog, view) }
    }

    fun openWebView(context: Context, url: String) {
        // Throws ClassCastException unless the context is an Activity.
        val activity = context as Activity
        // The URL goes under "mArg0"; the other three keys carry a fixed 2 and two nulls.
        val bundle = Bundle().apply {
            putString("mArg0", url)
            putInt("mArg1", 2)
            putParcelable("mArg2", null)
            putSerializable("mArg3", null)
        }
        val intent = Intent(activity, WebViewV2Activity::class.java).apply {
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    fun buildDataBody(type: Int): DataBody {
        // The fields come from the current BleCache device and the app version, with the given
        // type and the current time. The address has its colons removed, so "AA:BB:CC:DD:EE:FF"
        // becomes "AABBCCDDEEFF".
        return DataBody(
            BleCache.mBleName,
            BleCache.mFirmwareFlag,
            2,
            2,
            AppUtils.getAppVersionName(),
            type,
            dateTimeFormat().format(Date()),
            BleCache.mBleAddress.replace(":", ""),
            "",
            ""
        )
    }

    fun buildUploadBody(type: Int): UploadServiceRequestBody {
        // If the stored user parses to null, identity stays null.
        val user = Gson().fromJson(
            SpStore.userSp.getString(AppUser::class.java.name),
            AppUser::class.java
        )
        return UploadServiceRequestBody(
            identity = user?.identity,
            data = listOf(buildDataBody(type))
        )
    }

    // Reuses the cached request body if present, otherwise builds a new one
    fun buildUploadJson(type: Int): String {
        val user = Gson().fromJson(
            SpStore.userSp.getString(AppUser::class.java.name),
            AppUser::class.java
        )

        // A cached body fixes every field except identity, callType and callTime, so the device
        // name and address keep their cached values even after BleCache changes.
        val uploadBody = Gson().fromJson(
            SpStore.defaultSp.getString(UploadServiceRequestBody::class.java.name),
            UploadServiceRequestBody::class.java
        )

        // Only data[0] is updated, so the cached body must hold at least one entry, and that entry
        // must be a DataBody.
        return if (uploadBody != null) {
            // The parsed copy is changed in place and only serialized. Nothing is written back to
            // SpStore, so the cache keeps its old values.
            uploadBody.apply {
                identity = user?.identity
                (data[0] as DataBody).apply {
                    callType = type
                    callTime = dateTimeFormat().format(Date())
                }
            }.let(GsonUtils::toJson)
        } else {
            // With no cached body, a fresh one is built from the stored user and the current
            // BleCache state.
            GsonUtils.toJson(buildUploadBody(type))
        }
    }
}
