/*
 * Builds the Device tab's list with a DSL adapter and rebuilds it whenever the watch link, a
 * settings screen or an app event reports a change. refresh() is where every row is assembled. The
 * item, row and screen helpers wrap each row with its gate and its tap. toggle sends a flipped
 * value through BleActionGuard, and the watch's reply reaches mBleHandleCallback, which calls
 * refresh again. The BLE callback is added in onInitBaseLayoutAfter and removed in onDestroyView,
 * so it lives as long as the view. The firmware check, AGPS sync and unbind flows each show a
 * popup before their work starts.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.ui.device.dial.category.DialCategoryActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.android.mltcode.paycertificationapi.GameStoreManager
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.dsl.BaseDslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.google.gson.Gson
import com.smart.xmlyaudiolibrary.XmlyAudioWebViewActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.ui.device.item.DeviceRowItem
import com.telnevio.smartv3.ui.device.item.EarPhoneItem
import com.telnevio.smartv3.ui.device.item.IncomingCallRingVibrationItem
import com.telnevio.smartv3.ui.device.item.InfoItem
import com.telnevio.smartv3.ui.device.item.NotificationLightScreenItem
import com.telnevio.smartv3.ui.device.item.PressureItem
import com.telnevio.smartv3.ui.device.item.QiblaItem
import com.telnevio.smartv3.ui.device.item.RelaxReminderItem
import com.telnevio.smartv3.ui.device.item.RemoteCameraItem
import com.telnevio.smartv3.ui.device.item.ResetItem
import com.telnevio.smartv3.ui.device.item.SMSQuickReplyItem
import com.telnevio.smartv3.ui.device.item.ScheduleItem
import com.telnevio.smartv3.ui.device.item.ShockSettingsItem
import com.telnevio.smartv3.ui.device.item.ShutdownItem
import com.telnevio.smartv3.ui.device.item.StandbySetItem
import com.telnevio.smartv3.ui.device.item.StockMarketItem
import com.telnevio.smartv3.ui.device.item.TempMonitoringItem
import com.telnevio.smartv3.ui.device.item.TouchSetItem
import com.telnevio.smartv3.ui.device.item.WashItem
import com.telnevio.smartv3.ui.device.item.WorldClockItem
import com.telnevio.smartv3.ui.translate.SparkChainMultiDeviceActivity
import com.telnevio.smartv3.ui.translate.SparkChainSimultaneousActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleEarphoneState
import com.valrevia.smable3.entity.BleQiblaSettings
import com.valrevia.smable3.entity.BleRelaxReminder
import com.valrevia.smable3.entity.BleTemperatureDetecting
import com.valrevia.smable3.entity.BleWashSettings

/**
 * The Device tab of the main screen: the watch card (add a watch while none is bound), the earbuds
 * card, and while a watch is bound one row per watch setting, each shown when the watch has the
 * feature. A row opens its screen, or for a plain switch sends the other state to the watch.
 */
class CofitDeviceFragment : BaseDSLRecyclerFragment() {

    /** The firmware upgrade prompt FirmwareVersionCallback shows. */
    var mOTAMessagePopup: MessagePopup? = null

    /** "Checking..." while the firmware check runs (the first of its three steps). */
    private var mThreePopup: LoadPopup? = null

    override fun layoutId() = R.layout.fragment_cofit_device

    override fun recyclerViewId() = R.id.rv

    override fun refreshLayoutId() = 0

    override fun initEvent() = true

    override fun init(savedInstanceState: Bundle?) {}

    override fun onInitBaseLayoutAfter() {
        // The callback is added before the first refresh, so the link's replies reach this
        // fragment from the moment the first list is built.
        BleConnector.addHandleCallback(mBleHandleCallback)
        refresh()
    }

    override fun onDestroyView() {
        // The callback is removed before super tears the view down. Later link events therefore
        // stop calling refresh on a fragment without a view.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroyView()
    }

    /** Builds the list again from what the bound watch reported. */
    fun refresh() {
        // Events and link callbacks can arrive while the fragment has no view. Returning here
        // skips building rows that would have nowhere to show.
        if (view == null) return
        renderAdapter {
            // Each refresh starts from an empty list. A row that is not added again disappears,
            // and rows are never duplicated across refreshes.
            clearAllItems()
            // The watch card is always the first row. Its tap only acts while no watch is bound
            // (see onInfoClick).
            item(InfoItem(MultiDeviceClickListener(this@CofitDeviceFragment))) { onInfoClick() }
            // The earbuds card shows whether or not a watch is bound. The side it reports goes to
            // the key settings screen as mArg1.
            item(EarPhoneItem { side -> open(EarphoneKeySettingsActivity::class.java, side) })
            // With no bound watch the list ends here with just the two cards. Every row below
            // needs a bound watch.
            if (!BleConnector.isBound()) return@renderAdapter

            // A gate of { true } means this row shows for any bound watch.
            row(R.layout.device_item_firmware, { true }) { checkFirmware() }
            // Each gate is a function. Per the item helper, it is applied when the row is built,
            // not when the row is drawn. A capability that changes later only shows after another
            // refresh, which is why so many events below call refresh.
            screen(R.layout.device_item_dial, DeviceStatus::supportsWatchFace, DialCategoryActivity::class.java)
            screen(R.layout.device_item_custom_logo, DeviceStatus::supportsCustomLogo, CustomLogoActivity::class.java)
            screen(R.layout.device_item_disturb, DeviceStatus::isSupportNoDisturbSet, NoDisturbSettingsActivity::class.java)
            screen(R.layout.device_item_disturb2, DeviceStatus::supportsNoDisturbSet2, NoDisturbSettings2Activity::class.java)
            screen(R.layout.device_item_incoming_call, DeviceCapabilities::isPrototypeSupported3, NotificationSettingsActivity::class.java)
            screen(R.layout.device_item_alarm, { true }, AlarmsActivity::class.java)
            screen(R.layout.device_item_sedentary, { true }, SedentarinessSettingsActivity::class.java)
            screen(R.layout.device_item_drink_water, DeviceStatus::isSupportDrinkWaterSet, DrinkWaterSettingsActivity::class.java)
            // The target screen is chosen once, at refresh time: GestureWake2SettingsActivity if
            // isSupportGestureWake2() is true then, otherwise GestureWakeSettingsActivity. The row
            // itself always shows.
            screen(R.layout.device_item_gesture_wake, { true },
                if (DeviceCapabilities.isSupportGestureWake2()) GestureWake2SettingsActivity::class.java
                else GestureWakeSettingsActivity::class.java)
            screen(R.layout.device_item_doubleclick_screen, { DeviceStatus.supportsDoubleScreen }, DoubleClickSettingsActivity::class.java)
            screen(R.layout.device_item_standby_watchface, { true }, StandbyWatchFaceSettingsActivity::class.java)
            screen(R.layout.device_item_hrv_set, { DeviceStatus.supportHrvSet }, HrvMonitoringSettingsActivity::class.java)
            screen(R.layout.device_item_blood_oxygen, { DeviceStatus.supportsBloodOxygenSet }, BloodOxyGenSettingsActivity::class.java)
            screen(R.layout.device_item_activity_recognition, DeviceCapabilities::supportsActivityRecognition, ActivityRecognitionSettingsActivity::class.java)
            // Shown when either SOS settings or fall settings are supported. Both lead to the same
            // screen.
            screen(R.layout.device_item_sos_manager, { DeviceStatus.supportsSosSet() || DeviceCapabilities.supportsFallSet() }, SOSSettingsActivity::class.java)
            screen(R.layout.device_item_medication_alarm, DeviceStatus::supportsMedicationAlarm, MedicationAlarmsActivity::class.java)
            screen(R.layout.device_item_sync_contact, DeviceCapabilities::isContactSyncSupported, ContactListActivity::class.java)
            screen(R.layout.device_item_sync_recording, DeviceCapabilities::supportsRecordNote, RecordingListActivity::class.java)
            screen(R.layout.device_item_watch_password, DeviceStatus::supportsWatchPassword, WatchPasswordActivity::class.java)
            // device features 2: offline maps, files on the watch, the third-party voice assistant
            screen(R.layout.device_item_offline_maps, { DeviceStatus.supportsOfflineMap }, OfflineMapsActivity::class.java)
            screen(R.layout.device_item_ebook_manager, DeviceStatus::isSupportEbookTransfer, EBookManagerActivity::class.java)
            screen(R.layout.device_item_music_manager, { DeviceStatus.supportMusic }, MusicManagerActivity::class.java)
            screen(R.layout.device_item_voice_control, DeviceStatus::supportsVoiceControl, ThirdPartyVoiceAssistantActivity::class.java)
            // The simultaneous and dialogue translation rows share one gate, so they show or hide
            // together.
            screen(R.layout.device_item_translation_simultaneous, DeviceCapabilities::supportsSimultaneousTranslation, SparkChainSimultaneousActivity::class.java)
            screen(R.layout.device_item_translation_dialogue, DeviceCapabilities::supportsSimultaneousTranslation, SparkChainMultiDeviceActivity::class.java)
            screen(R.layout.device_item_xmly_audio, FeatureFlags::isXmlyEnabled, XmlyAudioWebViewActivity::class.java)
            screen(R.layout.device_item_language_update, DeviceStatus::supportsReadLanguages2, LanguageUpdateActivity2::class.java)
            // The app store and resource renewal rows both depend on supportsAppStore.
            screen(R.layout.device_item_app_store, DeviceStatus::supportsAppStore, AppStoreActivity::class.java)
            screen(R.layout.device_item_resource_renewal, DeviceStatus::supportsAppStore, ResourceRenewalActivity::class.java)
            // The game settings row and the game store row below share isGameControlSupported.
            screen(R.layout.device_item_game_settings, DeviceStatus::isGameControlSupported, GameCalibrationActivity::class.java)
            row(R.layout.device_item_game_store, DeviceStatus::isGameControlSupported) {
                // GameStoreManager.init runs with the application on every tap, ahead of
                // openGameStore.
                GameStoreManager.init(mActivity.application)
                GameStoreManager.openGameStore(mActivity)
            }
            screen(R.layout.device_item_my_card_code, DeviceCapabilities::supportsMyCardCode, MyCardCodeActivity::class.java)
            screen(R.layout.device_item_receipt_code, { DeviceStatus.supportReceiptCode }, ReceiptCodeActivity::class.java)
            screen(R.layout.device_item_hard_ware_alipay, DeviceCapabilities::isSupportAlipay, AlipaySetActivity::class.java)
            screen(R.layout.device_item_wechat_pay, DeviceCapabilities::supportsWechatPay, WeChatPayActivity::class.java)
            screen(R.layout.device_item_wechat_verification, DeviceCapabilities::supportsWeChat, WechatVerificationActivity::class.java)

            // From here on each row has its own item class instead of DeviceRowItem, and the
            // fragment supplies only the tap.
            item(WorldClockItem()) { open(WorldClockActivity::class.java) }
            item(PressureItem()) { open(PressureSettingsActivity::class.java) }
            // The camera screen is the only one here opened with mArg1 = 1; the others get the
            // default -1.
            item(RemoteCameraItem()) { open(CameraActivity::class.java, 1) }
            item(TouchSetItem()) { open(TouchRepairActivity::class.java) }
            item(NotificationLightScreenItem()) {
                // 1 minus the cached value flips a 0/1 switch: a cached 0 sends 1, and a cached 1
                // sends 0.
                toggle { it.sendInt8(BleKey.NOTIFICATION_LIGHT_SCREEN_SET, BleKeyFlag.UPDATE, 1 - BleCache.getInt(BleKey.NOTIFICATION_LIGHT_SCREEN_SET)) }
            }
            item(StandbySetItem()) {
                // A default of 0 is given here, so with nothing cached this sends 1 (on).
                toggle { it.sendInt8(BleKey.STANDBY_SET, BleKeyFlag.UPDATE, 1 - BleCache.getInt(BleKey.STANDBY_SET, 0)) }
            }
            item(WashItem()) {
                toggle {
                    // The whole settings object goes back with only mEnabled flipped, so its other
                    // fields are sent as they were cached.
                    val settings = BleCache.getObjectNotNull(BleKey.WASH_SET, BleWashSettings::class.java)
                    settings.mEnabled = 1 - settings.mEnabled
                    it.sendObject(BleKey.WASH_SET, BleKeyFlag.UPDATE, settings)
                }
            }
            item(QiblaItem()) {
                toggle {
                    val settings = BleCache.getObjectNotNull(BleKey.QIBLA_SET, BleQiblaSettings::class.java)
                    settings.mEnabled = 1 - settings.mEnabled
                    it.sendObject(BleKey.QIBLA_SET, BleKeyFlag.UPDATE, settings)
                }
            }
            item(RelaxReminderItem()) {
                toggle {
                    val settings = BleCache.getObjectNotNull(BleKey.RELAX_REMINDER, BleRelaxReminder::class.java)
                    // For this object the on/off flag sits inside mBleTimeRange, not on the
                    // settings object itself.
                    settings.mBleTimeRange.mEnabled = 1 - settings.mBleTimeRange.mEnabled
                    it.sendObject(BleKey.RELAX_REMINDER, BleKeyFlag.UPDATE, settings)
                }
            }
            item(TempMonitoringItem()) {
                toggle {
                    val settings = BleCache.getObjectNotNull(BleKey.TEMPERATURE_DETECTING, BleTemperatureDetecting::class.java)
                    settings.mBleTimeRange.mEnabled = 1 - settings.mBleTimeRange.mEnabled
                    it.sendObject(BleKey.TEMPERATURE_DETECTING, BleKeyFlag.UPDATE, settings)
                }
            }
            // their screens are in no file of the tree: the rows show the watch's value only
            item(IncomingCallRingVibrationItem())
            item(SMSQuickReplyItem())
            item(ScheduleItem())
            item(StockMarketItem())
            item(ShockSettingsItem())
            // Shutdown sends SHUTDOWN with the UPDATE flag and no payload. Going through toggle,
            // it is only sent via BleActionGuard.runIfConnected.
            item(ShutdownItem()) { toggle { it.sendData(BleKey.SHUTDOWN, BleKeyFlag.UPDATE) } }
            item(ResetItem())
            // The unpair row is always last. Its tap asks for confirmation before anything is
            // unbound.
            row(R.layout.device_item_unpair, { true }) { showUnbindPopup() }
        }
    }

    /** Adds [item] with its gate applied now (its views come at bind) and [onClick] as its tap. */
    private fun <T : BaseDslItem> DslAdapter.item(item: T, onClick: ((View) -> Unit)? = null): T =
        dslItem(item) {
            // The row is built (and, per the helper's doc, its gate applied) inside the dslItem
            // block while the list is being rendered.
            initView()
            // A null onClick leaves the row with no tap, as for the read-only rows.
            itemClick = onClick
        }

    /**
     * DeviceRowItem takes the layout and the gate; the tap is attached by item.
     */
    private fun DslAdapter.row(layout: Int, gate: () -> Boolean, onClick: (View) -> Unit): DslAdapterItem =
        item(DeviceRowItem(layout, gate), onClick)

    /**
     * Screen rows open their activity with the default mArg1 of -1.
     */
    private fun DslAdapter.screen(layout: Int, gate: () -> Boolean, screen: Class<out Activity>): DslAdapterItem =
        row(layout, gate) { open(screen) }

    private fun open(screen: Class<out Activity>, arg1: Int = -1) {
        // Every screen gets an "mArg1" extra: -1 unless the caller passes one, such as the earbud
        // side or 1 for the camera.
        startActivity(Intent(mActivity, screen).putExtra("mArg1", arg1))
    }

    /** A switch row: the other state goes to the watch; the row shows it once the watch took it. */
    private fun toggle(send: (BleConnector) -> Unit) {
        // Nothing in the row changes here. The list only redraws when onCommandReply sees a
        // successful UPDATE and calls refresh.
        BleActionGuard.runIfConnected { send(it) }
    }

    private fun onInfoClick() {
        // With a watch bound, a tap on the card does nothing in this method.
        if (!BleConnector.isBound()) {
            // Its result comes back to onActivityResult under REQUEST_ADD_DEVICE (8), which
            // triggers a refresh.
            startActivityForResult(Intent(mActivity, AddDeviceActivity::class.java), REQUEST_ADD_DEVICE)
        }
    }

    /** Asks the app's server whether newer firmware is offered for the watch. */
    private fun checkFirmware() {
        // The popup is shown before the check starts, and FirmwareVersionCallback is handed this
        // fragment. The popup stays up until threePopup(false) runs, directly or through
        // toFirmwareUpgrade.
        threePopup(true)
        DeviceInfoChecker.checkFirmwareVersion(FirmwareVersionCallback(true, this))
    }

    fun threePopup(show: Boolean) {
        // Once the fragment is detached, both showing and dismissing are skipped, so mActivity is
        // never used after detach.
        if (!isAdded) return
        if (show) {
            // A single LoadPopup is created on the first show and reused by every later check.
            mThreePopup = (mThreePopup ?: LoadPopup(mActivity)).apply {
                contentResId = R.string.checking
                showOnContent()
            }
        } else {
            // The popup is kept after dismissing, ready for the next show.
            mThreePopup?.dismiss()
        }
    }

    /** Opens the upgrade screen of the watch's platform with the version the check offered. */
    fun toFirmwareUpgrade() {
        // The offered version is read back from JSON kept in developerSp under FirmwareVersion's
        // class name, so that value must be stored before this runs.
        val version = Gson().fromJson(SpStore.developerSp.getString(FirmwareVersion::class.java.name), FirmwareVersion::class.java)
        DeviceInfoChecker.openUpgrade(mActivity, version)
        // The "Checking..." popup is dismissed only after the upgrade screen has been opened.
        threePopup(false)
    }

    /** Sends the watch its AGPS file now, showing the progress. */
    fun toSyncAGPS() {
        // The progress popup is shown on mView first, then handed to AGPSInitializer.startSync,
        // which receives it for the sync's progress.
        val popup = ProgressPopup(mActivity).apply {
            setTitleRes(R.string.syncing)
            show(mView)
        }
        AGPSInitializer.startSync(false, popup)
    }

    private fun showUnbindPopup() {
        // Cancel is the positive button and Confirm the negative one. Only Confirm runs unbind.
        MessagePopup(mActivity).apply {
            setTitleRes(R.string.unbind_device)
            setContentRes(R.string.unbind_device_tip)
            setPositiveButton(R.string.cancel)
            setNegativeButton(R.string.confirm) {
                unbind()
                true
            }
            showOnContent()
        }
    }

    /** Forgets the watch: the watch is told, the link and its cache are dropped, it leaves My watches, the tab empties. */
    private fun unbind() {
        // The address is read from BleCache before BleConnector.unbind, which per this method's
        // doc drops the cache that holds it.
        MultiDeviceManagerActivity.forget(BleCache.mBleAddress)
        BleConnector.unbind()
        // This removes the battery level that onReadPower stored under this key.
        SpStore.config.remove("DEVICE_POWER")
        // The refresh is posted to the view rather than run now. With no view, nothing is posted.
        view?.post { refresh() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 7: the watch chosen in MultiDeviceManagerActivity
        if (requestCode == 7 || requestCode == REQUEST_ADD_DEVICE) refresh()
    }

    @EventTag(tag = "unbind")
    fun onUnbind(data: Any) {
        // Unlike the unpair row, this event unbinds at once, without a confirmation popup.
        unbind()
    }

    @EventTag(tag = "show_device_unbind_popup")
    fun onShowUnbindPopup(data: Any) {
        // The same confirmation the unpair row shows, opened by an event from elsewhere.
        showUnbindPopup()
    }

    @EventTag(tag = "refresh_main")
    fun onRefreshMain(data: Any) {
        // Event tags are matched exactly as written, so the posting side must use the same
        // spelling.
        refresh()
    }

    @EventTag(tag = "FRIMWARE_UPGRADE_DONE")
    fun onFirmwareUpgradeDone(data: Any) {
        refresh()
    }

    @EventTag(tag = "FRIMWARE_UPGRADE_GPS_DONE")
    fun onGpsFirmwareUpgradeDone(data: Any) {
        refresh()
    }

    @EventTag(tag = "show_sync_agps_popup")
    fun onShowSyncAgpsPopup(data: Any) {
        // The time (epoch milliseconds) is stored when the prompt is shown, before the user
        // answers.
        SpStore.developerSp.put("SHOW_SYNC_AGPS_POPUP_TIME", System.currentTimeMillis())
        MessagePopup(mActivity).apply {
            setTitleRes(R.string.sync_agps)
            setContentRes(R.string.sync_agps_tip)
            setPositiveButton(R.string.cancel)
            setNegativeButton(R.string.confirm) {
                // Only Confirm starts the GPS package check. SyncAgpsCallback gets this fragment,
                // whose public toSyncAGPS starts the send.
                DeviceInfoChecker.checkGpsPackage(SyncAgpsCallback(this@CofitDeviceFragment))
                true
            }
            showOnContent()
        }
    }

    /** The settings screens posted a change: rows may show or hide with it. */
    @EventTag(tag = "no_disturb_change")
    fun onNoDisturbChange(data: Any) = refresh()

    @EventTag(tag = "sedentariness_change")
    fun onSedentarinessChange(data: Any) = refresh()

    @EventTag(tag = "drink_water_change")
    fun onDrinkWaterChange(data: Any) = refresh()

    @EventTag(tag = "watch_password_change")
    fun onWatchPasswordChange(data: Any) = refresh()

    @EventTag(tag = "standby_watchface_change")
    fun onStandbyWatchFaceChange(data: Any) = refresh()

    @EventTag(tag = "alipaybindinfo_change")
    fun onAlipayBindInfoChange(data: Any) = refresh()

    @EventTag(tag = "THIRD_PARTY_DEVICE_STATE_CHANGE")
    fun onThirdPartyDeviceStateChange(data: Any) = refresh()

    @EventTag(tag = "firmware_version_changed")
    fun onFirmwareVersionChanged(data: Any) {
        // A new firmware version can change which features the watch reports, so the gated rows
        // are rebuilt.
        refresh()
    }

    @EventTag(tag = "DEVICE_BIND_SUCCESS")
    fun onBindSuccess(data: Any) {
        // After a bind the rows below the two cards appear, since isBound() now passes.
        refresh()
    }

    /**
     * The link callback, added with the view and removed with it, and its events each end in a
     * refresh.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(state: Boolean) {
            // When the session comes up, the battery level is requested. Its reply reaches
            // onReadPower, so connecting refreshes once here and again when the level arrives.
            if (state) BleConnector.sendData(BleKey.POWER, BleKeyFlag.READ)
            refresh()
        }

        override fun onReadPower(value: Int) {
            // The level is stored under the same "DEVICE_POWER" key that unbind removes.
            SpStore.config.put("DEVICE_POWER", value)
            refresh()
        }

        override fun onIdentityDeleteByDevice(state: Boolean) {
            // The watch dropped its identity, so the refresh is posted to the view rather than run
            // now, and is skipped if no view exists.
            view?.post { refresh() }
        }

        override fun onEarphoneStateUpdate(bleEarphoneState: BleEarphoneState) {
            refresh()
        }

        override fun onReadEarphoneState(bleEarphoneState: BleEarphoneState) {
            refresh()
        }

        // Any key's successful UPDATE rebuilds the list, including updates sent from other
        // screens. Failed replies and CREATE, DELETE or READ replies do not.
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            // a switch row's new state reached the watch
            if (bleKeyFlag == BleKeyFlag.UPDATE && success) refresh()
        }
    }

    companion object {
        /**
         * Kept apart from 7, the request code onActivityResult treats as the multi-device result.
         */
        private const val REQUEST_ADD_DEVICE = 8
    }
}
