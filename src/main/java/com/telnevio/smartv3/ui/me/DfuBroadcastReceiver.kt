/*
 * Routes SiFli DFU broadcasts by their action string: log broadcasts are only written to
 * AppLogger, progress broadcasts are logged and turned into a progress update, and state
 * broadcasts reach handleDfuResult only when the state is 100. The companion functions read and
 * write the activity's own fields (tvTip, progressButton, mStarted, isAutoShutdown, mHandler), and
 * onReceive posts every such view change through ThreadUtils.runOnUiThread.
 */
package com.telnevio.smartv3.ui.me

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.AppLogger
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector

/**
 * DfuBroadcastReceiver 广播接收器，接收 SiFli DFU 的日志、进度和状态广播并更新升级界面
 */
class DfuBroadcastReceiver(private val activity: DeveloperUpgradeSActivity) : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action is ignored.
        val action = intent.action ?: return

        when (action) {
            "com.sifli.siflidfu.BROADCAST_DFU_LOG" -> {
                val logMessage = intent.getStringExtra("com.sifli.siflidfu.EXTRA_LOG_MESSAGE")
                AppLogger.log("${activity.TAG} DFU LOG - $logMessage")
            }

            "com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS" -> {
                val progress = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_PROGRESS", 0)
                val progressTag = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_PROGRESS_TYPE", 0)
                AppLogger.log("${activity.TAG} progress - $progress")
                ThreadUtils.runOnUiThread { updateProgress(activity, progress) }
            }

            "com.sifli.siflidfu.BROADCAST_DFU_STATE" -> {
                // A missing state extra defaults to 0, so such a broadcast never counts as
                // finished.
                val dfuState = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_STATE", 0)
                // A missing result extra defaults to 0, which handleDfuResult treats as success.
                val dfuStateResult = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_STATE_RESULT", 0)
                AppLogger.log("${activity.TAG} BROADCAST_DFU_STATE result : dfuState=$dfuState  dfuStateResult = $dfuStateResult")
                // 状态 100 表示升级流程结束，dfuStateResult 为 0 表示成功
                if (dfuState == 100) {
                    ThreadUtils.runOnUiThread { handleDfuResult(dfuStateResult, activity) }
                }
            }

        }
    }

    companion object {
        /**
         * 处理 DFU 升级结果
         */
        fun handleDfuResult(result: Int, activity: DeveloperUpgradeSActivity) {
            // Zero means success; any other value is shown to the user as an error code.
            if (result == 0) {
                if (activity.isAutoShutdown) {
                    // With auto shutdown, the device is reconnected 2000 ms later through the
                    // activity's handler instead of leaving the screen.
                    activity.mHandler.postDelayed({ connectDevice(activity) }, 2000)
                } else {
                    activity.upgradeExit()
                }
            } else {
                // The raw code is appended, so result 5 shows the failure text followed by "
                // error=5".
                activity.tvTip.text = "${activity.getString(R.string.firmware_upgrading_failed)}  error=$result"
                activity.progressButton.setTextResource(R.string.firmware_upgrading_failed)
            }
            // mStarted is reset after success and failure alike.
            activity.mStarted = false
        }

        fun connectDevice(activity: DeveloperUpgradeSActivity) {
            BleConnector.setAddress(activity.deviceAddress).connect(true)
        }

        /**
         * 更新 DFU 升级进度
         */
        fun updateProgress(activity: DeveloperUpgradeSActivity, progress: Int) {
            activity.tvTip.text = activity.getString(R.string.starting)
            // The value is scaled by 100, so progress 45 is passed as 0.45f.
            activity.progressButton.setProgress(progress / 100.0f)
        }
    }
}
