/*
 * Supplies an item layout resource id and a non-null initial list of items.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * 列表项提供者
 */
public interface ListItemProvider<T> {

  @LayoutRes
  int itemLayoutId();

  @androidx.annotation.NonNull
  List<T> initList();
}
