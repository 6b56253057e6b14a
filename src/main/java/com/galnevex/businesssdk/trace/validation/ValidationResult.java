package com.galnevex.businesssdk.trace.validation;

import androidx.annotation.NonNull;

/** The outcome of a check: whether it passed, and why. */
public final class ValidationResult {
    private final boolean valid;
    @NonNull
    private final String message;

    public ValidationResult(boolean valid, @NonNull String message) {
        this.valid = valid;
        this.message = message;
    }

    public boolean isValid() {
        return valid;
    }

    @NonNull
    public String getMessage() {
        return message;
    }
}
