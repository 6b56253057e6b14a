/*
 * Application base that gates most startup initializers behind two conditions: running in the main
 * process and the stored privacy_agree flag being true. checkInitializers adds the initializer set
 * when both hold and an empty set otherwise. If the flag is still false at onCreate, the app
 * subscribes to the event bus, and a later privacy_agree event runs the initializers and
 * unsubscribes. Activity lifecycle callbacks are registered in onCreate and kept in a field so
 * that onTerminate removes the same instance.
 */
package com.telnevio.smartv3;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.android.mltcode.paycertificationapi.AppLifecycleCallbacks;
import com.android.mltcode.paycertificationapi.CrashInitializer;
import com.android.mltcode.paycertificationapi.EventBusProvider;
import com.android.mltcode.paycertificationapi.FeatureFlags;
import com.android.mltcode.paycertificationapi.ImageInitializer;
import com.android.mltcode.paycertificationapi.InitializerSets;
import com.android.mltcode.paycertificationapi.Initializer;
import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.LogInitializer;
import com.android.mltcode.paycertificationapi.NetworkInitializer;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.android.mltcode.paycertificationapi.PushInitializer;
import com.android.mltcode.paycertificationapi.ShareInitializer;
import com.android.mltcode.paycertificationapi.SkinInitializer;
import com.android.mltcode.paycertificationapi.SpStore;
import com.android.mltcode.paycertificationapi.EventTag;
import com.android.mltcode.paycertificationapi.TtsInitializer;
import com.android.mltcode.paycertificationapi.XmlyInitializer;
import com.brinomex.androidbase.base.BaseApplication;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.telnevio.smartv3.initializer.AGPSInitializer;
import com.telnevio.smartv3.initializer.BleInitializer;
import com.telnevio.smartv3.initializer.StockInitializer;
import com.telnevio.smartv3.initializer.UtilInitializer;
import com.telnevio.smartv3.initializer.WeatherInitializer;
import com.telnevio.smartv3.initializer.WorkInitializer;

import java.util.Set;

@SuppressLint("Registered")
public class BaseApp extends BaseApplication {
    /**
     * Null until onCreate assigns it; onTerminate hands this exact object back for unregistering.
     */
    @Nullable2
    public AppLifecycleCallbacks lifecycleCallbacks;

    @CallSuper
    @Override
    public void checkInitializers(@NotNull Set<Initializer> initInitializers) {
        Intrinsics.checkNotNullParameter(initInitializers, "initInitializers");
        // Initializers are only added in the main process once the privacy policy has been accepted
        initInitializers.addAll(Intrinsics.areEqual(AppUtils.getAppPackageName(), ProcessUtils.getCurrentProcessName()) && SpStore.getDefaultSp().getBoolean("privacy_agree", false)
                ? InitializerSets.setOf(new Initializer[]
        { UtilInitializer.INSTANCE
                , NetworkInitializer.INSTANCE
                , CrashInitializer.INSTANCE
                , BleInitializer.INSTANCE
                , WeatherInitializer.INSTANCE
                , AGPSInitializer.INSTANCE
                , PushInitializer.INSTANCE
                , ShareInitializer.INSTANCE
                , WorkInitializer.INSTANCE
                , LogInitializer.INSTANCE
                , StockInitializer.INSTANCE
                , TtsInitializer.INSTANCE
                , ImageInitializer.INSTANCE,
                XmlyInitializer.INSTANCE

        }) : InitializerSets.emptySet());
    }

    @Override
    public void attachBaseContext(@NotNull Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context is already attached when MultiDex
        // installs.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Feature flags and skin setup run on every onCreate, whatever the process or consent
        // state.
        FeatureFlags.INSTANCE.init(this);
        SkinInitializer.INSTANCE.initialize(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks = new AppLifecycleCallbacks(this));
        // Subscribe only while consent is missing; once it is given, the gated set comes from
        // checkInitializers instead.
        if (!SpStore.getDefaultSp().getBoolean("privacy_agree", false)) EventBusProvider.getInstance().register(this);
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on real devices, so this removal only happens in
        // emulated environments.
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onTerminate();
    }

    @EventTag(tag = "privacy_agree")
    public final void onPrivacyAgree(@NotNull Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Initializers run before unsubscribing; the payload is null-checked but otherwise unused.
        runInitializers();
        EventBusProvider.getInstance().unregister(this);
    }
}
