/*
 * Swim screen on BaseNoGpsSportFragment that sets sport mode 11 at init and hides the background
 * image after the base view setup.
 */
package com.telnevio.smartv3.ui.sport;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class SwimFragment extends BaseNoGpsSportFragment {
	@Override
	public void init(@Nullable Bundle savedInstanceState) {
		setMSportMode(11);
	}

	@Override
	public void initView() {
		super.initView();
		getIvBg().setVisibility(View.INVISIBLE);
	}
}
