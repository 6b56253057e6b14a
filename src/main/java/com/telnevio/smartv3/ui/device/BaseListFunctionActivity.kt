package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.blankj.utilcode.util.PermissionUtils
import com.brinomex.androidbase.list.BaseListActivity
import com.telnevio.smartv3.R

/**
 * A list screen that needs the location permission and service (device scans): BaseListActivity
 * plus the reminders that send the user to the app's settings or to the location settings.
 */
abstract class BaseListFunctionActivity<T> : BaseListActivity<T>() {

    /** the root of the screen's layout, where its popups are shown */
    val rootView: View by lazy { findViewById<ViewGroup>(android.R.id.content).getChildAt(0) }

    /** the subclasses' popup that asks for background location */
    var mPermissionBackgroundPopup: MessagePopup? = null

    private var mPermissionPopup: MessagePopup? = null
    private var mLocationServerPopup: MessagePopup? = null

    /**
     * A permission was refused for good: only the app's settings can grant it now.
     */
    fun permissionRemind() {
        if (mPermissionPopup == null) {
            mPermissionPopup = MessagePopup(this).apply {
                setTitleRes(R.string.permission_set_remind)
                setPositiveButton(R.string.cancel)
                setNegativeButton(R.string.settings) {
                    PermissionUtils.launchAppDetailsSettings()
                    true
                }
            }
        }
        mPermissionPopup?.showAtBottom(rootView)
    }

    /**
     * The location service is off, which device scans need.
     */
    fun locationServerRemind() {
        if (mLocationServerPopup == null) {
            mLocationServerPopup = MessagePopup(this).apply {
                setTitleRes(R.string.location_permissions)
                setContentRes(R.string.location_server_notification)
                setPositiveButton(R.string.cancel)
                setNegativeButton(R.string.settings) {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2)
                    true
                }
            }
        }
        mLocationServerPopup?.showAtBottom(rootView)
    }
}
