/*
 * Gathers rows into one ValueListTable and lets callers look them up as lists by String key or int
 * index. Every method forwards to that single table. fill adds a row, and reset calls the parent
 * reset and then clears the table, so the collected rows last from one reset to the next.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

public class ObjectListCache extends RowHandlerBase implements ListSource<Object> {
    /**
     * Public and final, so outside code can reach the same table directly. Changes made through it
     * show up in every getter here.
     */
    public final ValueListTable<Object> cache;

    public ObjectListCache() {
        // The no-argument form passes a size of 1000 to the table constructor.
        this(1000);
    }

    public ObjectListCache(int cacheSize) {
        this.cache = new ValueListTable<>(cacheSize);
    }

    @Override
    public List<Object> getListByKey(String key) {
        // Passing Object.class asks for elements with no narrowing. The typed overloads below let
        // callers pick the element class instead.
        return this.cache.getListByKey(key, Object.class);
    }

    @Override
    public List<Object> getListByIndex(int index) {
        return this.cache.getListByIndex(index, Object.class);
    }

    @Override
    public final void setKeyMap(Map<String, List<Object>> check) {
        this.cache.setKeyMap(check);
    }

    @Override
    public void fill(Object[] header, DataSource2 row) {
        this.cache.addRow(header, row);
    }

    @Override
    public final Map<Integer, List<Object>> getIndexMap() {
        return this.cache.getIndexMap();
    }

    public <V> List<V> getListByIndex(int i, Class<V> cls) {
        return this.cache.getListByIndex(i, cls);
    }

    public <V> List<V> getListByKey(String str, Class<V> cls) {
        return this.cache.getListByKey(str, cls);
    }

    @Override
    public final String[] getHeaders() {
        return this.cache.getHeaders();
    }

    @Override
    public final void setIndexMap(Map<Integer, List<Object>> map) {
        this.cache.setIndexMap(map);
    }

    @Override
    public final Map<String, List<Object>> getKeyMap() {
        return this.cache.getKeyMap();
    }

    @Override
    public void reset(DataSource2 row) {
        // The parent reset runs first, and then the stored rows, key map and index map held by the
        // table are dropped.
        super.reset(row);
        this.cache.clear();
    }

    @Override
    public final List<List<Object>> getValueList() {
        return this.cache.getValueList();
    }
}
