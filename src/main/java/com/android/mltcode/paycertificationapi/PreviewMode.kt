package com.android.mltcode.paycertificationapi

/**
 * Whether the views are drawn by a layout editor (View.isInEditMode) rather than the app; the
 * pickers set it and read defaults from it.
 */
object PreviewMode {
    @JvmField
    var inEditMode = false
}
