/*
 * Holds a mutable mode, level and unit, each starting at its DEFAULT constant; setters accept any
 * value, including null.
 */
package com.android.mltcode.paycertificationapi;

public final class SettingsHolder {
    public Unit2 unit;
    public Level2 level;
    public Mode mode;

    public SettingsHolder() {
        resetDefaults();
    }

    public Mode getMode() {
        return mode;
    }

    public Unit2 getUnit() {
        return unit;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLevel(Level2 level) {
        this.level = level;
    }

    public void setUnit(Unit2 unit) {
        this.unit = unit;
    }

    public Level2 getLevel() {
        return level;
    }
    /**
     * Also called by the constructor, so all three fields start non-null.
     */
    public void resetDefaults(){
        mode = Mode.DEFAULT;
        level = Level2.DEFAULT;
        unit = Unit2.DEFAULT;
    }
}
