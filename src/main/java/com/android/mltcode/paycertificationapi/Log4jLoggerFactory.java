package com.android.mltcode.paycertificationapi;

import org.apache.log4j.oxoX;

/**
 * Creates log4j instances by name.
 *
 * @see org.apache.log4j.oxoX
 *
 */
public class Log4jLoggerFactory implements LoggerProvider {

    @Override
    public oxoX getLogger(final String name) {
        // Creates a new instance on every call, so equal names give distinct loggers.
        return new oxoX(name);
    }

}
