package com.android.mltcode.paycertificationapi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jxl.read.biff.XO;

/**
 * 日期单元格，要么是取自excel的日期，要么是取自excel的时间
 */
public class DateCell implements FormatAware, ValueProvider {

    public int row;
    public int column;
    public int index;

    public DateFormat dateFormat;
    public Date date;
    public ChartConfig formatRecord;
    public XO workbook;
    public FormulaContext sheet;
    public boolean formatResolved;
    public SizingBase cellFormat; 
    public boolean timeOnly;

    /**
     * 1970/1/1在Excel的1900日期系统与1904日期系统中对应的天数
     */
    public static final int EPOCH_1900_DAYS = 25569; 
    /**
     * The 1904 system starts 1462 days later, so 1 Jan 1970 is serial 24107 there.
     */
    public static final int EPOCH_1904_DAYS = EPOCH_1900_DAYS - 1462; 

    public static final long SECONDS_PER_DAY = (24 * 60 * 60);    
    public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;
    public static final long MILLIS_PER_SECOND = 1000L;    
    /**
     * Cut-off serial for the one-day shift that the constructor applies in the 1900 system.
     */
    public static final int LEAP_YEAR_BUG_DAY = 61; 


    public static Logger2  LOGGER = Logger2.getLogger(DateCell.class);

    /**
     * These shared instances are used for every cell without its own format, and the constructor
     * sets their time zone to GMT.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy");
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Constructs this object from the raw cell contents
     *
     * @param cell     the number cell record which contains this number
     * @param index    格式索引
     * @param sheet    用于查找格式
     * @param nineteen 是否使用1904日期系统
     */
    public DateCell(NumberCell cell, int index, FormulaContext sheet, boolean nineteen, XO workbook) {
        this.row = cell.getRow();
        this.column = cell.getColumn();
        this.index = index;
        this.sheet = sheet;
        this.workbook = workbook;
        this.formatResolved = false;

        DateFormat df = sheet.getDateFormat(this.index);

        double value = cell.getValue();
        int days = nineteen ? EPOCH_1904_DAYS : EPOCH_1900_DAYS;

        // Magnitudes below one day have no date part; e.g. 0.75 is shown as 18:00:00.
        if (Math.abs(value) < 1.0) // Time only
        {
            timeOnly = true;
            if (df == null) {
                df = TIME_FORMAT;
            }
        } else {
            timeOnly = false;
            // 1900日期系统下，61之前的日期补一天
            if (!nineteen && !timeOnly && value < LEAP_YEAR_BUG_DAY) {
                value += 1;
            }
            if (df == null) {
                df = DATE_FORMAT;
            }
        }

        // The millis below are UTC, so formatting in GMT keeps the shown value from shifting by
        // the local offset.
        df.setTimeZone(GMT_ZONE);
        double utcDays = value - days;
        // Rounded to whole seconds; e.g. 25570.5 in the 1900 system gives 1.5 days, 129600 s, 2
        // Jan 1970 12:00 GMT.
        long utcValue = Math.round(utcDays * (double) SECONDS_PER_DAY) * MILLIS_PER_SECOND;
        this.dateFormat = df;
        date = new Date(utcValue);
    }


    /**
     * Gets the type of this cell
     *
     * @return CellType.DATE
     */
    @Override
    public CellType getType() {
        return CellType.DATE;
    }

    /**
     * Gets the Date contained in this cell
     *
     * @return the date
     */
    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public SizingBase getCellFormat() {
        return cellFormat;
    }

    @Override
    public DateFormat getDateFormat() {
        // The constructor always sets dateFormat, so this only fails if the public field is later
        // set to null.
        Assertions.checkTrue(dateFormat != null);
        return dateFormat;
    }

    /**
     * Determines whether this is a time only field
     *
     * @return TRUE if this contains only the time, FALSE if it contains both a date
     */
    @Override
    public boolean isTimeOnly() {
        return timeOnly;
    }

    /**
     * Gets the format record for this cell
     *
     * @return the format
     */
    @Override
    public ChartConfig getFormatRecord() {
        // Looked up on the first call and then cached, even when the lookup returns null.
        if (!formatResolved) {
            formatRecord = sheet.getFormatRecord(index);
            formatResolved = true;
        }
        return formatRecord;
    }

    /**
     * Return string contents
     *
     * @return the formatted date
     */
    @Override
    public String getContents() {
        return dateFormat.format(date);
    }

    /**
     * Accessor for column number
     *
     * @return the column number for this cell
     */
    @Override
    public final int getColumn() {
        return column;
    }

    /**
     * Accessor for row number
     *
     * @return the row for this cell
     */
    @Override
    public final int getRow() {
        return row;
    }

    @Override
    public void setCellFormat(SizingBase format) {
        cellFormat = format;
    }


    /**
     * Accesses the workbook
     *
     * @return the workbook
     */
    public final XO getWorkbook() {
        return workbook;
    }

    /**
     * Queries whether the cell is hidden or not
     *
     * @return FALSE if the column and row are both visible
     */
    @Override
    public boolean isHidden() {
        // A missing column or row record counts as visible; zero width, zero height or a collapsed
        // row hides the cell.
        BinaryHeader columnView = workbook.x0xO(column);

        if (columnView != null) {
            // The column is hidden
            if (columnView.getWidth() == 0) {
                return true;
            }
        }

        RowInfo rw = workbook.XI0oooXX(row);

        if (rw != null && (rw.getHeight() == 0 ||
                rw.isCollapsed())) {
            // The row is collapsed
            return true;
        }
        // Both the row and column are visible
        return false;
    }
}
