/*
 * Stores one padding character, a space by default, exposes it as a single-entry map under the key
 * Padding, and compares it with a given character.
 */
package com.android.mltcode.paycertificationapi;

import java.util.TreeMap;

public class PaddingSetting  extends BaseSetting {

    public char padding = 0x20;

    @Override
    public TreeMap<String, Object> toMap() {
        TreeMap<String,Object> map = new TreeMap<String,Object>();
        map.put("Padding", padding);
        return map;
    }

    public void setPadding(char padding){
        this.padding = padding;
    }

    public char getPadding(){
        return padding;
    }

    public boolean matchesPadding(char paddingChar) {
        return this.padding == paddingChar;
    }

    @Override
    public final PaddingSetting clone() {
        // Casts the result of the superclass clone to this type.
        return (PaddingSetting)super.clone();
    }
}
