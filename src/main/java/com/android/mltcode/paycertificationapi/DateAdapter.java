/*
 * Cell wrapper that forwards date, enabled-flag and date-format lookups to its delegate, viewed as
 * a CompositeInterface.
 */
package com.android.mltcode.paycertificationapi;

import java.text.DateFormat;
import java.util.Date;

public class DateAdapter extends DelegatingCell implements CompositeInterface {

    public DateAdapter(FormulaBytesProvider delegate) {
        super(delegate);
    }

    @Override
    public Date getDate() {
        // The cast throws ClassCastException if the delegate does not implement
        // CompositeInterface; each getter repeats this cast on every call.
        CompositeInterface delegated = (CompositeInterface) getDelegate();
        return delegated.getDate();
    }

    @Override
    public boolean isEnabled() {
        CompositeInterface delegated = (CompositeInterface) getDelegate();
        return delegated.isEnabled();
    }

    @Override
    public DateFormat getDateFormat() {
        CompositeInterface delegated = (CompositeInterface) getDelegate();
        return delegated.getDateFormat();
    }
}
