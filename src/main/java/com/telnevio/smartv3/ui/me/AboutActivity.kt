/*
 * Shows the about screen with the app version, optional open-source, ICP and personal-information
 * entries, and two hidden tools. Seven taps on the version reveal a log-upload row. onUploadLog
 * asks the watch for data over BLE, confirms in a popup, and then zips local and dial files and
 * uploads them. On success, a second popup offers to share a screenshot of the confirmation text
 * once storage permission is granted. Seven taps on the developer entry open a numeric prompt that
 * leads to DeveloperActivity.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.EditPopup
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.PathConfig
import com.android.mltcode.paycertificationapi.PermissionHelper2
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.io.Location
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.UploadFileManager
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.util.enableFileTransfer
import com.telnevio.smartv3.util.fileTransferParam
import com.telnevio.smartv3.util.isMainlandChina
import com.telnevio.smartv3.util.serverName
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File
import java.util.Date

open class AboutActivity : BaseActivity() {

    /**
     * Counts taps on the developer entry; it is reset to 0 at 7, so every seventh tap opens the
     * prompt.
     */
    private var mClicked = 0
    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    private var mEditPop: EditPopup? = null
    /**
     * Counts taps on the version; every seventh tap shows the upload row.
     */
    private var mVersionClicked = 0
    /**
     * Created on the first upload confirmation and reused afterwards; while it is showing, back
     * presses are ignored.
     */
    private var mLoadingPopup: LoadPopup? = null
    private val ll_open_source by lazy { findViewById<View>(R.id.ll_open_source) }
    private val mPartyPersonalList by lazy { findViewById<View>(R.id.abh_party_personal_list) }
    private val mThirdPartyPersonalList by lazy { findViewById<View>(R.id.abh_third_party_personal_list) }

    override fun init(bundle: Bundle?) {
        // Registered here and removed in onDestroy, so the connector does not keep calling into a
        // destroyed activity.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.about)
        findViewById<TextView>(R.id.tvVersion).text = getAppVersionName()
        AndroidVersionConfig.isOpenSourceEnabled().let { visible ->
            ll_open_source.isVisible = visible
        }
        findViewById<View>(R.id.ll_icp)?.let { view ->
            AndroidVersionConfig.isIcpEnabled().let { visible ->
                view.isVisible = visible
            }
        }
        // Both personal-information entries are visible only when isMainlandChina returns true.
        mPartyPersonalList.isVisible = isMainlandChina(this)
        mThirdPartyPersonalList.isVisible = isMainlandChina(this)
        mPartyPersonalList.setOnClickListener { AndroidVersionConfig.openPartyPersonal(this) }
        mThirdPartyPersonalList.setOnClickListener { AndroidVersionConfig.openThirdPartyPersonal(this) }
    }

    override fun layoutId(): Int {
        return R.layout.activity_about
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    override fun onHandleBackPressed() {
        // Swallows back while the upload loading popup is showing, so the user cannot leave
        // mid-upload.
        if (mLoadingPopup != null && mLoadingPopup!!.isShowing) return
        else super.onHandleBackPressed()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onUploadLog(view: View) {
        // Requests raw sleep data from the device with no payload.
        BleConnector.sendObject(BleKey.RAW_SLEEP, BleKeyFlag.READ, null)

        //发送读取设备日志文件的指令
        when (BleCache.mPlatform) {
            "JL", "JL707", "JL707Lite" -> {
                // Only JL platforms enable file transfer and request the device log file; other
                // platforms skip this step.
                enableFileTransfer(1)
                BleConnector.sendInt8(BleKey.DEVICE_FILE, BleKeyFlag.READ, fileTransferParam())
            }
        }
        // Falls back to an empty AppUser when no stored user parses; if its identity is empty, the
        // not-logged-in user's identity is tried, and userId may still end up empty.
        val userInfo = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        var userId = userInfo.identity
        if (userId.isEmpty()) {
            val noLoginUser = Gson().fromJson(SpStore.getDefaultSp().getString("NO_LOGIN_USER_INFO_" + AppUser::class.java.name), AppUser::class.java)
            if (noLoginUser != null) {
                userId = noLoginUser.identity
            }
        }
        // The name uses at most the first 10 characters of userId, e.g. "abcdefghijklmn" gives
        // "abcdefghij_" followed by the formatted current time and ".zip".
        val zipFileName = "${userId.take(10)}_${DateFormats.fileNameFormat().format(Date())}.zip"

        // 显示上传确认弹窗
        val w = MessagePopup(this)
        w.setTitleRes(R.string.upload_log)
        // Shows the nickname, server and full remote path so the user sees where the zip will go.
        w.setMessage("${getString(R.string.upload_log_tip)}\nName:\n${userInfo.nickname}\nServer:\n${serverName()}\nPath:\n${UploadFileManager.remoteRoot()}/$zipFileName")
        w.contentContainer.findViewById<TextView>(R.id.tv_content).apply {
            // Lifts the line limit so a long path is not cut off.
            maxLines = Int.MAX_VALUE
        }
        w.setNegativeButton(R.string.cancel)
        w.setPositiveButton(R.string.upload_log) {
            if (!UploadFileManager.isUploadAllowed()) {
                ToastUtils.showLong(getString(R.string.upload_limit_tip, 30))
                return@setPositiveButton true
            }
            if (mLoadingPopup == null) {
                mLoadingPopup = LoadPopup(this).apply {
                    titleText = getString(R.string.upload_waiting_tip)
                }
            }
            mLoadingPopup?.showOnContent()
            val rootView: FrameLayout = w.contentContainer
            // Zipping and upload start 3000 ms after the tap, on this thread's looper; if
            // genLogZipFile returns null, it has already dismissed the popup and shown a toast, so
            // nothing is uploaded.
            Handler().postDelayed({
                genLogZipFile(zipFileName)?.let { file ->
                    UploadFileManager.uploadLogFile(userId, file, object : ResultCallback<String> {
                        override fun handleError(error: String) {
                            // The local zip is deleted on both outcomes, so only the uploaded copy
                            // remains.
                            FileUtils.delete(file)
                            dismissLoadPopup()
                            ToastUtils.showLong(getString(R.string.upload_failed))
                        }

                        override fun handleResponse(t: String) {
                            FileUtils.delete(file)
                            dismissLoadPopup()
                            // Stores the time of the last successful upload in milliseconds.
                            SpStore.getUserSp().put("UPLOADED_LOG_TIME", System.currentTimeMillis())
                            // Shown via runOnUiThread, like dismissLoadPopup, so the callback may
                            // arrive on any thread.
                            runOnUiThread { showUploadSuccess(w, this@AboutActivity, rootView) }
                        }
                    })
                }
            }, 3000)
            return@setPositiveButton true
        }
        w.showOnContent()
    }

    private fun genLogZipFile(zipFileName: String): File? {
        return try {
            // Creates the zip under the export root's "share" folder on external storage;
            // createOrExistsFile makes sure the file exists before zipping.
            val logZipFile = SdkBootstrap.fileIn(
                Location.EXTERNAL,
                PathConfig.DEFAULT.exportRoot().resolve("share"),
                zipFileName
            ).apply {
                FileUtils.createOrExistsFile(this)
            }
            // The archive holds the internal root directory plus the dial files and dial backups.
            val files = arrayOf(
                SdkBootstrap.rootDir(Location.INTERNAL, PathConfig.DEFAULT.internalRoot()),
                DialFileHelper.dialFiles(SdkBootstrap),
                DialFileHelper.dialBackups(SdkBootstrap)
            )
            ZipUtils.zipFiles(files.toList(), logZipFile)
            logZipFile
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoadPopup()
            ToastUtils.showLong(getString(R.string.upload_failed))
            null
        }
    }

    private fun dismissLoadPopup() {
        // Posts to the UI thread so it can be called from upload callbacks on any thread.
        runOnUiThread { mLoadingPopup?.dismiss() }
    }


    fun onVersion(view: View) {
        mVersionClicked++
        if (mVersionClicked == 7) {
            mVersionClicked = 0
            findViewById<View>(R.id.ll_upload_log)?.isVisible = true
        }
    }

    fun openSource(view: View) {
        startActivity(Intent(this, OpenSourceComponentNotification::class.java))
    }

    fun toDeveloper(view: View) {
        mClicked++
        if (mClicked == 7) {
            mClicked = 0

            // The prompt is built once and reused on later seventh taps.
            if (mEditPop == null) {
                mEditPop = EditPopup(mContext).apply {
                    oEdit.hint = "?"
                    inputType = InputType.TYPE_CLASS_NUMBER
                    // Opens DeveloperActivity only when the input equals a fixed numeric code, and
                    // returns whether it matched to the popup.
                    validator = { key ->
                        val ok = key == "837765"
                        if (ok) startActivity(Intent(this@AboutActivity, DeveloperActivity::class.java))
                        ok
                    }
                }
            }

            mEditPop?.showAtBottom(rootView)
        }
    }

    fun toPrivacyPolicy(view: View) {
        AndroidVersionConfig.openPrivacyPolicy(this)
    }

    private fun showUploadSuccess(uploadPopup: MessagePopup, activity: AboutActivity, rootView: FrameLayout) {
        // Built on the upload popup's activity; touching outside does not dismiss it.
        val successPopup = MessagePopup(uploadPopup.mActivity)
        successPopup.setTitleRes(R.string.upload_successful)
        successPopup.setContentRes(R.string.share_log_tip)
        successPopup.cancelOnTouchOutside = false
        successPopup.setNegativeButton(R.string.cancel)
        successPopup.setPositiveButton(R.string.share) {
            onShareClick(activity, rootView)
        }
        successPopup.showOnContent()
    }

    private fun onShareClick(activity: AboutActivity, rootView: FrameLayout): Boolean {
        // The permission result arrives later in onShareResult; true is returned at once.
        PermissionHelper2.requestLegacyStoragePermission(activity.mContext) { allGranted ->
            onShareResult(
                rootView,
                activity,
                allGranted
            )
        }
        return true
    }

    private fun onShareResult(rootView: FrameLayout, activity: AboutActivity, allGranted: Boolean) {
        if (allGranted) {
            // Captures the confirmation popup's content (name, server, path) as a JPEG in the
            // album and shares it through a chooser; a denied permission or a failed save does
            // nothing.
            val bitmap = ImageUtils.view2Bitmap(rootView)
            val file = ImageUtils.save2Album(
                bitmap,
                Bitmap.CompressFormat.JPEG
            )
            if (file != null) {
                activity.startActivity(Intent.createChooser(IntentUtils.getShareImageIntent(file), "Share Log"))
            }
        }
    }

    private fun getAppVersionName(): String {
        val versionName = AppUtils.getAppVersionName()
        // Known test and dev base URLs add a suffix, e.g. "1.2.0-dev"; a base URL containing
        // "192.168" appends the whole URL; any other URL gives the plain version.
        return when (Api.BASE_URL) {
            "https://test.watchapp.example/kotlinweb" -> "$versionName-ceshi"
            "https://dev.watchapp.example/kotlinweb" -> "$versionName-dev"
            else -> if (Api.BASE_URL.contains("192.168")) {
                "$versionName-${Api.BASE_URL}"
            } else {
                versionName
            }
        }
    }

    /**
     * Overrides no methods, so it relies only on the interface's defaults.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
    }
}
