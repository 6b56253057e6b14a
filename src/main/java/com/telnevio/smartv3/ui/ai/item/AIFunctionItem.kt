/*
 * Binds an AIFunction to a list row, always setting its icon, title and description, and setting
 * the background and white text only for type 0.
 */
package com.telnevio.smartv3.ui.ai.item

import com.android.mltcode.paycertificationapi.ColorResolver
import androidx.annotation.NonNull
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIFunction
import com.telnevio.smartv3.util.applyCornerRadius

open class AIFunctionItem(val type: Int = 0) : BaseDslItem() {

    override fun layoutId() = R.layout.ai_item_function

    override fun initView() {
    }

    override fun bindView(@NonNull itemHolder: DslViewHolder) {
        // Throws ClassCastException if itemData is not an AIFunction.
        val function = itemData as AIFunction

        val view = itemHolder.itemView

        // Other types don't set a background here, but every type gets the corner radius below.
        if (type == 0) view.setBackgroundResource(function.bg)

        view.applyCornerRadius(Utils.getApp().resources.getDimension(R.dimen.common_item_radius))

        itemHolder.img(R.id.iv)?.setImageResource(function.icon)
        val tvTitle = itemHolder.tv(R.id.tv_title)
        val tvDesc = itemHolder.tv(R.id.tv_desc)

        tvTitle?.text = function.title
        tvDesc?.text = function.desc


        // Hot items of type 0 get white title and description. In every other case only the
        // description becomes line_color, and the title color is left unchanged.
        if (function.isHot && type == 0) {
            tvTitle?.setTextColor(ColorResolver.resolveColor(itemHolder.context, R.color.white))
            tvDesc?.setTextColor(ColorResolver.resolveColor(itemHolder.context, R.color.white))
        } else {
            tvDesc?.setTextColor(ColorResolver.resolveColor(itemHolder.context, R.color.line_color))
        }


    }
}
