/*
 * Root logger registered under the name "root". A level given to the constructor or to updateLevel
 * always passes through o0, and currentLevel reads the stored field.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.log4j.Level;
import org.apache.log4j.oxoX;

public final class RootLogger extends oxoX {
    public RootLogger(Level level) {
        super("root");
        o0(level);
    }

    public final void updateLevel(Level newLevel) {
        o0(newLevel);
    }

    public final Level currentLevel() {
        return II0xO0;
    }

    @Override
    public final void o0(Level level) {
        // A null level is logged as an error with a stack trace, and the stored level is left
        // unchanged.
        if (level == null) {
            LogHelper.error("You have tried to set a null level to root.", new Throwable());
        } else {
            II0xO0 = level;
        }
    }
}
