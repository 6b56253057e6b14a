/*
 * Base class for dialog fragments whose layout comes from a view binding chosen by the subclass.
 * The binding is inflated in onCreateView and cleared in onDestroyView, and getBinding works only
 * between those two calls. Once the view exists, initListener runs and then initData. Each onStart
 * calls configureDialog, where subclasses can change the window through setDialogAttr. A dismiss
 * callback set from outside runs on the next dismissal and is then dropped.
 */
package com.telnevio.smartv3.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.android.mltcode.paycertificationapi.Action;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;

public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {
    @NotNull
    private final Function3<LayoutInflater, ViewGroup, Boolean, VB> inflate;
    @Nullable
    private VB _binding;

    @Nullable
    private Action<Unit> onDismissAction;

    public BaseDialogFragment(@NotNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        this.inflate = (Function3<LayoutInflater, ViewGroup, Boolean, VB>) (Function3) inflate;
    }

    @NotNull
    public final VB getBinding() {
        // Throws instead of returning null, so any view access before onCreateView or after
        // onDestroyView fails at once.
        VB _binding = this._binding;
        if (_binding == null) {
            throw new IllegalStateException("Binding BaseDialogFragment accessed after onDestroyView");
        }
        return _binding;
    }

    @Nullable
    public final Action<Unit> getOnDismissAction() {
        return this.onDismissAction;
    }

    public final void setOnDismissAction(@Nullable Action<Unit> onDismissAction) {
        this.onDismissAction = onDismissAction;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the root unattached, because the fragment adds the returned view
        // itself.
        this._binding = (VB) this.inflate.invoke(inflater, container, false);
        View root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment object may
        // still be alive.
        this._binding = null;
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initListener();
        // This runs second, after initListener has already been called.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // It runs on every start, so dialog settings are applied again each time the fragment
        // restarts.
        configureDialog();
    }

    public void configureDialog() {
    }

    public final void setDialogAttr(@NotNull Function1<? super Dialog, Unit> actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        // getDialog is null when no dialog has been created, and in that case actions is silently
        // skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            actions.invoke(dialog);
        }
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        Action<Unit> action = this.onDismissAction;
        if (action != null) {
            action.invoke();
        }
        // Clearing the field makes the callback one-shot, so a caller must set it again before a
        // later dismissal.
        this.onDismissAction = null;
    }
}
