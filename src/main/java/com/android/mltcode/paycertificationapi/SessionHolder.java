/*
 * Holds one SessionManager, created when the class initialises, in a volatile static field.
 */
package com.android.mltcode.paycertificationapi;

public abstract class SessionHolder {
    public static volatile SessionManager INSTANCE_HOLDER = new SessionManager();
}
