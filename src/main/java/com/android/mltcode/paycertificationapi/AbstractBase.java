/*
 * Abstract base joining ErrorCallback with the ResultListener contract, adding no members.
 */
package com.android.mltcode.paycertificationapi;

public abstract class AbstractBase extends ErrorCallback implements ResultListener {
}
