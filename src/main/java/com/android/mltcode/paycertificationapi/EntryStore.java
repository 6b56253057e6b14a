/*
 * Contract for a collection of LogAppender objects that can be added, tested, removed by object or
 * by name, fetched by name, cleared and enumerated.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;

/**
 * 实体存储接口
 */
public interface EntryStore {
    void put(LogAppender appender);

    boolean contains(LogAppender appender);

    void remove(LogAppender appender);

    LogAppender get(String appenderName);

    void clear();

    void removeKey(String name);

    Enumeration keys();
}
