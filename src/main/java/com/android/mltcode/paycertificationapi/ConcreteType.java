/*
 * Declares a final subclass of BaseType with no members of its own.
 */
package com.android.mltcode.paycertificationapi;

public final class ConcreteType extends BaseType {
}
