/*
 * Turns any object into its toString result and passes null through unchanged; convert just
 * delegates to execute.
 */
package com.android.mltcode.paycertificationapi;

public class ToStringConverter implements Converter2<Object, Object> {
    @Override
    public Object execute(Object obj) {
        if (obj != null) {
            return obj.toString();
        }
        return null;
    }

    @Override
    public Object convert(Object obj) {
        return execute(obj);
    }
}
