/*
 * Opens MultiDeviceManagerActivity for a result when the multi device button of an info item is
 * clicked.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.item.InfoItem

class MultiDeviceClickListener(private val fragment: CofitDeviceFragment) :
    InfoItem.ItemClickListener {
    override fun onClick(v: View) {
        if (v.id == R.id.btn_multi_device) {
            // Request code 7 tags the result for the fragment. activity!! throws if the fragment
            // has no activity.
            fragment.startActivityForResult(
                Intent(
                    fragment.activity!!,
                    MultiDeviceManagerActivity::class.java
                ), 7
            )
        }
    }
}
