/*
 * Converts lists of Hrv records into chart points and min, max and average summaries, grouped
 * either by day (filterDayData) or by minute inside a time range (filterMinuteData). Both methods
 * append to a caller-supplied Entry list whose x value is the bucket index. Empty buckets add no
 * point but still advance x, so the chart can have gaps. The object keeps no state, and callers
 * use the single INSTANCE.
 */
package com.telnevio.smartv3.model;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.ProgressionUtil;
import kotlin.jvm.internal.Intrinsics;
import com.github.mikephil.charting.data.Entry;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.db.entity.Hrv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HRVDataParse {
    @NotNull
    public static final HRVDataParse INSTANCE = new HRVDataParse();

    private HRVDataParse() {
    }

    /**
     * weekData must already hold one list per day, keyed by that day's end time in ascending
     * order. Records are appended to those lists, so passing the same map again adds them a second
     * time. hrvDayDataList is cleared and rebuilt with one entry per key in key order, while
     * values is only appended to.
     */
    public final void filterDayData(@NotNull Context context, @NotNull List<Hrv> data, @NotNull LinkedHashMap<Long, ArrayList<Hrv>> weekData, @NotNull List<HRVDayData> hrvDayDataList, @NotNull List<Entry> values) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(weekData, "weekData");
        Intrinsics.checkNotNullParameter(hrvDayDataList, "hrvDayDataList");
        Intrinsics.checkNotNullParameter(values, "values");
        // Put each record into the first day whose end time lies after it
        for (Hrv hrv : data) {
            for (Map.Entry<Long, ArrayList<Hrv>> entry : weekData.entrySet()) {
                long longValue = entry.getKey().longValue();
                ArrayList<Hrv> value = entry.getValue();
                // A strict less-than sends a record stamped exactly at a key to the next day, and
                // a record at or after the last key goes into no day.
                if (hrv.getMTime() < longValue) {
                    value.add(hrv);
                    break;
                }
            }
        }
        hrvDayDataList.clear();
        for (Map.Entry<Long, ArrayList<Hrv>> entry : weekData.entrySet()) {
            ArrayList<Hrv> value = entry.getValue();
            // Mask 15 gives zeros and status "--", which a day with no records keeps.
            HRVDayData dayData = new HRVDayData(0, 0, 0, null, 15, null);
            if (value.size() != 0) {
                int sum = 0;
                Iterator<Hrv> it = value.iterator();
                Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                while (it.hasNext()) {
                    Object next = it.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    Hrv hrv = (Hrv) next;
                    // A min of 0 stands for "not yet set", so a zero reading can be replaced by a
                    // later, larger one.
                    if (dayData.getMin() == 0 || dayData.getMin() > hrv.getMValue()) {
                        dayData.setMin(hrv.getMValue());
                    }
                    if (dayData.getMax() < hrv.getMValue()) {
                        dayData.setMax(hrv.getMValue());
                    }
                    sum += hrv.getMValue();
                }
                // Integer division truncates: readings 55, 62 and 70 sum to 187, giving avg 62.
                dayData.setAvg(sum / value.size());
                // Below 60 is low, 60 through 100 is normal and above 100 is high, so 62 maps to
                // normal.
                if (dayData.getAvg() < 60) {
                    dayData.setStatus(context.getString(R.string.low));
                } else if (dayData.getAvg() <= 100) {
                    dayData.setStatus(context.getString(R.string.normal));
                } else {
                    dayData.setStatus(context.getString(R.string.high));
                }
            }
            hrvDayDataList.add(dayData);
        }
        // x counts every day, including empty ones. Day averages 0 and 65 therefore yield a single
        // Entry at x = 1.
        float x = 0.0f;
        for (HRVDayData dayData : hrvDayDataList) {
            if (dayData.getAvg() != 0) {
                values.add(new Entry(x, dayData.getAvg()));
            }
            x += 1.0f;
        }
    }

    /**
     * range holds start and end times in milliseconds. The returned summary has status "--" and
     * its numbers come from the per-minute averages. values is appended to, not cleared.
     */
    @NotNull
    public final HRVDayData filterMinuteData(@NotNull long[] range, @NotNull List<Hrv> hrvs, @NotNull List<Entry> values) {
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(hrvs, "hrvs");
        Intrinsics.checkNotNullParameter(values, "values");
        // Insertion order keeps the buckets chronological, which the first-match search below
        // depends on.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        long start = range[0];
        long end = range[1];
        long step = 60000;
        long last = ProgressionUtil.getProgressionLastElement(start, end, step);
        long time = start;
        // One bucket per minute in the range
        if (start <= last) {
            // The loop exits only when time equals last, so last must be reachable from start in
            // whole 60000 ms steps.
            while (true) {
                linkedHashMap.put(Long.valueOf(time), new HRVMinuteData(0, 0));
                if (time == last) {
                    break;
                }
                time += step;
            }
        }
        for (Hrv hrv : hrvs) {
            Iterator it = linkedHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // The first bucket whose key is at or after the record takes it, so a bucket keyed
                // t collects times in (t - 60000, t]. Records later than the last key are dropped.
                if (hrv.getMTime() <= ((Number) ((Map.Entry) next).getKey()).longValue()) {
                    HRVMinuteData minuteData = (HRVMinuteData) ((Map.Entry) next).getValue();
                    minuteData.setTotal(minuteData.getTotal() + hrv.getMValue());
                    minuteData.setNum(minuteData.getNum() + 1);
                    break;
                }
            }
        }
        float x = 0.0f;
        int min = 0;
        int max = 0;
        Iterator it2 = linkedHashMap.entrySet().iterator();
        int sum = 0;
        while (it2.hasNext()) {
            HRVMinuteData minuteData = (HRVMinuteData) ((Map.Entry) it2.next()).getValue();
            // A bucket with no records or a zero total gets no point but still moves x forward.
            if (minuteData.getNum() != 0 && minuteData.getTotal() != 0) {
                int average = minuteData.getTotal() / minuteData.getNum();
                values.add(new Entry(x, average));
                if (max < average) {
                    max = average;
                }
                if (min == 0) {
                    min = average;
                }
                // Once min is seeded by the first average, only a strictly smaller positive
                // average lowers it.
                if (1 <= average && average < min) {
                    min = average;
                }
                sum += average;
            }
            x += 1.0f;
        }
        // The average is taken over the minute averages, not the raw readings: minutes averaging
        // 40 and 50 give 45 whatever their record counts. Mask 8 sets status to "--".
        return new HRVDayData(max, min, values.size() == 0 ? 0 : sum / values.size(), null, 8, null);
    }
}
