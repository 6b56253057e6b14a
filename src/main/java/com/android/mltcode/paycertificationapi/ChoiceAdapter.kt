package com.android.mltcode.paycertificationapi

import android.view.View

/**
 * The rows of a choice popup: one view per choice, created in index order, and how a row shows
 * that it is checked.
 */
interface ChoiceAdapter {
    fun getCount(): Int

    fun getView(index: Int): View

    fun setItemChecked(view: View, checked: Boolean)
}
