/*
 * Maps numeric model flags to AI service names; the companion builds a flag-keyed map once on
 * first access, and every lookup reads it.
 */
package com.telnevio.smartv3.dto

enum class ChatAiMode(
    val modelName: String,
    val modelFlag: Int
) {
    BAI_DU("baiduAIService", 1),
    SPARK_CHAIN("sparkAIService", 2),
    OPEN_AI("openAIService", 3),
    DEEP_SEEK("deepseekAIService", 4),
    /**
     * Flags 5 and 6 have no entry, so lookups for them return null or false.
     */
    QIAN_WEN("qwenAIService", 7);

    companion object {
        // 缓存 Map，避免重复计算
        val flagToEnumMap: Map<Int, ChatAiMode> by lazy {
            entries.associateBy { it.modelFlag }
        }

        // 根据 flag 获取 modelName
        fun getModelNameByFlag(flag: Int?): String? {
            // A null or unknown flag yields null.
            return flagToEnumMap[flag]?.modelName
        }

        // 根据 flag 获取枚举
        fun getModeByFlag(flag: Int): ChatAiMode? {
            return flagToEnumMap[flag]
        }

        // 检查 flag 是否存在
        fun hasFlag(flag: Int): Boolean {
            return flagToEnumMap.containsKey(flag)
        }
    }
}
