/*
 * Both conversions go through TypedValue.applyDimension; the dp form without a context reads
 * Resources.getSystem(), so it ignores the app's own configuration.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** dp and sp to pixels, with a context's display metrics or the system's. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /**
     * sp also applies the user's font scale, so it can give more pixels than dp for the same
     * number.
     */
    @JvmStatic
    fun spToPx(context: Context, sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)
}
