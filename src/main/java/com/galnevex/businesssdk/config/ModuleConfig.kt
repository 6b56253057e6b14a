package com.galnevex.businesssdk.config

/**
 * 模块配置
 * 用于配置各业务模块的启用状态和特有参数
 */
data class ModuleConfig(
    val moduleName: String,           // 模块名称
    val enabled: Boolean,             // 模块是否启用
    val options: Map<String, Any>     // 模块特有的配置选项
) {
    /**
     * 获取特定选项值
     * 
     * @param key 选项键
     * @param defaultValue 默认值
     * @return 选项值或默认值
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getOption(key: String, defaultValue: T): T {
        return try {
            if (options.containsKey(key)) {
                // T is erased, so this cast never throws here. A wrong type surfaces where the
                // caller uses the result.
                options[key] as T
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            defaultValue
        }
    }
}
