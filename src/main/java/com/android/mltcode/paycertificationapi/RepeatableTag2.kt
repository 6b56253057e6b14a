/*
 * A marker annotation with no members, kept only in source and repeatable on classes and
 * properties.
 */
package com.android.mltcode.paycertificationapi

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class RepeatableTag2
