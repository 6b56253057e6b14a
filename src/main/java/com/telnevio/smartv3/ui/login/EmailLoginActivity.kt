/*
 * Signs a user in with e-mail and password. login checks the address format locally, posts the
 * e-mail, password and default project id to the server, and stores the returned AppUser as JSON
 * in userSp. It then opens the main screen, posts ALREADY_LOGIN and closes itself. Any server
 * error only shows a toast and leaves the form open.
 */
package com.telnevio.smartv3.ui.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * E-mail login (StartActivity.emailLogin): the account of an e-mail and password on the app's
 * server (/appuser/signin). The account is stored as the login chooser stores a third-party one,
 * the main screen opens and ALREADY_LOGIN closes the first-run screens.
 */
class EmailLoginActivity : BaseActivity() {

    private val etEmail by lazy { findViewById<EditText>(R.id.et_email) }
    private val etPassword by lazy { findViewById<EditText>(R.id.et_password) }

    override fun layoutId(): Int = R.layout.activity_email_login

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {}

    fun login(view: View) {
        val email = etEmail.text.toString().trim()
        // Only the e-mail's format is checked locally; an empty password still goes to the server.
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(R.string.email_format_error)
            return
        }
        // Every value is sent as a string, so the numeric project id is converted first.
        val params = mapOf(
            Api.EMAIL to email,
            Api.PASSWORD to etPassword.text.toString(),
            Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
        )
        NetWorkUtils.post("/appuser/signin", params, object : ResultCallback<AppUser> {
            override fun handleError(errorMessage: String?) {
                ToastUtils.showLong(R.string.login_failed_please_try_again)
            }

            override fun handleResponse(responseData: AppUser?) {
                // The user is stored under the AppUser class's full name. A null response is
                // written as Gson's "null".
                SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(responseData))
                AndroidVersionConfig.startMain(this@EmailLoginActivity)
                EventTracker.post("ALREADY_LOGIN")
                // refresh_main is posted only when a main screen is already active, so it
                // refreshes that screen.
                if (AndroidVersionConfig.isMainActive()) EventTracker.post("refresh_main")
                // This activity is finished last, after the main screen has been started.
                finish()
            }
        })
    }
}
