/*
 * Exposes one process-wide SecureRandom through a static field and through an instance getter that
 * returns that same object.
 */
package com.android.mltcode.paycertificationapi;

import java.security.SecureRandom;
import org.jetbrains.annotations.NotNull;

public final class SecureRandomProvider {
    @NotNull
    public static final SecureRandomProvider INSTANCE = new SecureRandomProvider();

    @NotNull
    public static final SecureRandom secureRandom = new SecureRandom();

    /**
     * 返回共享的SecureRandom实例
     */
    @NotNull
    public final SecureRandom getSecureRandom() {
        return secureRandom;
    }
}
