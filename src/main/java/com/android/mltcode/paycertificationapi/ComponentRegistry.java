/*
 * Interface that exposes a FormatterRegistry and registers an ObjectFormatter per class.
 */
package com.android.mltcode.paycertificationapi;

public interface ComponentRegistry {
    FormatterRegistry getRegistry();

    void register(Class cls, ObjectFormatter objectFormatter);
}
