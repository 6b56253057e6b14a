/*
 * Reads one gradient fill object from a Lottie JsonReader and builds a GradientFillModel from it.
 * parse walks the keys matched against PROPERTY_NAMES and hands nested values to ContentParsers
 * with the shared composition. The nested block in case 1 is walked with POINT_KEYS, so its point
 * count can reach the colour parser. Keys that never appear keep their defaults: WINDING fill, not
 * hidden and constant opacity.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

public class GradientFillParser {
  public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of(
      "nm", "g", "o", "t", "s", "e", "r", "hd");
  public static final JsonReader.Options POINT_KEYS = JsonReader.Options.of("p", "k");

  public static GradientFillModel parse(
      JsonReader reader, AnimationComposition composition) throws IOException {
    String name = null;
    GradientType gradientType = null;
    AnimatableShapeValue colors = null;
    IntegerInterpolator opacity = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    Path.FillType fillType = Path.FillType.WINDING;
    boolean hidden = false;

    while (reader.XO()) {
      switch (reader.Oo(PROPERTY_NAMES)) {
        case 0:
          name = reader.OOXIXo();
          break;
        case 1:
          // points stays -1 until the inner case 0 runs, so if inner case 1 is reached first,
          // parseShapeValue receives -1 as the point count.
          int points = -1;
          reader.I0Io();
          while (reader.XO()) {
            switch (reader.Oo(POINT_KEYS)) {
              case 0:
                points = reader.xxIXOIIO();
                break;
              case 1:
                colors = ContentParsers.parseShapeValue(reader, composition, points);
                break;
              default:
                reader.IXxxXO();
                reader.Oxx0xo();
            }
          }
          reader.X0o0xo();
          break;
        case 2:
          opacity = ContentParsers.parseIntegerInterpolator(reader, composition);
          break;
        case 3:
          // Only the value 1 selects LINEAR; any other number, for example 2, selects RADIAL, and
          // a missing case 3 leaves gradientType null.
          gradientType = reader.xxIXOIIO() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = ContentParsers.parsePointValue(reader, composition);
          break;
        case 5:
          endPoint = ContentParsers.parsePointValue(reader, composition);
          break;
        case 6:
          fillType = reader.xxIXOIIO() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.Oxx0IOOO();
          break;
        default:
          reader.IXxxXO();
          reader.Oxx0xo();
      }
    }
    // A missing opacity becomes one keyframe of 100, so the model never receives a null opacity.
    if (opacity == null) {
      opacity = new IntegerInterpolator(Collections.singletonList(new Keyframe<>(100)));
    }
    // The two nulls fill slots this parser never reads; colors, gradientType and both points may
    // still be null here.
    return new GradientFillModel(
        name, gradientType, fillType, colors, opacity, startPoint, endPoint, null, null, hidden);
  }
}
