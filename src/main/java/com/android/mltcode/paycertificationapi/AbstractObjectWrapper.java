/*
 * Base for wrappers that supply a type descriptor and transform values, either of which may be
 * null; toString joins the class name and identity hash with '@'.
 */
package com.android.mltcode.paycertificationapi;

public abstract class AbstractObjectWrapper {
    @Nullable3
    public abstract TypeDescriptor<?> createDescriptor();

    @Nullable3
    public abstract Object transform(@Nullable3 Object value);

    @Override
    @NonNull2
    public String toString() {
        return DebugUtils.getClassName(this)+ '@'+DebugUtils.identityHash(this);
    }
}
