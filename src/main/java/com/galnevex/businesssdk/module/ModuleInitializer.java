/*
 * Contract for a module that reports its priority, enabled flag and dependency names, then is
 * initialized with a context and ModuleConfig.
 */
package com.galnevex.businesssdk.module;

import android.content.Context;

import androidx.annotation.NonNull;
import com.galnevex.businesssdk.config.ModuleConfig;

import java.util.List;

public interface ModuleInitializer {

    int getPriority();
    // 返回当前模块依赖的模块名
    @NonNull
    List<String> getDependencies();

    boolean isEnabled();

    void init(@NonNull Context context,@NonNull ModuleConfig config);
}
