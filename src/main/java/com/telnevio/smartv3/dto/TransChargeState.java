/*
 * Models three states, ERROR, NORMAL and WARN, as nested subclasses of one abstract type, each
 * with a shared INSTANCE. The base constructor is private, and the subclasses reach it through the
 * marker constructor with null. Equality goes by subclass rather than identity, so a newly built
 * state equals its INSTANCE, and each subclass returns a fixed hash code to match. @Keep stops
 * code shrinking from removing or renaming these classes.
 */
package com.telnevio.smartv3.dto;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public abstract class TransChargeState {
    public TransChargeState(DefaultConstructorMarker marker) {
        // The marker is ignored, and the call goes straight to the private constructor.
        this();
    }

    private TransChargeState() {
    }

    public static final class ErrorState extends TransChargeState {
        @NotNull
        public static final ErrorState INSTANCE = new ErrorState();

        public ErrorState() {
            super(null);
        }

        @Override
        @NotNull
        public String toString() {
            return "ERROR";
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Any ErrorState counts as equal, including one made through the public constructor
            // instead of INSTANCE.
            return !(obj instanceof ErrorState) ? false : true;
        }

        @Override
        public int hashCode() {
            // The hash is constant for the class, so all equal ErrorState objects hash alike, as
            // the equals contract requires.
            return 1859558970;
        }
    }

    public static final class NormalState extends TransChargeState {
        @NotNull
        public static final NormalState INSTANCE = new NormalState();

        public NormalState() {
            super(null);
        }

        @Override
        @NotNull
        public String toString() {
            return "NORMAL";
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // As with ErrorState, every NormalState is equal to every other, whichever way it was
            // created.
            return !(obj instanceof NormalState) ? false : true;
        }

        @Override
        public int hashCode() {
            return 2066642645;
        }
    }

    public static final class WarnState extends TransChargeState {
        @NotNull
        public static final WarnState INSTANCE = new WarnState();

        public WarnState() {
            super(null);
        }

        @Override
        @NotNull
        public String toString() {
            return "WARN";
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Every WarnState is equal to every other, and its constant hash code below keeps that
            // consistent.
            return !(obj instanceof WarnState) ? false : true;
        }

        @Override
        public int hashCode() {
            return 1584526324;
        }
    }
}
