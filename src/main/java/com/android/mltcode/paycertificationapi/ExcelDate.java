/*
 * Represents a worksheet date cell whose value is kept as a spreadsheet serial number, a double
 * counting days. Constructors and setters store a Date and then call computeSerial, which turns
 * epoch milliseconds (shifted into local time when asked) into that serial, corrects the 1900
 * leap-year offset and, under the 1904 system, keeps only the time fraction. toBytes appends the
 * serial to the base record bytes, so serialValue must be current before it is serialized.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class ExcelDate extends CellValue {
    public static Logger2 logger = Logger2.getLogger(ExcelDate.class);
    //序列值小于此值的日期需修正 Excel 的 1900 闰年错误
    public static final int leapYearBugDay = 61;
    //1899 年 12 月 30 日至 1970 年 1 月 1 日的天数
    public static final int excelEpochOffset = 25569;

    public static final long millisPerDay = 1000 * 60 * 60 * 24;
    //valid 日期值，按返回的天数自 30 12月 1899 年
    public double serialValue;
    public boolean date1904;
    public Date date;

    public static final class Placeholder {
    }

    public final static CellStyle defaultSettings =
            new CellStyle(BuiltInFormats.DEFAULT_DATE_FORMAT);

    /**
     * Delegates with date1904 false and no time-zone shift, so the serial comes from raw UTC
     * milliseconds.
     */
    public ExcelDate(int pr, int pc, Date d) {
        this(pr, pc, d, defaultSettings, false);
    }

    public ExcelDate(int r, int c, Date d, Placeholder ws) {
        this(r, c, d, defaultSettings, false);
    }

    public ExcelDate(int pr, int pc, Date d, ChartConfig cs) {
        super(PacketType.DATE_RECORD, pr, pc, cs);
        date = d;

        // Passing true adds the default zone's ZONE_OFFSET and DST_OFFSET, so the serial follows
        // local wall-clock time rather than UTC.
        computeSerial(true);
    }

    public ExcelDate(int pr, int pc, Date d, ChartConfig cs, Placeholder ws) {
        super(PacketType.DATE_RECORD, pr, pc, cs);
        date = d;

        computeSerial(false);
    }

    public ExcelDate(int pr, int pc, Date d, ChartConfig cs, boolean k) {
        super(PacketType.DATE_RECORD, pr, pc, cs);
        date = d;
        date1904 = k;
        computeSerial(false);
    }

    public ExcelDate(FormatAware f) {
        super(PacketType.DATE_RECORD, f);
        date = f.getDate();
        date1904 = f.isDate1904();
        computeSerial(false);
    }

    /**
     * Copies serialValue directly instead of recomputing it, so it matches the source even if zone
     * settings differ.
     */
    public ExcelDate(int pr, int pc, ExcelDate dd) {
        super(PacketType.DATE_RECORD, pr, pc, dd);
        serialValue = dd.serialValue;
        date1904 = dd.date1904;
        date = dd.date;
    }

    public void setDate(Date d) {
        date = d;

        computeSerial(true);
    }

    public Date getDate() {
        return date;
    }

    /**
     * Requires date to be non-null. Example: date.getTime() 0 with no shift gives d 0 and serial
     * 25569, above the threshold and so unchanged; a serial of 60.5 would become 59.5.
     */
    public final void computeSerial(boolean savedWasteZone) {
        long timeZoneOffset = 0;
        long millisAdjustment = 0;

        if (savedWasteZone) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            timeZoneOffset = cal.get(Calendar.ZONE_OFFSET);
            millisAdjustment = cal.get(Calendar.DST_OFFSET);
        }
        //获取从 1970 年 1 月 1 日起的天数
        double d = ((double) (date.getTime() +
                timeZoneOffset + millisAdjustment) /
                (double) millisPerDay);

        serialValue = d + excelEpochOffset;

        //如果日期早于 1900 年 3 月 1 日然后寻址 Excel 闰年错误
        if (!date1904 && serialValue < leapYearBugDay) {
            //关于错误，减去 1 天
            serialValue--;
        }

        // 1904 日期系统时只保留小数部分
        if (date1904) {
            // Casting to int truncates toward zero, so 25569.75 becomes 0.75, while a negative
            // serial keeps a negative fraction.
            serialValue -= (int) serialValue;
        }
    }

    @Override
    public byte[] toBytes() {
        // The 8-byte double is written starting at celldata.length, just after the base cell
        // bytes.
        byte[] celldata = super.toBytes();

        byte[] data = new byte[celldata.length + 8];
        System.arraycopy(celldata, 0, data, 0, celldata.length);

        ByteConverter.putDouble(serialValue, data, celldata.length);

        return data;
    }

    public DateFormat getDateFormat() {
        return null;
    }

    @Override
    public CellType getType() {
        return CellType.DATE;
    }

    public boolean isDate1904() {
        return date1904;
    }

    /**
     * Formats through Date.toString, which uses the JVM default time zone rather than the serial
     * value.
     */
    @Override
    public String getContents() {
        return date.toString();
    }

    /**
     * Unlike setDate, this uses the unshifted UTC path.
     */
    public void setDateRaw(Date d, Placeholder ws) {
        date = d;

        computeSerial(false);
    }
}
