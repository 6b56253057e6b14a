/*
 * Callback with receive, update and clear notifications, each carrying one value of type T.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 监听
 */
public interface Observer2<T> {
    public void onReceive(T t);

    public void onUpdate(T t);

    public void onClear(T t);

}
