package com.telnevio.smartv3.ui.me

import android.os.Bundle
import com.telnevio.smartv3.network.Api

/** The notices of the open-source components the app uses: a page of the app's server, as the other agreements. */
class OpenSourceComponentNotification : WebViewActivity() {

    override fun init(savedInstanceState: Bundle?) {
        mArg0 = Api.BASE_URL.replace("kotlinweb", "") + "agreement/open_source.html"
    }
}
