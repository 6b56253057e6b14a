/*
 * Logs whether the configuration loaded: debug on success, error on failure; nothing else changes.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.utils.Logger

// 配置加载结果回调
internal val onConfigLoaded: (Boolean) -> Unit = { success ->
    if (success) {
        Logger.d("BusinessSDK", "Config loaded successfully")
    } else {
        Logger.e("BusinessSDK", "Failed to load config, using default settings")
    }
}
