/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package com.android.mltcode.paycertificationapi;

public final class MetaHolder {
}
