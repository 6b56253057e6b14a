// Stand-in for skin-support's inflater of skinnable material components (no registry serves it): the
// app has one look, so it leaves every tag to the standard inflater.
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MaterialSkinInflater : ThemeController.SkinLayoutInflater {
    override fun createView(context: Context, name: String, attrs: AttributeSet): View? = null
}
