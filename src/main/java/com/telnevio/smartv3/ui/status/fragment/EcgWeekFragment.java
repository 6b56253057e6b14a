/*
 * Shows a week of ECG readings as a bar chart with a summary panel. onTimePeriodChange turns the
 * chosen calendar period into a start/end range, resets the weekday labels and cache, and queries
 * matching rows. That list then reaches onDataChange or filterData, which pass it to ECGDataParse
 * with the week data to fill per-day summaries and chart values, and then redraw the chart.
 * Tapping a bar makes updateItemData read the summary at that bar's x index.
 */
package com.telnevio.smartv3.ui.status.fragment;

import androidx.core.content.ContextCompat;

import com.android.mltcode.paycertificationapi.ArrayUtils;
import com.android.mltcode.paycertificationapi.ColorUtils;
import com.android.mltcode.paycertificationapi.ChartDataSet;
import com.android.mltcode.paycertificationapi.DateFormatter2;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.GradientBarRenderer;
import com.github.mikephil.charting.data.Entry;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao;
import com.telnevio.smartv3.db.entity.Electrocardiogram;
import com.telnevio.smartv3.model.ECGDataParse;
import com.telnevio.smartv3.model.ECGDayData;
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment;
import com.telnevio.smartv3.util.TimePeriod;
import com.telnevio.smartv3.util.UtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 周统计界面页面
 */
public final class EcgWeekFragment extends StatusBaseWeekFragment {

    /**
     * The DAO is fetched once per fragment from the shared database singleton and is used only by
     * onTimePeriodChange.
     */
    private final ElectrocardiogramDao mElectrocardiogram = MyDb.INSTANCE.getMDatabase().electrocardiogramDao();
    /**
     * Per-day summaries, indexed by bar x position. The list is handed only to filterDayData and
     * is read in updateItemData.
     */
    private final List<ECGDayData> hrDayDataList = new ArrayList<>();

    @NotNull
    @Override
    public String setDataLabel() {
        return "ecg week Data";
    }

    @Override
    public void initView() {
        // Set before super.initView(), so the axis minimum of 30 is already in place when
        // base-class setup runs.
        setAxisMinimum(30);
        super.initView();
        getImage().setImageResource(R.drawable.icon_ecg);
        getValueUnit().setText(R.string.bpm);
        getOneTV().setText(R.string.ave_hr);
        getOneUnit().setText(R.string.bpm);
        getTwoTV().setText(R.string.monitoring_results);
        getTwoUnit().setText("");
    }

    @Override
    public void onDataChange(@NotNull List<?> data) {
        // Data changes take the same path as a fresh filter, so the chart and the summaries never
        // diverge.
        filterData(data);
    }

    @Override
    public void filterData(@NotNull List<?> data) {
        super.filterData(data);
        // The cast is unchecked: data must hold Electrocardiogram rows, as returned by
        // onTimePeriodChange, or iterating it will throw ClassCastException.
        ECGDataParse.INSTANCE.filterDayData(getMActivity(), (List<Electrocardiogram>) data, getWeekData(), hrDayDataList, getValues());
        updateChartData(getValues());
    }

    @Override
    public void updateItemData(@NotNull Entry e) {
        // The bar's x is truncated to an int index, so x 3.0 selects the fourth day. An x at or
        // past the list size throws IndexOutOfBoundsException.
        ECGDayData data = hrDayDataList.get((int) e.getX());
        // The range is built here as "min - max", rather than through formatRange.
        getNowValue().setText(String.format("%s - %s", UtilsKt.formatValue(data.getMin()), UtilsKt.formatValue(data.getMax())));
        getOneValue().setText(UtilsKt.formatValue(data.getAvg()));
        getTwoValue().setText(data.getStatus());
    }

    @NotNull
    @Override
    public List<Electrocardiogram> onTimePeriodChange(@NotNull Calendar calendar, int i, @NotNull TimePeriod timePeriod) {
        // el[0] and el[1] bound the selected period. The start sets the weekday labels and is
        // passed to clearCache, and both bounds limit the DAO query.
        long[] el = DateFormatter2.getTimeRange(calendar, timePeriod, i);
        setWeekDay(DateFormatter2.getDayOfWeek(el[0]));
        clearCache(el[0]);
        return mElectrocardiogram.getElectrocardiograms(el[0], el[1]);
    }

    @Override
    public void setColor(@NotNull ChartDataSet<?> value) {
        // Color int 0 is fully transparent in Android ARGB, so the first of the two data-set
        // colors is invisible and the second is the accent color.
        Integer[] integers = {0, ContextCompat.getColor(getMActivity(), R.color.colorAccent)};
        value.setColors(ArrayUtils.toList(integers));
    }

    @Override
    public void setChartRenderer() {
        // The renderer is built on the chart's own animator and viewport handler, so bars follow
        // the chart's animation and scaling.
        GradientBarRenderer gradientBarRenderer = new GradientBarRenderer(getBarChart(), getBarChart().getAnimator(), getBarChart().getViewPortHandler());
        gradientBarRenderer.setLineColor(ColorUtils.getColor(getMActivity(), R.color.line_color));
        // Bars blend from hr_show_1 to hr_show_2, the same gradient the heart-rate week view uses.
        gradientBarRenderer.setGradientColors( new int[]{ContextCompat.getColor(getMActivity(), R.color.hr_show_1), ContextCompat.getColor(getMActivity(), R.color.hr_show_2)});
        gradientBarRenderer.setHighlightMode(1);
        getBarChart().setRenderer(gradientBarRenderer);
    }
}
