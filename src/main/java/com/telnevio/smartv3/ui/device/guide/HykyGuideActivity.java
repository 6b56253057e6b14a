/*
 * Shows a non-skippable guide whose slides come from string keys passed in the launching intent
 * under FunctionKeys' set-function key. onCreate copies the keys into functionList, finishes at
 * once if there are none, adds a phone-binding or password-setting slide for each recognised key,
 * then finishes any AutoBindActivity still in the activity list. onSlideChanged locks swiping and
 * hides the navigation buttons on both guide slide types. Done and skip both close the activity.
 */
package com.telnevio.smartv3.ui.device.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.mltcode.paycertificationapi.DeprecatedMessage;
import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.blankj.utilcode.util.ActivityUtils;
import com.telnevio.smartv3.ui.device.AutoBindActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.oxoX;

@DeprecatedMessage(message = "\u5e9f\u5f03")
public final class HykyGuideActivity extends BaseAppGuideActivity {
    @NotNull
    private final Lazy nextButton$delegate;
    @NotNull
    private final Lazy doneButton$delegate;
    @NotNull
    private List<String> functionList;

    public HykyGuideActivity() {
        super();
        nextButton$delegate = oxoX.oIX0oI(() -> (TextView) findViewById(com.telnevio.smartv3.R.id.next));
        doneButton$delegate = oxoX.oIX0oI(() -> (TextView) findViewById(com.telnevio.smartv3.R.id.done));
        functionList = new ArrayList<>();
    }

    private final TextView getNextButton() {
        return (TextView) nextButton$delegate.getValue();
    }

    private final TextView getDoneButton() {
        return (TextView) doneButton$delegate.getValue();
    }

    @NotNull
    public final TextView getNext() {
        return getNextButton();
    }

    // Back navigation is disabled while the guide is shown.
    @java.lang.Override()
    public void onBackPressed() {
    }

    @java.lang.Override()
    public void onCreate(@com.android.mltcode.paycertificationapi.Nullable2()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipping is turned off before any slide is added.
        setSkipButtonEnabled(false);
        showStatusBar(true);
        // The extra may be absent, which yields null, so it is copied only when present.
        ArrayList<String> functions = getIntent().getStringArrayListExtra(FunctionKeys.INSTANCE.getSetFunctionKey());
        if (functions != null) {
            functionList.addAll(functions);
        }
        // With no keys, the activity finishes and returns before building slides or closing the
        // auto-bind screen.
        if (functionList.isEmpty()) {
            finish();
            return;
        }
        initHyky();
        // Close the auto-bind screen that led here, if it is still open.
        List<Activity> activityList = ActivityUtils.getActivityList();
        Activity autoBindActivity = null;
        // Only the first AutoBindActivity found is finished.
        for (Activity activity : activityList) {
            if (activity instanceof AutoBindActivity) {
                autoBindActivity = activity;
                break;
            }
        }
        if (autoBindActivity != null) {
            autoBindActivity.finish();
        }
    }

    private final void initHyky() {
        // Slides follow the key order, so ["function_set_password", "function_bind_phone"] gives
        // the password slide first. Unknown keys add nothing, so a list of only unknown keys
        // leaves the guide open with no slides.
        for (String function : functionList) {
            FunctionKeys keys = FunctionKeys.INSTANCE;
            if (Intrinsics.areEqual(function, keys.getBindPhoneKey())) {
                addSlide(new PhoneBindGuideFragment());
                continue;
            }
            if (Intrinsics.areEqual(function, keys.getSetPasswordKey())) {
                addSlide(new SetPasswordGuideFragment());
            }
        }
    }

    @java.lang.Override()
    public void onSlideChanged(@com.android.mltcode.paycertificationapi.Nullable2()
    androidx.fragment.app.Fragment oldFragment, @com.android.mltcode.paycertificationapi.Nullable2()
    androidx.fragment.app.Fragment newFragment) {
        // On a phone-binding slide, swiping is locked and both buttons are hidden, so the slide
        // cannot be left by swipe or button.
        if (newFragment instanceof PhoneBindGuideFragment) {
            setSwipe(false);
            getNext().setVisibility(View.GONE);
            getDoneButton().setVisibility(View.GONE);
            return;
        }
        // A password slide gets the same lock as a phone-binding slide.
        if (newFragment instanceof SetPasswordGuideFragment) {
            setSwipe(false);
            getNext().setVisibility(View.GONE);
            getDoneButton().setVisibility(View.GONE);
            return;
        }
        setSwipe(true);
        // Any other slide re-enables swiping and shows Next only while Done is not visible, so the
        // two never appear together.
        getNext().setVisibility(getDoneButton().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @java.lang.Override()
    public void onDonePressed(@com.android.mltcode.paycertificationapi.Nullable2()
    androidx.fragment.app.Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // The activity is finished after the base handling runs.
        finish();
    }

    @java.lang.Override()
    public void onSkipPressed(@com.android.mltcode.paycertificationapi.Nullable2()
    androidx.fragment.app.Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();
    }

    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
    }

    public static final class FunctionKeys {
        @NotNull
        public static final com.telnevio.smartv3.ui.device.guide.HykyGuideActivity.FunctionKeys INSTANCE = new FunctionKeys();
        @NotNull
        public static final java.lang.String setFunctionKey;
        @NotNull
        public static final java.lang.String bindPhoneKey;
        @NotNull
        public static final java.lang.String setPasswordKey;

        static {
            // These are the values callers must put in the intent: the extra name and the two
            // function keys that initHyky compares against.
            setFunctionKey = "set_function";
            bindPhoneKey = "function_bind_phone";
            setPasswordKey = "function_set_password";
        }
        
        @NotNull
        public final java.lang.String getSetFunctionKey() {
            return setFunctionKey;
        }
        
        @NotNull
        public final java.lang.String getSetPasswordKey() {
            return setPasswordKey;
        }
        
        @NotNull
        public final java.lang.String getBindPhoneKey() {
            return bindPhoneKey;
        }
    }
}
