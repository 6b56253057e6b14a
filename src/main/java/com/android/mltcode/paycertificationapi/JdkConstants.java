/*
 * Groups seventeen nested marker annotations that have no members, inside a class that cannot be
 * instantiated because its only constructor always throws AssertionError.
 */
package com.android.mltcode.paycertificationapi;

@Deprecated
public final class JdkConstants {
    /**
     * The constructor is public, so a call to new JdkConstants() compiles but fails at run time.
     */
    public JdkConstants() {
        throw new AssertionError("JdkConstants should not be instantiated");
    }

    public @interface Flag1 {
    }

    public @interface Flag2 {
    }

    public @interface Flag3 {
    }

    public @interface Flag4 {
    }

    public @interface Flag5 {
    }

    public @interface Flag6 {
    }

    public @interface Flag7 {
    }

    public @interface Flag8 {
    }

    public @interface Flag9 {
    }

    public @interface Flag10 {
    }

    public @interface Flag11 {
    }

    public @interface Flag12 {
    }

    public @interface Flag13 {
    }

    public @interface Flag14 {
    }

    public @interface Flag15 {
    }

    public @interface Flag16 {
    }

    public @interface Flag17 {
    }
}
