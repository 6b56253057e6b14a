/*
 * Looks up colours, colour state lists and raw resource values by id through the Context given,
 * under several names for each lookup; it also holds the edit-mode flag that the skin helpers set.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Resolves the colour and value resources that skinned views and screens name by id.
 */
object ColorResolver {

    /**
     * Set by the skin helpers from View.isInEditMode(); true while a layout editor draws the view.
     */
    @JvmField
    var inEditMode = false

    /**
     * Another name for inEditMode: both read and write the same field, so Kotlin and Java callers
     * share one flag.
     */
    var isEditMode: Boolean
        get() = inEditMode
        set(value) {
            inEditMode = value
        }

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    @JvmStatic
    fun getInstance(): ColorResolver = this

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun resolveColor(context: Context, resId: Int): Int = getColor(context, resId)

    @JvmStatic
    fun resolve(context: Context, resId: Int): Int = getColor(context, resId)

    @JvmStatic
    fun getColorStateList(context: Context, resId: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, resId)

    @JvmStatic
    fun colorStateList(context: Context, resId: Int): ColorStateList? = getColorStateList(context, resId)

    @JvmStatic
    fun getTintList(context: Context, resId: Int): ColorStateList? = getColorStateList(context, resId)

    @JvmStatic
    fun resolveTintList(context: Context, resId: Int): ColorStateList? = getColorStateList(context, resId)

    @JvmStatic
    fun getValue(context: Context, resId: Int, outValue: TypedValue, resolveRefs: Boolean) {
        // Fills outValue in place; resolveRefs decides whether a reference to another resource is
        // followed to its final value.
        context.resources.getValue(resId, outValue, resolveRefs)
    }
}
