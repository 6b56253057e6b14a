/*
 * Shows the app's dialogs and popups: confirm and message dialogs built on MessagePopup, a
 * countdown loading popup that runs a suspend action when it ends, and a tip popup that can open a
 * video page in WebViewActivity. Each popup is built first and then shown from a runnable posted
 * to a root or content view. The two message dialogs check that the activity is not destroyed
 * before showing. The tip popup's "don't show" state lives in SpStore.defaultSp under the hideFlag
 * key, which both showIfNotHidden and the checkbox use.
 */
package com.telnevio.smartv3.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ChargeStatePopups
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.TranslateOrderHelper
import com.android.mltcode.paycertificationapi.TranslationTipPopup
import com.android.mltcode.paycertificationapi.VideoPopInfo
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.WebViewActivity
import kotlinx.coroutines.delay

object PopManager {

    /**
     * Builds the dialog right away but shows it only after the content view's queued work has run.
     * The confirm button calls AndroidVersionConfig.requestOverlay through confirmAndReturnTrue,
     * and the button labelled cancel only returns true.
     */
    fun showConfirmDialog(activity: AppCompatActivity, message: String) {
        // 获取内容视图
        val contentView = activity.window.decorView.findViewById<View>(android.R.id.content)

        val popup = MessagePopup(activity).apply {
            setTitleRes(R.string.tip)
            setMessage(message)
            setCancelable(true)
            setPositiveButton(R.string.cancel) { onCancelClicked() }
            setNegativeButton(R.string.confirm) { confirmAndReturnTrue(activity) }
        }

        contentView.post {
            showDialogIfAlive(activity, popup, contentView)
        }
    }

    private fun showDialogIfAlive(
        activity: AppCompatActivity,
        popup: MessagePopup,
        contentView: View
    ) {
        // The posted runnable can run after the activity is gone, so the popup is dropped in that
        // case.
        if (activity.isDestroyed) return
        popup.showAtCenter(contentView)
    }


    suspend fun getNoOp() {
    }

    /**
     * The popup counts down 3, 2, 1, 0, one step per second, then is dismissed and action runs,
     * about three seconds after the call. The coroutine belongs to the activity's lifecycleScope
     * and is cancelled with it when the activity is destroyed.
     */
    fun showLoadPop(rootView: View, activity: AppCompatActivity, action: suspend () -> Unit) {
        activity.lifecycleScope.launch {
            val loading = LoadingPopup(activity).apply {
                isCancelable = false
            }
            loading.text = "3"
            loading.showAtCenter(rootView)
            var index = 2
            // index takes the values 2, 1 and 0, and each pass waits 1000 ms before showing it, so
            // the loop runs three times and ends on "0".
            while (index >= 0) {
                delay(1000)
                loading.text = "$index"
                index--
            }
            loading.dismiss()
            action.invoke()
        }
    }

    fun confirmAndReturnTrue(activity: AppCompatActivity): Boolean {
        AndroidVersionConfig.requestOverlay(activity)
        return true
    }

    fun onCancelClicked(): Boolean = true

    fun onConfirmClicked(activity: Activity): Boolean {
        // The translate order screen opens only when FeatureFlags.isEnabled() is true, and true is
        // returned either way.
        if (FeatureFlags.isEnabled()) {
            TranslateOrderHelper.openTranslateOrder(activity)
        }
        return true
    }

    fun finishIf(shouldFinish: Boolean, activity: Activity): Boolean {
        if (shouldFinish) {
            activity.finish()
        }
        return true
    }

    /**
     * Sets isCancelable to false, unlike showConfirmDialog. The button labelled cancel finishes
     * the activity only when finishOnCancel is true. If ChargeStatePopups.findContentView returns
     * null, nothing is posted and the dialog never appears.
     */
    fun showMessageDialog(activity: Activity, message: String, finishOnCancel: Boolean = false) {
        val messagePopup = MessagePopup(activity)
        messagePopup.titleRes = R.string.tip
        messagePopup.message = message
        messagePopup.isCancelable = false
        messagePopup.setPositiveButton(R.string.cancel) { finishIf(finishOnCancel, activity) }
        messagePopup.setNegativeButton(R.string.confirm) { onConfirmClicked(activity) }
        ChargeStatePopups.findContentView(activity)?.post {
            showDialogOnView(activity, messagePopup)
        }
    }

    private fun showDialogOnView(
        activity: Activity,
        messagePopup: MessagePopup
    ) {
        if (activity.isDestroyed) return
        // The content view is looked up again at show time, and the non-null assertion throws if
        // it is not found then.
        messagePopup.showAtCenter(ChargeStatePopups.findContentView(activity)!!)
    }


    /**
     * 显示可隐藏的提示弹窗
     */
    fun showIfNotHidden(activity: AppCompatActivity, rootView: View, hideFlag: String) {
        // A missing key reads as false, so the popup keeps showing until the box has been ticked
        // for this hideFlag.
        val isHidden = SpStore.defaultSp.getBoolean(hideFlag, false)
        AppLogger.log("PopManager :$hideFlag is  $isHidden")
        if (!isHidden) {
            showHidablePopup(activity, rootView, hideFlag)
        }
    }

    /**
     * 构建并显示可隐藏的提示弹窗
     */
    fun showHidablePopup(
        activity: AppCompatActivity,
        rootView: View,
        hideFlag: String
    ) {
        // 1. 根据 hideFlag 获取弹窗内容
        val videoInfo = VideoPopInfo.fromFlag(hideFlag)

        // 2. 构建弹窗视图
        val hidePop = TranslationTipPopup(activity).apply {
            // 2.1 配置视图内容（图片+文本）
            setTipText1(videoInfo.text1)
            setTipText2(videoInfo.text2)
            setTipImageRes(videoInfo.imageRes)
            // 2.2 回显不再显示状态
            setDontShowChecked(SpStore.defaultSp.getBoolean(hideFlag, false))
            // 2.3 绑定事件
            dontShowCheckBox.setOnCheckedChangeListener { button, checked ->
                saveHideFlag(hideFlag, button, checked) // 记录不再显示状态
            }
            //点击确认按钮
            confirmButton.setOnClickListener { view ->
                openVideoPlayer(activity, videoInfo, view) // 跳转播放器
            }

        }
        // 3. 用 post 确保视图加载完成后再显示弹窗
        rootView.post {
            showPopup(hidePop, rootView)  // 居中显示在 rootView 内
        }
    }


    /**
     * 将“不再显示”的勾选状态写入 SharedPreferences 缓存
     */
    private fun saveHideFlag(key: String, dontShowCheckBox: CompoundButton, checked: Boolean) {
        LogUtils.d("isChecked = $checked")
        // Every change is stored, so unticking writes false and the popup shows again on the next
        // showIfNotHidden call.
        SpStore.defaultSp.put(key, checked)
    }

    /**
     * 跳转到视频播放页
     */
    private fun openVideoPlayer(activity: AppCompatActivity, info: VideoPopInfo, rootView: View) {
        // Q3 is checked before Rn01, so a device matching both gets 2, and any other device gets
        // 1.
        val deviceType = when {
            DeviceStatus.isQ3Device() -> 2
            DeviceStatus.isRn01() -> 3
            else -> 1
        }
        val currentLanUrl =
            "https://api.vendor.example/videoPlayer/?type=$deviceType" + "&id=${info.id}"
        // 构造 Bundle
        val type = WebViewActivity.webViewType()
        // The URL goes under mArg0 and the webViewType() value under mArg1, while mArg2 and mArg3
        // are stored as null entries.
        val bundle = Bundle().apply {
            putString("mArg0", currentLanUrl)
            putInt("mArg1", type)
            putParcelable(
                "mArg2",
                null
            )
            putSerializable("mArg3", null)
        }
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * 显示弹窗
     */
    private fun showPopup(popup: TranslationTipPopup, rootView: View) {
        // 居中显示
        popup.showAtCenter(rootView)
    }
}
