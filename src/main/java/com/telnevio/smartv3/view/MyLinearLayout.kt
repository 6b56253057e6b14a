/*
 * A skinnable linear layout with an optional padding resource, read from XML and applied equally
 * to all four sides. It is resolved again whenever applySkin runs.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.android.mltcode.paycertificationapi.ColorResolver
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatLinearLayout

class MyLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    private var paddingResId: Int = 0

    init {
        // The resource id is kept rather than a fixed size, so applySkin can re-resolve it each
        // time.
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.SkinTintHelper, defStyleAttr, 0)
        try{
            if(array.hasValue(R.styleable.SkinTintHelper_setPadding)){
                paddingResId = array.getResourceId(R.styleable.SkinTintHelper_setPadding, 0)
            }
        }finally {
            array.recycle()
        }
        // Called here so the padding is applied as soon as the resource id is known.
        this.applySkin()
    }

    override fun applySkin() {
        super.applySkin()
        if(this.paddingResId != 0){
            val typedValue = TypedValue()
            ColorResolver.getValue(getContext(), paddingResId, typedValue, true)
            // The resolved dimension is converted to pixels with the display metrics and
            // truncated, so 12.7px becomes 12.
            val paddingNum = typedValue.getDimension(getContext().resources.displayMetrics).toInt()
            this.setPadding(paddingNum, paddingNum, paddingNum, paddingNum)
        }
    }
}
