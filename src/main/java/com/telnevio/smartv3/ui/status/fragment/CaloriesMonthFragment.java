/*
 * Shows a month of calorie totals as a gradient bar chart. onTimePeriodChange loads the period's
 * activity records in ascending order and sorts them into the base class's per-day buckets. It
 * then reduces each day to one Activity holding that day's calorie increase, so the list it
 * returns has one element per day. filterData turns that list into bars at x = 0, 1, 2 and so on
 * and fills in the total and average rows, and updateItemData shows the y value of the selected
 * bar.
 */
package com.telnevio.smartv3.ui.status.fragment;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.mltcode.paycertificationapi.DateFormatter2;
import com.android.mltcode.paycertificationapi.GradientDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.dao.ActivityDao;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.ui.status.base.StatusBaseMonthFragment;
import com.telnevio.smartv3.util.TimePeriod;
import com.telnevio.smartv3.util.UtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CaloriesMonthFragment extends StatusBaseMonthFragment<Activity> {

    /**
     * Activity record access, taken once from the shared MyDb instance when the fragment is
     * constructed.
     */
    private final ActivityDao mActivityDao;

    public CaloriesMonthFragment() {
        super();

        this.mActivityDao = MyDb.INSTANCE.getMDatabase().activityDao();
    }

    @Override
    public void filterData(@NonNull List<? extends Activity> data) {
        super.filterData(data);

        int num = 0;
        int total = 0;
        for (Activity mActivity : data) {
            // Bar x is the element's position in the list, so with one element per day, bar 0 is
            // the first day of the month.
            getValues().add(new BarEntry(num, mActivity.getMCalorie()));
            total += mActivity.getMCalorie();
            num++;
        }

        getOneValue().setText(UtilsKt.formatNumber(String.valueOf(total)));
        // The average divides by every element, days with no records included, and uses integer
        // division: 1000 kcal over 3 days shows 333.
        getTwoValue().setText(UtilsKt.formatNumber(String.valueOf(total / num)));

        updateChartData(getValues());
    }

    @Override
    public void initView() {
        super.initView();

        getImage().setImageResource(R.drawable.icon_calories_info);

        getValueUnit().setText(R.string.kcal);

        getOneTV().setText(R.string.total_calories);
        getOneUnit().setText(R.string.kcal);
        getTwoTV().setText(R.string.average_calories);
        getTwoUnit().setText(R.string.kcal);
    }

    @Override
    public void onDataChange(@NonNull List<? extends Activity> data) {
        filterData(data);
    }

    @Override
    public @NonNull List<Activity> onTimePeriodChange(@NonNull Calendar calendar,
                                                      int offset, @NonNull TimePeriod timePeriod) {
        long[] range = DateFormatter2.getTimeRange(calendar, timePeriod, offset);
        List<Activity> list = mActivityDao.getListASC(range[0], range[1]);
        setMonthDays(DateFormatter2.getMonthDays(range[0], null, 2, null));
        // The buckets filled below come from getMonthData() and are read only after setMonthDays
        // and clearCache have run for this range's start.
        clearCache(range[0]);

        // Put each record into the first day whose end time lies after it
        for (Activity activity : list) {
            // Keys act as each day's end time and must be iterated in ascending order; a record at
            // or after the last key matches no day and is dropped, and a record before the first
            // key goes to the first day.
            Iterator<Map.Entry<Long, ArrayList<Activity>>> iterator = getMonthData().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, ArrayList<Activity>> entry = iterator.next();
                long mLong = entry.getKey();
                ArrayList<Activity> mSleepList = entry.getValue();
                if (activity.getMTime() < mLong) {
                    mSleepList.add(activity);
                    break;
                }
            }
        }

        List<Activity> list1 = new ArrayList<>();
        for (Map.Entry<Long, ArrayList<Activity>> entry : getMonthData().entrySet()) {
            ArrayList<Activity> mListDay = entry.getValue();
            if (mListDay.isEmpty()) {
                // A day without records still gets one default Activity, so each day keeps its bar
                // position.
                list1.add(new Activity());
            } else {
                // Calorie readings are cumulative, so only the increases are summed
                int last = 0;
                int total = 0;
                for (Activity mActivity : mListDay) {
                    // Each reading is divided by 10000, with integer truncation, before the
                    // differences are taken.
                    int caloriesFactor = mActivity.getMCalorie() / 10000;

                    // A drop, such as after a counter reset, adds nothing but still becomes the
                    // new baseline; readings 5, 8, 3, 6 give 5 + 3 + 0 + 3 = 11, and the first
                    // reading counts in full because last starts at 0.
                    if (last <= caloriesFactor) {
                        total += caloriesFactor - last;
                    }

                    last = caloriesFactor;
                }

                // Each day gets one Activity carrying its summed increase, with zeros and null in
                // the other fields.
                list1.add(new Activity(0, 0, null, 0, 0,
                        0, total, 0, 0, 0));
            }
        }

        return list1;
    }

    @Override
    public void setColor(@NonNull GradientDataSet value) {
        value.setGradientColors(ContextCompat.getColor(getMActivity(), R.color.calories_show_1),
                ContextCompat.getColor(getMActivity(), R.color.calories_show_2));
    }

    @Override
    public @NonNull String setDataLabel() {
        return "Calories month Data";
    }

    @Override
    public void updateItemData(@NonNull Entry entry) {
        // The selected bar's y value is truncated to an int before it is formatted.
        getNowValue().setText(UtilsKt.formatNumber(String.valueOf((int) entry.getY())));
    }
}
