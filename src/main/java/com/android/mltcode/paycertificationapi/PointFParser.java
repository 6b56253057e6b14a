/*
 * Reads a PointF from a Lottie JSON reader and scales its coordinates. Arrays and objects are
 * handed to PointParsers, and a number token is read in place.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements JsonValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.x0XOIxOo();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return PointParsers.parsePoint(reader, scale);
        }
        if (token == JsonReader.Token.BEGIN_OBJECT) {
            return PointParsers.parsePoint(reader, scale);
        }
        // Any token other than the start of an array, an object or a number is rejected, and the
        // token is named in the message.
        if (token != JsonReader.Token.NUMBER) {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
        // x and y come from two successive reads, each multiplied by scale, so with scale 2, reads
        // of 3 and 4 give (6, 8).
        PointF point = new PointF(((float) reader.II0XooXoX()) * scale, ((float) reader.II0XooXoX()) * scale);
        while (reader.XO()) {
            reader.Oxx0xo();
        }
        return point;
    }
}
