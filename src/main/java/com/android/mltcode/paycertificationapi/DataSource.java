/*
 * Abstract supplier whose subclasses return their data as a byte array.
 */
package com.android.mltcode.paycertificationapi;

public abstract class DataSource {

    /**
     * 获取数据
     */
    public abstract byte[] getData();
}
