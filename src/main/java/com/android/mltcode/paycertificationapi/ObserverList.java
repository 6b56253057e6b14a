/*
 * Keeps a list of SkinListener observers with no duplicates. Every method that reads or changes
 * the list synchronizes on the instance. Notification copies the list under the lock, then calls
 * updateSkin on each copy outside the lock, starting with the most recently added observer.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;

/**
 * 观察者列表管理类
 */
public class ObserverList {
    // 存储SkinListener类型的观察者列表
    public final ArrayList<SkinListener> observers = new ArrayList<>();

    /**
     * 从观察者列表中移除指定的观察者
     * @param observer 要移除的观察者
     */
    public synchronized void removeObserver(SkinListener observer) {
        // Removing an observer that is not in the list changes nothing.
        observers.remove(observer);
    }

    /**
     * 获取当前观察者的数量
     * @return 观察者列表的大小
     */
    public synchronized int observerCount() {
        return this.observers.size();
    }

    /**
     * 通知所有观察者，使用默认参数null
     */
    public void notifyObservers() {
        notifyObservers(null);
    }

    /**
     * 通知所有观察者，可以传递一个参数
     * @param arg 传递给观察者的参数
     */
    public void notifyObservers(Object arg) {
        SkinListener[] listeners;
        // The snapshot lets observers add or remove observers during updateSkin without disturbing
        // this loop, and no lock is held during the callbacks.
        synchronized (this) {
            // 将观察者列表转换为数组，然后从后向前遍历并更新观察者
            int count = this.observers.size();
            listeners = this.observers.toArray(new SkinListener[count]);
        }
        for (int i = listeners.length - 1; i >= 0; --i) {
            listeners[i].updateSkin(this, arg);
        }
    }

    /**
     * 向观察者列表中添加一个新的观察者
     * @param observer 要添加的观察者
     */
    public synchronized void addObserver(SkinListener observer) {
        // A duplicate observer is ignored silently, while null throws.
        if (observer != null && !this.observers.contains(observer)) {
            this.observers.add(observer);
        } else if (observer == null) {
            throw new NullPointerException();
        }
    }

    /**
     * 清空观察者列表
     */
    public synchronized void clearObservers() {
        this.observers.clear();
    }
}
