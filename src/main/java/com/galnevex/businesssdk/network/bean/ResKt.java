/*
 * Provides static predicates and accessors over a Res value in the form of Kotlin extension
 * properties. Each one rejects a null receiver through Intrinsics before testing the subtype.
 * getLoading and getError are plain type checks.
 */
package com.galnevex.businesssdk.network.bean;

import com.android.mltcode.paycertificationapi.Nullable2;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ResKt {

    /**
     * 是否加载中
     */
    public static final boolean getLoading(@NotNull Res<?> res) {
        Intrinsics.checkNotNullParameter(res, "<this>");
        return res instanceof Res.Loading;
    }

    /**
     * 是否加载异常
     */
    public static final boolean getError(@NotNull Res<?> res) {
        Intrinsics.checkNotNullParameter(res, "<this>");
        return res instanceof Res.Error;
    }

    /**
     * 是否加载成功
     */
    public static final boolean getSucceeded(@NotNull Res<?> res) {
        Intrinsics.checkNotNullParameter(res, "<this>");
        // Being a Success is not enough: a Success whose data is null counts as not succeeded.
        return res instanceof Res.Success && ((Res.Success) res).getData() != null;
    }

    /**
     * 异常信息
     */
    @Nullable2
    public static final <T> String getErrorMsg(@NotNull Res<? extends T> res) {
        Intrinsics.checkNotNullParameter(res, "<this>");
        // Casts without checking, so it throws ClassCastException unless res is an Error; call it
        // only after getError returns true.
        return ((Res.Error) res).getThrowable().getMessage();
    }

    /**
     * 请求结果
     */
    public static final <T> T getData(@NotNull Res<? extends T> res) {
        Intrinsics.checkNotNullParameter(res, "<this>");
        // Same unchecked cast, here for Success; it can return null on success, since only
        // getSucceeded rules that out.
        return (T) ((Res.Success) res).getData();
    }
}
