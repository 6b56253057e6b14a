/*
 * Reads the requested property values from an entity through the inherited reflective reader,
 * running the superclass initialization lazily before the first extraction.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 投影实体绑定对象
 */
public class FieldBinder<T> extends ReflectiveBinder<T> implements FieldBinderContract<T> {

    public FieldBinder(Class<T> entityClass) {
        super(entityClass);
    }

    @Override
    public Object[] extractValues(T entity, String[] properties, int[] types) {
        if (!initialized)
            super.initialize();
        return readValues(entity, properties, types);
    }
}
