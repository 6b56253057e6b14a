/*
 * Text helpers that remove asterisks or punctuation and collapse runs of whitespace into single
 * spaces, plus a mapping from an emotion label to a device emotion.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.entity.BleVoice

/**
 * 1) 去除文本中的所有星号字符（例如 * ）
 * 2) 将多余的换行符、空格压缩为一个空格（\s+），并去掉首尾空白
 */
fun String.removeAsterisks(): String {
    // 第一步：删除所有星号
    val noAsterisks = this.replace(Regex("[*]"), "")
    // 第二步：将多余空白/换行压缩为一个空格
    return noAsterisks.replace(Regex("\\s+"), " ").trim()
}

/**
 * 去除文本中的所有标点符号
 * 包括：中英文标点符号、括号、引号
 */
fun String.removePunctuation(): String {
    // 删除所有标点符号（包括中英文）
    val noPunctuation = this.replace(Regex("[,.!?，。！？;:；：'\"‘’“”()（）【】\\[\\]{}]"), "")

    // 压缩多余空白和换行
    return noPunctuation.replace(Regex("\\s+"), " ").trim()
}

/**
 * 去除文本中的第一个标点符号
 * 包括：中英文标点符号、括号、引号
 */
fun String.removeFirstPunctuation(): String {
    // 只删除第一个标点符号（包括中英文）
    val noPunctuation = this.replaceFirst(Regex("[,.!?，。！？;:；：'\"‘’“”()（）【】\\[\\]{}]"), "")

    // 压缩多余空白和换行
    return noPunctuation.replace(Regex("\\s+"), " ").trim()
}

/**
 * Matches exact lowercase labels only, so "Happy" or " sad" gives DEFAULT, and "neutral" maps to
 * CALM.
 */
fun String.toEmotion(): BleVoice.BleDeviceEmotion {
    return when(this) {
        "sad" -> BleVoice.BleDeviceEmotion.SAD
        "happy" -> BleVoice.BleDeviceEmotion.HAPPY
        "neutral" -> BleVoice.BleDeviceEmotion.CALM
        else -> BleVoice.BleDeviceEmotion.DEFAULT
    }
}
