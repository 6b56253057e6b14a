/*
 * Shows a chat settings screen whose single checkbox mirrors the SUPPORT_NETWORK_CHAT flag in
 * SpStore's developer store. The box is filled from the stored value, and every later toggle
 * writes straight back, so no separate save step exists. The back control just closes the screen.
 */
package com.telnevio.smartv3.ui.ai;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.mltcode.paycertificationapi.SpStore;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.brinomex.androidbase.base.BaseActivity;
import com.telnevio.smartv3.R;

public final class SearchOnlineActivity extends BaseActivity {
    @Override // com.brinomex.androidbase.base.BaseActivity
    public int layoutId() {
        return R.layout.activity_search_online;
    }

    @Override // com.brinomex.androidbase.base.BaseActivity
    public void initView() {
        ((TextView) findViewById(R.id.abh_title_center)).setText(R.string.chat_settings);
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) findViewById(R.id.check_search_online);
        // The box is checked before the listener is attached, so setting the initial state does
        // not cause a write-back. A missing key reads as false.
        appCompatCheckBox.setChecked(SpStore.getDeveloperSp().getBoolean("SUPPORT_NETWORK_CHAT", false));
        appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Each change, checked or unchecked, is sent to the static handler along with its
                // new state.
                SearchOnlineActivity.onSearchOnlineChanged(compoundButton, z);
            }
        });
    }

    private static final void onSearchOnlineChanged(CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
        // The new state is written at once on every toggle. The button argument is only
        // null-checked.
        SpStore.getDeveloperSp().put("SUPPORT_NETWORK_CHAT", z);
    }

    public final void onTitleLeftClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Closing needs no save, because each toggle was already stored.
        finish();
    }

    public final void onItemClick(@NotNull View view) {
        // Nothing happens here beyond the null check.
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override // com.brinomex.androidbase.base.BaseActivity
    public void init(@Nullable2 Bundle bundle) {
    }
}
