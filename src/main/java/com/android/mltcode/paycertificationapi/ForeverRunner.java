/*
 * Provides a loop helper whose declared Void result is never produced, plus an int constant equal
 * to Integer.MIN_VALUE.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForeverRunner {

    public static final int INT_MIN_VALUE = -2147483648;

    // 无限循环执行 block，只能以异常退出
    public static final Void runForever(Function0<Unit> block) {
        while (true) {
            block.invoke();
        }
    }
}
