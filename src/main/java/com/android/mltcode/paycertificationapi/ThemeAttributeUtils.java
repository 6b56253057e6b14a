/*
 * Resolves theme attributes to colours, colour state lists and resource ids through
 * obtainStyledAttributes. resolveColor prefers a stateful ColorStateList's disabled-state colour.
 * Otherwise it scales the attribute colour's alpha by the theme's disabledAlpha, via
 * modulateColorAlpha and resolveColorInt. Each thread reuses its own TypedValue. The two
 * single-attribute lookups both overwrite one static int[1] buffer on every call.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * 主题属性解析工具。
 */
public class ThemeAttributeUtils {

    /**
     * A negative attribute in a state set means that state must be absent, so this set matches
     * "not enabled".
     */
    public static final int[] STATE_NOT_ENABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_ENABLED = {android.R.attr.state_enabled};
    public static final int[] STATE_WINDOW_FOCUSED = {android.R.attr.state_window_focused};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_ACTIVATED = {android.R.attr.state_activated};
    public static final int[] STATE_ACCELERATED = {android.R.attr.state_accelerated};
    public static final int[] STATE_HOVERED = {android.R.attr.state_hovered};
    public static final int[] STATE_DRAG_CAN_ACCEPT = {android.R.attr.state_drag_can_accept};
    public static final int[] STATE_DRAG_HOVERED = {android.R.attr.state_drag_hovered};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};

    /**
     * Matches only when the view is neither pressed nor focused.
     */
    public static final int[] STATE_PRESSED_NOT_FOCUSED = {-android.R.attr.state_pressed, -android.R.attr.state_focused};
    public static final int[] EMPTY_STATE_SET = new int[0];

    // 每个线程复用一个 TypedValue
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

    // 单个属性查询时复用的数组
    public static final int[] SINGLE_STATE_BUFFER = new int[1];

    public static TypedValue getTypedValue() {
        // Created lazily on a thread's first call and returned on every later call on that thread.
        // A caller must not rely on its contents after another call on the same thread.
        TypedValue result = TYPED_VALUE_CACHE.get();
        if (result == null) {
            result = new TypedValue();
            TYPED_VALUE_CACHE.set(result);
        }
        return result;
    }

    /**
     * 返回属性颜色在禁用状态下的值；非状态颜色时按 disabledAlpha 调整透明度。
     */
    public static int resolveColor(Context context, int attr) {
        ColorStateList stateList = resolveColorStateList(context, attr);
        // A raw colour or a missing attribute gives null or a stateless list, and both fall
        // through to the alpha path.
        if (stateList != null && stateList.isStateful()) {
            // Falls back to the default colour when no entry matches the not-enabled state.
            return stateList.getColorForState(STATE_NOT_ENABLED, stateList.getDefaultColor());
        } else {
            TypedValue tv = getTypedValue();
            // Reads disabledAlpha into the shared TypedValue. getFloat expects the theme to define
            // it as a float.
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            float disabledAlpha = tv.getFloat();
            return modulateColorAlpha(context, attr, disabledAlpha);
        }
    }

    public static int modulateColorAlpha(Context context, int attr, float factor) {
        int baseColor = resolveColorInt(context, attr);
        // Example: alpha 255 with factor 0.5 gives Math.round(127.5) = 128.
        int modulatedAlpha = Math.round(Color.alpha(baseColor) * factor);
        return ColorAlphaUtils.setAlphaComponent(baseColor, modulatedAlpha);
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        SINGLE_STATE_BUFFER[0] = attr;
        // Passing a null AttributeSet resolves the attribute against the theme alone.
        TypedArray a = context.obtainStyledAttributes(null, SINGLE_STATE_BUFFER);
        try {
            int colorId = a.getResourceId(0, 0);
            // An id of 0 means the attribute is not a resource reference (for example a literal
            // colour) or is unset, so null is returned.
            if (colorId == 0) {
                return null;
            }
            return ColorResolver.getColorStateList(context, colorId);
        } finally {
            // Recycling happens in finally, so the TypedArray is released on the early return or
            // on an exception.
            a.recycle();
        }
    }

    public static int resolveColorInt(Context context, int attr) {
        SINGLE_STATE_BUFFER[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, SINGLE_STATE_BUFFER);
        try {
            int colorId = a.getResourceId(0, 0);
            // Returns 0 (transparent) when there is no resource id, and modulateColorAlpha then
            // also yields 0.
            if (colorId == 0) return 0;
            return ColorResolver.getColor(context, colorId);
        } finally {
            a.recycle();
        }
    }

    public static int getTextColorPrimaryId(Context context) {
        return getFirstResourceId(context, new int[]{android.R.attr.textColorPrimary});
    }

    public static int getWindowBackgroundId(Context context) {
        return getFirstResourceId(context, new int[]{android.R.attr.windowBackground});
    }

    /**
     * Only index 0 is read, so any extra attributes in attrSet are ignored. The result is 0 when
     * that attribute is unset or not a resource reference.
     */
    public static int getFirstResourceId(Context context, int[] attrSet) {
        TypedArray a = context.obtainStyledAttributes(attrSet);
        int result = a.getResourceId(0, 0);
        a.recycle();
        return result;
    }
}
