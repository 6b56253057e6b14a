/*
 * Declares a single factory method that builds a java.text.Format from a field name, a pattern and
 * a locale.
 */
package com.android.mltcode.paycertificationapi;

import java.text.Format;
import java.util.Locale;

public interface FormatFactory {//格式化工厂
    Format create(String field,
                  String pattern, Locale locale);
}
