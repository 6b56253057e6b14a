/*
 * Generic callback that receives an int and two lists of one element type T.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public interface ListChangeListener<T> {
    void onListChanged(int i, List<T> list, List<T> list2);
}
