package com.galnevex.businesssdk.module;

import android.content.Context;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.galnevex.businesssdk.config.ModuleConfig;

import java.util.List;

/**
 * Same name as config.ModuleInitializer, but this one adds getPriority.
 */
public interface ModuleInitializer {

    int getPriority();
    // 返回当前模块依赖的模块名
    @NonNull2
    List<String> getDependencies();

    boolean isEnabled();

    void init(@NonNull2 Context context,@NonNull2 ModuleConfig config);
}
