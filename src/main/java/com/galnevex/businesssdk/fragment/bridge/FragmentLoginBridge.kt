/*
 * Answers the Fragment bridge's sign-in requests from UserManager's state and from the network.
 * Token and profile reads return null through onSuccess when no user is signed in. Ticket sign-in
 * and sign-out report the change through the onLoginStateChanged event. Every pending Rx request
 * is held in one CompositeDisposable, which release clears.
 */
package com.galnevex.businesssdk.fragment.bridge

import android.content.Context
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager
import com.galnevex.businesssdk.login.LoginManager
import com.galnevex.businesssdk.login.UserManager
import com.galnevex.businesssdk.network.bean.Profile
import com.galnevex.businesssdk.network.repository.UserRepository
import com.galnevex.businesssdk.player.util.RxHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Sign-in for the Fragment mode: tokens, the user's profile, ticket sign-in and sign-out. */
class FragmentLoginBridge(
    private val context: Context,
    private val bridgeManager: HaobaiBridgeManager
) {
    /**
     * clear disposes the pending subscriptions but keeps the container usable, so calls made after
     * release still work.
     */
    private val disposables = CompositeDisposable()

    fun initialize() {}

    fun getAccessToken(callback: FragmentCallback<String?>) {
        if (!UserManager.getInstance().isLogin()) {
            callback.onSuccess(null)
            return
        }
        disposables.add(
            UserRepository.getAccessToken().compose(RxHelper.threadScheduler())
                .subscribe({ callback.onSuccess(it) }, { callback.onError("获取accessToken失败: ${it.message}") })
        )
    }

    fun getUserInfo(callback: FragmentCallback<Profile?>) {
        val userManager = UserManager.getInstance()
        // A cached profile is answered at once, with no request; only a missing profile with an
        // access token goes to the network, and the result is stored in UserManager for the next
        // call.
        userManager.getProfile()?.let {
            callback.onSuccess(it)
            return
        }
        val accessToken = userManager.getAccessToken()
        if (accessToken.isNullOrEmpty()) {
            callback.onSuccess(null)
            return
        }
        disposables.add(
            UserRepository.getProfile(accessToken).compose(RxHelper.threadScheduler())
                .subscribe({
                    userManager.setProfile(it)
                    callback.onSuccess(it)
                }, { callback.onError("获取用户信息失败: ${it.message}") })
        )
    }

    fun ticketAuth(ticket: String, callback: FragmentCallback<String?>?) {
        if (ticket.isEmpty()) {
            callback?.onError("登录票据不能为空")
            return
        }
        disposables.add(
            LoginManager.loginWithTicket(ticket).compose(RxHelper.threadScheduler())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        // The event is sent before the callback, and the callback gets the token
                        // UserManager holds after the sign-in, not a value from the result.
                        bridgeManager.notifyEvent("onLoginStateChanged", true)
                        callback?.onSuccess(UserManager.getInstance().getAccessToken())
                    } else {
                        callback?.onError(result.error)
                    }
                }, { callback?.onError("票据认证失败: ${it.message}") })
        )
    }

    fun logout(callback: FragmentCallback<Boolean>?) {
        // Sign-out is synchronous: the state is cleared, the event is sent and success is returned
        // without any request.
        UserManager.getInstance().logout()
        bridgeManager.notifyEvent("onLoginStateChanged", false)
        callback?.onSuccess(true)
    }

    fun release() {
        disposables.clear()
    }
}
