/*
 * Holds a notice string and one lock object, created with the class; getLock returns that same
 * instance on every call.
 */
package com.android.mltcode.paycertificationapi;

public final class PluginSupport {
    @u31
    public static final String NOTICE = "This class is used only by the plugin in generated code and should not be used directly. Use corresponding factory functions instead";
    @u31
    public static final Object LOCK = new Object();

    public static final Object getLock() {
        return LOCK;
    }
}
