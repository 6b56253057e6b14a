/*
 * Shows the equaliser modes as a plain list and passes the preset of the chosen mode to the
 * callback given to newInstance. The preset is looked up in EqInfoCache by list position.
 */
package com.telnevio.smartv3.otherdevice.jl.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.mltcode.paycertificationapi.EqInfoCache
import com.jieli.jl_rcsp.model.device.EqInfo
import com.telnevio.smartv3.R

/** The modes of eq_mode_list; a chosen mode hands its preset (a copy) to the caller. */
class EqModeDialog : DialogFragment() {
    /**
     * Null unless newInstance set it; while null, a pick calls nothing.
     */
    private var onSelected: ((EqInfo) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(R.array.eq_mode_list) { _, mode ->
                val preset = EqInfoCache.getEqPresetInfo().eqInfos[mode].copy().apply { this.mode = mode }
                onSelected?.invoke(preset)
            }
            .create()

    companion object {
        fun newInstance(onSelected: (EqInfo) -> Unit) = EqModeDialog().apply { this.onSelected = onSelected }
    }
}
