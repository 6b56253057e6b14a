/*
 * Defines a data element that can turn itself into a byte array.
 */
package com.android.mltcode.paycertificationapi;

public interface ByteArraySource extends DataElement {
    byte[] toBytes();
}
