package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

/**
 * 定义一个标记注解，提示该特性为实验性的，需要显式启用
 */
@Retention(RetentionPolicy.RUNTIME)
@RequiresOptIn(message = "This feature is experimental and requires explicit opt-in")
public @interface ExperimentalApi
{

}
