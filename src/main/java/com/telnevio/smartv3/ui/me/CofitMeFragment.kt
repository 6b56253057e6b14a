/*
 * The tab is built once in initView, and its account part is redrawn through showAccount.
 * showAccount reads the stored AppUser JSON on every call instead of keeping a copy. It is reached
 * from initView, from visibility changes and from the three profile-change events; the visibility
 * and event paths first check that a view exists. showAccount ends in showTranslationTime, which
 * either hides the minutes rows or posts a request whose reply fills them, again only while the
 * view exists.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.FragmentVisibilityListener
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TranslateOrderHelper
import com.android.mltcode.paycertificationapi.UserLoginChecker
import com.brinomex.androidbase.base.BaseFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.ItemMineTranslationTimeBinding
import com.telnevio.smartv3.databinding.ItemMineTranslationTimeFreeBinding
import com.telnevio.smartv3.databinding.ItemMineTranslationTimeTitleBinding
import com.telnevio.smartv3.dialog.handler.DialogHandlerChain
import com.telnevio.smartv3.dialog.handler.GiftTranslationHandler
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.main.BaseMainActivity
import com.telnevio.smartv3.util.websocket.data.TranslationTime
import kotlinx.coroutines.launch

/**
 * The Me tab of the main screen: the account header (tap: the profile, or the login dialog when
 * no one is signed in), the translation minutes when the watch may translate, and the rows to
 * coachings, Health Connect, the AI key and About. MainActivity tells it when its page is selected
 * while the watch connection is ready; it then shows the account afresh, as it does when the
 * nickname, avatar or gender change.
 */
class CofitMeFragment : BaseFragment(), FragmentVisibilityListener {

    override fun layoutId() = R.layout.fragment_cofit_me

    override fun init(savedInstanceState: Bundle?) {}

    override fun initEvent() = true

    override fun initView() {
        mView.findViewById<TextView>(R.id.tab_title).setText(R.string.tab_me)
        mView.findViewById<View>(R.id.ll_user).setOnClickListener { onUser() }
        // open starts each row's screen with a plain Intent that carries no extras.
        open(R.id.tv_coachings, CoachingsActivity::class.java)
        open(R.id.tv_health_connect, HealthConnectActivity::class.java)
        open(R.id.tv_ai_key, AiKeySetActivity::class.java)
        open(R.id.tv_about, AboutActivity::class.java)
        ItemMineTranslationTimeTitleBinding.bind(mView.findViewById(R.id.translation_title)).apply {
            title.setText(R.string.translation_time)
            translationAddTimeTv.setText(R.string.buy_translation_time)
            translationAddTimeTv.setOnClickListener { TranslateOrderHelper.openTranslateOrder(requireActivity()) }
        }
        showAccount()
        // the notice of translation minutes the server gave as a gift
        if (TranslateOrderHelper.canUseTranslate()) {
            // The gift notice goes through the handler chain only when translation can be used,
            // and it is dispatched on each initView.
            DialogHandlerChain.addHandlers(GiftTranslationHandler()).dispatch(requireActivity())
        }
    }

    private fun open(id: Int, screen: Class<*>) {
        mView.findViewById<View>(id).setOnClickListener { startActivity(Intent(requireContext(), screen)) }
    }

    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        // view is null before the view is created and after it is destroyed; the check keeps
        // showAccount from touching mView then.
        if (isVisible && view != null) showAccount()
    }

    @EventTag(tag = LiveEventKeys.NICKNAME_CHANGE)
    fun onNicknameChange() = refresh()

    @EventTag(tag = LiveEventKeys.AVATAR_CHANGE)
    fun onAvatarChange() = refresh()

    @EventTag(tag = LiveEventKeys.GENDER_CHANGE)
    fun onGenderChange() = refresh()

    /**
     * These events can arrive while the fragment has no view. Their posted value is ignored,
     * because the stored user is read again instead.
     */
    private fun refresh() {
        if (view != null) showAccount()
    }

    /**
     * When Gson gives null, an empty AppUser is used, and showAccount then goes by that object's
     * isLogin result.
     */
    private fun storedUser(): AppUser =
        Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()

    private fun showAccount() {
        val user = storedUser()
        // The label is chosen in this order: the not-signed-in text, the nickname, the e-mail,
        // then the third-party platform name. A user with none of these gets empty text.
        mView.findViewById<TextView>(R.id.tab_text).text = when {
            !user.isLogin() -> getString(R.string.user_no_login)
            user.nickname.isNotEmpty() -> user.nickname
            // no nickname: the account's e-mail, else the name of the service it signed in with
            user.email.isNotEmpty() -> user.email
            else -> user.thirdPlatform?.platform.orEmpty()
        }
        val avatar = mView.findViewById<ImageView>(R.id.iv_avatar)
        // An empty avatar shows the default drawable. Otherwise Glide loads the URL and shows that
        // drawable as a placeholder meanwhile.
        if (user.avatar.isNotEmpty()) {
            Glide.with(this).load(user.avatar).placeholder(R.drawable.me_avatar).into(avatar)
        } else {
            avatar.setImageResource(R.drawable.me_avatar)
        }
        showTranslationTime(user)
    }

    /** Signed in: the profile; else the login dialog. */
    private fun onUser() {
        val checker = UserLoginChecker()
        // The coroutine is tied to the view's lifecycle and is cancelled when the view is
        // destroyed. The cast requires the host activity to be a BaseMainActivity; any other host
        // throws ClassCastException.
        viewLifecycleOwner.lifecycleScope.launch {
            if (checker.needsLogin()) {
                checker.showLoginDialog(requireActivity())
            } else {
                (requireActivity() as BaseMainActivity).toPersonalInformationActivity()
            }
        }
    }

    /** The bought and gift minutes of translation, asked of the app's server, where the watch may translate. */
    private fun showTranslationTime(user: AppUser) {
        val rows = mView.findViewById<View>(R.id.ll_translation)
        // If translation cannot be used or no one is signed in, the rows are hidden and no request
        // is sent.
        if (!TranslateOrderHelper.canUseTranslate() || !user.isLogin()) {
            rows.visibility = View.GONE
            return
        }
        rows.visibility = View.VISIBLE
        NetWorkUtils.post("/translation/time", mapOf(Api.IDENTITY to user.identity),
            object : ResultCallback<TranslationTime> {
                // An error changes nothing, so the rows keep whatever they showed before.
                override fun handleError(error: String) {}

                override fun handleResponse(time: TranslationTime?) {
                    // The reply can arrive after the view is gone, and it is dropped then; a null
                    // body is dropped too.
                    if (view != null && time != null) showTranslationTime(time)
                }
            })
    }

    private fun showTranslationTime(time: TranslationTime) {
        ItemMineTranslationTimeBinding.bind(mView.findViewById(R.id.translation_buy)).apply {
            timeTitleTv.setText(R.string.bought_translation_time)
            buyTranslationAllTimeTv.text = getString(R.string.translation_minutes_all, time.totalBuyMin)
            // Used bought minutes are the total minus buyMin, so buyMin is taken as what remains.
            // For example, a total of 100 with buyMin 30 gives 70 used.
            buyTranslationUsedTimeTv.text = getString(R.string.translation_minutes_used, time.totalBuyMin - time.buyMin)
            expiredTimeTv.visibility = View.GONE
        }
        val gifts = time.freeList.orEmpty()
        ItemMineTranslationTimeFreeBinding.bind(mView.findViewById(R.id.translation_free)).apply {
            giftTranslationTime.setText(R.string.gift_translation_time)
            // The gift durations are summed as Double and narrowed to Float. Used is the total
            // minus the sum of remainDuration: gifts of 60 (20 remaining) and 30 (30 remaining)
            // give 90 in all and 40 used.
            val all = gifts.sumOf { it.totalDuration.toDouble() }.toFloat()
            giftTranslationAllTimeTv.text = getString(R.string.translation_minutes_all, all)
            giftTranslationUsedTimeTv.text =
                getString(R.string.translation_minutes_used, all - gifts.sumOf { it.remainDuration.toDouble() }.toFloat())
            // the last of the gifts to expire
            val expire = gifts.maxOfOrNull { it.expireTime }.orEmpty()
            // maxOfOrNull compares the expireTime values by their natural order. No gifts give
            // null, which orEmpty turns into empty text.
            giftTranslationTimeExpiredStateTv.text = if (expire.isEmpty()) "" else getString(R.string.translation_expire_time, expire)
            // The whole gift row is hidden when freeList is null or empty.
            root.visibility = if (gifts.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
