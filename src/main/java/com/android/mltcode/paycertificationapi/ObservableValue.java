package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Holds a fixed value or a value computed by a subclass. setValue notifies the source when one is
 * set.
 */
public class ObservableValue<T> {
    public final ObserverList<T> observers = new ObserverList<>();
    @Nullable
    public ValueSource<?, ?> source;

    @Nullable
    public T value = null;

    /**
     * Instantiates an {@link ObservableValue} without a value.
     */
    public ObservableValue() {

    }

    /**
     * Instantiates an {@link ObservableValue} with the given initial value.
     */
    public ObservableValue(@Nullable T initialValue) {
        this.value = initialValue;
    }

    /**
     * Sets the upstream source for this {@link ObservableValue}.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setSource(@Nullable ValueSource<?, ?> source) {
        this.source = source;
    }

    /**
     * Fills the observer list with the given values and evaluates the value from it.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T evaluate(float startValue, float endValue, T startKeyFrame, T endKeyFrame,
                     float linearKeyframeProgress, float startInterpolatedProgress, float endInterpolatedProgress) {
        // The filled observer list is passed to getValue. The base class ignores it and returns
        // the stored value.
        return getValue(observers.set(startValue, endValue, startKeyFrame, endKeyFrame,
                linearKeyframeProgress, startInterpolatedProgress, endInterpolatedProgress));
    }

    /**
     * Returns the current value; subclasses may compute it from the observer list.
     */
    @Nullable
    public T getValue(ObserverList<T> observerList) {
        return this.value;
    }

    /**
     * Sets a constant value for this {@link ObservableValue} and notifies the source.
     *
     * @param value The new static value for this {@link ObservableValue}.
     */
    public final void setValue(@Nullable T value) {
        this.value = value;
        // With no source set, the value changes without notifying anyone.
        if (source != null) {
            source.notifyListeners();
        }
    }
}
