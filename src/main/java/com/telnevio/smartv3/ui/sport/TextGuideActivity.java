/*
 * Static guide screen that inflates activity_guide_text, uses the cadence string as its header
 * title and closes when the left title control is tapped. Its init hook does nothing, so all setup
 * happens through the layout and the title text.
 */
package com.telnevio.smartv3.ui.sport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.brinomex.androidbase.base.BaseActivity;
import com.telnevio.smartv3.R;

public final class TextGuideActivity extends BaseActivity {
	public final void onTitleLeftClick(@NotNull View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		this.finish();
	}

	@Override
	public void init(@Nullable Bundle savedInstanceState) {
	}

	public int layoutId() {
		return R.layout.activity_guide_text;
	}

	public void initView() {
		((TextView)this.findViewById(R.id.abh_title_center)).setText(R.string.cadence);
	}
}
