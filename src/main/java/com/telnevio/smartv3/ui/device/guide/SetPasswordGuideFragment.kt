/*
 * Shows a guide slide where the user sets a new password and sends it to the server. initView
 * binds the views, stretches the form to the fragment's height and pads the layout for the soft
 * keyboard; the keyboard listener registered there is removed in onDestroyView. confirm checks
 * both inputs, then posts them with the stored user's identity. The library callback feeds
 * parsedHandler, which passes the result through NetWorkUtils to responseHandler. On success the
 * stored user is rewritten with passwordStatus set, and the host activity finishes with RESULT_OK.
 */
package com.telnevio.smartv3.ui.device.guide

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.brinomex.androidbase.base.BaseFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.appintro.SlideSelectionListener
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils

class SetPasswordGuideFragment : BaseFragment(), SlideSelectionListener {
    private lateinit var btnConfirm: Button
    private lateinit var newPassword: TextInputEditText
    private lateinit var newPasswordAgain: TextInputEditText
    private lateinit var viewKeyboardHeight: View
    private lateinit var rootScrollView: ScrollView
    /**
     * Read once, when the fragment is created, from the JSON stored under the AppUser class name;
     * if that yields null, an empty AppUser is used instead. Its identity goes into the request,
     * and the success path writes it back.
     */
    private var mAppUser: AppUser = Gson()
        .fromJson<AppUser?>(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
        ?: AppUser()

    override fun layoutId(): Int = R.layout.fragment_app_guide_set_password

    override fun initView() {
        viewKeyboardHeight = mView.findViewById(R.id.view_keyboard_height)
        btnConfirm = mView.findViewById(R.id.btn_confirm)
        newPassword = mView.findViewById(R.id.newPassword)
        newPasswordAgain = mView.findViewById(R.id.newPasswordAgain)
        rootScrollView = mView.findViewById(R.id.root_view)
        val llSetNewPassword = mView.findViewById<View>(R.id.llSetNewPassword)

        // Posted so it runs after layout, when mView.height is known; setting the height earlier
        // would read zero.
        mView.post {
            llSetNewPassword.layoutParams.height = mView.height
            llSetNewPassword.requestLayout()
        }
        btnConfirm.setOnClickListener {
            confirm()
        }
        // The spacer view takes the keyboard's height so the form can scroll above it, and the
        // scroll target is half that height: an 800 px keyboard scrolls to y = 400. The scroll is
        // posted so it runs after the spacer has been laid out again.
        activity?.let { activity ->
            KeyboardUtils.registerSoftInputChangedListener(activity.window) { height ->
                viewKeyboardHeight.layoutParams.height = height
                viewKeyboardHeight.requestLayout()
                rootScrollView.post {
                    rootScrollView.smoothScrollTo(0, height / 2)
                }
            }
        }
    }


    override fun init(savedInstanceState: Bundle?) {

    }

    override fun onSlideSelected() {

    }

    override fun onSlideDeselected() {

    }

    /**
     * Checks run in order and each failure shows a toast and returns, so no request is sent until
     * all checks pass.
     */
    fun confirm() {
        if (newPassword.text.toString().isEmpty()) {
            ToastUtils.showLong(R.string.input_password)
            return
        }
        if (newPasswordAgain.text.toString().isEmpty()) {
            ToastUtils.showLong(R.string.input_password_again)
            return
        }

        // The length is counted in characters without trimming, so spaces count. The allowed range
        // is 6 to 32 inclusive: 5 is rejected and 32 is accepted.
        if (newPassword.text!!.length < 6 || newPassword.text!!.length > 32) {
            ToastUtils.showLong(R.string.length_passwords)
            return
        }
        val newPasswordString = newPassword.text.toString()
        if (newPasswordString != newPasswordAgain.text.toString()) {
            ToastUtils.showLong(R.string.inconsistent_passwords)
            return
        }
        val reqParams = hashMapOf(
                "identity" to mAppUser.identity,
                "projectId" to "2",
                "password" to newPassword.text.toString()
        )
        // This is the final consumer of the result; it is reached only through NetWorkUtils from
        // parsedHandler below.
        val responseHandler = object : ResponseHandler<String?> {
            override fun handleResponse(responseData: String?) {
                ToastUtils.showLong(R.string.password_updated_successfully)
                // Saving the flag back to SpStore means any later read of the stored user sees the
                // password as set.
                mAppUser.passwordStatus = true
                SpStore.getUserSp().put(AppUser::class.java.name, Gson().toJson(mAppUser))
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }

            override fun handleError(errorEvent: String) {
                ToastUtils.showLong(errorEvent)
            }
        }
        // Captured before the request, so the callbacks use the activity that existed when the
        // request was sent.
        val currentActivity = activity
        // The popup stays up during the request. It is dismissed after the response is checked, or
        // handed to errorData on failure.
        val popup = NetWorkUtils.loadPopup(currentActivity, rootScrollView)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/kangyang/set/password")
        NetWorkUtils.printParam(baseUrl + "/kangyang/set/password", reqParams)
        val url = baseUrl + "/kangyang/set/password"
        // This bridges the networking library's callbacks to NetWorkUtils, which decides whether
        // responseHandler gets the success or the error call.
        val parsedHandler = object : ResponseHandler<Response<String>?> {
            override fun handleResponse(responseData: Response<String>?) {
                LogUtils.d("responseData$responseData")
                // A missing body is reported as a response with code -1000
                val response = responseData ?: Response<String>().apply { code = NetWorkUtils.NO_RESPONSE }
                NetWorkUtils.responseWhenCheck(currentActivity, response, responseHandler)
                popup?.dismiss()
            }

            override fun handleError(errorEvent: String) {
                NetWorkUtils.errorData(errorEvent, responseHandler, popup)
            }
        }
        // The cast is unchecked because getParameterized returns an untyped TypeToken; the
        // parameters Response and String match the cast target.
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(url)
                .addBodyParameter(reqParams)
                .setTag(url)
                .setPriority(Priority.HIGH)
                .build()
                .getAsParsed(
                        TypeToken.getParameterized(Response::class.java, String::class.java) as TypeToken<Response<String>>,
                        object : ParsedRequestListener<Response<String>> {
                            override fun onResponse(response: Response<String>) {
                                parsedHandler.handleResponse(response)
                            }

                            override fun onError(anError: ANError?) {
                                LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                                // A code parsed from the error body as a Response takes
                                // precedence; otherwise the ANError's own errorCode is used. The
                                // chosen value is passed on as a string.
                                val errorCode = if (anError != null) {
                                    val errorResponse = anError.getErrorAsObject(Response::class.java)
                                    if (errorResponse != null) errorResponse.code else anError.errorCode
                                } else {
                                    null
                                }
                                parsedHandler.handleError(errorCode.toString())
                            }
                        }
                )
    }

    /**
     * This pairs with the registration in initView, so the listener does not keep resizing views
     * after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { activity ->
            KeyboardUtils.unregisterSoftInputChangedListener(activity.window)
        }
    }


}
