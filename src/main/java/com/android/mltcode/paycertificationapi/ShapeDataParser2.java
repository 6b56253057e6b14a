package com.android.mltcode.paycertificationapi;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one rectangle shape from a JSON object, matching each key against SHAPE_OPTIONS and
 * setting name, position, size, hidden and reversed, then builds a RectangleShape from them.
 */
public class ShapeDataParser2 {
    public static final JsonReader.Options SHAPE_OPTIONS = JsonReader.Options.of("nm", "p", "s", "hd", "d");

    public static RectangleShape parse(
            JsonReader reader, AnimationComposition composition, int docVersion) throws IOException {
        String name = null;
        PointValueHolder<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        // Reversed starts true only when docVersion is 3; a "d" entry overrides it, so 3 sets it
        // true and any other number, such as 1, sets it false.
        boolean reversed = docVersion == 3;
        boolean hidden = false;

        while (reader.XO()) {
            // The case numbers follow the order of the names in SHAPE_OPTIONS, from "nm" as 0 to
            // "d" as 4.
            switch (reader.Oo(SHAPE_OPTIONS)) {
                case 0:
                    name = reader.OOXIXo();
                    break;
                case 1:
                    position = AnimatablePointParser.parse(reader, composition);
                    break;
                case 2:
                    size = ContentParsers.parse(reader, composition);
                    break;
                case 3:
                    hidden = reader.Oxx0IOOO();
                    break;
                case 4:
                    reversed = reader.xxIXOIIO() == 3;
                    break;
                default:
                    reader.IXxxXO();
                    reader.Oxx0xo();
            }
        }

        // Any key that is absent leaves name, position and size null and keeps the defaults for
        // reversed and hidden.
        return new RectangleShape(name, position, size, reversed, hidden);
    }

}
