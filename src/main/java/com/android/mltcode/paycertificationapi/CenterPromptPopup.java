/*
 * Builds a centered prompt popup from an inflated layout that holds a close control, a title and a
 * content text, and pushes each property to its view as soon as its setter runs. The title comes
 * from either text or a resource id, and the content from plain text, styled text or a string
 * resource id. Each group of setters shares one view, so the last call wins and a null, zero or
 * empty value hides that view. show sets OrderManager's popup flag before placing the popup and
 * clears the flag again if anything throws.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.biz.OrderManager;

public class CenterPromptPopup extends BaseDialog {
    @NotNull
    public String titleText = "";
    public int titleRes = 0;
    public int titleColor = 0;
    @Nullable2
    public Integer integerContent = null;
    @Nullable2
    public String textContent = null;
    @Nullable2
    public SpannableStringBuilder spannableContent = null;

    @Nullable2
    public Integer gravity = Gravity.CENTER;
    @NotNull
    public final View closeButton;
    @NotNull
    public final TextView titleView;
    @NotNull
    public final TextView contentView;

    public static final void onCloseButtonClick(CenterPromptPopup popup, View it) {
        popup.dismiss();
    }

    /**
     * Inflates the layout into the base container, so the layout must contain the three ids looked
     * up below. Clicking the close control dismisses the popup. 0xFF000000 is opaque black in
     * ARGB, but it is only stored here and reaches the title view only through setTitleColor.
     */
    public CenterPromptPopup(@NotNull final Activity activity, int layout) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        setDismissible(false);
        LayoutInflater.from(getActivity()).inflate(layout, getContainer());
        closeButton = getContainer().findViewById(R.id.pop_center_prompt_closure);
        titleView = (TextView)getContainer().findViewById(R.id.pop_center_prompt_img_title);
        contentView = (TextView)getContainer().findViewById(R.id.pop_center_prompt_img_content);
        this.closeButton.setOnClickListener((v) -> {
            onCloseButtonClick(CenterPromptPopup.this, v);
        });
        this.titleColor = 0xFF000000;
        titleText = "";
        gravity = Gravity.CENTER;
    }

    /**
     * When bit 2 of mask is set, the stock layout replaces the layout argument: mask 2 uses
     * pop_center_prompt, and mask 0 keeps layout. The marker is never read.
     */
    public CenterPromptPopup(Activity activity, int layout, int mask, DefaultConstructorMarker marker) {
        this(activity, (mask & 2) != 0 ? R.layout.pop_center_prompt : layout);
    }

    @NotNull
    public final String getTitleText() {
        return titleText;
    }



    /**
     * Places the popup with bottom gravity and zero offsets, using the anchor's window. It then
     * dims, sets the root background, hides the keyboard for the anchor and runs the optional show
     * action. If the activity is finishing, none of that runs.
     */
    @Override
    public void show(@NotNull View anchor) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        try {
            OrderManager.INSTANCE.setPopupShowing(true);
            if (!this.getActivity().isFinishing()) {
                this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                WindowDimmer.dim(this.getActivity(), 1.0F);
                this.getRootView().setBackgroundResource(R.color.popup_root_bg_color);
                KeyboardUtils.hideSoftInput(anchor);
                Action<Unit> onShowAction = this.getOnShowAction();
                if (onShowAction != null) {
                    onShowAction.invoke();
                }
            }
        } catch (Exception e) {
            // Any exception while showing undoes the OrderManager flag set at the start of the try
            // block.
            OrderManager.INSTANCE.setPopupShowing(false);
            e.printStackTrace();
        }

    }

    /**
     * Zero hides the title. Any other value is shown as a string resource and replaces text set
     * through setTitleText.
     */
    public final void setTitleRes(int value) {
        this.titleRes = value;
        if (this.titleRes == 0) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.titleRes);
        }

    }

    @Nullable2
    public final Integer getIntegerContent() {
        return this.integerContent;
    }

    @Nullable2
    public final Integer getGravity() {
        return this.gravity;
    }

    @Nullable2
    public final SpannableStringBuilder getSpannableContent() {
        return this.spannableContent;
    }

    /**
     * An empty string hides the title. Otherwise the text replaces any title set from a resource.
     */
    public final void setTitleText(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.titleText = value;
        if (TextUtils.isEmpty(this.titleText)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.titleText);
        }

    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * Unlike the constructor's default, this applies the ARGB color to the title view immediately.
     */
    public final void setTitleColor(int value) {
        this.titleColor = value;
        this.titleView.setTextColor(this.titleColor);
    }

    public final void setTextContent(@Nullable2 String value) {
        this.textContent = value;
        if (this.textContent == null) {
            this.contentView.setVisibility(View.GONE);
        } else {
            this.contentView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(this.textContent);
            this.contentView.setText(this.textContent);
        }

    }

    /**
     * The content keeps its spans because it is passed as a CharSequence. Null hides the content
     * view.
     */
    public final void setSpannableContent(@Nullable2 SpannableStringBuilder value) {
        this.spannableContent = value;
        if (this.spannableContent == null) {
            this.contentView.setVisibility(View.GONE);
        } else {
            this.contentView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(this.spannableContent);
            this.contentView.setText((CharSequence)this.spannableContent);
        }

    }

    /**
     * TextView resolves the value as a string resource, so an id with no matching resource makes
     * setText throw.
     */
    public final void setIntegerContent(@Nullable2 Integer value) {
        this.integerContent = value;
        if (this.integerContent == null) {
            this.contentView.setVisibility(View.GONE);
        } else {
            this.contentView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(this.integerContent);
            this.contentView.setText(this.integerContent.intValue());
        }

    }

    /**
     * The value takes Gravity flags such as Gravity.CENTER for the content text. It passes through
     * checkNotNull before it is applied to the view.
     */
    public final void setGravity(@Nullable2 Integer gravity) {
        this.gravity = gravity;
        Intrinsics.checkNotNull(gravity);
        this.contentView.setGravity(gravity);
    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    @Nullable2
    public final String getTextContent() {
        return this.textContent;
    }


}
