/*
 * Adds only a @JvmOverloads constructor to VerticalScrollImageView and inherits its behavior
 * unchanged.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet

class FloatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalScrollImageView(context, attrs, defStyleAttr)
