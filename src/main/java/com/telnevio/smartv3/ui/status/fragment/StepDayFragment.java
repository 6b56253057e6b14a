/*
 * Turns a day's step records into chart bars, a day total, the latest device reading and the
 * health-report widgets. The records are treated as a cumulative step counter: filterData sorts
 * each record into the first bucket of getFilterData whose key is not earlier than its time, then
 * adds up each bucket's increases to make one BarEntry per bucket. The whole list is summed the
 * same way for the total. The health views are looked up lazily from getMView, so they can only be
 * read once that view exists.
 */
package com.telnevio.smartv3.ui.status.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.android.mltcode.paycertificationapi.ChartColors;
import com.android.mltcode.paycertificationapi.CollectionExtensions;
import com.android.mltcode.paycertificationapi.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.ui.status.base.ActivityBaseDayFragment;
import com.telnevio.smartv3.util.HeathReportsUtils;
import com.telnevio.smartv3.util.UtilsKt;
import com.telnevio.smartv3.view.text.PFMedium;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.oxoX;

public final class StepDayFragment extends ActivityBaseDayFragment {

    @NotNull
    private final Lazy healthLayoutLazy;
    @NotNull
    private final Lazy healthBtnLazy;
    @NotNull
    private final Lazy healthTvLazy;
    @NotNull
    private final Lazy healthTipLayoutLazy;
    @NotNull
    private final Lazy healthQuestionsLazy;
    @NotNull
    private final Lazy healthBtnViewLazy;

    /**
     * Each lazy field finds its view with getMView().findViewById the first time it is read, not
     * in the constructor, so no getter may run before the fragment's view is built.
     */
    public StepDayFragment() {
        super();
        healthLayoutLazy = oxoX.oIX0oI(() -> getMView().findViewById(R.id.item_health_btn_layout));
        healthBtnLazy = oxoX.oIX0oI(() -> getMView().findViewById(R.id.btn_common_heathy));
        healthTvLazy = oxoX.oIX0oI(() -> getMView().findViewById(R.id.tv_common_heathy));
        healthTipLayoutLazy = oxoX.oIX0oI(() -> getMView().findViewById(R.id.questions_healthy_tip_layout));
        healthQuestionsLazy = oxoX.oIX0oI(() -> getMView().findViewById(R.id.tv_common_healthy_questions));
        healthBtnViewLazy = oxoX.oIX0oI(() -> getMView().findViewById(R.id.health_btn_view));
    }

    private LinearLayout getHealthLayout() {
        return (LinearLayout) healthLayoutLazy.getValue();
    }

    private Button getHealthBtn() {
        return (Button) healthBtnLazy.getValue();
    }

    private PFMedium getHealthTv() {
        return (PFMedium) healthTvLazy.getValue();
    }

    private LinearLayout getHealthTipLayout() {
        return (LinearLayout) healthTipLayoutLazy.getValue();
    }

    private PFMedium getHealthQuestions() {
        return (PFMedium) healthQuestionsLazy.getValue();
    }

    private View getHealthBtnView() {
        return (View) healthBtnViewLazy.getValue();
    }

    @Override
    public void filterData(@NotNull List<Activity> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        super.filterData(data);
        // The list's last element is shown as the current device total, so the list must be in
        // time order; an empty list shows a formatted zero.
        if (data.isEmpty()) {
            getTwoValue().setText(UtilsKt.formatValue("0"));
        } else {
            Activity activity = data.get(data.size() - 1);
            getTwoValue().setText(String.valueOf(activity.getMStep()));
        }
        // A record goes to the first bucket, in the map's iteration order, whose key is greater
        // than or equal to its time; records later than every key are placed nowhere and add no
        // bar.
        for (Activity activity : data) {
            for (Map.Entry<Long, ArrayList<Activity>> entry : getFilterData().entrySet()) {
                long key = entry.getKey();
                ArrayList<Activity> value = entry.getValue();
                if (activity.getMTime() <= key) {
                    value.add(activity);
                    break;
                }
            }
        }
        // lastValue holds the final reading of the last non-empty bucket and is not reset by empty
        // buckets, so a gap still lets the next bucket subtract it.
        int i = 0;
        int lastValue = 0;
        for (Map.Entry<Long, ArrayList<Activity>> entry : getFilterData().entrySet()) {
            ArrayList<Activity> value = entry.getValue();
            int sum;
            if (!value.isEmpty()) {
                Iterator<Activity> activityIterator = value.iterator();
                Intrinsics.checkNotNullExpressionValue(activityIterator, "iterator(...)");
                sum = 0;
                int remember = 0;
                while (activityIterator.hasNext()) {
                    Activity activity = activityIterator.next();
                    Intrinsics.checkNotNullExpressionValue(activity, "next(...)");
                    Activity activity2 = activity;
                    int mStep = activity2.getMStep();
                    // The first record of a bucket is counted relative to the last value of the previous bucket
                    if (remember <= mStep) {
                        // The previous bucket's last value is subtracted only when it is non-zero
                        // and not above the new reading; a lower reading counts in full, as after
                        // a counter reset. Example: a bucket [100, 250] gives 100 + 150 = 250,
                        // then [300, 320] gives (300 - 250) + 20 = 70, while [40, 90] would give
                        // 40 + 50 = 90.
                        sum += ((remember != 0 || lastValue == 0) || mStep < lastValue) ? mStep - remember : mStep - lastValue;
                    }
                    // remember moves on even after a drop, so within a bucket a fall from 250 to
                    // 40 adds nothing and the next 90 adds 50.
                    remember = mStep;
                }
                lastValue = CollectionExtensions.last(value).getMStep();
            } else {
                sum = 0;
            }
            // Every bucket adds exactly one bar, with x running 0, 1, 2 in map order; an empty
            // bucket gives a bar of 0.
            getValues().add(new BarEntry(i++, sum));
        }
        // The total starts from zero and uses the whole list, not the buckets, so it includes
        // records that fit no bucket. Example: [100, 250, 40, 90] gives 100 + 150 + 0 + 50 = 300.
        int sum = 0;
        int remember = 0;
        Iterator<Activity> totalIterator = data.iterator();
        while (totalIterator.hasNext()) {
            Activity activity = totalIterator.next();
            Activity activity2 = activity;
            int mStep = activity2.getMStep();
            if (remember <= mStep) {
                sum += mStep - remember;
            }
            remember = mStep;
        }
        getOneValue().setText(UtilsKt.formatValue(String.valueOf(sum)));

        if (!data.isEmpty()) {
            Activity activity = CollectionExtensions.last(data);
            // A latest reading of zero only disables the health button, and none of the report
            // widgets are bound.
            if (activity.getMStep() == 0) {
                Button healthBtn = getHealthBtn();
                if (healthBtn != null)
                    healthBtn.setEnabled(false);
            } else {
                HeathReportsUtils heathReportsUtils = HeathReportsUtils.INSTANCE;
                String dataLabel = setDataLabel();
                long mTime = activity.getMTime();
                Button healthBtn = getHealthBtn();
                Intrinsics.checkNotNullExpressionValue(healthBtn, "<get-healthBtn>(...)");
                PFMedium healthTv = getHealthTv();
                Intrinsics.checkNotNullExpressionValue(healthTv, "<get-healthTv>(...)");
                LinearLayout healthTipLayout = getHealthTipLayout();
                Intrinsics.checkNotNullExpressionValue(healthTipLayout, "<get-healthTipLayout>(...)");
                PFMedium healthQuestions = getHealthQuestions();
                Intrinsics.checkNotNullExpressionValue(healthQuestions, "<get-healthQuestions>(...)");
                heathReportsUtils.bindItemTip(dataLabel, mTime, healthBtn, healthTv, healthTipLayout,
                    healthQuestions, getMActivity()
                );
                // The button view is hidden first and shown again only when
                // shouldShowAiHealthAnalysis returns true. Only then are dailyKey and count set
                // from the AI analysis string and flag before they go to bindItemLayout.
                boolean count = FeatureFlags.INSTANCE
                    .isAiAnalysisEnabled();
                getHealthBtnView().setVisibility(View.GONE);
                String dailyKey = "";
                if (FeatureFlags.INSTANCE
                    .shouldShowAiHealthAnalysis()) {
                    dailyKey = getString(R.string.step_ai_health_analysis_v2);
                    count = FeatureFlags.INSTANCE
                        .isAiAnalysisEnabled();
                    getHealthBtnView().setVisibility(View.VISIBLE);
                }
                LinearLayout healthLayout = getHealthLayout();
                Intrinsics.checkNotNullExpressionValue(healthLayout, "<get-healthLayout>(...)");
                Button healthBtn2 = getHealthBtn();
                Intrinsics.checkNotNullExpressionValue(healthBtn2, "<get-healthBtn>(...)");
                PFMedium healthTv2 = getHealthTv();
                Intrinsics.checkNotNullExpressionValue(healthTv2, "<get-healthTv>(...)");
                // Takes the same label and time as bindItemTip, plus the AI key and flag chosen
                // above.
                heathReportsUtils.bindItemLayout(healthLayout, healthBtn2, healthTv2,
                    getMActivity(), setDataLabel(), "", activity.getMTime(), dailyKey, count
                );
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the day labels: a total and the device's current total, both in steps.
        getImage().setImageResource(R.drawable.icon_step_info);
        getValueUnit().setText(R.string.steps);
        getOneTV().setText(R.string.total_steps);
        getTotalUnit().setText(R.string.steps);
        getTwoTV().setText(R.string.current_device_total_steps);
        getTwoUnit().setText(R.string.steps);
    }

    @Override
    public void updateItemData(@NotNull Entry e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The touched entry's y value is cut to an int before formatting, so any fraction is
        // dropped.
        getNowValue().setText(UtilsKt.formatValue(String.valueOf((int) e.getY())));
    }

    @Override
    public void setColor(@NotNull ChartColors value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int color1 = ContextCompat.getColor(getMActivity(), R.color.step_show_1);
        int color2 = ContextCompat.getColor(getMActivity(), R.color.step_show_2);
        // Both charts on this screen use the step_show_1 and step_show_2 colour pair.
        value.setColors(color1, color2);
    }

    @Override
    @NotNull
    public String setDataLabel() {
        // Used as the chart label and passed to both HeathReportsUtils calls.
        return "Step day Data";
    }
}
