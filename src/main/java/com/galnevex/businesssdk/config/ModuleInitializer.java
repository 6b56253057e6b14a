package com.galnevex.businesssdk.config;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Same name as the interface in the module package, but this one has no getPriority.
 */
public interface ModuleInitializer {
    /**
     * 初始化模块
     *
     * @param context 上下文
     * @param config  模块配置
     */
    void init(@NonNull Context context, @NonNull ModuleConfig config);

    /**
     * 是否启用该模块
     *
     * @return 是否启用
     */
    boolean isEnabled();

    /**
     * 是否依赖于其他模块,  返回要依赖的模块名
     *
     * @return 依赖的模块名列表
     */
    @NonNull
    List<String> getDependencies();


}
