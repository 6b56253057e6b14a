/*
 * Application class that adds the share and config initializers after those of its parent. It uses
 * the same main-process and stored privacy_agree checks as BaseApp's list.
 */
package com.telnevio.smartv3

import android.annotation.SuppressLint
import com.android.mltcode.paycertificationapi.ConfigInitializer
import com.android.mltcode.paycertificationapi.Initializer
import com.android.mltcode.paycertificationapi.ShareInitializer
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils

@SuppressLint("Registered")
class NApp : App() {

    override fun registerInitializers(initInitializers: MutableSet<Initializer>) {
        // Calling super first keeps the parent's initializers. Because the target is a Set, an
        // object already present is not added twice.
        super.registerInitializers(initInitializers)
        initInitializers.addAll(
            if (AppUtils.getAppPackageName() == ProcessUtils.getCurrentProcessName()
                && SpStore.getDefault().getBoolean("privacy_agree", false)) {
                listOf(
                    ShareInitializer,
                    ConfigInitializer,
                )
            } else {
                emptyList()
            }
        )
    }
}
