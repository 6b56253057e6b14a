/*
 * A BufferedFlow of T under another name, with no members added.
 */
package com.android.mltcode.paycertificationapi;

public interface TypedHandler<T> extends BufferedFlow<T> {
}
