/*
 * Describes a type parameter by its name, its list of upper bounds, its Kotlin variance and
 * whether it is reified.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

import kotlin.reflect.KVariance;

@SinceVersion(version = "1.1")
public interface TypeParameterRef extends ClassifierBase {
    @NonNullable
    String getName();

    @NonNullable
    List<FunctionDescriptor> getUpperBounds();

    @NonNullable
    KVariance getVariance();

    boolean isReified();
}
