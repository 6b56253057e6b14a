package com.valrevia.smable3.entity

/**
 * The test mode of the smart glasses (BleSGTest): enter or leave it.
 */
enum class SGTestType(val type: Int) {
    EXIT(0),
    ENTER(1);

    companion object {
        fun of(type: Int): SGTestType = entries.firstOrNull { it.type == type } ?: EXIT
    }
}
