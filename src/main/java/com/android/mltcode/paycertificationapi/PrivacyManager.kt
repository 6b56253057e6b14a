package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import com.telnevio.smartv3.R

/**
 * The privacy consent. Until the user agrees, the app runs no initializer (BaseApp): the consent
 * dialog is shown over the first screen that comes up; agreeing stores "privacy_agree" and posts
 * the "privacy_agree" event, on which the app runs its initializers and then calls startUp.
 */
class PrivacyManager private constructor() {

    private var app: Application? = null
    private var dialog: AlertDialog? = null

    private val showOnResume = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = show(activity)
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            if (dialog?.ownerActivity === activity) dialog = null
        }
    }

    fun isAgreed(): Boolean = SpStore.getDefault().getBoolean("privacy_agree", false)

    /** Waits for the consent: the app hears the "privacy_agree" event, the dialog comes up with the first screen. */
    fun showPrivacyDialog(app: Application) {
        // One app waits at a time (a test host creates the app once per test)
        this.app?.let { startUp(it) }
        this.app = app
        EventBusProvider.getDefault().register(app)
        app.registerActivityLifecycleCallbacks(showOnResume)
    }

    private fun show(activity: Activity) {
        if (isAgreed() || dialog != null) return
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_dialog_title)
            .setMessage(R.string.privacy_dialog_message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_dialog_agree) { _, _ -> agree() }
            .setNegativeButton(R.string.privacy_dialog_disagree) { _, _ -> activity.finish() }
            .create()
            .apply { setOwnerActivity(activity) }
        dialog?.show()
    }

    fun agree() {
        SpStore.getDefault().put("privacy_agree", true, true)
        EventTracker.post("privacy_agree")
    }

    /** The consent is settled (the initializers ran): the app stops waiting for it. */
    fun startUp(app: Application) {
        app.unregisterActivityLifecycleCallbacks(showOnResume)
        EventBusProvider.getDefault().unregister(app)
        this.app = null
        dialog = null
    }

    companion object {
        private val INSTANCE by lazy { PrivacyManager() }

        @JvmStatic
        fun getInstance(): PrivacyManager = INSTANCE
    }
}
