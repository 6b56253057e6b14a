package com.telnevio.smartv3.ui.main

import android.content.Intent
import android.view.LayoutInflater
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.PrivacyManager
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.ad.SplashAd
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityLauncherBinding
import com.telnevio.smartv3.network.Api

/**
 * The launcher. Without the privacy consent it waits (PrivacyManager shows the dialog over it);
 * then the splash ad has its turn, and the first screen the user still needs opens: the region
 * (server) choice, the login chooser, or the main screen.
 */
class LauncherActivity : BaseBindingActivity<ActivityLauncherBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityLauncherBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        if (PrivacyManager.getInstance().isAgreed()) {
            showSplash()
        } else {
            EventBusProvider.getDefault().register(this)
        }
    }

    @EventTag(tag = "privacy_agree")
    fun onPrivacyAgreed(data: Any) {
        EventBusProvider.getDefault().unregister(this)
        showSplash()
    }

    override fun onDestroy() {
        EventBusProvider.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun showSplash() {
        SplashAd.show(this, binding.splashContainer) { next() }
    }

    private fun next() {
        when {
            // No server chosen yet: NationServerSelectActivity stores it
            Api.BASE_URL.isEmpty() -> startActivity(Intent().setClassName(this, NATION_SERVER_SELECT))
            // A region was chosen for logging in, and no login has completed
            SpStore.userSp.getBoolean("IS_SELECT_LOGIN") && !AndroidVersionConfig.isLoggedIn() ->
                AndroidVersionConfig.startLogin(this)
            else -> AndroidVersionConfig.startMain(this)
        }
        finish()
    }

    companion object {
        private const val NATION_SERVER_SELECT = "com.telnevio.smartv3.ui.main.NationServerSelectActivity"
    }
}
