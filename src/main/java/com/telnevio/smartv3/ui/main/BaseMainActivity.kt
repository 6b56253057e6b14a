package com.telnevio.smartv3.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.GetAppConfigInfoCallback
import com.telnevio.smartv3.biz.fitness_site.google.GoogleHealth
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.ai.AIBenefitExpiredTipActivity
import com.telnevio.smartv3.ui.me.CompatibleUserActivity
import com.telnevio.smartv3.ui.me.UserInfoActivity
import com.telnevio.smartv3.view.CustomBottomNavigationView
import com.telnevio.smartv3.view.NoScollViewPager

/**
 * The main screen's frame: one page per tab fragment (initFragments) and the bottom navigation,
 * whose remaining menu items match the pages one to one, in order. At start (and on refresh_main,
 * after a login) a signed-in user's profile is synced from the app's server (UpdateUserInfoCallback);
 * at start the app's configuration is asked for too.
 */
abstract class BaseMainActivity : BaseActivity() {

    lateinit var statusFragment: Fragment

    val bottomNav: CustomBottomNavigationView by lazy { findViewById(R.id.bottom_nav) }

    private val viewPager: NoScollViewPager by lazy { findViewById(R.id.view_pager) }

    /** Writes what FitnessSiteUploadWorker queued to Health Connect while the main screen is up. */
    private val googleHealth by lazy { GoogleHealth(this) }

    abstract fun initFragments(): List<Fragment>

    override fun onResume() {
        super.onResume()
        googleHealth.postHealthConnectData()
    }

    override fun layoutId() = R.layout.activity_main

    override fun init(savedInstanceState: Bundle?) {}

    override fun initEvent() = true

    override fun initView() {
        val fragments = initFragments()
        viewPager.setCanScroll(false)
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                bottomNav.menu.getItem(position).isChecked = true
                viewPagerSelected(position)
            }
        })
        bottomNav.setOnItemSelectedListener { item ->
            viewPager.currentItem = (0 until bottomNav.menu.size()).first { bottomNav.menu.getItem(it) === item }
            true
        }
        syncUserInfo()
        syncAppConfig()
    }

    /** Asks the app's server for the app's configuration; GetAppConfigInfoCallback stores it (DeviceStatus.getAppConfigInfo). */
    private fun syncAppConfig() {
        NetWorkUtils.post(APP_CONFIG_URL, emptyMap<String, String>(), GetAppConfigInfoCallback())
    }

    open fun viewPagerSelected(position: Int) {}

    /**
     * Asks the app's server for the signed-in user's profile. A profile kept here without height
     * or weight takes the server's; a complete one only takes the third-party binding and the
     * phone number (check only).
     */
    fun syncUserInfo() {
        val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: return
        if (!user.isLogin()) return
        val checkOnly = user.height != 0f && user.weight != 0f
        NetWorkUtils.post("/appuser/get", mapOf(Api.IDENTITY to user.identity), UpdateUserInfoCallback(checkOnly, this, user))
    }

    @EventTag(tag = LiveEventKeys.REFRESH_MAIN)
    fun onRefreshMain() {
        syncUserInfo()
    }

    /** The AI chat answered a membership code (4006, 5001-5003, AIChatResponseHandler): the AI benefit has run out. */
    @EventTag(tag = "AI_VOICE_TIP_MEMBER")
    fun onAiVoiceTipMember(code: String) {
        startActivity(Intent(this, AIBenefitExpiredTipActivity::class.java))
    }

    /** The server's profile, stored by UpdateUserInfoCallback, is shown: the pages that show it are told. */
    fun parseUserInfo(user: AppUser?) {
        user ?: return
        LiveEventKeys.postEvent(LiveEventKeys.NICKNAME_CHANGE, user.nickname)
        LiveEventKeys.postEvent(LiveEventKeys.AVATAR_CHANGE, user.avatar)
        LiveEventKeys.postEvent(LiveEventKeys.GENDER_CHANGE, user.gender)
    }

    /** The WeChat account lost its binding (no unionId): the user is asked to sign in again. */
    fun showWeChatOutLoginPopup() {
        if (isFinishing) return
        MessagePopup(this).apply {
            setTitleRes(R.string.wechat)
            setContentRes(R.string.wechat_login_again)
            setNegativeButton(R.string.cancel)
            setPositiveButton(R.string.confirm) {
                AndroidVersionConfig.startLogin(this@BaseMainActivity)
                true
            }
        }.showOnContent()
    }

    /** The profile screen; feet and inches show in its compatible form. */
    fun toPersonalInformationActivity() {
        val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        val screen = if (user.unit == 1) CompatibleUserActivity::class.java else UserInfoActivity::class.java
        startActivity(Intent(this, screen))
    }

    /** A data download (DownloadDataCallback) has finished: its progress popup closes. */
    fun parseData(popup: ProgressPopup) {
        popup.dismiss()
    }

    companion object {
        const val APP_CONFIG_URL = "/config/getAppConfigInfo"
    }
}
