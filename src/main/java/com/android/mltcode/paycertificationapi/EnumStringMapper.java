/*
 * Encodes string arrays into int index arrays against the constants of the mapper's enum value
 * type. Each encode call loads those constants into a StringIndexMapper afresh before mapping; a
 * null array gives null.
 */
package com.android.mltcode.paycertificationapi;

public class EnumStringMapper extends ValueFlow<Enum> implements StringArrayEncoder {
    public final StringIndexMapper encoder = new StringIndexMapper();

    @Override
    public int[] encode(String[] list) {
        if(list==null){
            return null;
        }
        // First init the encoder
        encoder.init(EnumUtils.getConstants(getValueType()));
        // Then encode each string with the encoder
        int [] indices = encoder.mapIndices(list);
        return indices;
    }

    /**
     * Looks up val.toString() among whatever constants the last encode call loaded; a null val
     * throws NullPointerException.
     */
    public int encodeEnum(Enum val) {
        return encoder.indexOf(val.toString());
    }

}
