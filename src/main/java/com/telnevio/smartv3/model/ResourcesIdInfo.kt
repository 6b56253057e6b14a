package com.telnevio.smartv3.model

/**
 * A selectable drawable of the watch-face editor (colour, pointer, scale ...); isSelect marks the
 * chosen one.
 */
data class ResourcesIdInfo(
    var resId: Int,
    var value: Int = 0,
    var isSelect: Boolean = false,
)
