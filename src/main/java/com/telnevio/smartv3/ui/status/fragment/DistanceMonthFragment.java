/*
 * Shows one month of distance as a bar chart with a total and an average, built on
 * StatusBaseMonthFragment. The constructor loads the stored user profile, used for the distance
 * unit, and the activity DAO once. onTimePeriodChange queries the period's activities, sorts them
 * into the day buckets held by the base class, and reduces each bucket to one Activity carrying
 * that day's summed value, or a zeroed placeholder for an empty day. filterData turns a list of
 * activities into bars in the user's unit, one bar per item in list order, fills in the total and
 * average, and hands the bars to the chart.
 */
package com.telnevio.smartv3.ui.status.fragment;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.mltcode.paycertificationapi.ChartDataStyle;
import com.android.mltcode.paycertificationapi.DateFormatter2;
import com.android.mltcode.paycertificationapi.DecimalConfig;
import com.android.mltcode.paycertificationapi.SpStore;
import com.android.mltcode.paycertificationapi.UnitUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.dao.ActivityDao;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment;
import com.telnevio.smartv3.util.TimePeriod;
import com.telnevio.smartv3.util.UtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DistanceMonthFragment extends StatusBaseMonthFragment {
    /**
     * Parsed once at construction; only its unit setting is read here, both for the labels and for
     * converting distances.
     */
    private final AppUser userProfile;
    private final ActivityDao mActivityDao;
    /**
     * Pattern used for every number shown: two decimals when DecimalConfig asks for them,
     * otherwise one.
     */
    private final String formatDecimal;

    public DistanceMonthFragment() {
        SPUtils userSp = SpStore.getUserSp();
        // Fallback for when no profile JSON is stored or it parses to null, so userProfile is
        // never null after construction.
        AppUser defaultUser = new AppUser(0, null, null, null, null, null, null, 0,
                0, 0f, 0f, null, null, null, null, null,
                null, 0f, 0f, 0, 0,
                null, null, null, null, null, false, 134217727, null);
        String userStr = userSp.getString(AppUser.class.getName());
        Gson gson = new Gson();
        AppUser userProfile = gson.fromJson(userStr, AppUser.class);
        this.userProfile = userProfile != null ? userProfile : defaultUser;
        this.mActivityDao = MyDb.INSTANCE.getMDatabase().activityDao();
        this.formatDecimal = DecimalConfig.INSTANCE.useTwoDecimals() ? "%.2f" : "%.1f";
    }

    public final String getFormatDecimal() {
        return formatDecimal;
    }

    @Override // com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
    public void updateItemData(Entry e) {
        // Shows the given entry's y value with the shared pattern, e.g. 3.456 becomes 3.46 with
        // two decimals or 3.5 with one.
        TextView nowValue = getNowValue();
        String format = this.formatDecimal;
        float entryValue = e.getY();
        Float boxedValue = entryValue;
        Object[] formatArgs = new Object[]{boxedValue};
        String text = String.format(format, Arrays.copyOf(formatArgs, 1));
        nowValue.setText(UtilsKt.formatNumberText(text));
    }

    @Override // com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
    public void initView() {
        super.initView();
        getImage().setImageResource(R.drawable.icon_distance_info);

        // All three labels take their unit from the same profile setting that filterData passes to
        // convertDistance, so labels and values agree.
        TextView valueUnit = getValueUnit();
        String unitStr = UnitUtils.getDistanceUnit(this.userProfile.getUnit());
        valueUnit.setText(unitStr);

        TextView oneTV = getOneTV();
        oneTV.setText(R.string.total_distance);

        TextView oneUnit = getOneUnit();
        String unitStr2 = UnitUtils.getDistanceUnit(this.userProfile.getUnit());
        oneUnit.setText(unitStr2);

        TextView twoTV = getTwoTV();
        twoTV.setText(R.string.average_distance);

        TextView twoUnit = getTwoUnit();
        String unitStr3 = UnitUtils.getDistanceUnit(this.userProfile.getUnit());
        twoUnit.setText(unitStr3);
    }

    @Override // com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
    public String setDataLabel() {
        return "Distance month Data";
    }

    @Override // com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
    public void setColor(ChartDataStyle value) {
        // Colours are resolved against the host activity, so this needs the fragment to be
        // attached.
        int startColor = ContextCompat.getColor(getMActivity(), R.color.distance_show_1);
        int endColor = ContextCompat.getColor(getMActivity(), R.color.distance_show_2);
        value.setGradientColors(startColor, endColor);
    }

    @Override // com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
    public void onDataChange(List data) {
        // New data goes straight through filterData, which also pushes the bars to the chart.
        filterData(data);
    }

    @Override // com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
    public void filterData(List data) {
        // Base processing runs first; bars are then appended to the list returned by getValues().
        super.filterData(data);
        Iterator<Activity> iterator = ((List<Activity>) data).iterator();
        float total = 0.0f;
        int index = 0;
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // The x position is the item's index in the list, so the first item sits at x = 0 and
            // bars follow list order with no gaps.
            float distance = UnitUtils.convertDistance(activity.getMDistance(), this.userProfile.getUnit(), false, 4, null);
            int nextIndex = index + 1;
            float x = index;
            BarEntry barEntry = new BarEntry(x, distance);
            getValues().add(barEntry);

            total = total + distance;
            index = nextIndex;
        }
        TextView oneValue = getOneValue();
        String totalFormat = this.formatDecimal;
        Object totalValue = Float.valueOf(total);
        Object[] totalArgs = new Object[]{totalValue};
        String totalText = String.format(totalFormat, Arrays.copyOf(totalArgs, 1));
        oneValue.setText(UtilsKt.formatNumberText(totalText));

        TextView twoValue = getTwoValue();
        String averageFormat = this.formatDecimal;
        // index ends equal to the number of items, so this is the mean per bar: bars of 2.0, 3.0
        // and 0.0 give 5.0 / 3, shown as 1.67 with two decimals.
        Object averageValue = Float.valueOf(total / index);
        Object[] averageArgs = new Object[]{averageValue};
        String averageText = String.format(averageFormat, Arrays.copyOf(averageArgs, 1));
        twoValue.setText(UtilsKt.formatNumberText(averageText));

        updateChartData(getValues());
    }

    @Override // com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment
    public List<Activity> onTimePeriodChange(Calendar calendar, int month, TimePeriod timePeriod) {
        // range[0] and range[1] bound the period; the DAO returns the activities inside it in
        // ascending order.
        long[] range = DateFormatter2.getPeriodRange(calendar, timePeriod, month);
        long beginTime = range[0];
        long endTime = range[1];
        ActivityDao activityDao = this.mActivityDao;
        List<Activity> activities = activityDao.getListASC(beginTime, endTime);
        // 返回月的天数
        List<Long> monthDays = DateFormatter2.getMonthDays(beginTime, null, 2, null);
        setMonthDays(monthDays);

        // 清空上次的缓存
        clearCache(beginTime);

        // put each activity into the first day bucket whose key lies after its time
        for (Activity activity : activities) {
            Map<Long, ArrayList<Activity>> monthData = getMonthData();
            for (Map.Entry<Long, ArrayList<Activity>> dayEntry : monthData.entrySet()) {
                long dayKey = dayEntry.getKey();
                ArrayList<Activity> dayList = dayEntry.getValue();
                long time = activity.getMTime();
                // The loop stops at the first key greater than the activity's time, so the bucket
                // chosen depends on the map's key order; an activity at or after every key is
                // placed in no bucket.
                boolean inDay = time < dayKey;
                if (inDay) {
                    ArrayList<Activity> bucket = dayList;
                    bucket.add(activity);
                    break;
                }
            }
        }

        // Produces one Activity per day key in the map's order; an empty day still adds a zeroed
        // placeholder, so the list keeps one element for every day.
        List<Activity> result = new ArrayList();
        Map<Long, ArrayList<Activity>> monthData = getMonthData();
        for (Map.Entry<Long, ArrayList<Activity>> dayEntry : monthData.entrySet()) {
            ArrayList<Activity> dayList = dayEntry.getValue();
            boolean isEmpty = dayList.isEmpty();
            if (isEmpty) {
                Activity emptyActivity = new Activity(0, 0, null, 0,
                        0, 0, 0, 0, 0, 0,
                        1023, null);
                result.add(emptyActivity);
                continue;
            }
            Iterator<Activity> iterator = dayList.iterator();

            int currentStep = 0;

            // sum the increases of the cumulative distance; a drop starts counting anew
            int totalStep = 0;
            while (iterator.hasNext()) {
                Activity item = iterator.next();
                int step = item.getMDistance();
                // Integer division truncates, so a stored 25999 becomes 2.
                int finalStep = step / 10000;

                // Worked case: stored values 30000, 50000, 20000, 40000 become 3, 5, 2, 4; the
                // rises add 3 + 2, the drop to 2 adds nothing and becomes the new baseline, then 2
                // more, giving 7.
                if (currentStep <= finalStep) {
                    int increase = finalStep - currentStep;
                    totalStep = totalStep + increase;
                }
                currentStep = finalStep;
            }
            // The day's summed value is passed as one of the constructor arguments; the remaining
            // arguments are fixed and differ from those of the empty-day placeholder.
            Activity dayActivity = new Activity(0, 0, null, 0,
                    0, 0, 0, totalStep, 0,
                    0, 895, null);
            result.add(dayActivity);
        }
        return result;
    }
}
