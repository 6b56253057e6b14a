package com.telnevio.smartv3.initializer

import android.app.Application
import com.android.mltcode.paycertificationapi.BuildConfigValues
import com.android.mltcode.paycertificationapi.Initializer
import com.blankj.utilcode.util.Utils
import com.telnevio.androidnetworklib.NetworkManager
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The helpers the whole app calls: utilcode (Utils.getApp, SPUtils, ToastUtils ...) and the
 * network layer (NetworkManager's OkHttp client, which AndroidNetworking sends through).
 */
object UtilInitializer : Initializer {
    override fun initialize(app: Application) {
        Utils.init(app)
        NetworkManager.initialize(app, BuildConfigValues.DEBUG_ENABLED, HttpLoggingInterceptor.Level.BODY)
    }
}
