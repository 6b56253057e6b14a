/*
 * Function1 that stores six values and, when invoked with a FileVisitorBuilder, passes them
 * together with that builder to PathsKt__PathRecursiveFunctionsKt.oo0xXOI0I and returns the
 * result.
 */
package com.android.mltcode.paycertificationapi;

import java.nio.file.Path;
import java.util.ArrayList;

import kotlin.io.path.FileVisitorBuilder;
import kotlin.io.path.PathsKt__PathRecursiveFunctionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class RecursiveWalkInvoker implements Function1 {
    public final ArrayList actions;

    public final Function3 visitAction;

    public final Path secondPath;

    public final Path thirdPath;

    public final Path path;

    public final Function3 errorAction;

    public RecursiveWalkInvoker(ArrayList actions, Function3 visitAction, Path path, Path secondPath, Path thirdPath, Function3 errorAction) {
        this.actions = actions;
        this.visitAction = visitAction;
        this.path = path;
        this.secondPath = secondPath;
        this.thirdPath = thirdPath;
        this.errorAction = errorAction;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument order matches the constructor parameters: path comes before secondPath and
        // thirdPath. A non-FileVisitorBuilder argument makes the cast throw ClassCastException.
        return PathsKt__PathRecursiveFunctionsKt.oo0xXOI0I(this.actions, this.visitAction, this.path, this.secondPath, this.thirdPath, this.errorAction, (FileVisitorBuilder) obj);
    }
}
