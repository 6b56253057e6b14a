/*
 * Holds an on/off flag, true by default, that subclasses read and change through isEnabled and
 * setEnable.
 */
package com.android.mltcode.paycertificationapi;

public abstract class AbstractDslItem implements DslItemProvider {
    public boolean enabled = true;

    @Override
    public void setEnable(boolean z) {
        this.enabled = z;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
