/*
 * Adds nothing to the skin-support bottom navigation view except a @JvmOverloads constructor, so
 * both XML inflation and code can create it with one, two or three arguments.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet

import skin.support.design.widget.SkinMaterialBottomNavigationView

class CustomBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinMaterialBottomNavigationView(context, attrs, defStyleAttr)
