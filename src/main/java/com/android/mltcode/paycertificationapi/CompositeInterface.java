/*
 * Combines ParentInterface and MixinInterface into one interface that adds no members.
 */
package com.android.mltcode.paycertificationapi;

public interface CompositeInterface extends ParentInterface, MixinInterface {
}
