/*
 * Closed set of connection states. Connecting, Connected and Disconnected carry no data, while
 * Error carries the throwable behind the failure. Nested types reach the private base constructor
 * by passing null to the public marker constructor. Error has value equality on its throwable. The
 * three stateless types rely on identity, so they should be compared through their INSTANCE
 * fields.
 */
package com.telnevio.smartv3.util.websocket;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;

@Keep
public abstract class ConnectionState {
    private ConnectionState() {
    }

    public /* synthetic */ ConnectionState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }


    public static final class Error extends ConnectionState {
        @NotNull
        public final Throwable throwable;

        /**
         * Rejects a null throwable before storing it, so getThrowable, toString and hashCode can
         * use it without checks.
         */
        public Error(@NotNull Throwable th) {
            Intrinsics.checkNotNullParameter(th, "throwable");
            super(null);
            this.throwable = th;
        }

        /**
         * Mask bit 1 keeps the source's throwable in place of the argument.
         */
        public static /* synthetic */ Error copy$default(Error error, Throwable th, int i, Object obj) {
            if ((i & 1) != 0) {
                th = error.throwable;
            }
            return error.copy(th);
        }

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }

        @NotNull
        public final Throwable component1() {
            return this.throwable;
        }

        @NotNull
        public final Error copy(@NotNull Throwable th) {
            Intrinsics.checkNotNullParameter(th, "throwable");
            return new Error(th);
        }

        @Override
        @NotNull
        public String toString() {
            return "Error(throwable=" + this.throwable + ")";
        }

        @Override
        public int hashCode() {
            return this.throwable.hashCode();
        }

        @Override
        public boolean equals(@Nullable2 Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            // Two errors are equal when their throwables are equal; unless a Throwable subclass
            // overrides equals, that means the same throwable object.
            if (!Intrinsics.areEqual(this.throwable, error.throwable)) {
                return false;
            }
            return true;
        }
    }


    public static final class Connecting extends ConnectionState {
        @NotNull
        public static final Connecting INSTANCE = new Connecting();

        public Connecting() {
            super(null);
        }
    }


    public static final class Disconnected extends ConnectionState {
        @NotNull
        public static final Disconnected INSTANCE = new Disconnected();

        public Disconnected() {
            super(null);
        }
    }


    public static final class Connected extends ConnectionState {
        @NotNull
        public static final Connected INSTANCE = new Connected();

        public Connected() {
            super(null);
        }
    }
}
