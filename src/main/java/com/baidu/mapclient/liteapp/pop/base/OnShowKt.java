/*
 * Declares an empty final class with no fields or methods.
 */
package com.baidu.mapclient.liteapp.pop.base;

public final class OnShowKt {
}
