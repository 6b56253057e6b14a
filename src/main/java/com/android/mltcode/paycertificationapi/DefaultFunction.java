/*
 * BaseFunction subclass fixed to FunctionType.DEFAULT, adding no other behaviour.
 */
package com.android.mltcode.paycertificationapi;

public class DefaultFunction extends BaseFunction {

    public DefaultFunction() {
        super(FunctionType.DEFAULT);
    }
}
