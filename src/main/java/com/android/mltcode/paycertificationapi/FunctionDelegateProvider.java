/*
 * Exposes a single accessor that returns an Xxx0IOxx delegate with a wildcard type argument.
 */
package com.android.mltcode.paycertificationapi;

@zz3(version = "1.4")
public interface FunctionDelegateProvider {
    Xxx0IOxx<?> getFunctionDelegate();
}
