/*
 * Wraps runtime-permission requests and checks behind callbacks that receive true or false, so
 * screens need not handle request results themselves. Each request method builds a permission set
 * with PermissionUtils, hands it to PermissionRequester (with or without an explanation) and maps
 * the returned PermissionStatus to the caller's callback. A DENIED_FOREVER result opens the shared
 * settings dialog instead of calling the callback. The is…Granted methods only read the current
 * state and grant versions below a permission's API level as true. getPermissionReport and
 * hasAllPermissions combine those checks. Dialog-showing methods cast the Context to Activity, so
 * they need an Activity.
 */
package com.android.mltcode.paycertificationapi

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString
import com.telnevio.smartv3.util.permission.AutoRunUtil
import com.telnevio.smartv3.util.permission.BatteryOptimizationUtil

object PermissionHelper2 {

    /**
     * 检查并确保定位权限
     *
     * 未授予定位权限时先弹窗说明，用户点击"设置"后请求前台定位权限，
     * 需要时再单独请求后台定位权限。
     *
     * @param context Activity Context
     * @param needBackground 是否需要申请后台定位权限
     * @param strict 是否要求后台定位权限（默认 true）
     * @param callback 回调函数
     */
    fun ensureLocationPermission(
        context: Context,
        needBackground: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            AndroidVersionConfig.needBackgroundLocation(),
        strict: Boolean = true,
        callback: ((Boolean) -> Unit)?
    ) {
        // Uses the same check as the other status methods, so when AndroidVersionConfig asks for
        // background location, an app that has only foreground location still goes through the tip
        // dialog.
        if (!isLocationGranted(context)) {
            // The flow continues only when the user taps "settings" in the tip. Cancelling leaves
            // the callback uncalled.
            showLocationPermissionTip(context) { confirmed ->
                if (confirmed) {
                    // The foreground group is requested first. Background location is asked for
                    // separately afterwards, only once foreground location is granted.
                    val permission = PermissionUtils.permission("LOCATION")
                    PermissionRequester.request(permission, onRequestResult = { status ->
                        when (status) {
                            PermissionStatus.GRANTED -> {
                                // needBackground is a default argument, so it is evaluated on each
                                // call. On API 28 it is false whatever the config says, and the
                                // flow ends with true after foreground location is granted.
                                if (needBackground) {
                                    // 前台定位已授予，再单独请求后台定位权限
                                    val backgroundPermission = PermissionUtils.permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                                    PermissionRequester.request(backgroundPermission, onRequestResult = { backgroundStatus ->
                                        when (backgroundStatus) {
                                            PermissionStatus.GRANTED -> {
                                                // Both foreground and background are granted, so
                                                // strict and non-strict modes both report success.
                                                callback?.invoke(true)
                                            }
                                            // With strict = true this reports false. With strict =
                                            // false it reports true, because foreground location
                                            // alone is accepted.
                                            PermissionStatus.DENIED -> {
                                                // 非严格模式下，拒绝后台定位仍视为成功
                                                callback?.invoke(!strict)
                                            }
                                            // The app name is passed twice because the tip string
                                            // takes two format arguments. This branch shows the
                                            // custom-titled settings dialog and leaves the
                                            // callback uncalled.
                                            PermissionStatus.DENIED_FOREVER -> {
                                                // 后台定位权限被永久拒绝
                                                val message = context.getString(R.string.request_background_location_permission_denied_tip, AppUtils.getAppName(), AppUtils.getAppName())
                                                val title = context.getString(R.string.location_permissions)
                                                showPermissionDialog(context, message, title)
                                            }
                                        }
                                    })
                                } else {
                                    callback?.invoke(true)
                                }
                            }
                            // A foreground denial ends the flow with false whatever needBackground
                            // is.
                            PermissionStatus.DENIED -> {
                                callback?.invoke(false)
                            }
                            // The dialog uses its default title and text. The callback is not
                            // invoked on this branch.
                            PermissionStatus.DENIED_FOREVER -> {
                                // 被永久拒绝，引导用户去设置
                                showPermissionDialog(context)
                            }
                        }
                    })
                }
            }
            // The early return keeps the success callback below from firing while the asynchronous
            // flow above is still pending.
            return
        }
        // Reached only when isLocationGranted already holds, so no dialog or system prompt
        // appears.
        callback?.invoke(true)
    }

    /**
     * 请求前台定位权限（附说明）。
     * 授予后如需后台定位权限，弹窗提示，由用户点击"设置"后单独请求后台定位权限。
     */
    fun requestLocationWithExplanation(
        context: Context,
        needBackground: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            AndroidVersionConfig.needBackgroundLocation(),
        function: ((Boolean) -> Unit)?
    ) {
        // Unlike ensureLocationPermission, this does not check the current state first and always
        // goes through the explanation request.
        val permission = PermissionUtils.permission("LOCATION")
        val title = context.getString(R.string.location_explain_title)
        val message = context.getString(R.string.location_explain_content)
        // 只请求前台定位权限，不包括后台
        PermissionRequester.requestWithExplanation(permission, title, message, { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    // 如果需要后台定位权限，显示弹窗提示，只在用户点击"设置"时才单独请求后台权限
                    if (needBackground) {
                        // 显示弹窗说明需要后台定位权限
                        val popup = MessagePopup(context as android.app.Activity).apply {
                            setTitleRes(R.string.request_background_location_permission_title)
                            setMessage(context.getString(R.string.request_background_location_permission_tip, AppUtils.getAppName()))
                            // The positive button carries the "cancel" label here. Choosing it
                            // reports true because foreground location is already granted.
                            setPositiveButton(R.string.cancel) {
                                // 用户选择"取消"，不继续请求后台权限，直接返回 true（前台权限已授予）
                                function?.invoke(true)
                                true
                            }
                            // The negative button carries the "settings" label and starts the
                            // separate background request. Its inner permission and status names
                            // shadow the outer ones.
                            setNegativeButton(R.string.settings) {
                                // 用户选择"设置"，才单独请求后台定位权限
                                val permission = PermissionUtils.permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                                PermissionRequester.request(permission, onRequestResult = { status ->
                                    when (status) {
                                        // Only a permanent background denial takes this branch. It
                                        // shows the custom dialog and leaves function uncalled.
                                        PermissionStatus.DENIED_FOREVER -> {
                                            // 后台定位权限被永久拒绝
                                            val message = context.getString(R.string.request_background_location_permission_denied_tip, AppUtils.getAppName(), AppUtils.getAppName())
                                            val title = context.getString(R.string.location_permissions)
                                            showPermissionDialog(context, message, title)
                                        }
                                        else -> {
                                            // 用户授予或拒绝后台权限都继续流程，不强制失败
                                            // GRANTED: 用户授予了后台权限
                                            // DENIED: 用户选择"拒绝"，但前台权限已授予，可以继续使用应用
                                            function?.invoke(true)
                                        }
                                    }
                                })
                                true
                            }
                        }
                        // The popup is shown only after all its buttons are configured in apply.
                        popup.showOnContent()
                    } else {
                        // 只需要前台定位权限，直接返回 true
                        function?.invoke(true)
                    }
                }
                // A foreground denial reports false without offering the background step.
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                // The permanent foreground denial shows the default settings dialog and does not
                // call function.
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    showPermissionDialog(context)
                }
            }
        })
    }

    /**
     * 显示定位权限说明弹窗，用户点击"设置"时回调 true
     */
    fun showLocationPermissionTip(context: Context, callback: (Boolean) -> Unit) {
        // The message reuses the background-location tip string even though the title is the
        // general location title.
        val popup = MessagePopup(context as Activity).apply {
            setTitleRes(R.string.location_permissions)
            setMessage(context.getString(R.string.request_background_location_permission_tip, AppUtils.getAppName()))
            // No handler is given for "cancel", so callback is never invoked with false. Callers
            // see only the true case.
            setPositiveButton(R.string.cancel)
            // Only this button reaches the callback, always with true.
            setNegativeButton(R.string.settings) {
                callback.invoke(true)
                true
            }
        }
        popup.showOnContent()
    }

    fun requestActivityRecognitionPermission(context: Context, function: ((Boolean) -> Unit)?) {
        // No explanation is shown before the system prompt, unlike the camera or bluetooth
        // requests.
        val permission = PermissionUtils.permission("ACTIVITY_RECOGNITION")
        PermissionRequester.request(permission, onRequestResult = { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                }
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                // A permanent denial shows the default settings dialog and leaves function
                // uncalled.
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    showPermissionDialog(context)
                }
            }
        })
    }

    /**
     * 检查活动识别权限是否已授予（Android 10 以下无需此权限）
     */
    fun isActivityRecognitionGranted(context: Context): Boolean {
        // The permission exists only from API 29. Earlier versions report true so callers can gate
        // features without version checks.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.isGranted(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            true
        }
    }

    /**
     * 请求相机权限。
     */
    fun requestCameraPermission(context: Context, function: ((Boolean) -> Unit)?) {
        // "CAMERA" is a group name accepted by PermissionUtils.permission, not a manifest
        // constant.
        val permission = PermissionUtils.permission("CAMERA")
        // Reads the strings through getResString rather than the passed context, unlike the
        // location and notification requests.
        val title = getResString(R.string.camera_explain_title)
        val message = getResString(R.string.camera_explain_content)
        PermissionRequester.requestWithExplanation(permission, title, message, { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                }

                else -> {
                    function?.invoke(false)
                    AppLogger.log("No camera permission!!!")
                }
            }
        })
    }

    /**
     * 请求（通讯）其他服务权限。
     */
    fun requestPhonePermission(context: Context, function: ((Boolean) -> Unit)?) {
        // The "PHONE" group is requested without an explanation. The result mapping is the same
        // three-way pattern as contacts and storage.
        val permission = PermissionUtils.permission("PHONE")
        PermissionRequester.request(permission, onRequestResult = { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                }
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    showPermissionDialog(context)
                }
            }
        })
    }

    /**
     * 请求短信读取权限。
     */
    fun requestSmsPermission(context: Context, function: ((Boolean) -> Unit)?) {
        // The "SMS" group is requested plainly. On grant the callback runs before any follow-up
        // query.
        val permission = PermissionUtils.permission("SMS")
        PermissionRequester.request(permission, onRequestResult = { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                    // 小米系统上额外读取一次短信收件箱
                    if (RomUtils.isXiaomi()) {
                        canReadSmsInbox(context)
                    }
                }
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    showPermissionDialog(context)
                }
            }
        })
    }

    /**
     * 尝试查询短信收件箱，查询出错时返回 false
     */
    fun canReadSmsInbox(context: Context): Boolean {
        return try {
            // A null cursor counts as success. Only a thrown exception, such as a
            // SecurityException, gives false. use closes the cursor when one is returned.
            context.contentResolver.query(Uri.parse("content://sms/inbox"), null, null, null, null)?.use { }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 请求Android 13及以上通知权限。
     */
    fun requestNotificationPermission(context: Context, function: ((Boolean) -> Unit)?) {
        // 只有 Android 13+ 需要通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Uses the manifest constant directly, since no PermissionUtils group name is
            // involved.
            val permission = PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS)
            val title = context.getString(R.string.notification_explain_title)
            val message = context.getString(R.string.notification_explain_content)
            // Any non-GRANTED status, including a permanent denial, reports false and logs. No
            // settings dialog is shown here.
            PermissionRequester.requestWithExplanation(permission, title, message, { status ->
                when (status) {
                    PermissionStatus.GRANTED -> {
                        function?.invoke(true)
                    }

                    else -> {
                        function?.invoke(false)
                        AppLogger.log("No post notifications permission!!!")
                    }
                }
            })
        }
    }

    /**
     * 检查通知权限是否已授予（Android 13 以下无需此权限）
     */
    fun isNotificationGranted(context: Context): Boolean {
        // POST_NOTIFICATIONS exists only from API 33. Below it notifications count as allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
    }

    /**
     * 申请蓝牙权限。
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun requestBluetoothPermission(context: Context, function: ((Boolean) -> Unit)?) {
        // Scan and connect are requested together as one request, so a single status covers both.
        val permission = PermissionUtils.permission(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val title = context.getString(R.string.bluetooth_explain_title)
        val message = context.getString(R.string.bluetooth_explain_content)
        // The explanation strings come from context here, while the camera and media requests use
        // getResString.
        PermissionRequester.requestWithExplanation(permission, title, message, { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                }
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    val message = context.getString(R.string.request_bluetooth_permission_denied_tip)
                    showPermissionDialog(context, message)
                }
            }
        })
    }

    /**
     * 检查蓝牙权限是否已授予（Android 12 以下无需此权限）
     */
    fun isBluetoothGranted(context: Context): Boolean {
        // Below API 31 these runtime permissions do not exist, so the check returns true. Callers
        // of requestBluetoothPermission must do this version check themselves because of
        // @RequiresApi.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            true
        }
    }

    /**
     * request storage permission
     */
    fun requestLegacyStoragePermission(context: Context, function: ((Boolean) -> Unit)?) {
        // From API 33 the legacy storage permissions are never granted, so image access is asked.
        val permission = PermissionUtils.permission(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else "STORAGE")
        // A grant of READ_MEDIA_IMAGES on API 33+ is enough for true here, which matches
        // isStorageGranted accepting either media permission.
        PermissionRequester.request(permission, onRequestResult = { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                }
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    showPermissionDialog(context)
                }
            }
        })
    }

    /**
     * 检查存储权限是否已授予（不请求系统权限）
     * READ_EXTERNAL_STORAGE + WRITE_EXTERNAL_STORAGE（Android 13+ 为 READ_MEDIA_IMAGES 或 READ_MEDIA_VIDEO）
     */
    fun isStorageGranted(context: Context): Boolean {
        // From API 33 either media permission counts. Below that both legacy storage permissions
        // are checked.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Example: on API 34 with only READ_MEDIA_VIDEO granted, this returns true. On API 30
            // both legacy permissions must be granted.
            PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES) ||
                PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * 请求相册权限
     */
    fun requestImagesPermission(context: Context, function: ((Boolean) -> Unit)?) {
        // On API 33+ only images are requested. The video request is a separate method.
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            //非 33 适配
            "STORAGE"
        }
        val permission = PermissionUtils.permission(storagePermission)
        val title = getResString(R.string.storage_explain_title)
        val message = getResString(R.string.storage_explain_content)

        // Unlike the plain storage request, this one shows the storage explanation before the
        // system prompt.
        PermissionRequester.requestWithExplanation(permission, title, message, { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                }
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                // The message passed is the same string the dialog falls back to, so the visible
                // text matches the default dialog.
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    val message = context.getString(R.string.permission_set_remind)
                    showPermissionDialog(context, message)
                }
                else -> {
                    function?.invoke(false)
                    AppLogger.log("No album permission!!!")
                }
            }
        })
    }

    /**
     * 请求相册视频权限
     */
    fun requestVideoPermission(context: Context, function: ((Boolean) -> Unit)?) {
        // Mirrors requestImagesPermission but asks for video on API 33+. Below that both ask for
        // the same "STORAGE" group.
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            //非 33 适配
            "STORAGE"
        }
        val permission = PermissionUtils.permission(storagePermission)
        val title = getResString(R.string.storage_explain_title)
        val message = getResString(R.string.storage_explain_content)

        PermissionRequester.requestWithExplanation(permission, title, message, { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                }
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                // Same dialog text as the images request, since both use permission_set_remind.
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    val message = context.getString(R.string.permission_set_remind)
                    showPermissionDialog(context, message)
                }
                else -> {
                    function?.invoke(false)
                    AppLogger.log("No album video permission!!!")
                }
            }
        })
    }

    /**
     * 检查通讯录权限是否已授予（不请求系统权限）
     */
    fun isContactsGranted(context: Context): Boolean {
        // Only read access is checked. Write access to contacts is not part of this result.
        return PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS)
    }

    /**
     * 检查通话记录权限是否已授予（不请求系统权限）
     */
    fun isCallLogGranted(context: Context): Boolean {
        // Both call-log read and phone-state must be granted for true. getPermissionReport prints
        // this result under the "phone" label.
        return PermissionUtils.isGranted(Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * 检查短信权限是否已授予（不请求系统权限）
     */
    fun isSmsGranted(context: Context): Boolean {
        // Only READ_SMS is checked, not receive or send.
        return PermissionUtils.isGranted(Manifest.permission.READ_SMS)
    }


    /**
     * 检查定位权限是否已授予（不请求系统权限）
     * 需要后台定位时，同时检查后台定位权限
     */
    fun isLocationGranted(context: Context): Boolean {
        // The config decides whether background location is part of "granted". Callers that need
        // only foreground location should not rely on this when the config asks for background.
        return  if (AndroidVersionConfig.needBackgroundLocation()) {
            // Short-circuits, so the background check runs only when the foreground group is
            // granted.
            PermissionUtils.isGranted("LOCATION") && isBackgroundLocationGranted(context)
        } else {
            PermissionUtils.isGranted("LOCATION")
        }
    }


    /**
     * 检查后台定位权限是否已授予（不请求系统权限）
     */
    fun isBackgroundLocationGranted(context: Context): Boolean {
        // ACCESS_BACKGROUND_LOCATION exists from API 29. Before that, foreground location also
        // covers background use.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.isGranted("android.permission.ACCESS_BACKGROUND_LOCATION")
        } else {
            // Android 10 以下不需要后台定位权限
            true
        }
    }

    /**
     * 请求电池优化权限
     */
    fun requestIgnoreBatteryOptimizations(context: Context, function: ((Boolean) -> Unit)?) {
        LogUtils.d("applyIgnoreBatteryOptimizations")
        // Needs an Activity because the utility starts the system flow from it.
        val activity = context as Activity
        // Adapts the Kotlin lambda to the BooleanCallback interface that BatteryOptimizationUtil
        // expects. The result is passed through unchanged.
        val booleanCallback = object : BooleanCallback {
            override fun onResult(result: Boolean) {
                function?.invoke(result)
            }
        }
        BatteryOptimizationUtil.requestIgnoreBatteryOptimizations(activity, booleanCallback)
    }

    /**
     * 检查忽略电池优化权限是否已授予（不请求系统权限）
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // Delegates directly, so this reflects the system state rather than any stored flag.
        return BatteryOptimizationUtil.isIgnoringBatteryOptimizations(context)
    }

    /**
     * 检查后台运行权限是否已授予（不请求系统权限）
     */
    fun isAutoRunEnabled(context: Context): Boolean {
        // Reads only the stored "AUTO_RUN" flag, which defaults to false when never written. It
        // does not query the system.
        return SPUtils.getInstance().getBoolean("AUTO_RUN", false)
    }

    /**
     * 显示后台运行权限弹窗
     */
    fun enableAutoRun(context: Context, function: ((Boolean) -> Unit)?) {
        LogUtils.d("applyAutoRun")
        // 回调只触发一次
        var callbackInvoked = false
        val activity = context as Activity
        val booleanCallback = object : BooleanCallback {
            override fun onResult(result: Boolean) {
                // If AutoRunUtil reports more than once, for example true and then false, only the
                // first value reaches function.
                if (!callbackInvoked) {
                    callbackInvoked = true
                    function?.invoke(result)
                }
            }
        }
        AutoRunUtil.applyAutoRun(activity, booleanCallback)
    }

    /**
     * 生成各项权限状态的报告文本（通知监听、定位、后台定位、通话、通讯录、电话、短信、存储、电池优化）
     */
    fun getPermissionReport(context: Context): String {
        // Checks whether this package is an enabled notification listener. That is separate from
        // the POST_NOTIFICATIONS runtime permission.
        val notification = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
        // Reports foreground location alone, while the next line reports background separately, so
        // the report never uses the AndroidVersionConfig rule.
        val location = PermissionUtils.isGranted("LOCATION")
        val locationBg = isBackgroundLocationGranted(context)
        // The array is spread into the vararg isGranted, so every listed call permission must be
        // granted for true.
        val callPermissions = PermissionGroups.callPermissions()
        // Lines use the fixed labels, one per check, in this order. The output has no trailing
        // newline.
        return "notificationSer: $notification\n" +
            "location: $location\n" +
            "bgLocation: ${locationBg}\n" +
            "call: ${PermissionUtils.isGranted(*callPermissions)}\n" +
            "contacts: ${isContactsGranted(context)}\n" +
            "phone: ${isCallLogGranted(context)}\n" +
            "sms: ${isSmsGranted(context)}\n" +
            "sd: ${isStorageGranted(context)}\n" +
            "battery: ${isIgnoringBatteryOptimizations(context)}"
    }

    /**
     * 检查所有权限是否已完全配置（通知监听、定位、通讯录、通话、短信、存储、电池优化）
     */
    fun hasAllPermissions(context: Context): Boolean {
        // The && chain stops at the first missing item. Location follows isLocationGranted, so
        // background location counts only when AndroidVersionConfig asks for it. Notification
        // runtime permission and bluetooth are not part of this result.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName) &&
            isLocationGranted(context) &&
            isContactsGranted(context) &&
            isCallLogGranted(context) &&
            isSmsGranted(context) &&
            isStorageGranted(context) &&
            isIgnoringBatteryOptimizations(context)
    }


    /**
     * 打开应用权限设置页面
     * 小米系统：跳转到 MIUI 的应用权限编辑界面
     * 其他系统：跳转到系统应用详情页面
     */
    fun openPermissionSettings(context: Context) {
        // On Xiaomi ROMs the app-permission editor is tried first, because the generic app-details
        // page is used only as a fallback.
        if (RomUtils.isXiaomi()) {
            try {
                // The action and extra_pkgname extra are what the MIUI permission editor reads.
                // The explicit component makes startActivity fail if that activity does not exist.
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                // 尝试打开 MIUI 权限编辑界面
                val componentName = ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                intent.component = componentName
                // 设置包名参数
                intent.putExtra("extra_pkgname", context.packageName)

                context.startActivity(intent)
                // Prevents the fallback paths from also opening a page after a successful start.
                return
            } catch (e: Exception) {
                // 如果直接打开失败，尝试另一个权限编辑界面
                try {
                    // Second attempt with a different editor activity, using the same action and
                    // package extra.
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    val componentName = ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                    intent.component = componentName
                    intent.putExtra("extra_pkgname", context.packageName)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // 如果还是失败，使用系统应用详情页面
                    PermissionUtils.launchAppDetailsSettings()
                }
            }
        } else {
            // 其他系统：直接跳转到系统应用详情页面
            PermissionUtils.launchAppDetailsSettings()
        }
    }

    fun requestContactsPermission(context: Context, function: ((Boolean) -> Unit)?) {
        val permission = PermissionUtils.permission("CONTACTS")
        PermissionRequester.request(permission, onRequestResult = { status ->
            when (status) {
                PermissionStatus.GRANTED -> {
                    function?.invoke(true)
                }
                PermissionStatus.DENIED -> {
                    function?.invoke(false)
                }
                PermissionStatus.DENIED_FOREVER -> {
                    // 被永久拒绝，引导用户去设置
                    showPermissionDialog(context)
                }
            }
        })
    }

    /**
     * 显示权限说明弹窗，点击"设置"打开系统应用详情页面
     */
    fun showPermissionDialog(context: Context, text: String = "", title: String = "") {
        // The cast needs an Activity context. Every DENIED_FOREVER branch in this object ends
        // here.
        val popup = MessagePopup(context as Activity).apply {
            // 设置标题
            if (title.isNotEmpty()) {
                // Empty strings are the defaults, so an explicitly empty title or text also falls
                // back to the resource strings.
                setTitle(title)
            } else {
                setTitleRes(R.string.tip)  // 标题
            }

            // 设置内容消息（如果提供了参数则使用参数，否则使用默认字符串）
            if (text.isNotEmpty()) {
                // setMessage takes a String, while the fallback uses the resource-id setter
                // setContentRes.
                setMessage(text)
            } else {
                setContentRes(R.string.permission_set_remind)
            }

            // 设置"取消"按钮
            setPositiveButton(R.string.cancel)

            // 设置"设置"按钮（点击后打开系统应用详情页面）
            setNegativeButton(R.string.settings) {
                // Opens the generic app-details page even on Xiaomi. openPermissionSettings is not
                // used here.
                PermissionUtils.launchAppDetailsSettings()
                true
            }
        }
        // The dialog is only shown here. Choosing "cancel" gives no result to any request
        // callback.
        popup.showOnContent()
    }
}
