/*
 * Single-method interface that returns a list of FilterItem for one item and any object.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public interface ItemFilter2 {
    List<FilterItem> filterItems(FilterItem item, Object obj);
}
