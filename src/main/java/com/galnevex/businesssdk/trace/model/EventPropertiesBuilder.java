package com.galnevex.businesssdk.trace.model;

import com.android.mltcode.paycertificationapi.zk;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.oIX0oI;

/**
 * 事件属性构建器
 */
public final class EventPropertiesBuilder {
    
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    
    public final EventPropertiesBuilder put(String key, String value) {
        zk.x0xO0oo(key, "key");
        zk.x0xO0oo(value, "value");
        properties.put(key, value);
        return this;
    }

    public final EventPropertiesBuilder put(String key, Object value) {
        zk.x0xO0oo(key, "key");
        if (value != null) {
            properties.put(key, value.toString());
        }
        return this;
    }

    public final Map<String, String> build() {
        return oIX0oI.xOOOX(properties);
    }

    public final EventPropertiesBuilder putAll(Map<String, String> map) {
        zk.x0xO0oo(map, "map");
        properties.putAll(map);
        return this;
    }
}
