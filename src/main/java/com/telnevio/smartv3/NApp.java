/*
 * Application subclass that extends its parent's initializer set with router and NApp
 * initializers, under the same gate of main process plus privacy_agree being true.
 */
package com.telnevio.smartv3;

import android.annotation.SuppressLint;

import com.android.mltcode.paycertificationapi.InitializerSets;
import com.android.mltcode.paycertificationapi.Initializer;
import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.NAppInitializer;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.RouterInitializer;
import com.android.mltcode.paycertificationapi.SpStore;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ProcessUtils;

import java.util.Set;

@SuppressLint("Registered")
public final class NApp extends App{
    @Override
    public void checkInitializers(@NotNull Set<Initializer> initInitializers) {
        Intrinsics.checkNotNullParameter(initInitializers, "initInitializers");
        // The parent's initializers are added first, then these two join the same set. Outside the
        // main process, or before consent, only an empty set is added here, so the parent's
        // contribution stands alone.
        super.checkInitializers(initInitializers);
        initInitializers.addAll(Intrinsics.areEqual(AppUtils.getAppPackageName(), ProcessUtils.getCurrentProcessName()) && SpStore.getDefaultSp().getBoolean("privacy_agree", false)
                ? InitializerSets.setOf(new Initializer[]
                { RouterInitializer.INSTANCE
                , NAppInitializer.INSTANCE
        }) : InitializerSets.emptySet());
    }
}
