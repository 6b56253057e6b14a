/*
 * Converts a List<Double> to JSON text and back with Gson, as a pair of Room type converters, so
 * such a list can be stored in a single text column.
 */
package com.telnevio.smartv3.db.entity;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class ListDoubleConverter {
    @TypeConverter
    @NotNull
    public final String objectToString(@NotNull List<Double> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // For example, the list [1.5, 2.0] is written as the text [1.5,2.0].
        String json = new Gson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    @TypeConverter
    @NotNull
    public final List<Double> stringToObject(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The TypeToken keeps the Double element type, which erasure would otherwise drop, so Gson
        // parses each number as a Double.
        Type listType = new TypeToken<List<Double>>() {
        }.getType();
        // An empty column reads back as an empty list instead of being parsed.
        if (TextUtils.isEmpty(value)) {
            return CollectionsKt.emptyList();
        }
        Object fromJson = new Gson().fromJson(value, listType);
        // Text such as the JSON null literal makes Gson return null, and this check then throws
        // instead of returning a null list.
        Intrinsics.checkNotNull(fromJson);
        return (List) fromJson;
    }
}
