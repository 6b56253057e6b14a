/*
 * Shows a week of heart-rate samples as a bar chart with a summary panel. onTimePeriodChange maps
 * the chosen period to a start/end range, updates the weekday labels, clears the cache and loads
 * HeartRate rows. filterData, reached directly or through onDataChange, gives those rows and the
 * week data to HRDataParse to fill per-day summaries and chart values, and then redraws. Selecting
 * a bar shows that day's range, average and status through updateItemData.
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
import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.entity.HeartRate;
import com.telnevio.smartv3.model.HRDataParse;
import com.telnevio.smartv3.model.HRDayData;
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment;
import com.telnevio.smartv3.util.TimePeriod;
import com.telnevio.smartv3.util.UtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 周统计界面页面
 */
public final class HeartRateWeekFragment extends StatusBaseWeekFragment {

    /**
     * A single DAO taken from the shared database singleton; only onTimePeriodChange queries it.
     */
    private final HeartRateDao mHeartRateDao = MyDb.INSTANCE.getMDatabase().heartRateDao();
    /**
     * Daily summaries whose positions match bar x values. filterDayData receives the list, and
     * updateItemData indexes into it.
     */
    private final List<HRDayData> hrDayDataList = new ArrayList<>();

    @NotNull
    @Override
    public String setDataLabel() {
        return "HR week Data";
    }

    @Override
    public void initView() {
        // Runs before super.initView(), so the base setup already sees an axis minimum of 30.
        setAxisMinimum(30);
        super.initView();
        getImage().setImageResource(R.drawable.icon_hr);
        getValueUnit().setText(R.string.bpm);
        getOneTV().setText(R.string.ave_hr);
        getOneUnit().setText(R.string.bpm);
        getTwoTV().setText(R.string.monitoring_results);
        getTwoUnit().setText("");
    }

    @Override
    public void filterData(@NotNull List<?> data) {
        super.filterData(data);
        // The cast is unchecked: the list must contain HeartRate rows, as produced by
        // onTimePeriodChange, or reading it fails with ClassCastException.
        HRDataParse.INSTANCE.filterDayData(getMActivity(), (List<HeartRate>) data, getWeekData(), hrDayDataList, getValues());
        updateChartData(getValues());
    }

    @Override
    public void onDataChange(@NotNull List<?> data) {
        // Delegates to filterData, so a data update rebuilds both the summaries and the chart.
        filterData(data);
    }

    @Override
    public void updateItemData(@NotNull Entry e) {
        // (int) drops the fraction of x, so x 0.0 maps to the first day. Any x without a matching
        // summary throws IndexOutOfBoundsException.
        HRDayData data = hrDayDataList.get((int) e.getX());
        // The min and max are formatted together by formatRange.
        getNowValue().setText(UtilsKt.formatRange(data.getMin(), data.getMax()));
        getOneValue().setText(UtilsKt.formatValue(data.getAvg()));
        getTwoValue().setText(data.getStatus());
    }

    @NotNull
    @Override
    public List<HeartRate> onTimePeriodChange(@NotNull Calendar calendar, int i, @NotNull TimePeriod timePeriod) {
        // el[0] is the period start and el[1] its end. The start drives setWeekDay and clearCache,
        // and both bound getHeartRates.
        long[] el = DateFormatter2.getTimeRange(calendar, timePeriod, i);
        setWeekDay(DateFormatter2.getDayOfWeek(el[0]));
        clearCache(el[0]);
        return mHeartRateDao.getHeartRates(el[0], el[1]);
    }

    @Override
    public void setColor(@NotNull ChartDataSet<?> value) {
        // The first color is int 0, which is fully transparent in Android ARGB; the second is the
        // app accent color.
        Integer[] integers = {0, ContextCompat.getColor(getMActivity(), R.color.colorAccent)};
        value.setColors(ArrayUtils.toList(integers));
    }

    @Override
    public void setChartRenderer() {
        // Sharing the chart's animator and viewport handler keeps the custom bars in step with
        // chart animation and zoom.
        GradientBarRenderer gradientBarRenderer = new GradientBarRenderer(getBarChart(), getBarChart().getAnimator(), getBarChart().getViewPortHandler());
        gradientBarRenderer.setLineColor(ColorUtils.getColor(getMActivity(), R.color.line_color));
        gradientBarRenderer.setGradientColors( new int[]{ContextCompat.getColor(getMActivity(), R.color.hr_show_1), ContextCompat.getColor(getMActivity(), R.color.hr_show_2)});
        gradientBarRenderer.setHighlightMode(1);
        getBarChart().setRenderer(gradientBarRenderer);
    }
}
