/*
 * Runs the sign-in choice screen. Each button handler either opens the main screen without an
 * account, opens email login, or starts a third-party provider login. Provider results come back
 * through thirdPartyCallback or through the handler tagged third_party_login_response, and both
 * paths lead to thirdPartyLogin. That method posts the provider identity to the sign-in endpoint,
 * stores the returned user and opens the main screen. WeChat works differently: weChatLogin first
 * fetches a config value into WeChatConfig.variant and only then sends the auth request.
 */
package com.telnevio.smartv3.ui.login

import android.os.Bundle
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ClientChecker
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.FacebookLogin
import com.android.mltcode.paycertificationapi.GoogleLogin
import com.android.mltcode.paycertificationapi.LoginCallback
import com.android.mltcode.paycertificationapi.QqLogin
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WeChatAuthHelper
import com.android.mltcode.paycertificationapi.WeChatConfig
import com.android.mltcode.paycertificationapi.WeiboLogin
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.SelectByKeyType
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getSelectByKey
import com.telnevio.smartv3.network.getThirdPartyBody

class StartActivity : BaseActivity(){
    /**
     * Used as the prefix of the log line in google().
     */
    private val TAG = StartActivity::class.java.simpleName

    /**
     * These views are lazy, so each findViewById runs on first access rather than during
     * construction, when the activity has no view hierarchy yet. rv is the anchor for the progress
     * popup in thirdPartyLogin.
     */
    val rv: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.rv) }
    val weChatRl: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.weChatRl) }
    val QQRl: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.QQRl) }
    val weiBoRl: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.weiBoRl) }
    val faceBookRl: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.faceBookRl) }
    val twitterRl: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.twitterRl) }
    val googleRl: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.googleRl) }
    override fun layoutId():Int = R.layout.activity_start

    override fun init(savedInstanceState:Bundle?){

    }

    /**
     * Only the Facebook and Weibo helpers are initialised here, with the application context,
     * before any of their login buttons can be pressed.
     */
    override fun initView(){
        FacebookLogin.init(application)
        WeiboLogin.init(application)

        AndroidVersionConfig.initLoginViews(
            weChatRl,
            QQRl,
            weiBoRl,
            faceBookRl,
            twitterRl,
            googleRl
        )
        // The lookup and both uses below are null-safe, so a layout without tv_link just skips the
        // link setup.
        val tvLink = findViewById<TextView>(R.id.tv_link)
        // its link: the privacy policy, opened as the About screen opens it
        tvLink?.text = SpannableString(getString(R.string.start_privacy_link)).apply {
            // The span covers the whole string, from 0 to length, so a tap anywhere on the text
            // opens the policy.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = AndroidVersionConfig.openPrivacyPolicy(this@StartActivity)
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod.
        tvLink?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * When DeviceStatus requires login, this only shows a toast. Otherwise it records that no
     * login was chosen, opens the main screen and finishes, so Back does not return here.
     */
    fun noLogin(view: View){
        if(DeviceStatus.isLoginRequired()){
            ToastUtils.showLong(R.string.please_login)
            return
        }
        SpStore.userSp.put("IS_SELECT_LOGIN", false)
        AndroidVersionConfig.startMain(this)
        finish()
    }

    /**
     * Same steps as noLogin but without the login-required check.
     */
    fun startVisitor(view: View){
        SpStore.userSp.put("IS_SELECT_LOGIN", false)
        AndroidVersionConfig.startMain(this)
        finish()
    }

    /**
     * Email login opens on top of this screen. This screen stays open until the ALREADY_LOGIN
     * handler finishes it.
     */
    fun emailLogin(view: View){
        AndroidVersionConfig.startEmailLogin(mContext)
    }

    fun weChat(view: View) {
        weChatLogin()
    }

    fun qq(view: View) {
        // QQ is the only provider whose client app is checked before login starts.
        if (ClientChecker.isQqInstalled(mContext)) {
            QqLogin.login(this, thirdPartyCallback)
        } else {
            ToastUtils.showLong(R.string.client_no_installed)
        }
    }

    fun weiBo(view: View) {
        WeiboLogin.login(this, thirdPartyCallback)
    }

    fun faceBook(view: View) {
        FacebookLogin.login(this, thirdPartyCallback)
    }

    fun twitter(view: View) {
        ToastUtils.showLong("twitter")
    }

    fun google(view: View) {
        // The value returned by login is only logged. The account itself arrives later through
        // thirdPartyCallback, after onActivityResult forwards the result to GoogleLogin.
        val clientID = GoogleLogin.login(this, thirdPartyCallback)
        AppLogger.log("$TAG google : clientID = $clientID")
    }


    /**
     * This runs after email login and also after a successful thirdPartyLogin, which posts the
     * same tag. The isFinishing guard keeps finish from being called on a screen that is already
     * closing.
     */
    @EventTag(tag = "ALREADY_LOGIN")
    fun onEmailLoginDone(data: Any) {
        if (!isFinishing) finish()
    }

    /**
     * Provider results delivered as tagged events take the same path as a successful
     * thirdPartyCallback.
     */
    @EventTag(tag = "third_party_login_response")
    fun onThirdPartyLogin(loginResponse: LoginResponse) {
        thirdPartyLogin(loginResponse)
    }

    /**
     * One callback is shared by the QQ, Weibo, Facebook and Google logins. A success with a null
     * response is reported to the user as a failed login.
     */
    private val thirdPartyCallback = object : LoginCallback {
        override fun onSuccess(response: LoginResponse?) {
            if (response == null) {
                ToastUtils.showLong(R.string.login_failed_please_try_again)
                return
            }
            thirdPartyLogin(response)
        }
        override fun onFailure(lb: String) {
            ToastUtils.showLong(lb)
        }
    }

    /**
     * The calls are layered: the AndroidNetworking listener feeds responseCallback, which receives
     * the Response wrapper, and that passes results to callback with the unwrapped
     * SelectByKeyType. The variant falls back to 0 on error or when configValue is missing. On
     * error the WeChat auth request is never sent.
     */
    private fun weChatLogin(){
        val params = getSelectByKey()
        val callback = object : ResultCallback<SelectByKeyType>{
            override fun handleError(errorMessage: String?) {
                WeChatConfig.variant = 0
                ToastUtils.showLong(R.string.voice_assistant_network_error)
            }

            override fun handleResponse(responseData: SelectByKeyType?) {
                WeChatConfig.variant = responseData?.configValue ?: 0
                WeChatAuthHelper.sendAuthRequest(this@StartActivity)
            }
        }
        // This popup gets no context or anchor, unlike the one in thirdPartyLogin. It is dismissed
        // after a response, or handed to errorData on error.
        val popupWindow = NetWorkUtils.loadPopup(null, null)
        var url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/config/selectByKey")

        // The logged URL already has the path appended, ahead of the matching append to url
        // further down.
        NetWorkUtils.printParam(url + "/config/selectByKey", params)
        val responseCallback: ResultCallback<Response<SelectByKeyType>> = object :
            ResultCallback<Response<SelectByKeyType>> {

            override fun handleError(errorMessage: String) {
                NetWorkUtils.errorData(errorMessage, callback, popupWindow)
            }

            override fun handleResponse(response: Response<SelectByKeyType>?) {
                LogUtils.d("responseData" + response)
                // A null response is replaced by an empty Response with code NO_RESPONSE, so
                // responseWhenCheck always receives an object.
                NetWorkUtils.responseWhenCheck(null, response
                    ?: Response<SelectByKeyType>().also { it.code = NetWorkUtils.NO_RESPONSE }, callback)
                popupWindow?.dismiss()
            }
        }

        // The request goes to the converted base URL with the path appended
        url += "/config/selectByKey"

        // This is a GET with params as query parameters, tagged with the final URL. Because
        // generic types are erased at runtime, the TypeToken carries Response<SelectByKeyType> to
        // the parser.
        AndroidNetworking.get(url)
            .addQueryParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(Response::class.java, SelectByKeyType::class.java),
                object : ParsedRequestListener<Response<SelectByKeyType>>{
                    override fun onResponse(response: Response<SelectByKeyType>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}")
                        // The code from the server's error body is preferred when that body parses
                        // as a Response. Otherwise the request error code is used, so an
                        // unparseable body with errorCode 500 is passed on as "500".
                        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
                        val code = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
                        responseCallback.handleError(code.toString())
                    }
                })
    }

    /**
     * The six LoginResponse fields become the form body for the third-party sign-in request.
     */
    private fun thirdPartyLogin(loginResponse: LoginResponse) {
        LogUtils.d(loginResponse)
        val params = getThirdPartyBody(
            loginResponse.platform,
            loginResponse.openID,
            loginResponse.accessToken,
            loginResponse.extInfo,
            loginResponse.email,
            loginResponse.displayName
        )
        val callback = object : ResultCallback<AppUser> {
            override fun handleError(errorMessage: String?) {
            }

            override fun handleResponse(responseData: AppUser?) {
                // The user is stored as JSON under the AppUser class name before the main screen
                // is started.
                SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(responseData))
                AndroidVersionConfig.startMain(this@StartActivity)
                // Posting ALREADY_LOGIN closes this screen through onEmailLoginDone. refresh_main
                // is posted as well, but only when the main screen is already running.
                EventTracker.post("ALREADY_LOGIN")
                if(AndroidVersionConfig.isMainActive()) {
                    EventTracker.post("refresh_main")
                }
            }
        }
        // This popup is anchored on rv with this activity as context, and it is released on the
        // same paths as in weChatLogin.
        val popupWindow = NetWorkUtils.loadPopup(this, rv)
        var url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/appuser/signin_third_party")

        NetWorkUtils.printParam(url + "/appuser/signin_third_party", params)

        val responseCallback: ResultCallback<Response<AppUser>> = object :
            ResultCallback<Response<AppUser>> {

            override fun handleError(errorMessage: String) {
                NetWorkUtils.errorData(errorMessage, callback, popupWindow)
            }

            override fun handleResponse(response: Response<AppUser>?) {
                LogUtils.d("responseData" + response)
                // This mirrors weChatLogin, except that responseWhenCheck here also receives this
                // activity.
                NetWorkUtils.responseWhenCheck(this@StartActivity, response
                    ?: Response<AppUser>().also { it.code = NetWorkUtils.NO_RESPONSE }, callback)
                popupWindow?.dismiss()
            }
        }

        url += "/appuser/signin_third_party"

        // The sign-in is a POST with params as form body parameters, parsed into
        // Response<AppUser>.
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.getParameterized(Response::class.java, AppUser::class.java),
                object : ParsedRequestListener<Response<AppUser>>{
                    override fun onResponse(response: Response<AppUser>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
                        val code = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
                        responseCallback.handleError(code.toString())
                    }
                })
    }

    override fun initEvent() = true

    /**
     * Every result goes to all four helpers in this order. GoogleLogin is given no resultCode, and
     * WeiboLogin also receives this activity.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FacebookLogin.onActivityResult(requestCode, resultCode, data)
        GoogleLogin.onActivityResult(requestCode, data)
        QqLogin.onActivityResult(requestCode, resultCode, data)
        WeiboLogin.onActivityResult(this, requestCode, resultCode, data)
    }
}
