/*
 * Value source holding one fixed value, which emitValue hands to the observer's onUpdate on every
 * call.
 */
package com.android.mltcode.paycertificationapi;

public class ConstantValueSource<T> extends ValueSource<T> {

    public ConstantValueSource(T value) {
        super(value);
    }

    @Override
    public void emitValue(ValueObserver<T> provider) {
        provider.onUpdate(getValue());
    }
}
