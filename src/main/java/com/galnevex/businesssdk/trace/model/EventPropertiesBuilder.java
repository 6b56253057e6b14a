/*
 * Collects event properties as string key/value pairs in insertion order through chainable put
 * calls, and build hands out a copy, so later puts do not change an already built map.
 */
package com.galnevex.businesssdk.trace.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * 事件属性构建器
 */
public final class EventPropertiesBuilder {
    
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    
    public final EventPropertiesBuilder put(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        properties.put(key, value);
        return this;
    }

    /**
     * A null value is skipped rather than stored, so an existing entry under the key stays as it
     * was; any other value is stored as its toString text.
     */
    public final EventPropertiesBuilder put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (value != null) {
            properties.put(key, value.toString());
        }
        return this;
    }

    public final Map<String, String> build() {
        return MapsKt.toMap(properties);
    }

    public final EventPropertiesBuilder putAll(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // Keys already present take the new map's values but keep their original place in the
        // order.
        properties.putAll(map);
        return this;
    }
}
