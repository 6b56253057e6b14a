/*
 * Represents tone-marking styles as shared instances identified by a label string, with three
 * predefined constants.
 */
package com.android.mltcode.paycertificationapi;

//声调标记类
public class ToneMode {

    public static final ToneMode WITH_TONE_NUMBER = new ToneMode("WITH_TONE_NUMBER");  // 带声调数字
    public static final ToneMode WITHOUT_TONE = new ToneMode("WITHOUT_TONE");          // 不带任何声调
    public static final ToneMode WITH_TONE_MARK = new ToneMode("WITH_TONE_MARK");      // 带声调符号

    /**
     * The label is public and mutable, so setLabel on a shared constant changes it for every
     * holder of that constant.
     */
    public String label;

    public ToneMode(String label) {
        setLabel(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }


}
