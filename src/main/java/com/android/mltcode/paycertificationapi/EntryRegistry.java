/*
 * Interface for holding StoredEntry objects, with lookup and removal by entry or by name,
 * clearing, and enumeration.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;

public interface EntryRegistry {
    void add(StoredEntry upcomingEntry);

    boolean contains(StoredEntry originalEntry);

    void remove(StoredEntry originalEntry);

    StoredEntry find(String name);

    void clearAll();

    void removeByName(String name);

    Enumeration entries();
}
