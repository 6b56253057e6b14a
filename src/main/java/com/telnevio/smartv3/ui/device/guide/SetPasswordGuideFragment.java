/*
 * Shows a new-password form, checks the two entries locally, then posts the password with the
 * stored user's identity to the set-password endpoint. The current AppUser is read from shared
 * preferences at construction. On success its password status is set, it is saved back under the
 * same key, and the host activity finishes with RESULT_OK. The reply travels from the networking
 * library through the post$2 listener and the post$1 adapter into the form's own callback.
 * initView must run before confirm, because it binds the view fields and the confirm button. It
 * also pads and scrolls the form when the soft keyboard appears.
 */
package com.telnevio.smartv3.ui.device.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.android.mltcode.paycertificationapi.ApiCallback;
import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.PopTextDialog;
import com.android.mltcode.paycertificationapi.SpStore;
import com.android.mltcode.paycertificationapi.TuplesKt;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.brinomex.androidbase.base.BaseFragment;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.appintro.SlideSelectionListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnevio.androidnetworklib.method.NetWork;
import com.telnevio.androidnetworklib.model.Response;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.network.Api;
import com.telnevio.smartv3.network.NetWorkUtils;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SetPasswordGuideFragment extends BaseFragment implements SlideSelectionListener {

    /**
     * Local copy of the stored user: its identity is sent with the request, and it is written back
     * after a successful change.
     */
    private AppUser mAppUser;
    private Button btnConfirm;
    private TextInputEditText newPassword;
    private TextInputEditText newPasswordAgain;
    private ScrollView rootScrollView;
    /**
     * Spacer whose height follows the soft keyboard, so the form can scroll above the keyboard.
     */
    private View viewKeyboardHeight;

    public SetPasswordGuideFragment() {
        SPUtils userSp = SpStore.getUserSp();
        // User with every field left at its default value, used when nothing is stored
        Object objNewInstance = new AppUser(0, null, null, null, null, null, null, 0, 0, 0.0F, 0.0F, null, null, null, null, null,
                null, 0.0F, 0.0F, 0, 0, null, null, null, null, null, false, 134217727, null);
        Gson gson = new Gson();
        // The key is AppUser's fully qualified class name, the same key handleResponse writes to.
        String string = userSp.getString(AppUser.class.getName());
        Object objFromJson = gson.fromJson(string, AppUser.class);
        // When parsing gives null, for example when no user was stored, the default user built
        // above is kept.
        if (objFromJson != null) {
            objNewInstance = objFromJson;
        }
        this.mAppUser = (AppUser) objNewInstance;
    }

    public final void confirm() {
        ScrollView anchorView = null;
        // Checks run in this order and stop at the first failure, each with its own toast: first
        // field empty, second field empty, length out of range, then mismatch.
        if (String.valueOf(this.newPassword.getText()).length() == 0) {
            ToastUtils.showLong(R.string.input_password);
            return;
        }
        if (String.valueOf(this.newPasswordAgain.getText()).length() == 0) {
            ToastUtils.showLong(R.string.input_password_again);
            return;
        }
        // Only the first field's length is checked, because the equality test below forces the
        // second to match. The range is 6 to 32 inclusive: "abc12" (5) is rejected and "abc123"
        // (6) passes.
        if (this.newPassword.getText().length() < 6 || this.newPassword.getText().length() > 32) {
            ToastUtils.showLong(R.string.length_passwords);
            return;
        }
        if (!Intrinsics.areEqual(String.valueOf(this.newPassword.getText()), String.valueOf(this.newPasswordAgain.getText()))) {
            ToastUtils.showLong(R.string.inconsistent_passwords);
            return;
        }
        NetWorkUtils netWorkUtils = NetWorkUtils.INSTANCE;
        // projectId is the fixed string "2", and identity comes from the user loaded in the
        // constructor.
        Pair[] pairArr = {TuplesKt.to("identity", this.mAppUser.getIdentity()), TuplesKt.to("projectId", "2"), TuplesKt.to("password", String.valueOf(this.newPassword.getText()))};
        HashMap hashMap = MapsKt.hashMapOf(pairArr);
        // UI-side callback: handleError shows whatever message it is given as a toast, and
        // handleResponse completes the flow.
        ApiCallback<String> apiCallback = new ApiCallback<String>() {
            @Override
            public void handleError(String str) {
                ToastUtils.showLong(str, new Object[0]);
            }

            @Override
            public void handleResponse(String str) {
                ToastUtils.showLong(R.string.password_updated_successfully);
                // Marks the password as set and saves the user, so the next constructor call reads
                // the updated status.
                SetPasswordGuideFragment.this.mAppUser.setPasswordStatus(true);
                SPUtils userSp = SpStore.getUserSp();
                AppUser appUser = SetPasswordGuideFragment.this.mAppUser;
                userSp.put(AppUser.class.getName(), new Gson().toJson(appUser));
                FragmentActivity activity = SetPasswordGuideFragment.this.getActivity();
                if (activity != null) {
                    // -1 is Activity.RESULT_OK; it tells the launching activity that the password
                    // was set.
                    activity.setResult(-1);
                }
                FragmentActivity activity2 = SetPasswordGuideFragment.this.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
            }
        };
        FragmentActivity activity = getActivity();
        ScrollView scrollView = this.rootScrollView;
        // Throws if initView has not run yet, since the loading popup needs the scroll view as its
        // anchor.
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootScrollView");
        } else {
            anchorView = scrollView;
        }
        PopTextDialog popTextDialogLoadPopup = netWorkUtils.loadPopup(activity, anchorView);
        // The request URL is the converted base followed by the endpoint path; the same string is
        // used for logging, for the request and as its tag.
        String strConvertBaseUrl = netWorkUtils.convertBaseUrl(Api.INSTANCE.getBASE_URL(), "/kangyang/set/password");
        netWorkUtils.printParam(strConvertBaseUrl + "/kangyang/set/password", hashMap);
        NetWork netWork = NetWork.INSTANCE;
        String str = strConvertBaseUrl + "/kangyang/set/password";
        Priority priority = Priority.HIGH;
        SetPasswordGuideFragment$confirm$$inlined$post$1 setPasswordGuideFragment$confirm$$inlined$post$1 = new SetPasswordGuideFragment$confirm$$inlined$post$1(activity, apiCallback, popTextDialogLoadPopup);
        // The library parses the body into Response<String> through the TypeToken. post$2 receives
        // the result and hands it to post$1, which calls apiCallback. The request runs at high
        // priority, tagged with its URL.
        AndroidNetworking.post(str).addBodyParameter(hashMap).setTag(str).setPriority(priority).build().getAsParsed(TypeToken.getParameterized(Response.class, String.class), new SetPasswordGuideFragment$confirm$$inlined$post$2(setPasswordGuideFragment$confirm$$inlined$post$1));
    }

    private static final void onConfirmClick(SetPasswordGuideFragment setPasswordGuideFragment, View view) {
        setPasswordGuideFragment.confirm();
    }

    private static final void matchNewPasswordHeight(View view, SetPasswordGuideFragment setPasswordGuideFragment) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Runs posted after layout, so the root height is its measured value; the form block is
        // stretched to the full root height.
        layoutParams.height = setPasswordGuideFragment.getMView().getHeight();
        view.requestLayout();
    }

    // Pads the form by the keyboard height, then scrolls it into view
    private static final void onKeyboardHeightChanged(SetPasswordGuideFragment setPasswordGuideFragment, int i) {
        View keyboardSpacer = setPasswordGuideFragment.viewKeyboardHeight;
        ViewGroup.LayoutParams layoutParams = keyboardSpacer.getLayoutParams();
        // The spacer takes the keyboard height in pixels, and a value of 0 collapses it.
        layoutParams.height = i;
        keyboardSpacer.requestLayout();
        // The scroll is posted so it runs after the spacer's relayout, once the scroll range
        // includes the new height.
        setPasswordGuideFragment.rootScrollView.post(new Runnable() {
            @Override
            public final void run() {
                SetPasswordGuideFragment.scrollByKeyboard(setPasswordGuideFragment, i);
            }
        });
    }

    private static final void scrollByKeyboard(SetPasswordGuideFragment setPasswordGuideFragment, int i) {
        // Scrolls to half the keyboard height: an 800 px keyboard gives y = 400, and 0 returns the
        // form to the top.
        setPasswordGuideFragment.rootScrollView.smoothScrollTo(0, i / 2);
    }

    @Override
    public void init(Bundle bundle) {
    }

    @Override
    public void onSlideDeselected() {
    }

    @Override
    public void onSlideSelected() {
    }

    @Override
    public void initView() {
        View mView = getMView();
        this.viewKeyboardHeight = mView.findViewById(R.id.view_keyboard_height);
        this.btnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
        this.newPassword = (TextInputEditText) mView.findViewById(R.id.newPassword);
        this.newPasswordAgain = (TextInputEditText) mView.findViewById(R.id.newPasswordAgain);
        this.rootScrollView = (ScrollView) mView.findViewById(R.id.root_view);
        final View viewFindViewById = mView.findViewById(R.id.llSetNewPassword);
        // Deferred until the root view has been measured; before layout, getHeight would give 0.
        mView.post(new Runnable() {
            @Override
            public final void run() {
                SetPasswordGuideFragment.matchNewPasswordHeight(viewFindViewById, SetPasswordGuideFragment.this);
            }
        });
        this.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SetPasswordGuideFragment.onConfirmClick(SetPasswordGuideFragment.this, view);
            }
        });
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The listener is attached to the activity's window rather than the fragment, so
            // onDestroyView removes it.
            KeyboardUtils.registerSoftInputChangedListener(activity.getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public final void onSoftInputChanged(int i) {
                    SetPasswordGuideFragment.onKeyboardHeightChanged(SetPasswordGuideFragment.this, i);
                }
            });
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_app_guide_set_password;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Removing it stops keyboard changes from calling into this fragment after its views
            // are gone.
            KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
        }
    }
}
