/*
 * Settings row view that inflates a label, a value, a forward icon and optional top and bottom
 * divider lines. The value is shown either as plain text or as an editable field. The
 * three-argument constructor reads the styled attributes once and fixes edit mode for the life of
 * the view. The value getters and setter then route to whichever value widget was made visible.
 * Enabled state is forwarded to each child so they change appearance together.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.android.mltcode.paycertificationapi.TypefaceCache;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.MyTypeface;

import skin.support.widget.SkinCompatLinearLayout;

public final class AbhSettingsItem extends SkinCompatLinearLayout {

    @NotNull
    public final EditText edtValue;

    @NotNull
    public final ImageView enterIcon;

    @NotNull
    public final TextView labelView;

    @NotNull
    public String leftText;

    @Nullable
    public View bottomLine;

    /**
     * Set only in the constructor from abh_right_editable; it decides which value widget is shown
     * and which one the getters and the setter use.
     */
    public final boolean editMode;

    @NotNull
    public final TextView rightTextView;

    @Nullable
    public View topLine;

    @JvmOverloads
    public AbhSettingsItem(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the mask constructor replaces both the attribute set and
        // the style with null and 0.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public AbhSettingsItem(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 defaults only the style attribute to 0 and keeps the given attribute set.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public /* synthetic */ AbhSettingsItem(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public AbhSettingsItem(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.leftText = "";
        // Attaching with this as root puts the row's children inside this layout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.abh_settings_item_view, this, true);

        this.labelView = findViewById(R.id.tv_label);
        this.rightTextView = findViewById(R.id.tv_value);
        this.edtValue = findViewById(R.id.edt_value);
        this.enterIcon = findViewById(R.id.iv_enter);
        // The divider lines are null-checked below rather than assumed present in the layout.
        this.topLine = findViewById(R.id.top_line);
        this.bottomLine = findViewById(R.id.bottom_line);

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.AbhSettingsItem);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // A missing label or value becomes empty.
        String label = obtainStyledAttributes.getString(R.styleable.AbhSettingsItem_abh_left);
        if (label == null) {
            label = "";
        }
        String value = obtainStyledAttributes.getString(R.styleable.AbhSettingsItem_abh_right);
        if (value == null) {
            value = "";
        }
        // Edit mode is off and both lines are shown by default.
        this.editMode = obtainStyledAttributes.getBoolean(R.styleable.AbhSettingsItem_abh_right_editable, false);
        boolean showTopLine = obtainStyledAttributes.getBoolean(R.styleable.AbhSettingsItem_abh_top_visible, true);
        View topLine = this.topLine;
        if (topLine != null) {
            topLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);
        }

        boolean showBottomLine = obtainStyledAttributes.getBoolean(R.styleable.AbhSettingsItem_abh_bottom_visible, true);
        View bottomLine = this.bottomLine;
        if (bottomLine != null) {
            bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
        }

        this.leftText = label;
        this.labelView.setText(label);
        if (this.editMode) {
            this.rightTextView.setVisibility(View.GONE);
            this.edtValue.setVisibility(View.VISIBLE);
            // Only the editable field gets the PF_MEDIUM typeface; the plain value view keeps the
            // one from the layout.
            this.edtValue.setTypeface(TypefaceCache.INSTANCE.loadMyTypeface(MyTypeface.PF_MEDIUM, context));
            this.edtValue.setText(value);
        } else {
            this.edtValue.setVisibility(View.GONE);
            this.rightTextView.setVisibility(View.VISIBLE);
            this.rightTextView.setText(value);
        }

        // Recycled after the last attribute read; the TypedArray must not be read after this call.
        obtainStyledAttributes.recycle();
    }

    @NotNull
    public final EditText getEdtValue() {
        return this.edtValue;
    }

    @NotNull
    public final String getMLeftText() {
        // Returns the cached label, which setMLeftText keeps in step with the label view.
        return this.leftText;
    }

    @NotNull
    public final String getMRightText() {
        // Reads whichever widget edit mode made visible, so in edit mode the result reflects what
        // the user typed.
        if (this.editMode) {
            return this.edtValue.getText().toString();
        }
        return this.rightTextView.getText().toString();
    }

    @NotNull
    public final String getRightText() {
        // Gives the same result as getMRightText.
        if (this.editMode) {
            return this.edtValue.getText().toString();
        }
        return this.rightTextView.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // ViewGroup does not pass enabled state down to its children, so each child is set
        // explicitly.
        this.labelView.setEnabled(enabled);
        this.rightTextView.setEnabled(enabled);
        this.edtValue.setEnabled(enabled);
        this.enterIcon.setEnabled(enabled);
    }

    public final void setMLeftText(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.leftText = value;
        this.labelView.setText(value);
    }

    public final void setMRightText(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes only to the widget in use; the hidden widget keeps its old text.
        if (this.editMode) {
            this.edtValue.setText(value);
        } else {
            this.rightTextView.setText(value);
        }
    }
}
