/*
 * Builds a week of step data. onTimePeriodChange reads the period's activity records from the
 * database in ascending order and sorts them into the week buckets by time. It then turns each
 * bucket into one synthetic Activity carrying that bucket's step total. filterData, reached
 * directly or through onDataChange, draws one bar per list element and fills in the week total and
 * the average per element.
 */
package com.telnevio.smartv3.ui.status.fragment;

import androidx.core.content.ContextCompat;

import com.android.mltcode.paycertificationapi.ChartColors;
import com.android.mltcode.paycertificationapi.DateTimeUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.dao.ActivityDao;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.ui.status.base.StatusBaseWeekFragment;
import com.telnevio.smartv3.util.TimePeriod;
import com.telnevio.smartv3.util.UtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StepWeekFragment extends StatusBaseWeekFragment {

    /**
     * The DAO comes from the shared MyDb database when the fragment is constructed and is only
     * used by onTimePeriodChange.
     */
    @NotNull
    private final ActivityDao mActivityDao = MyDb.INSTANCE.getMDatabase().activityDao();

    @Override
    public void onDataChange(@NotNull List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        filterData(data);
    }

    @Override
    public void initView() {
        super.initView();
        // Unlike the day view, the second figure here is an average, not a device total.
        getImage().setImageResource(R.drawable.icon_step_info);
        getValueUnit().setText(R.string.steps);
        getOneTV().setText(R.string.total_steps);
        getOneUnit().setText(R.string.steps);
        getTwoTV().setText(R.string.average_steps);
        getTwoUnit().setText(R.string.steps);
    }

    @Override
    public void updateItemData(@NotNull Entry e) {
        Intrinsics.checkNotNullParameter(e, "e");
        getNowValue().setText(UtilsKt.formatValue(String.valueOf((int) e.getY())));
    }

    @Override
    public void setColor(@NotNull ChartColors value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int color1 = ContextCompat.getColor(getMActivity(), R.color.step_show_1);
        int color2 = ContextCompat.getColor(getMActivity(), R.color.step_show_2);
        value.setColors(color1, color2);
    }

    @Override
    public void filterData(@NotNull List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        super.filterData(data);
        // Bars take their x from list order starting at 0, and their height from each element's
        // step value.
        int sum = 0;
        int i = 0;
        for (Activity activity : (List<Activity>) data) {
            getValues().add(new BarEntry(i, activity.getMStep()));
            sum += activity.getMStep();
            i++;
        }
        getOneValue().setText(UtilsKt.formatValue(String.valueOf(sum)));
        // The average is integer division over the number of elements, counting empty days: a week
        // totalling 10000 over 7 elements shows 1428.
        getTwoValue().setText(UtilsKt.formatValue(String.valueOf(sum / i)));
        updateChartData(getValues());
    }

    @Override
    @NotNull
    public List<Activity> onTimePeriodChange(@NotNull Calendar calendar, int addValue, @NotNull TimePeriod timePeriod) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Intrinsics.checkNotNullParameter(timePeriod, "timePeriod");
        // timeRange[0] is the period start and timeRange[1] its end; the start also fixes the week
        // day and the bucket cache below.
        long[] timeRange = DateTimeUtils.getTimeRange(calendar, timePeriod, addValue);
        List<Activity> listASC = this.mActivityDao.getListASC(timeRange[0], timeRange[1]);
        setWeekDay(DateTimeUtils.getWeekDay(timeRange[0]));
        // clearCache runs before the loop, so records are sorted into the buckets for this week's
        // start.
        clearCache(timeRange[0]);
        for (Activity activity : listASC) {
            for (Map.Entry<Long, ArrayList<Activity>> entry : getWeekData().entrySet()) {
                long key = entry.getKey();
                ArrayList<Activity> value = entry.getValue();
                // The strict comparison puts a record whose time equals a key into the next
                // bucket, unlike the inclusive check in the day view.
                if (activity.getMTime() < key) {
                    value.add(activity);
                    break;
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<Long, ArrayList<Activity>> entry : getWeekData().entrySet()) {
            ArrayList<Activity> value2 = entry.getValue();
            if (value2.isEmpty()) {
                // An empty bucket still produces an element, so the returned list has one entry
                // per bucket and days with no data chart as zero.
                arrayList.add(new Activity(0, 0L, null, 0, 0, 0, 0, 0, 0, 0, 1023, null));
            } else {
                Iterator<Activity> activityIterator = value2.iterator();
                Intrinsics.checkNotNullExpressionValue(activityIterator, "iterator(...)");
                // The sum restarts at zero in every bucket with no carry from the day before, so a
                // bucket [100, 250, 40, 90] counts 100 + 150 + 0 + 50 = 300.
                int sum = 0;
                int remember = 0;
                while (activityIterator.hasNext()) {
                    Activity activity2 = activityIterator.next();
                    Intrinsics.checkNotNullExpressionValue(activity2, "next(...)");
                    int mStep = activity2.getMStep();
                    // Only increases of the cumulative step counter are added
                    if (remember <= mStep) {
                        sum += mStep - remember;
                    }
                    remember = mStep;
                }
                arrayList.add(new Activity(0, 0L, null, 0, 0, sum, 0, 0, 0, 0, 991, null));
            }
        }
        // The elements follow the map's iteration order, which is the x order filterData gives
        // them.
        return arrayList;
    }

    @Override
    @NotNull
    public String setDataLabel() {
        // Used as this chart's data label.
        return "Step Week Data";
    }
}
