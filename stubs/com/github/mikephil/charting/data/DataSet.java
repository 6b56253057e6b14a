// Stand-in for MPAndroidChart (not served by a registry): a labelled list of entries with its style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    /** Which entry getEntryForXValue takes when no entry sits exactly at the x asked for. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    protected List<T> mValues;
    private String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private boolean visible = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    protected float yMax = -Float.MAX_VALUE;
    protected float yMin = Float.MAX_VALUE;
    protected float xMax = -Float.MAX_VALUE;
    protected float xMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        this.mValues = values != null ? values : new ArrayList<T>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void calcMinMax() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (T e : mValues) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    public List<T> getValues() {
        return mValues;
    }

    public void setValues(List<T> values) {
        mValues = values != null ? values : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    public boolean addEntry(T e) {
        boolean added = mValues.add(e);
        calcMinMax();
        return added;
    }

    public boolean removeEntry(T e) {
        boolean removed = mValues.remove(e);
        calcMinMax();
        return removed;
    }

    public void clear() {
        mValues.clear();
        calcMinMax();
    }

    /** The entry at x, or the nearest by rounding; with several at that x, the one nearest closestToY. */
    public T getEntryForXValue(float x, float closestToY, Rounding rounding) {
        // Scans every entry in list order, so the entries need not be sorted by x; the library
        // does a binary search and expects ascending x.
        T best = null;
        for (T e : mValues) {
            if (rounding == Rounding.UP && e.getX() < x || rounding == Rounding.DOWN && e.getX() > x) {
                continue;
            }
            if (best == null) {
                best = e;
                continue;
            }
            float d = Math.abs(e.getX() - x);
            float bd = Math.abs(best.getX() - x);
            if (d < bd || d == bd && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY)) {
                best = e;
            }
        }
        return best;
    }

    public T getEntryForXValue(float x, float closestToY) {
        return getEntryForXValue(x, closestToY, Rounding.CLOSEST);
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> list) {
        colors.clear();
        // Copies the given colours into this set's own list, whereas the library keeps the
        // caller's list itself, so later edits to that list are not seen here.
        colors.addAll(list);
    }

    public void setColors(int... list) {
        colors.clear();
        for (int c : list) {
            colors.add(c);
        }
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
