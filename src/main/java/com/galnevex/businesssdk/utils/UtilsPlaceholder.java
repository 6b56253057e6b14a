package com.galnevex.businesssdk.utils;

/**
 * 空的占位类
 */
public final class UtilsPlaceholder {
}
