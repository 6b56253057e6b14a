/*
 * Records an operation outcome as a SUCCESS, ERROR or LOADING status plus optional data, message
 * and throwable. Instances come from the Companion factories. The static methods on Result forward
 * to those factories, so Java callers can write Result.success(...) directly. The isSuccess,
 * isError and isLoading checks compare the status and accept a null result, which only isError
 * treats as a match. All fields except status stay public and mutable after construction.
 */
package com.galnevex.businesssdk.network.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class Result<T> {
    /**
     * Never null: both constructors reject a null status through Intrinsics, and the field is
     * final.
     */
    @NotNull
    @JvmField
    public final Status status;

    @JvmField
    @Nullable
    public T data;

    @JvmField
    @Nullable
    public String message;

    /**
     * Set only by the two-argument constructor, which leaves data and message null; the
     * three-argument constructor leaves throwable null.
     */
    @JvmField
    @Nullable
    public Throwable throwable;

    public Result(@NotNull Status status, @Nullable T data, @Nullable String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public Result(@NotNull Status status, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.throwable = throwable;
    }

    @JvmStatic
    @NotNull
    public static final <T> Result<T> loading() {
        return Companion.loading();
    }

    @JvmStatic
    @NotNull
    public static final <T> Result<T> success() {
        return Companion.success();
    }

    @JvmStatic
    @NotNull
    public static final <T> Result<T> success(T data, @Nullable String message) {
        return Companion.success(data, message);
    }

    @JvmStatic
    @NotNull
    public static final <T> Result<T> success(T data) {
        return Companion.success(data);
    }

    @JvmStatic
    @NotNull
    public static final <T> Result<T> error() {
        return Companion.error();
    }

    @JvmStatic
    @NotNull
    public static final <T> Result<T> error(@Nullable String message) {
        return Companion.error(message);
    }

    @JvmStatic
    @NotNull
    public static final <T> Result<T> error(@Nullable Throwable throwable) {
        return Companion.error(throwable);
    }

    @JvmStatic
    @NotNull
    public static final <T> Result<T> error(@Nullable T data, @Nullable String message) {
        return Companion.error(data, message);
    }

    @JvmStatic
    public static final <T> boolean isSuccess(@Nullable Result<T> result) {
        return Companion.isSuccess(result);
    }

    @JvmStatic
    public static final <T> boolean isError(@Nullable Result<T> result) {
        return Companion.isError(result);
    }

    @JvmStatic
    public static final <T> boolean isLoading(@Nullable Result<T> result) {
        return Companion.isLoading(result);
    }

    /**
     * The single Companion instance, created through the marker constructor with a null marker.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);


    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker parameter is unused; it only gives a public route to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final <T> Result<T> success() {
            return new Result(Result.Status.SUCCESS, null, null);
        }

        @JvmStatic
        @NotNull
        public final <T> Result<T> success(T data, @Nullable String message) {
            return new Result(Result.Status.SUCCESS, data, message);
        }

        @JvmStatic
        @NotNull
        public final <T> Result<T> success(T data) {
            return new Result(Result.Status.SUCCESS, data, null);
        }

        @JvmStatic
        @NotNull
        public final <T> Result<T> loading() {
            return new Result(Result.Status.LOADING, null, null);
        }

        @JvmStatic
        @NotNull
        public final <T> Result<T> error() {
            // The no-argument error carries an empty message rather than null.
            return new Result(Result.Status.ERROR, null, "");
        }

        @JvmStatic
        @NotNull
        public final <T> Result<T> error(@Nullable String message) {
            return new Result(Result.Status.ERROR, null, message);
        }

        @JvmStatic
        @NotNull
        public final <T> Result<T> error(@Nullable Throwable throwable) {
            // The message stays null, because the throwable's own message is not copied. A bare
            // null argument matches both this overload and error(String), so Java callers must
            // cast it to pick one.
            return new Result(Result.Status.ERROR, throwable);
        }

        @JvmStatic
        @NotNull
        public final <T> Result<T> error(@Nullable T data, @Nullable String message) {
            // ERROR can still carry data; e.g. error(partialList, "timeout") keeps partialList in
            // data.
            return new Result(Result.Status.ERROR, data, message);
        }

        @JvmStatic
        public final <T> boolean isSuccess(@Nullable Result<T> result) {
            if (result != null) {
                return result.status == Result.Status.SUCCESS;
            }
            return false;
        }

        @JvmStatic
        public final <T> boolean isError(@Nullable Result<T> result) {
            if (result != null) {
                return result.status == Result.Status.ERROR;
            }
            // A null result counts as an error here but as neither success nor loading in the
            // other two checks.
            return true;
        }

        @JvmStatic
        public final <T> boolean isLoading(@Nullable Result<T> result) {
            if (result != null) {
                return result.status == Result.Status.LOADING;
            }
            return false;
        }
    }

    public enum Status {
        SUCCESS,
        ERROR,
        LOADING,
    }
}
