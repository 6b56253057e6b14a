/*
 * Extends ListItemProvider with a callback given a view holder, the item data and its position.
 */
package com.android.mltcode.paycertificationapi;

import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder;

import org.jetbrains.annotations.NotNull;

public interface ListItemInitializer<T> extends ListItemProvider<T> {
    //初始化View
    void initItem(@NotNull ViewHolder holder, T data,int position);
}
