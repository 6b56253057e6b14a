/*
 * Base for view-binding dialogs: the subclass passes its binding's inflate function, onCreateView
 * keeps the binding, onViewCreated runs initListener then initData, and each onStart runs
 * configureDialog once the Dialog exists. The binding is cleared in onDestroyView, and
 * onDismissAction runs on dismiss.
 */
package com.telnevio.smartv3.dialog.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    private var _binding: VB? = null
    val binding: VB
        get() = _binding ?: error("Binding BaseDialogFragment accessed after onDestroyView")

    /**
     * 可供子类外部监听 Dismiss 事件
     */
    var onDismissAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflate(inflater, container, false).also { _binding = it }.root


    override fun onStart() { super.onStart(); configureDialog() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initData()
    }

    open fun configureDialog() {}
    open fun initListener() {}
    open fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
        // The action is cleared after it runs, so a later dismiss does not repeat it and a caller
        // must set it again before each show.
        onDismissAction = null
    }

    fun setDialogAttr(actions: Dialog.() -> Unit) {
        // Does nothing when no Dialog exists yet, which is why subclasses call this from onStart.
        getDialog()?.actions()
    }
}
