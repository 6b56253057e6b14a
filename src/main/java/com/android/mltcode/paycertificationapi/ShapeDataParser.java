/*
 * Reads one shape object from a Lottie JSON reader into a ShapeData. The parsed result holds the
 * name, two animatable float values (for keys c and o), an optional transform (tr) and the hd
 * flag.
 */
package com.android.mltcode.paycertificationapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeDataParser {

    /**
     * The order nm, c, o, tr, hd matches case numbers 0 to 4 in parseShape, so reordering this
     * list means reordering the cases.
     */
    public static final JsonReader.oIX0oI OPTION_NAMES = JsonReader.oIX0oI.oIX0oI("nm", "c", "o", "tr", "hd");

    public static ShapeData parseShape(
            com.airbnb.lottie.parser.moshi.JsonReader reader, AnimationComposition composition) throws IOException {
        // A key missing from the JSON leaves its value null, or false for hd, and ShapeData
        // receives it that way.
        String name = null;
        AnimatableFloatValue shapePath = null;
        AnimatableFloatValue close = null;
        AnimatableTransform transform = null;
        boolean hd = false;
        while (reader.XO()) {
            switch (reader.Oo(OPTION_NAMES)) {
                case 0:
                    name = reader.OOXIXo();
                    break;
                case 1:
                    // Both c and o are parsed with the final argument false, the same call made
                    // for each key.
                    shapePath = ContentParsers.parseAnimatableFloat(reader, composition, false);
                    break;
                case 2:
                    close = ContentParsers.parseAnimatableFloat(reader, composition, false);
                    break;
                case 3:
                    transform = TransformParser.parseTransform(reader, composition);
                    break;
                case 4:
                    hd = reader.Oxx0IOOO();
                    break;
                // Any case number outside 0 to 4 sets no field.
                default:
                    reader.Oxx0xo();
            }
        }
        return new ShapeData(name, shapePath, close, transform, hd);
    }
}
