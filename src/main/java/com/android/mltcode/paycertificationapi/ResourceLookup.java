/*
 * Single-method lookup that maps a string key to a ResourceEntry.
 */
package com.android.mltcode.paycertificationapi;

public interface ResourceLookup {
    ResourceEntry findResource(String str);
}
