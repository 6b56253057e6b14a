/*
 * Runs a guide slide that binds a phone number to the stored user. The slide checks the phone and
 * verification code typed into two fields and posts them to a force-bind endpoint. The user is
 * read from SpStore as JSON when the fragment is created. On success the user gets the new phone
 * and is written back. done runs bindPhone, which turns the callback-based request into a suspend
 * call, on a background dispatcher. The result either advances the host guide activity or finishes
 * it with RESULT_OK. The soft-input listener added in initView is removed in onDestroyView.
 */
package com.telnevio.smartv3.ui.device.guide

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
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
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.util.isPhoneNumber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Deprecated(message = "示例项目遗弃")
class PhoneBindGuideFragment : BaseFragment(), SlideSelectionListener {
    private lateinit var btnDone: Button
    private lateinit var viewKeyboardHeight: View
    private lateinit var llContent: LinearLayout
    private lateinit var tvGetVerificationCode: TextView
    private lateinit var verificationCode: TextInputEditText
    private lateinit var phone: TextInputEditText
    private lateinit var rootScrollView: ScrollView

    /**
     * Parsed once when the fragment is constructed, and a default AppUser is used when the parse
     * yields null. Its passwordStatus decides both the button label and where a successful bind
     * leads.
     */
    private var mAppUser = Gson().fromJson(
        SpStore.userSp.getString(AppUser::class.java.name),
        AppUser::class.java
    ) ?: AppUser()

    private val TAG = "PhoneBindGuideFragment"
    override fun layoutId(): Int {
        return R.layout.fragment_app_guide_phone_bind
    }

    override fun init(bundle: Bundle?) {
    }

    override fun initView() {
        mView.apply {
            btnDone = findViewById(R.id.btnDone)
            viewKeyboardHeight = findViewById(R.id.view_keyboard_height)
            llContent = findViewById(R.id.llContent)
            tvGetVerificationCode = findViewById(R.id.tvGetVerificationCode)
            verificationCode = findViewById(R.id.verification_code)
            phone = findViewById(R.id.phone)
            // The post waits until the root view has been laid out, so mView.height is its real
            // size when the content is stretched to fill the fragment.
            rootScrollView = findViewById<ScrollView>(R.id.root_view).apply {
                post {
                    llContent.layoutParams.height = mView.height
                    llContent.requestLayout()
                }
            }
        }
        activity?.apply {
            // The spacer view takes the keyboard height, and the scroll view moves down by half of
            // it so the fields stay visible. For example, an 800 px keyboard gives an 800 px
            // spacer and a scroll to y 400.
            KeyboardUtils.registerSoftInputChangedListener(window) { height ->
                viewKeyboardHeight.layoutParams.height = height
                viewKeyboardHeight.requestLayout()
                rootScrollView.post {
                    rootScrollView.smoothScrollTo(0, height / 2)
                }
            }
        }

        verificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkEnableButton()
            }

        })

        phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkEnableButton()
            }

        })

        // Without a password set, a successful bind goes on to the next guide slide instead of
        // closing, so the button reads as a step forward.
        if (!mAppUser.passwordStatus) {
            btnDone.text = getString(R.string.next)
        }
        btnDone.setOnClickListener {
            activity?.let { activity ->
                KeyboardUtils.hideSoftInput(activity)
            }
            done()
        }
        tvGetVerificationCode.setOnClickListener {
            getVerificationCode()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops the window-level listener from resizing views that belong to a
        // destroyed view hierarchy.
        activity?.let { activity ->
            KeyboardUtils.unregisterSoftInputChangedListener(activity.window)
        }
    }

    override fun onSlideDeselected() {
    }

    override fun onSlideSelected() {
    }

    /**
     * Called after each edit in either field. The button is enabled when the raw phone text passes
     * isPhoneNumber and the trimmed code is non-empty.
     */
    private fun checkEnableButton() {
        btnDone.isEnabled =
            isPhoneNumber(phone.text.toString()) && verificationCode.text.toString().trim()
                .isNotEmpty()
    }

    /**
     * Checks the trimmed inputs again and shows a toast on the first failure. It does not rely on
     * the button state alone.
     */
    private fun done() {
        val phoneNumber = phone.text.toString().trim()
        val code = verificationCode.text.toString().trim()

        if (!isPhoneNumber(phoneNumber)) {
            ToastUtils.showLong(R.string.input_phone_format_error)
            return
        }

        if (verificationCode.text.toString().trim().isEmpty()) {
            ToastUtils.showLong(R.string.enter_confirmation_code)
            return
        }

        val loadingPopup = NetWorkUtils.loadPopup(activity, rootScrollView)
        // The finally block dismisses the popup on the main dispatcher whether bindPhone returns
        // or throws. Navigation runs only when the result is true.
        lifecycleScope.async(CoroutineDispatchers.background) {
            val result = try {
                bindPhone(phoneNumber, code)
            } finally {
                withContext(CoroutineDispatchers.mainScope) {
                    loadingPopup?.dismiss()
                }
            }
            if (result) withContext(CoroutineDispatchers.mainScope) {
                if (!mAppUser.passwordStatus) {
                    // Only these two host activity types are advanced by clicking their next
                    // control. Any other host is left as it is after a successful bind.
                    when (val currentActivity: Activity? = activity) {
                        is AppGuideActivity -> currentActivity.next.performClick()
                        is HykyGuideActivity -> currentActivity.next.performClick()
                    }
                } else {
                    ToastUtils.showShort(R.string.bind_success)
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Validates the phone before handing the request to RequestCommonMethod. The code label view
     * is passed along, so that method can update it.
     */
    private fun getVerificationCode() {
        if (!isPhoneNumber(phone.text.toString())) {
            ToastUtils.showShort(R.string.input_phone_format_error)
            return
        }
        RequestCommonMethod.requestVerificationCode(
            activity as Activity,
            rootScrollView,
            phone.text.toString(),
            tvGetVerificationCode,
            2
        )
    }

    /**
     * Suspends until the request chain reports back. The chain runs PhoneBindParsedListener, then
     * PhoneBindResponseHandler, then NetWorkUtils, and finally this responseHandler. The call
     * resumes with true from handleResponse and false from handleError.
     */
    private suspend fun bindPhone(phone: String, code: String): Boolean =
        suspendCoroutine {
            val bodyParams = hashMapOf(
                "identity" to mAppUser.identity,
                "phone" to phone,
                "code" to code
            )

            val responseHandler = object : ResponseHandler<String> {
                override fun handleResponse(response: String?) {
                    LogUtils.d("handleResponse -> $response")
                    // Writes the bound phone into the cached user and saves the whole object back
                    // under the same key. Later reads of the user then see the new number.
                    mAppUser.phone = phone
                    SpStore.userSp.put(
                        AppUser::class.java.name,
                        Gson().toJson(mAppUser)
                    )
                    EventTracker.trackEvent("UPDATE_RECEIVE_PHONE_NUMBER")
                    it.resume(true)
                }

                override fun handleError(error: String) {
                    LogUtils.d("handleError -> $error")
                    ToastUtils.showLong(R.string.fail)
                    it.resume(false)
                }
            }

            // This popup is created without an activity or anchor view and is handed to
            // PhoneBindResponseHandler, which dismisses it. That is separate from the popup done
            // dismisses.
            val loadingPopup = NetWorkUtils.loadPopup(null, null)
            // The endpoint path is appended to whatever base convertBaseUrl returns for it.
            val api = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/appuser/force_bind_phone") +
                "/appuser/force_bind_phone"
            NetWorkUtils.printParam(api, bodyParams)
            AndroidNetworking.post(api)
                .addBodyParameter(bodyParams)
                .setTag(api)
                .setPriority(Priority.HIGH)
                .build()
                .getAsParsed(
                    TypeToken.getParameterized(Response::class.java, String::class.java) as TypeToken<Response<String>>,
                    PhoneBindParsedListener(PhoneBindResponseHandler(null, responseHandler, loadingPopup))
                )
        }
}
