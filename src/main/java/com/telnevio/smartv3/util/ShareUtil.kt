/*
 * Helpers for sharing and displaying text. exportText writes a string to a file in the SHARE
 * directory and offers it through the system share chooser. copyToClipboard copies text and shows
 * a toast. formatDuration renders seconds as mm:ss, and delete asks for confirmation before
 * running a caller's action.
 */
package com.telnevio.smartv3.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.DirType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileWriter

object ShareUtil {
    fun exportText(textToExport : String,
                   name : String = "record_detail.txt",
                   context : Context,
                   scope: CoroutineScope
                   ) {
        // Any exception from the file work or the share is only printed, so a failed export shows
        // nothing to the user.
        scope.launch(CoroutineDispatchers.unconfinedDispatcher) {
            // 创建一个新文件用于导出
            val exportFile = File(SdkBootstrap.dir(DirType.SHARE), name)
            try {
                // A file with the same name is removed first, so each export replaces the previous
                // one.
                if(exportFile.exists()){
                    exportFile.delete()
                }
                FileUtils.createOrExistsFile(exportFile)
                // 将内容写入导出文件
                FileWriter(exportFile).use { fileWriter ->
                    fileWriter.write(textToExport)
                }
                val fileUri = SdkBootstrap.fileToUri(exportFile)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, "Share txt")
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    type = "*/*"
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The chooser is started in the CoroutineDispatchers.getMainScope() context rather
                // than wherever the file work ran.
                withContext(CoroutineDispatchers.getMainScope()) {
                    context.startActivity(Intent.createChooser(shareIntent, "Share txt"))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * 复制到系统剪切板
     */
    fun copyToClipboard(str: String) {
        ClipboardUtils.copyText(str)
        ToastUtils.showLong(R.string.copied)
    }

    fun formatDuration(durationSeconds: Int): String {
        if (durationSeconds == 0) {
            return "00:00"
        }
        // Whole hours are dropped by the modulo. For example, 3725 seconds gives 125 / 60 = 2
        // minutes and 3725 % 60 = 5 seconds, so the result is "02:05".
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * 删除文件
     */
    fun delete(mContext: Activity, actions: () -> Unit) {
        val messagePopup = MessagePopup(mContext)
        messagePopup.setTitleRes(R.string.weather_del_file)
        // The button labelled cancel only returns true, and only the delete button runs actions.
        messagePopup.setPositiveButton(R.string.cancel) { true }
        messagePopup.setNegativeButton(R.string.delete) {
            actions()
            true
        }
        messagePopup.showOnContent()
    }


}
