/*
 * Shows a month of blood pressure readings as a gradient bar chart. onTimePeriodChange works out
 * the period's time range, sets the month's days from its start, and loads the raw readings in
 * that range from the database. filterData then passes those readings, the base class's month day
 * map, bpDayDataList and the chart value list to BPDataParse.filterDayData, and redraws the chart
 * from the values. Selecting a bar uses its x position as an index into bpDayDataList to show that
 * day's highest systolic and lowest diastolic figures with a status text.
 */
package com.telnevio.smartv3.ui.status.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.mltcode.paycertificationapi.CollectionUtils;
import com.android.mltcode.paycertificationapi.DateFormatter2;
import com.android.mltcode.paycertificationapi.GradientBarChartRenderer;
import com.android.mltcode.paycertificationapi.GradientDataSet;
import com.android.mltcode.paycertificationapi.ThemeUtils;
import com.github.mikephil.charting.data.Entry;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.dao.BloodPressureDao;
import com.telnevio.smartv3.db.entity.BloodPressure;
import com.telnevio.smartv3.model.BPDataParse;
import com.telnevio.smartv3.model.BPDayData;
import com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment;
import com.telnevio.smartv3.util.TimePeriod;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class BloodPressureMonthFragment extends StatusBaseMonthFragment<BloodPressure> {

    /**
     * Reading access, taken once from the shared MyDb instance when the fragment is constructed.
     */
    private final BloodPressureDao mBloodPressureDao;
    /**
     * Per-day summaries that updateItemData reads by bar index; the same list object goes to
     * BPDataParse on every filterData call, so its contents are whatever that call leaves in it.
     */
    private final List<BPDayData> bpDayDataList;

    public BloodPressureMonthFragment() {
        super();

        this.mBloodPressureDao = MyDb.INSTANCE.getMDatabase().bloodPressureDao();
        this.bpDayDataList = new ArrayList<>();
    }

    @Override
    public void filterData(@NonNull List<? extends BloodPressure> data) {
        super.filterData(data);

        // The raw readings, the month day map and the chart value list all go into one BPDataParse
        // call, and the chart is redrawn only afterwards from getValues().
        BPDataParse.INSTANCE.filterDayData(getMActivity(), data, getMonthData(), bpDayDataList, getValues());
        updateChartData(getValues());
    }

    @Override
    public void initView() {
        // The y-axis minimum of 50 is set before the base class's setup runs, not after it.
        setAxisMinimum(50f);
        super.initView();

        // Only the second summary row is used on this screen, so the first row is hidden.
        getOneLl().setVisibility(View.GONE);

        getImage().setImageResource(R.drawable.icon_bp);

        getValueUnit().setText(getString(R.string.mmhg));

        getTwoTV().setText(R.string.monitoring_results);
        // The second row shows a status text rather than a number, so its unit is left empty.
        getTwoUnit().setText("");
    }

    @Override
    public void onDataChange(@NonNull List<? extends BloodPressure> data) {
        filterData(data);
    }

    @Override
    public @NonNull List<BloodPressure> onTimePeriodChange(@NonNull Calendar calendar, int offset, @NonNull TimePeriod timePeriod) {
        // range[0] is the period start and range[1] its end; both bound the query, and the start
        // also sets the month's days and the cache reset.
        long[] range = DateFormatter2.getTimeRange(calendar, timePeriod, offset);

        setMonthDays(DateFormatter2.getMonthDays(range[0], null, 2, null));
        clearCache(range[0]);

        // Readings are returned ungrouped; grouping them into days happens later, in filterData.
        return mBloodPressureDao.getBloodPressures(range[0], range[1]);
    }

    @Override
    public void setChartRenderer() {
        GradientBarChartRenderer render = new GradientBarChartRenderer(getBarChart(),
                getBarChart().getAnimator(), getBarChart().getViewPortHandler());
        render.setShadowColor(ThemeUtils.getColor(getMActivity(), R.color.line_color));
        render.setGradientColors(new int[]{ContextCompat.getColor(getMActivity(), R.color.bp_color),
                ContextCompat.getColor(getMActivity(), R.color.bp_secondary_color)});
        render.setCornerRadius(1);
        getBarChart().setRenderer(render);
    }

    @Override
    public void setColor(@NonNull GradientDataSet value) {
        value.setColors(CollectionUtils.toList(0, ContextCompat.getColor(getMActivity(), R.color.colorAccent)));
    }

    @Override
    public @NonNull String setDataLabel() {
        return "BP month Data";
    }

    @Override
    public void updateItemData(@NonNull Entry entry) {
        // The bar's x value is truncated to an int and used as an index, so bpDayDataList must
        // hold an element for every x position the chart can report.
        BPDayData data = bpDayDataList.get((int) entry.getX());
        // Shows the day's maximum systolic value over its minimum diastolic value, for example 135
        // / 82.
        getNowValue().setText(String.format("%d / %d", data.getSbpMax(), data.getDbpMin()));
        getTwoValue().setText(data.getStatus());
    }
}
