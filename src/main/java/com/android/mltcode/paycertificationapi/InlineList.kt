/*
 * Holds zero, one or many elements in one field: null when empty, the bare element when there is
 * one, and an ArrayList from the second element on, so a single element needs no list.
 */
package com.android.mltcode.paycertificationapi

import kotlin.jvm.JvmInline

/**
 *  Desciption: 使用内联类 管理一个列表，避免ArrayList在空余参数的时候浪费内存
 */
@JvmInline
value class InlineList<E>(
    //为null  表示list中没有数据
    private val holder: Any? = null
){
    @Suppress("UNCHECKED_CAST")
    fun plusImpl(element: E): InlineList<E>{
        if (holder == null){
            return InlineList(element)
        } else if (holder is ArrayList<*>){
            (holder as ArrayList<E>).add(element)
            return InlineList(holder)
        }
        // Example: holder a plus b gives [a, b] in a list with initial capacity 4.
        return InlineList(ArrayList<E>(4).apply {
            add(holder as E)
            add(element)
        })
    }

    @Suppress("UNCHECKED_CAST")
    fun forEachReversedImpl(action:(E) -> Unit){
        if (holder == null) return
        if (holder !is ArrayList<*>){
            action(holder as E)
        } else {
            val list = holder as ArrayList<E>
            var index = list.size - 1
            while (index >=0){
                action(list[index--])
            }
        }
    }
}
