package com.android.mltcode.paycertificationapi;

import org.jetbrains.annotations.NotNull;

/**
 * Binds one ListView row's data to its view holder at the given position.
 */
public interface ListViewInitializer<T> extends ListItemProvider<T> {
    void initItem(@NotNull BaseViewHolder holder, T data, int position);
}
