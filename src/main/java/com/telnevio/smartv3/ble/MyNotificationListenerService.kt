/*
 * Receives posted status-bar notifications as an Android notification listener and forwards
 * selected ones to a connected BLE device as BleNotification objects through
 * BleConnector.sendObject. onNotificationPosted runs a long chain of early returns: a
 * bound-connector and capability gate, then per-package switches read from SpStore.deviceSp,
 * app-specific drops of progress or ongoing-call texts, and extraction of title and content from
 * the notification extras. Call and SMS packages take separate paths that read and update timing
 * and call state shared with BleInitializer. When isListenerEnabled() is true, per-package maps of
 * last content, last push time and last text lines suppress repeats before sending. The companion
 * object toggles the component and reports whether access is granted and whether the service is
 * running.
 */
package com.telnevio.smartv3.ble

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.NotificationPackageList
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TextConverter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.wa.WAManager
import com.telnevio.smartv3.biz.wx.WxManager
import com.telnevio.smartv3.initializer.BleInitializer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleNotification
import com.valrevia.smable3.music.MusicControllerCompat
import java.util.Locale
import java.util.regex.Pattern

/**
 * onCreate starts a MusicControllerCompat and onDestroy exits it. onListenerDisconnected asks the
 * system to rebind, so the listener can reconnect after the system drops it.
 */
class MyNotificationListenerService : NotificationListenerService() {
    companion object {
        const val TAG = "MyNotificationListenerService"
        /**
         * With DONT_KILL_APP the component state changes without stopping the app process.
         */
        fun enableComponent(context: Context) {
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, MyNotificationListenerService::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        /**
         * Opens the system screen where the user grants or revokes notification access for
         * listener services.
         */
        fun openSettings(context: Context) {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            context.startActivity(intent)
        }

        fun disableComponent(context: Context) {
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, MyNotificationListenerService::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        /**
         * Disabling and then enabling the component makes the system unbind and rebind the
         * listener. The order matters: the component must end enabled.
         */
        fun reEnable(context: Context) {
            AppLogger.logI("$TAG reEnable")
            disableComponent(context)
            enableComponent(context)
        }

        /**
         * True only when this app's package is in the system's set of packages granted
         * notification access. Each call logs the result.
         */
        fun isEnabled(context: Context): Boolean {
            return NotificationManagerCompat.getEnabledListenerPackages(context)
                .contains(context.packageName).also {
                    AppLogger.logI("$TAG isEnabled=$it")
                }
        }

        /** The form PermissionHelper2 asks: the app's listener is allowed. */
        fun isListenerEnabled(context: Context): Boolean = isEnabled(context)

        /**
         * Asks ServiceUtils whether this service class is currently running.
         */
        fun isServiceRunning(): Boolean =
            ServiceUtils.isServiceRunning(MyNotificationListenerService::class.java)

        /**
         * Toggles the component only when access is granted but the service is not running. When
         * access is not granted, nothing is done.
         */
        fun reEnableIfNeeded(context: Context) {
            if (isEnabled(context)) {
                if (!isServiceRunning()) {
                    reEnable(context)
                }
            }
        }

        /**
         * Linear exact-match search over filter. An empty array gives false.
         */
        fun containsPackage(packageName: String, filter: Array<String>): Boolean {
            for (name in filter) {
                if (name == packageName) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Keyed by package: the last sent title plus content with whitespace stripped, compared by
     * isRepeated.
     */
    private val lastContents = mutableMapOf<String, String>()
    /**
     * Keyed by package: the time in ms of the last send or of the last repeated text-lines hit,
     * read by isInPushInterval.
     */
    private val lastPushTimes = mutableMapOf<String, Long>()
    /**
     * Keyed by package: the joined android.textLines of the last accepted post, so an unchanged
     * inbox list is not sent again.
     */
    private val lastTextLines = mutableMapOf<String, String>()
    /**
     * The four listed packages never count as repeats, so identical texts from them are sent each
     * time. Any other package is a repeat only when content equals its stored value. A package
     * with no entry compares null with content and gets false.
     */
    fun isRepeated(packageName: String?, content: String): Boolean {
        return when (packageName) {
            "com.whatsapp" -> false
            "com.facebook.katana" -> false
            "com.smile.gifmaker" -> false
            "com.snapchat.android" -> false
            else -> lastContents[packageName] == content
        }
    }

    /**
     * Example: last push at 10_000 ms and now 10_450 gives 450 < 600, so the post is skipped. At
     * 10_600 the difference is 600, so it is not skipped. A package with no entry is never in the
     * interval.
     */
    fun isInPushInterval(packageName: String): Boolean {
        val lastPushTime = lastPushTimes[packageName]
        AppLogger.logD("Last push time: $lastPushTime ,packageName = $packageName")
        return lastPushTime != null && System.currentTimeMillis() - lastPushTime < 600
    }

    /**
     * Set in onCreate only when launch succeeds; otherwise it stays null and onDestroy's safe call
     * skips exit.
     */
    private var musicController: MusicControllerCompat? = null
    /**
     * Package and time of the last notification that passed the 500 ms throttle in
     * onNotificationPosted.
     */
    private var lastPackageName: String = ""
    private var lastPackageTime: Long = 0

    /**
     * Title and content of the last dialer-package notification, used to drop a later missed-call
     * notice that repeats them.
     */
    private var lastCallTitle: String = ""
    private var lastCallContent: String = ""

    /**
     * Sends only when the channel id contains "voip_notification", ignoring case, and the title is
     * non-empty. The title goes into mContent, with an empty mTitle, under CATEGORY_NICK_NAME.
     */
    fun sendNickNameToDevice(sbn: StatusBarNotification) {
        val notification = sbn.notification
        val category = sbn.notification.channelId
        if (!category.contains("voip_notification", true)) {
            AppLogger.logD("$TAG sendNickNameToDevice -> voip_notification = false")
            return
        }
        val nickName = notification?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        AppLogger.logD("$TAG sendNickNameToDevice -> nickName = $nickName")
        if (nickName.isEmpty()) return
        val bleNotification = BleNotification(
            BleNotification.CATEGORY_NICK_NAME, System.currentTimeMillis(), mTitle = "", mContent = nickName
        )
        AppLogger.logD("$TAG handleIncomingCall -> Send Notification = $bleNotification")
        BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, bleNotification)
    }

    // Picks one line of an inbox-style notification: the newest line for apps that append it last
    fun getTextLines(notification: Notification, packageName: String): String? {
        // A missing or empty array yields null, which makes onNotificationPosted fall back to the
        // plain text extras. The three listed packages take the last entry; all others take the
        // first.
        val textLines = notification.extras?.getCharSequenceArray("android.textLines")
        val text = if (textLines != null && textLines.isNotEmpty()) {
            when (packageName) {
                "com.zing.zalo", "com.whatsapp", "com.twitter.android" -> TextConverter.toText(textLines.last())
                else -> TextConverter.toText(textLines.first())
            }
        } else {
            null
        }
        AppLogger.logD("getTextlines -> $text")
        return text
    }

    /**
     * The result comes only from DeviceCapabilities.isAlwaysSupported(), not from the access check
     * in the companion. It switches on text-lines reading, the dedup maps and the parse step, and
     * switches off the mail-package post-time check and the 500 ms throttle.
     */
    fun isListenerEnabled(): Boolean {
        return DeviceCapabilities.isAlwaysSupported()
    }

    fun parseNotificationText(
        title: String,
        content: String,
        packageName: String,
        appName: String
    ): Pair<String, String> {
        return if (packageName == "com.google.android.gm") {
            when {
                content.contains("\u00A0") -> Pair(
                    first = content.split("\u00A0")[0],
                    second = content.substring(content.indexOf("\u00A0"))
                )
                content.contains("  ") -> Pair(
                    first = content.split("  ")[0],
                    second = content.substring(content.indexOf("  "))
                )
                else -> Pair(title, content)
            }
        } else {
            when (packageName) {
                "com.whatsapp" -> parseSenderAndContent(title, content)
                else ->
                    if (title == appName) {
                        parseSenderAndContent(title, content)
                    } else Pair(title, content)
            }
        }.let { Pair(it.first.trim(), it.second.trim()) }
    }

    /**
     * Splits at the first colon only. For "X @ Team: hi", curTitle is "X @ Team" and curContent is
     * ": hi", so the result is ("Team", "X: hi"). For "Sender: hello" the result is ("Sender",
     * "hello"), with the colon dropped by substring(1). Text without a colon keeps sender as the
     * title and the whole text as the content.
     */
    fun parseSenderAndContent(
        sender: String,
        text: String,
    ): Pair<String, String> {
        var title = sender
        var content = ""
        if (text.contains(":")) {
            val curTitle = text.split(":")[0]
            val curContent = text.substring(text.indexOf(":"))
            if (curTitle.contains(" @ ")) {
                title = curTitle.split(" @ ")[1]
                content = curTitle.split(" @ ")[0] + curContent
            } else {
                title = curTitle
                content = curContent.substring(1)
            }
        } else content = text
        return Pair(title.trim(), content.trim())
    }

    /**
     * Any exception from creating or launching the controller is caught and logged, so the service
     * still starts without music control.
     */
    override fun onCreate() {
        super.onCreate()
        AppLogger.logI("$TAG onCreate")
        try {
            MusicControllerCompat.newInstance().apply {
                launch(this@MyNotificationListenerService)
                musicController = this
            }
        } catch (e: Exception) {
            AppLogger.logI("$TAG MusicController launch error:${e.message}")
        }
    }

    override fun onDestroy() {
        AppLogger.logI("$TAG onDestroy")
        musicController?.exit()
        super.onDestroy()
    }

    /**
     * requestRebind asks the system to reconnect this listener; the call is limited to API 24 and
     * above.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onListenerDisconnected() {
        AppLogger.logI("$TAG onListenerDisconnected")
        requestRebind(ComponentName(this, MyNotificationListenerService::class.java))
    }

    /**
     * Concatenates all entries with no separator, and null gives "". The result serves only as a
     * comparison key for whole textLines arrays.
     */
    fun joinSequences(sequences: Array<CharSequence>?): String {
        val buffer = StringBuffer()
        if (sequences != null) {
            for (charSequence in sequences) {
                buffer.append(charSequence)
            }
        }
        return buffer.toString()
    }

    /**
     * Newest postTime accepted from the gm package on the path where isListenerEnabled() is false.
     */
    private var lastGmailPostTime: Long = 0
    /**
     * The whole body sits inside try, so any exception is printed and that notification is not
     * forwarded.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        try {
            // Nothing is processed unless BleConnector is bound and
            // DeviceCapabilities.isPrototypeSupported3() passes.
            if (!BleConnector.isBound() || !DeviceCapabilities.isPrototypeSupported3()) {
                return
            }
            val appName = AppUtils.getAppName(sbn.packageName)
            AppLogger.logI(
                "$TAG onNotificationPosted -> ${isListenerEnabled()} ${this.packageName}, ${sbn.packageName}, $appName"
            )
            var packageName = sbn.packageName
            if (packageName == null) return
            if (packageName.contains("shadowsocks")) return
            // The call app and the SMS apps pass with their rows of the notifications screen alone
            // ("Incoming call": notification_call, "Text messages": notification_sms).
            val rowSwitch = when (packageName) {
                "com.google.android.apps.tachyon" -> "notification_call"
                "com.android.mms", "com.samsung.android.messaging", "com.google.android.apps.messaging" -> "notification_sms"
                else -> null
            }
            // Row-switch packages default to off. Packages in
            // NotificationPackageList.getIndependentPackages() need their own
            // "notification_<package>" key, whatever the mirror switch says. All other packages
            // pass when either the global "notification_mirror_phone" switch or their own key is
            // set.
            if (rowSwitch != null) {
                if (!SpStore.deviceSp.getBoolean(rowSwitch, false)) return
            } else if (NotificationPackageList.getIndependentPackages().contains(packageName)) {
                if (!SpStore.deviceSp.getBoolean("notification_$packageName")) return
            } else {
                if (!SpStore.deviceSp.getBoolean("notification_mirror_phone", false)
                    && !SpStore.deviceSp.getBoolean("notification_$packageName")
                ) return
            }
            // Both times are formatted only for logging. postTime is also used later as the
            // timestamp of the forwarded message.
            val postTime = sbn.postTime
            val notifyTime = sbn.notification.`when`
            val postTimeStr = DateFormats.getDateTimeFormat().format(postTime)
            val notifyTimeStr = DateFormats.getDateTimeFormat().format(notifyTime)
            val notificationExtras = sbn.notification.extras
            AppLogger.logI("$TAG onNotificationPosted -> postTime:$postTimeStr when:$notifyTimeStr sbn: $sbn, notification.extras: $notificationExtras")
            // Logs every extras key and value, one per line.
            if (sbn.notification.extras != null) {
                val b = StringBuffer()
                for (key in sbn.notification.extras.keySet()) {
                    b.append("Key = " + key + ", Value = " + sbn.notification.extras[key] + "\n")
                }
                AppLogger.logI("$TAG onNotificationPosted notification.extras -> $b")
            }
            // On this path a gm post with id 0 is dropped, and only a strictly newer postTime
            // passes. Example: stored 1000 and new 1000 gives a drop, while 1001 passes and
            // becomes the stored value.
            if (!isListenerEnabled()) {
                if (packageName == "com.google.android.gm") {
                    if (sbn.id == 0) return
                    if (postTime <= lastGmailPostTime) return
                    lastGmailPostTime = postTime
                }
            }
            // Only the notification with id 1 passes for this package.
            if (packageName == "com.microsoft.office.outlook") {
                if (sbn.id != 1) return
            }
            // Only posts whose tag contains "summary" pass for this package; an untagged post is
            // dropped.
            if (packageName == "com.yahoo.mobile.client.android.mail") {
                if (sbn.tag == null) return
                if (!sbn.tag.contains("summary")) return
            }
            // An untagged post first triggers sendNickNameToDevice, then continues only if its
            // channel id contains "voip_notification". This check is case-sensitive, while the one
            // inside sendNickNameToDevice is not.
            if (packageName == "com.whatsapp") {
                if (TextUtils.isEmpty(sbn.tag)) {
                    sendNickNameToDevice(sbn)
                    val category = sbn.notification.channelId
                    if (!category.contains("voip_notification")) return
                }
            }
            // A category containing "service" is dropped. A null category throws inside the try,
            // and the empty catch lets the post continue.
            if (packageName == "com.facebook.orca") {
                try {
                    val category = sbn.notification.category
                    if (category.lowercase(Locale.getDefault()).contains("service")) {
                        return
                    }
                } catch (e: Exception) {
                }
            }
            // While the mirror switch is on, this package's posts are dropped.
            if (SpStore.deviceSp.getBoolean("notification_mirror_phone", false)
                && packageName == "com.huawei.systemmanager"
            ) return
            val notification = sbn.notification
            val extras = notification.extras
            val title = extras.getCharSequence(Notification.EXTRA_TITLE)
            if (packageName == "com.android.email" && title == null) return
            val notificationTitle = title ?: ""
            // Text lines are read only when isListenerEnabled() is true. hasTitleLine records
            // whether content came from them; it later triggers the text-lines repeat check and
            // parseNotificationText.
            val textLines =
                if (isListenerEnabled()) getTextLines(notification, packageName) else null
            var content: CharSequence
            var hasTitleLine: Boolean
            if (textLines.isNullOrEmpty()) {
                // Email packages, as judged by BleNotification.isEmail, try big text, then text,
                // then subText, and the first non-empty one wins.
                content = if (BleNotification.isEmail(packageName)) {
                    extras.getCharSequence(Notification.EXTRA_BIG_TEXT, "")
                        .ifEmpty {
                            extras.getCharSequence(
                                "android.text",
                                ""
                            )
                        }
                        .ifEmpty {
                            extras.getCharSequence(
                                "android.subText",
                                ""
                            )
                        }
                } else {
                    extras.getCharSequence(Notification.EXTRA_TEXT, "")
                }
                hasTitleLine = false
            } else {
                content = textLines
                hasTitleLine = true
            }

            // Dropped when there is nothing to show, or when the title is the literal "null" (any
            // case) and the content is empty.
            if (notificationTitle.isEmpty() && content.isEmpty()) return
            if ("null".equals(notificationTitle.toString(), true) && content.isEmpty()) return
            // Drops running-status notices whose title holds the first marker plus one of the
            // other two, and a background-running notice in the content.
            if (notificationTitle.contains("正在运行")
                && (notificationTitle.contains("短信") || notificationTitle.contains("酷狗音乐"))
            ) return
            if (content.contains("QQ正在后台运行")) return
            // Drops this package's ongoing-call notices. Any listed phrase found as a substring of
            // the content is enough.
            if (packageName == "com.viber.voip" && listOf(
                    "Выполняется вызов",
                    "Call in progress",
                    "正在通话中",
                    "Probíhá hovor",
                    "A hívás folyamatban",
                    "Prebieha hovor",
                    "Laufendes Gespräch",
                    "Oproep gaande",
                    "Puhelu käynnissä",
                    "Samtal pågår",
                    "Opkald i gang",
                    "Appel en cours",
                    "Samtale pågår",
                    "Arama sürüyor",
                    "通話中",
                    "Chamada em curso",
                    "Llamada en curso",
                    "Chiamata in corso",
                    "통화 진행 중",
                    "Persediaan sedang dijalankan"
                ).any { content.contains(it) }
            ) return
            // Drops this package's voice-call-in-progress notices, matched as substrings of the
            // content in many languages.
            if (packageName == "com.tencent.mm" && listOf(
                    "語音通話中，輕觸以繼續",
                    "语音通话中, 轻击以继续",
                    "Tap to continue as voice call in progress",
                    "Ketuk untuk lanjut selama panggilan suara berlangsung",
                    "Ketik untuk teruskan sebagai panggilan suara dalam perkembangan",
                    "Toque para continuar mientras la llamada de voz está en curso",
                    "진행 중인 음성 통화를 계속하려면 누르십시오",
                    "Tocca per continuare quando è in corso una chiamata voce",
                    "音声呼び出し中にタップして続行",
                    "Toque para continuar enquanto a chamada de voz está em progresso",
                    "Нажмите, чтобы продолжить, пока идет голосовой вызов",
                    "\u0e41\u0e15\u0e30\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e17\u0e33\u0e15\u0e48\u0e2d\u0e44\u0e1b \u0e02\u0e13\u0e30\u0e17\u0e35\u0e48\u0e42\u0e17\u0e23\u0e2a\u0e32\u0e22\u0e40\u0e2a\u0e35\u0e22\u0e07\u0e22\u0e31\u0e07\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e2d\u0e22\u0e39\u0e48",
                    "Nhấp để tiếp tục vì cuộc gọi thoại đang diễn ra",
                    "المس للمتابعة حيث إن المكالمة الصوتية جارية",
                    "Sesli arama sürdüğünden devam etmek için dokunun",
                    "Tippen, um während einem Sprachanruf fortzufahren",
                    "Touchez pour continuer pendant l'appel vocal",
                    "\u101c\u102f\u1015\u1039\u1031\u1006\u102c\u1004\u1039\u1031\u1014\u1005\u1025\u1039 \u1021\u101e\u1036\u1031\u1001\u105a\u1006\u102d\u102f\u1019\u1088\u1000\u1032\u1037\u101e\u102d\u102f\u1094\u1006\u1000\u1039\u101c\u102f\u1015\u1039\u101b\u1014\u1039\u108f\u103d\u102d\u1015\u1039\u1015\u102b",
                    "\u0ec1\u0e95\u0eb0\u200b\u0ec0\u0e9e\u0eb7\u0ec8\u0ead\u200b\u0eaa\u0eb7\u0e9a\u200b\u0e95\u0ecd\u0ec8\u0ec0\u0e9b\u0eb1\u0e99\u200b\u0e81\u0eb2\u0e99\u200b\u0ec2\u0e97\u200b\u0e94\u0ec9\u0ea7\u0e8d\u200b\u0eaa\u0ebd\u0e87\u200b\u0e9e\u0ea7\u0ea1\u200b\u0e94\u0eb3\u200b\u0ec0\u0e99\u0eb5\u0e99\u200b\u0ea2\u0eb9\u0ec8"
                ).any { content.contains(it) }
            ) {
                return
            }
            // Drops this package's mail-sync status notice.
            if (packageName == "com.google.android.gm" && content.contains("メールの同期中")) return
            // Drops sending-in-progress notices, matched against the title rather than the
            // content.
            if (packageName == "com.android.email" && listOf(
                    "正在发送邮件...",
                    "Sending email…",
                    "メールを送信中..."
                ).any {
                    notificationTitle.contains(it)
                }
            ) return
            // Drops media and file sending-progress notices, matched as substrings of the content.
            if (packageName == "com.whatsapp" && listOf(
                    "正在将视频发送给",
                    "正在发送文件给",
                    "正在发送音频文件给",
                    "Sending video to",
                    "Sending file to",
                    "Sending audio to",
                    "正在傳送音訊檔給",
                    "正在傳送文件給",
                    "正在傳送影片給",
                    "にファイルを送信中",
                    "ビデオを送信中",
                    "に音声を送信中",
                    "Envoi du fichier à",
                    "Envoi du fichier audio à",
                    "Envoi de la vidéo à",
                ).any { content.contains(it) }
            ) {
                return
            }
            // Posts on this channel id are always dropped.
            if (sbn.notification.channelId == "com.miui.player:remote-notification") return
            // A repeat from the same package within 500 ms of the last accepted one is dropped.
            // Example: accepted at 5000 and the next at 5400 gives 400 <= 500, so it is dropped
            // without updating the time. A post at 5600 passes and becomes the new reference.
            if (!isListenerEnabled()) {
                if (DeviceCapabilities.isNotAceFit()) {
                    if (lastPackageName == packageName) {
                        if (lastPackageTime != 0L) {
                            val delay = System.currentTimeMillis() - lastPackageTime
                            if (delay <= 500) return
                        }
                    }
                    lastPackageName = packageName
                    lastPackageTime = System.currentTimeMillis()
                }
            }
            // With IS_CALL_NOTIFICATION_RECEIVE set, this branch forwards only the listed call
            // package, and only when notification_call is on. It sends an incoming-call notice
            // both directly and through BleInitializer with the package attached. No other package
            // is forwarded while the flag is set.
            if (SpStore.deviceSp.getBoolean("IS_CALL_NOTIFICATION_RECEIVE", false)) {
                if (packageName == "com.google.android.apps.tachyon") {
                    if (SpStore.deviceSp.getBoolean("notification_call")) {
                        val bleNotification = BleNotification(
                            BleNotification.CATEGORY_INCOMING_CALL, System.currentTimeMillis(),
                            mTitle = notificationTitle.toString(),
                            mContent = Utils.getApp().getString(R.string.incoming_call)
                        )
                        AppLogger.logI("onNotificationPosted handleIncomingCall -> Send Notification = $bleNotification")
                        BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, bleNotification)
                        BleInitializer.sendNotification(
                            bleNotification.copy(mPackage = packageName)
                        )
                    }
                }
            } else {
                // Posts on call_notifications channels go out as a message through BleInitializer
                // only when no call notification is pending, and the method returns either way.
                // Posts on missed_calls channels are dropped.
                if (packageName == "com.google.android.apps.tachyon") {
                    var category = sbn.notification.channelId
                    if (category.contains("call_notifications")) {
                        if (BleInitializer.getPendingCallNotification() == null) {
                            val bleNotification = BleNotification(
                                BleNotification.CATEGORY_MESSAGE, System.currentTimeMillis(),
                                packageName,
                                notificationTitle.toString(),
                                content.toString()
                            )
                            BleInitializer.sendNotification(bleNotification)
                        }
                        return
                    }
                    category = sbn.notification.channelId
                    if (category.contains("missed_calls")) {
                        return
                    }
                }
                val isSendMissedCall = BleInitializer.isSendMissedCall()
                val isSmsReceive = BleInitializer.isSmsNotificationReceive()

                AppLogger.logD("$TAG onNotificationPosted ->packageName = $packageName " + ", isSendMissedCall = $isSendMissedCall , isSmsNotificationReceive = $isSmsReceive , title = $notificationTitle , content = $content")

                // Empty content is dropped except for org.telegram.messenger, and the listed
                // system packages are never forwarded.
                if (content.isEmpty()) if (packageName != "org.telegram.messenger") return
                if (packageName == "android") return
                if (packageName == "com.android.systemui") return
                if (packageName == "com.xiaomi.simactivate.service") return
                if (packageName == "com.miui.smsextra") return
                if (packageName == "com.android.deskclock") return

                // Example: last SMS at 20_000 and now 27_000 gives 7_000 < 10_000, so an SMS post
                // is dropped when BleInitializer reports SMS receive. A post that passes clears
                // the pending flag and restamps the last SMS time.
                val timeDelta = System.currentTimeMillis() - BleInitializer.getLastSmsTime()
                if (packageName == "com.android.mms"
                    || packageName == "com.android.mms.service"
                    || packageName == "com.google.android.apps.messaging"
                    || packageName == "com.oneplus.mms"
                    || packageName == "com.samsung.android.messaging"
                ) {
                    if (content.contains("Tap for more information or to stop the app")) return
                    if (BleInitializer.isSmsNotificationReceive() && timeDelta < 10_000L) return
                    BleInitializer.setSmsPending(false)
                    BleInitializer.setLastSmsTime(System.currentTimeMillis())
                }
                // While BleInitializer's missed-call flag is set, the post is only remembered, the
                // flag is cleared and nothing is sent. A later MiuiTelecomMissedCalls post with
                // the same title and content is then dropped. Ongoing-call channels are always
                // dropped.
                if (packageName == "com.android.incallui"
                    || packageName == "com.android.server.telecom"
                    || packageName == "com.google.android.dialer"
                    || packageName == "com.samsung.android.incallui"
                    || packageName == "com.samsung.android.dialer"
                    || packageName == "com.oneplus.dialer"
                ) {
                    if (BleInitializer.isSendMissedCall()) {
                        lastCallTitle = notificationTitle.toString()
                        lastCallContent = content.toString()
                        BleInitializer.setSendMissedCall(false)
                        return
                    }
                    var category = sbn.notification.channelId
                    if (category.contains("MiuiTelecomMissedCalls")) {
                        if (notificationTitle.toString() == lastCallTitle && content.toString() == lastCallContent) return
                    }
                    category = sbn.notification.channelId
                    if (category.contains("phone_ongoing_call")) return

                    lastCallTitle = notificationTitle.toString()
                    lastCallContent = content.toString()
                }

                // Mapped to com.android.mms, so it falls under the notification_sms check and
                // reaches the device under one SMS package.
                if (packageName == "com.samsung.android.messaging") {
                    packageName = "com.android.mms"
                }
                // With SMS forwarding off, the post is only logged.
                if (packageName == "com.android.mms" && !SpStore.deviceSp.getBoolean("notification_sms", false)) {
                    AppLogger.logD("$TAG  NOTIFICATION_SMS = ${SpStore.deviceSp.getBoolean("notification_sms", false)}")
                } else {
                    var title: CharSequence = notificationTitle
                    // An empty title, or the literal "null", is replaced with "Messages".
                    if (packageName == "com.google.android.apps.messaging") {
                        if (title.toString().isEmpty() || title.toString() == "null") {
                            title = "Messages"
                        }
                    }
                    // When WxManager or WAManager reports its live connection for the matching
                    // package, that package is not sent over BLE here.
                    if (WxManager.isWsConnected() && "com.tencent.mm" == packageName) {
                        AppLogger.logD("$TAG WxNotificationServerEnable")
                    } else if (WAManager.isSocketConnected() && "com.whatsapp" == packageName) {
                        AppLogger.logD("$TAG WANotificationServerEnable")
                    } else {
                        val bleNotification = BleNotification(
                            BleNotification.CATEGORY_MESSAGE, postTime,
                            packageName,
                            title.toString(),
                            content.toString(),
                        )
                        // Dedup applies only when isListenerEnabled() is true. Otherwise the
                        // message is sent as is.
                        if (isListenerEnabled()) {
                            if (!isInPushInterval(packageName)) {
                                // An unchanged joined text-lines list counts as a repeat. It
                                // restamps the push time, which extends the 600 ms window, and
                                // returns. A new list is stored and the title and content are
                                // re-split.
                                if (hasTitleLine) {
                                    val textLine = joinSequences(extras.getCharSequenceArray("android.textLines"))
                                    if(lastTextLines[packageName] == textLine) {
                                        AppLogger.logD("$TAG onNotificationPosted -> repeat textline")
                                        lastPushTimes[packageName] = System.currentTimeMillis()
                                        return
                                    }
                                    lastTextLines[packageName] = textLine
                                    val newTextPair = parseNotificationText(
                                        bleNotification.mTitle,
                                        bleNotification.mContent,
                                        packageName,
                                        appName
                                    )
                                    bleNotification.mTitle = newTextPair.first
                                    bleNotification.mContent = newTextPair.second
                                    AppLogger.logD("$TAG onNotificationPosted -> new content $newTextPair")
                                }
                                // The repeat key is the title plus the content with all whitespace
                                // removed: title "A" with content "hi there" gives "Ahithere".
                                // Both maps are updated only after a send.
                                val curContent =
                                    bleNotification.mTitle + Pattern.compile("[\\s]").matcher(bleNotification.mContent)
                                        .replaceAll("")
                                if (!isRepeated(packageName, curContent)) {
                                    AppLogger.logD("$TAG onNotificationPosted -> ${hasTitleLine} Send Notification = $bleNotification")
                                    BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, bleNotification)
                                    lastContents[packageName] = curContent
                                    lastPushTimes[packageName] = System.currentTimeMillis()
                                } else {
                                    AppLogger.logD("$TAG onNotificationPosted -> isRepeated")
                                }
                            } else {
                                AppLogger.logD("$TAG onNotificationPosted -> in interval time")
                            }
                        } else {
                            AppLogger.logD("$TAG onNotificationPosted -> ${hasTitleLine} Send Notification = $bleNotification")
                            BleConnector.sendObject(
                                BleKey.NOTIFICATION,
                                BleKeyFlag.UPDATE,
                                bleNotification
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {}
}
