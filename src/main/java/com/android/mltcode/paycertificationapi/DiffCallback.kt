/*
 * Describes how old and new list items are compared. Each method has a default body that forwards
 * to DiffCallbackDefaults, so implementers override only the checks they need. By default, items
 * are the same when their simple class names match and they sit at the same position. Contents are
 * compared with equals once the classes are related or share a simple name, and no change payload
 * is reported.
 */
package com.android.mltcode.paycertificationapi

import android.text.TextUtils

interface DiffCallback<in T : Any> {

    /**
     * 判断两个数据是否是同一条数据
     */
    fun areItemsTheSame(oldData: T, newData: T, oldPosition: Int, newPosition: Int): Boolean {
        return DiffCallbackDefaults.areItemsTheSame(
            this,
            oldData,
            newData,
            oldPosition,
            newPosition
        )
    }

    /**
     * [areItemsTheSame]判断为同一条数据后, 判断内容是否发生了变化
     */
    fun areContentsTheSame(
        oldData: T,
        newData: T,
        oldPosition: Int,
        newPosition: Int
    ): Boolean {
        return DiffCallbackDefaults.areContentsTheSame(
            this,
            oldData,
            newData,
            oldPosition,
            newPosition
        )
    }

    /**
     * [areContentsTheSame] 判断为内容不相同后, 这里可以返回底层进行具体那个字段改变了
     */
    fun getChangePayload(oldData: T, newData: T, oldPosition: Int, newPosition: Int): Any? {
        return DiffCallbackDefaults.getChangePayload(
            this,
            oldData,
            newData,
            oldPosition,
            newPosition
        )
    }

    /**
     * 默认实现
     */
    object DiffCallbackDefaults {
        fun <T : Any> areItemsTheSame(
            ko: DiffCallback<T>,
            oldData: T,
            newData: T,
            oldPosition: Int,
            newPosition: Int
        ): Boolean {
            val oldName = oldData.javaClass.simpleName
            val newName = newData.javaClass.simpleName
            // For example, two items of one class at positions 3 and 3 match, but at 3 and 4 they
            // do not; classes from different packages with one simple name also match.
            return TextUtils.equals(oldName, newName) && oldPosition == newPosition
        }

        fun <T : Any> areContentsTheSame(
            ko: DiffCallback<T>,
            oldData: T,
            newData: T,
            oldPosition: Int,
            newPosition: Int
        ): Boolean {
            val oldDataClass = oldData.javaClass
            val newDataClass = newData.javaClass
            // Returns false only when neither class is a subtype of the other and their simple
            // names differ; every other case falls through to equals.
            return if (!oldDataClass.isAssignableFrom(newDataClass) &&
                !newDataClass.isAssignableFrom(oldDataClass) &&
                !TextUtils.equals(oldDataClass.simpleName, newDataClass.simpleName)
            ) {
                false
            } else oldData.equals(newData)
        }

        fun <T : Any> getChangePayload(
            ko: DiffCallback<T>,
            oldData: T,
            newData: T,
            oldPosition: Int,
            newPosition: Int
        ): Any? {
            // Always null, so callers get no detail of which fields changed.
            return null
        }
    }
}
