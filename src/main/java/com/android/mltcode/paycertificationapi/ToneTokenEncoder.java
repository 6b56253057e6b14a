/*
 * Encodes strings to ints by resetting a RawEncoder's source to the enum type's constants on every
 * call. Null input yields null, and describe prefixes "undesired " to the base text.
 */
package com.android.mltcode.paycertificationapi;

public class ToneTokenEncoder extends BaseEncoder<Enum> implements Encoder {
    public final RawEncoder encoder = new RawEncoder();

    public ToneTokenEncoder() {
        super();
    }


    @Override
    public String describe() {
        return "undesired " + super.describe();
    }

    @Override
    public int[] encode(String[] strings) {
        if (strings == null) {
            return null;
        }
        encoder.setSource(EnumSupport.enumConstants(getEnumType()));
        return encoder.encode(strings);
    }
}
