/*
 * A TypedList of NotifyMessage2 items that can push one float value to each item it holds.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Iterator;
import java.util.List;

public class FloatUpdateList extends TypedList<NotifyMessage2> {

    public FloatUpdateList() {
    }

    public FloatUpdateList(NotifyMessage2... notifyMessageArr) {
        super(notifyMessageArr);
    }

    public FloatUpdateList(List<NotifyMessage2> list) {
        super(list);
    }

    /**
     * Walks the inherited items collection in iteration order and passes the same value to each
     * item. An empty list does nothing.
     */
    public void updateAll(float f) {
        Iterator<NotifyMessage2> it = items.iterator();
        while (it.hasNext()) {
            it.next().update(f);
        }
    }
}
