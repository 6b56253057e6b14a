/*
 * Reads a shape group's fields from a Lottie JSON reader: the name ("nm"), hidden flag ("hd") and
 * item array ("it"). Each item is passed to ContentParser, and a ShapeGroup is returned.
 */
package com.android.mltcode.paycertificationapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShapeGroupParser {

    /**
     * Option indexes 0, 1 and 2 match the switch cases, so their order must stay in step.
     */
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "hd", "it");

    /**
     * Consumes only the fields; the caller opens and closes the enclosing object. Absent keys
     * leave name null and hidden false.
     */
    public static ShapeGroup parseShapeGroup(JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        boolean hidden = false;
        List<ContentModel> items = new ArrayList<>();

        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ContentModel item = ContentParser.parse(reader, composition);
                        // Items that ContentParser returns as null are dropped rather than kept as
                        // gaps.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    // Unknown keys have their whole value skipped, so nested content cannot desync
                    // the reader.
                    reader.skipValue();
            }
        }

        return new ShapeGroup(name, items, hidden);
    }


}
