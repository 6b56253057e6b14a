/*
 * Builds a new ArrayList by applying a Converter to each element of a possibly null list, dropping
 * elements whose conversion yields null.
 */
package com.galnevex.businesssdk.utils;

import androidx.annotation.Nullable;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换器管理类
 * 用于将一个集合类型的数据转换成另一个集合类型
 */
public final class ConverterManager {
    @NotNull
    public static final ConverterManager INSTANCE = new ConverterManager();

    private ConverterManager() {
    }

    /**
     * 通过转换器把一个集合转换为另一个集合
     *
     * @param converter 转换器
     * @param in        输入列表（可为null）
     * @param <In>      输入元素类型
     * @param <Out>     输出元素类型
     * @return 转换后的输出列表
     */
    @JvmStatic
    @NotNull
    public static final <In, Out> ArrayList<Out> parseToList(@NotNull Converter<In, Out> converter, @Nullable List<? extends In> in) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        // Capacity is presized to the input size; a null input returns an empty list rather than
        // null.
        ArrayList<Out> arrayList = new ArrayList<>(in != null ? in.size() : 0);

        if (in != null) {
            for (In item : in) {
                Out converted = converter.convert(item);
                // Null results are skipped, so three items whose middle one converts to null give
                // a two-element list in the original order.
                if (converted != null) {
                    arrayList.add(converted);
                }
            }
        }
        return arrayList;
    }
}
