/*
 * Dialog that asks the user to log in. Its confirm button starts login with the host activity and
 * then dismisses the dialog. Window styling is applied in configureDialog, which the base class
 * runs from onStart.
 */
package com.telnevio.smartv3.dialog

import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.DialogWindowHelper
import com.telnevio.smartv3.databinding.DialogUserNoLoginBinding
import com.telnevio.smartv3.dialog.base.BaseDialogFragment

class UserNoLoginDialogFragment :
    BaseDialogFragment<DialogUserNoLoginBinding>(DialogUserNoLoginBinding::inflate) {

    override fun configureDialog() {
        super.configureDialog()
        setDialogAttr {
            DialogWindowHelper.setDimAmount(this)
            DialogWindowHelper.applyWindowStyle(this)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.confirmBt.setOnClickListener {
            AndroidVersionConfig.startLogin(requireActivity())
            dismiss()
        }
    }
}
