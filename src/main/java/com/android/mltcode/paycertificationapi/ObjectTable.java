/*
 * Collects parsed rows by forwarding each dispatched row, lookup, header query and bulk put to one
 * ObjectCache, which is its only state. The untyped getters request Object-typed lists from the
 * cache, while the typed variants pass the caller's class through. At end of parsing, the base
 * class's onEnd runs before the cache's own onEnd.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

public class ObjectTable extends AbstractCallHandler implements RowLookup<Object> {
    public final ObjectCache<Object> cache;

    public ObjectTable() {
        // The default capacity of 1000 is handed straight to ObjectCache, which decides its
        // meaning.
        this(1000);
    }

    public ObjectTable(int capacity) {
        this.cache = new ObjectCache<>(capacity);
    }

    @Override
    public void dispatch(Object[] row, ParserContext parserContext) {
        this.cache.dispatch(row, parserContext);
    }

    @Override
    public final Map<Integer, List<Object>> getIndexedRows() {
        return this.cache.getIndexedRows();
    }

    @Override
    public final List<List<Object>> getAllRows() {
        return this.cache.getAllRows();
    }

    /**
     * The caller's class is passed to the cache, which produces the typed list for that column
     * index.
     */
    public <V> List<V> getTypedByIndex(int index, Class<V> cls) {
        return this.cache.getByIndex(index, cls);
    }

    @Override
    public List<Object> getByIndex(int index) {
        return this.cache.getByIndex(index, Object.class);
    }

    public <V> List<V> getTypedByKey(String key, Class<V> cls) {
        return this.cache.getByKey(key, cls);
    }

    @Override
    public List<Object> getByKey(String key) {
        return this.cache.getByKey(key, Object.class);
    }

    @Override
    public final String[] getHeaders() {
        return this.cache.getHeaders();
    }

    @Override
    public final void putAllByIndex(Map<Integer, List<Object>> map) {
        this.cache.putAllByIndex(map);
    }

    @Override
    public final Map<String, List<Object>> getAllByKey() {
        return this.cache.getAllByKey();
    }

    @Override
    public final void putAllByKey(Map<String, List<Object>> map) {
        this.cache.putAllByKey(map);
    }

    @Override
    public void onEnd(ParserContext parserContext) {
        super.onEnd(parserContext);
        this.cache.onEnd();
    }
}
