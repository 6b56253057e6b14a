package com.android.mltcode.paycertificationapi;

/**
 * 对象的索引项
 * 用于标记对象在索引容器中的位置和持有者归属。
 *
 */
@InlineOnly
public interface IndexedItem {
    /**
     * 设置持有当前对象的容器（归属方）
     */
    public void setOwner(@Nullable2 IndexOwner<?> owner);
    /**
     * 设置当前对象的索引位置
     */
    public void setIndex(int index);
    /**
     * 获取持有当前对象的容器（归属方），未归属时返回 null
     */
    @Nullable2
    public IndexOwner<?> getOwner();
    /**
     * 获取当前对象在容器中的索引位置
     */
    public int getIndex();
}
