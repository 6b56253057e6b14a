package com.android.mltcode.paycertificationapi;

/**
 * Base decoder that builds objects of the target type and passes each object that could be built
 * to {@link AbstractObjectDecoder#handle(Object, DataSource2)}.
 * If the object cannot be created, handle is not called.
 *
 * @param <T> the type of object to decode
 */
public abstract class AbstractObjectDecoder<T> extends CachingObjectBuilder<T> implements DataSourceHandler {

    /**
     * Create new decoder with target object type
     *
     * @param clazz the class type of the to be created object
     */
    public AbstractObjectDecoder(Class<T> clazz) {
        super(clazz);
    }

    /**
     * Final so that no subclass can skip the null check. A null result from buildObject is simply
     * dropped.
     */
    @Override
    public final void readFrom(String[] hierarchy, DataSource2 source) {
        final T obj = buildObject(hierarchy, source);
        if (obj != null) {
            handle(obj, source);
        }
    }

    @Override
    public void onStart(DataSource2 source) {
        // do nothing
    }

    /**
     * Resets the base builder at the end of each source. An override that doesn't call super.onEnd
     * loses that reset.
     */
    @Override
    public void onEnd(DataSource2 source) {
        super.reset();
    }

    /**
     * Handling the build object
     *
     * @param obj    the built object
     * @param source the data source
     */
    public abstract void handle(T obj, DataSource2 source);
}
