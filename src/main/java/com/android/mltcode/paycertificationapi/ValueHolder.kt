package com.android.mltcode.paycertificationapi

/**
 * 带有单个可变整数字段的基类
 */
sealed class ValueHolder(
    var value: Int = 1
)
