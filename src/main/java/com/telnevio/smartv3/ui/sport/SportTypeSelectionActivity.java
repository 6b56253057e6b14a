/*
 * Shows sport types grouped under four localized category headings and hands the tapped type back
 * to the screen that opened it. initData fills an ordered map from heading text to integer sport
 * codes, and showAllSportType turns each map entry into one SportListItem in the recycler adapter.
 * Tapping a sport puts its code under the SPORT_TYPE_EXTRA key, sets an OK result and closes the
 * screen, and the Companion exposes that key so callers can read the result.
 */
package com.telnevio.smartv3.ui.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import com.angcyo.dsladapter.DslAdapter;
import com.angcyo.dsladapter.DslAdapterExKt;
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity;
import com.telnevio.smartv3.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.oxoX;

public final class SportTypeSelectionActivity extends BaseDSLRecyclerActivity {

	@NotNull
	public static final SportTypeSelectionActivity.Companion Companion = new SportTypeSelectionActivity.Companion((DefaultConstructorMarker)null);
	@NotNull
	private final String TAG = "SportTypeActivity";
	@NotNull
	private final Lazy abhTitleCenterDelegate;
	@NotNull
	private final Lazy abhTitleRightDelegate;
	/**
	 * Keys are category headings in insertion order, which is the order the items appear in, and
	 * each value holds the sport codes shown under that heading.
	 */
	@NotNull
	private final LinkedHashMap<String, List<Integer>> allSportData;
	@NotNull
	private static final String SPORT_TYPE_EXTRA = "SPORT_TYPE_EXTRA";

	public SportTypeSelectionActivity() {
		// findViewById finds nothing until the content layout is set, so the header view lookups
		// are wrapped in lambdas instead of being run in the constructor.
		this.abhTitleCenterDelegate = oxoX.oIX0oI(() -> (TextView)this.findViewById(R.id.abh_title_center));
		this.abhTitleRightDelegate = oxoX.oIX0oI(() -> (ImageView)this.findViewById(R.id.abh_title_right));
		this.allSportData = new LinkedHashMap<>();
	}

	private final TextView getAbhTitleCenter() {
		return (TextView)this.abhTitleCenterDelegate.getValue();
	}

	private final ImageView getAbhTitleRight() {
		return (ImageView)this.abhTitleRightDelegate.getValue();
	}

	public final void onTitleLeftClick(@NotNull View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		this.finish();
	}

	private final void showAllSportType() {
		// Clearing first stops a second call from adding every category again on top of the
		// existing items; if the map is still empty, the list stays empty.
		this.getDslAdapter().clearItems();
		this.renderAdapter((DslAdapter $this$renderAdapter) -> {
			Intrinsics.checkNotNullParameter($this$renderAdapter, "$this$renderAdapter");
			for (Map.Entry<String, List<Integer>> it : this.allSportData.entrySet()) {
				String key = it.getKey();
				List<Integer> sportTypeList = it.getValue();
				// Add the item first, then attach the click handler to the added item
				((SportListItem) DslAdapterExKt.IXxxXO($this$renderAdapter,
						new SportListItem(key, sportTypeList), null, 2, null))
						.setSportItemClick(sportType -> {
							Intent intent = new Intent();
							intent.putExtra(SportTypeSelectionActivity.SPORT_TYPE_EXTRA, (int) sportType);
							// Result code -1 is RESULT_OK, so the activity that started this one
							// for a result receives the chosen code from the intent's extra once
							// finish closes this screen.
							this.setResult(-1, intent);
							this.finish();
							return Unit.INSTANCE;
						});
			}
			return Unit.INSTANCE;
		});
	}

	@Override
	public void init(@Nullable Bundle savedInstanceState) {
		this.initData();
	}

	public final void initData() {
		// Clearing drops headings left by an earlier call, such as ones loaded under another
		// language, so only the current four remain. If two headings resolve to the same text, the
		// later put replaces the earlier list.
		this.allSportData.clear();
		Map allSportData = this.allSportData;
		allSportData.put(this.getString(R.string.sport_type_selection__title_leisure), CollectionsKt.listOf(new Integer[]{13, 11, 14, 100, 65}));
		allSportData.put(this.getString(R.string.sport_type_selection__title_health), CollectionsKt.listOf(new Integer[]{47, 189, 46, 52, 51, 111, 99, 123, 122, 21}));
		allSportData.put(this.getString(R.string.sport_type_selection__title_ball), CollectionsKt.listOf(new Integer[]{16, 17, 43, 42, 36, 18, 49, 157}));
		allSportData.put(this.getString(R.string.sport_type_selection__title_competition), CollectionsKt.listOf(new Integer[]{25, 45, 184, 119}));
	}

	public int layoutId() {
		return R.layout.activity_sport_type_selection;
	}

	public int recyclerViewId() {
		return R.id.rv;
	}

	public void initView() {
		super.initView();
		// GONE hides the right header icon without keeping its space in the title bar.
		this.getAbhTitleRight().setVisibility(View.GONE);
		this.getAbhTitleCenter().setText(R.string.sport_type_selection__activity_title);
		this.showAllSportType();
	}

	public int refreshLayoutId() {
		return 0;
	}

	public static final class Companion {
		public Companion() {
		}

		@NotNull
		public final String getSPORT_TYPE_EXTRA() {
			return SportTypeSelectionActivity.SPORT_TYPE_EXTRA;
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
