/*
 * Reads the name, a float value and a hidden flag from the fields of a JSON object and builds a
 * ShapeHeader from them. A header marked hidden yields null instead.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeHeaderParser {
    /**
     * Option order fixes the indexes returned by selectName: 0 for "nm", 1 for "r" and 2 for "hd",
     * matching the branches below.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "r", "hd");

    @Nullable
    public static ShapeHeader parse(JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        AnimatableFloatValue position = null;
        boolean hidden = false;
        // The reader must already be inside the object, because this method only reads names until
        // hasNext is false and never calls beginObject or endObject.
        while (reader.hasNext()) {
            int i = reader.selectName(NAMES);
            if (i == 0) {
                name = reader.nextString();
            } else if (i != 1) {
                // Any other index, including the one for an unmatched name, goes to reader.Oxx0xo.
                if (i != 2) {
                    reader.Oxx0xo();
                } else {
                    hidden = reader.nextBoolean();
                }
            } else if (i == 1) {
                position = ContentParsers.parseFloat(reader, composition, true);
            }
        }
        // Fields that are absent leave name and position null. When "hd" is true the result is
        // null even if the other fields were read.
        return hidden ? null : new ShapeHeader(name, position);
    }
}
