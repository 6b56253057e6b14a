/*
 * Returns a new PrecomputedText.Params.Builder for the given TextPaint, leaving further settings
 * to the caller.
 */
package com.android.mltcode.paycertificationapi;

import android.text.PrecomputedText;
import android.text.TextPaint;

/** Создаёт параметры PrecomputedText.Params. */
public final class TextParamsFactory {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
