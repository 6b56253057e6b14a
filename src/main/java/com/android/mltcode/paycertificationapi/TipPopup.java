/*
 * A dialog that inflates a tip layout into the base dialog's container, binds its close icon,
 * title, subtitle, checkbox, icon and button, and shows itself centred over an anchor with the
 * window dimmed. The constructor must run before any setter, since setTitle, setSubtitle,
 * setIconRes and setChecked write straight into the bound views. The value fields hold what was
 * last set, while the view setters only swap references and do not re-inflate or rebind listeners.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import org.jetbrains.annotations.NotNull;

public final class TipPopup extends BaseDialog {

    /**
     * These hold the last values passed to the matching setters; they are not read back from the
     * views.
     */
    @Nullable2
    public Integer iconRes;
    @Nullable2
    public String title;
    @Nullable2
    public String subtitle;
    @Nullable2
    public Boolean checked;

    @NotNull
    public ImageView closeIcon;
    @NotNull
    public TextView titleView;
    @NotNull
    public TextView subtitleView;
    @NotNull
    public AppCompatCheckBox tipCheckBox;
    @NotNull
    public ImageView tipIcon;
    @NotNull
    public Button tipButton;

    public TipPopup(@NotNull Activity mActivity) {
        super(mActivity);
        LayoutInflater.from(mActivity).inflate(com.telnevio.smartv3.R.layout.pop_tip_translation, getContainer());
        closeIcon = getContainer().findViewById(com.telnevio.smartv3.R.id.img_close);
        titleView = getContainer().findViewById(com.telnevio.smartv3.R.id.tv_tip_1);
        subtitleView = getContainer().findViewById(com.telnevio.smartv3.R.id.tv_tip_2);
        tipCheckBox = getContainer().findViewById(com.telnevio.smartv3.R.id.tip_check);
        tipIcon = getContainer().findViewById(com.telnevio.smartv3.R.id.img_tip);
        tipButton = getContainer().findViewById(com.telnevio.smartv3.R.id.bt_tip);
        // Only the close view found at construction gets this dismiss listener.
        closeIcon.setOnClickListener((view -> dismissOnClick(this, view)));
    }

    /**
     * Shows the popup only while the owning activity is not finishing; any exception during
     * display is caught and printed instead of propagating.
     */
    @Override
    public void show(@NotNull View anchor) {
        try{
            if (!this.getActivity().isFinishing()) {
                LogUtils.d(anchor.getHeight() + " " + tipIcon.getHeight());
                // The vertical offset is a quarter of the anchor's height, negated; for example,
                // an 800 px anchor gives an offset of -200.
                showAtLocation(anchor, Gravity.CENTER, 0, -anchor.getHeight() / 4);
                // Dims the activity window to 0.6 alpha behind the popup and closes the soft
                // keyboard before the optional onShow callback runs.
                WindowUtils.setBackgroundAlpha(this.getActivity(), 0.6f);
                KeyboardUtils.hideSoftInput(anchor);
                Function0<Unit> action = this.getOnShow();
                if (action != null) {
                    action.invoke();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static final void dismissOnClick(TipPopup tip, View view){
        tip.dismiss();
    }

    /**
     * Returns the stored field, not the checkbox's live state, so user taps on the box are not
     * reflected here.
     */
    @Nullable2
    public final Boolean getChecked() {
        return checked;
    }

    public final void setSubtitle(@Nullable2 String subtitle) {
        this.subtitle = subtitle;
        subtitleView.setText(subtitle);
    }

    public final void setIconRes(@Nullable2 Integer iconRes) {
        this.iconRes = iconRes;
        tipIcon.setImageResource(iconRes);
    }

    /**
     * Replaces only the reference; the new view does not receive the current subtitle.
     */
    public final void setSubtitleView(@NotNull TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    public final void setTitle(@Nullable2 String title) {
        this.title = title;
        titleView.setText(title);
    }

    @NotNull
    public final Button getTipButton() {
        return tipButton;
    }

    @Nullable2
    public final Integer getIconRes() {
        return iconRes;
    }

    @NotNull
    public final ImageView getCloseIcon() {
        return closeIcon;
    }

    public final void setTitleView(@NotNull TextView titleView) {
        this.titleView = titleView;
    }

    public final void setTipIcon(@NotNull ImageView tipIcon) {
        this.tipIcon = tipIcon;
    }

    @Nullable2
    public final String getTitle() {
        return title;
    }

    /**
     * Swapping the close icon does not move the dismiss click listener attached in the
     * constructor.
     */
    public final void setCloseIcon(@NotNull ImageView closeIcon) {
        this.closeIcon = closeIcon;
    }

    public final void setTipButton(@NotNull Button tipButton) {
        this.tipButton = tipButton;
    }

    @NotNull
    public final TextView getSubtitleView() {
        return subtitleView;
    }

    @NotNull
    public final AppCompatCheckBox getTipCheckBox() {
        return tipCheckBox;
    }

    public final void setTipCheckBox(@NotNull AppCompatCheckBox tipCheckBox) {
        this.tipCheckBox = tipCheckBox;
    }

    @NotNull
    public final TextView getTitleView() {
        return titleView;
    }

    public final void setChecked(@Nullable2 Boolean checked) {
        this.checked = checked;
        tipCheckBox.setChecked(checked);
    }

    @Nullable2
    public final String getSubtitle() {
        return subtitle;
    }

    @NotNull
    public final ImageView getTipIcon() {
        return tipIcon;
    }
}
