/*
 * Application base class that ties startup work to the stored privacy_agree flag. Version config,
 * skin setup and activity lifecycle callbacks run on every onCreate. The initializer list is only
 * contributed once consent is stored. Without consent, onCreate shows the privacy dialog, and the
 * EventTag handler later calls runInitializers and PrivacyManager.startUp. Subclasses extend the
 * initializer set by overriding registerInitializers and calling super.
 */
package com.telnevio.smartv3

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.CallSuper
import androidx.multidex.MultiDex
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.CrashInitializer
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.Initializer
import com.android.mltcode.paycertificationapi.LifecycleCallbacks
import com.android.mltcode.paycertificationapi.MyDbInitializer
import com.android.mltcode.paycertificationapi.AppInitializer
import com.android.mltcode.paycertificationapi.PrivacyManager
import com.android.mltcode.paycertificationapi.PushInitializer
import com.android.mltcode.paycertificationapi.ReportInitializer
import com.android.mltcode.paycertificationapi.SensorInitializer
import com.android.mltcode.paycertificationapi.SkinInitializer
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ThirdPartyInitializer
import com.android.mltcode.paycertificationapi.XmlyInitializer
import com.android.mltcode.paycertificationapi.VoiceInitializer
import com.brinomex.androidbase.base.BaseApplication
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.initializer.StockInitializer
import com.telnevio.smartv3.initializer.UtilInitializer
import com.telnevio.smartv3.initializer.WeatherInitializer
import com.telnevio.smartv3.initializer.WorkInitializer

@SuppressLint("Registered")
open class BaseApp : BaseApplication() {

    @JvmField
    var lifecycleCallbacks: LifecycleCallbacks? = null

    // Initializers only run in the main process once the privacy policy was accepted.
    @CallSuper
    override fun registerInitializers(initInitializers: MutableSet<Initializer>) {
        // Both checks must pass. In a process whose name differs from the package name, or with
        // the flag missing (getBoolean then returns false), an empty list is added and the set is
        // left unchanged.
        initInitializers.addAll(
            if (AppUtils.getAppPackageName() == ProcessUtils.getCurrentProcessName()
                && SpStore.getDefault().getBoolean("privacy_agree", false)
            ) {
                // This order survives only if the caller's set keeps insertion order, as a
                // LinkedHashSet does.
                listOf(
                    UtilInitializer,
                    MyDbInitializer,
                    AppInitializer,
                    BleInitializer,
                    WeatherInitializer,
                    AGPSInitializer,
                    SensorInitializer,
                    PushInitializer,
                    WorkInitializer,
                    ThirdPartyInitializer,
                    StockInitializer,
                    VoiceInitializer,
                    CrashInitializer,
                    ReportInitializer,
                    XmlyInitializer
                )
            } else {
                emptyList()
            }
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install needs the base context attached by super first, and must run before
        // classes from secondary dex files are loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Unlike the registered initializers, these two run in every process whether or not
        // consent was given.
        AndroidVersionConfig.configure(this)
        SkinInitializer.INSTANCE.initialize(this)
        // A new callbacks object is created on each onCreate and kept in the field so onTerminate
        // can remove exactly this instance.
        lifecycleCallbacks = LifecycleCallbacks(this)
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // Without stored consent the dialog is shown, and startup work waits for the privacy_agree
        // event.
        if (!SpStore.getDefault().getBoolean("privacy_agree", false)) {
            PrivacyManager.getInstance().showPrivacyDialog(this)
        }
    }

    override fun onTerminate() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        super.onTerminate()
    }

    /**
     * Marked with EventTag for the privacy_agree tag; the data argument is not read.
     */
    @EventTag(tag = "privacy_agree")
    fun onPrivacyAgreed(data: Any) {
        // registerInitializers adds nothing unless privacy_agree is already stored as true, so the
        // flag must be saved before this handler runs for any set built there to be non-empty.
        runInitializers()
        PrivacyManager.getInstance().startUp(this)
    }
}
