/*
 * Reads a gradient stroke object from a Lottie JSON stream into a Lottie gradient stroke model.
 * The outer switch cases 0 to 11 follow the order of the twelve keys in STROKE_PROPERTY_NAMES. The
 * nested gradient and dash objects use KEYFRAME_NAMES and NAME_VALUE_NAMES, and their values are
 * built by ContentParsers helpers. Keys outside these lists are skipped. Fields that never appear
 * stay null or keep their defaults, except opacity, which falls back to a constant 100. The
 * caller's composition is marked when a dash pattern is found.
 */
package com.android.mltcode.paycertificationapi;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradientParser {
  /**
   * Key order matters: each case number in parseGradientStroke refers to the key at that position,
   * so inserting a key shifts every later case.
   */
  public static final JsonReader.oIX0oI STROKE_PROPERTY_NAMES = JsonReader.oIX0oI.oIX0oI(
      "nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");

  /**
   * Returns a model even when keys are missing; name, type, colour, points, width, cap, join and
   * offset then stay null, miterLimit stays 0 and the dash list stays empty.
   */
  public static com.airbnb.lottie.model.content.oIX0oI parseGradientStroke(JsonReader reader, AnimationComposition composition)
      throws IOException {
    String name = null;
    IntegerInterpolator opacity = null;
    GradientType gradientType = null;
    AnimatableShapeValue gradientColor = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    AnimatableFloatValue width = null;

    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;
    AnimatableFloatValue offset = null;
    boolean hidden = false;

    List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();

    while (reader.XO()) {
      switch (reader.Oo(STROKE_PROPERTY_NAMES)) {
        case 0:
          name = reader.OOXIXo();
          break;
        case 1: {
          reader.I0Io();

          // Position read from the "p" key; if "k" comes before "p", parseGradientColor receives
          // -1.
          int position = -1;
          while (reader.XO()) {
            switch (reader.Oo(KEYFRAME_NAMES)) {
              case 0:
                position = reader.xxIXOIIO();
                break;
              case 1:
                gradientColor = ContentParsers.parseGradientColor(reader, composition, position);
                break;
              default:
                reader.IXxxXO();
                reader.Oxx0xo();
            }
          }
          reader.X0o0xo();
          break;
        }
        case 2:
          opacity = ContentParsers.parseInteger(reader, composition);
          break;
        case 3:
          // Value 1 selects LINEAR; any other number, such as 2, selects RADIAL.
          gradientType = reader.xxIXOIIO() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = ContentParsers.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = ContentParsers.parsePoint(reader, composition);
          break;
        case 6:
          width = ContentParsers.parseFloat(reader, composition);
          break;
        case 7:
          // The JSON value is one-based: 1 maps to the first LineCapType constant, and 0 or a
          // value past the last constant throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.xxIXOIIO() - 1];
          break;
        case 8:
          // Same one-based mapping onto LineJoinType constants, with the same out-of-range
          // exception.
          joinType = ShapeStroke.LineJoinType.values()[reader.xxIXOIIO() - 1];
          break;
        case 9:
          miterLimit = (float) reader.II0XooXoX();
          break;
        case 10:
          hidden = reader.Oxx0IOOO();
          break;
        case 11:
          reader.II0xO0();
          while (reader.XO()) {
            // n and val start fresh for every dash entry, so a value from one entry never carries
            // into the next.
            String n = null;
            AnimatableFloatValue val = null;
            reader.I0Io();
            while (reader.XO()) {
              switch (reader.Oo(NAME_VALUE_NAMES)) {
                case 0:
                  n = reader.OOXIXo();
                  break;
                case 1:
                  val = ContentParsers.parseFloat(reader, composition);
                  break;
                default:
                  reader.IXxxXO();
                  reader.Oxx0xo();
              }
            }
            reader.X0o0xo();
            // Switching on a String throws NullPointerException if the entry had no "n" key; names
            // other than o, d and g are dropped.
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              case "g":
                // "d" and "g" entries form the dash pattern.
                composition.setHasDashPattern(true);
                lineDashPattern.add(val);
                break;
            }
          }
          reader.oxoX();
          // Example: one entry d=4 ends as [4, 4]; an entry holding only an offset leaves the list
          // empty.
          if (lineDashPattern.size() == 1) {
            // A single dash value is duplicated into a pair.
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.IXxxXO();
          reader.Oxx0xo();
      }
    }

    if (opacity == null) {
      // Default opacity is 100.
      opacity =
          new IntegerInterpolator(Collections.singletonList(new Keyframe<>(100)));
    }

    // Arguments are passed by position and must follow the model constructor's parameter order.
    return new com.airbnb.lottie.model.content.oIX0oI(
        name,
        gradientType,
        gradientColor,
        opacity,
        startPoint,
        endPoint,
        width,
        capType,
        joinType,
        miterLimit,
        lineDashPattern,
        offset,
        hidden);
  }

  /**
   * Static, so set during class initialisation before any parse; "p" and "k" match cases 0 and 1
   * of the gradient loop.
   */
  public static final JsonReader.oIX0oI KEYFRAME_NAMES = JsonReader.oIX0oI.oIX0oI("p", "k");
  /**
   * "n" holds an entry's name and "v" its animated value, matching cases 0 and 1 of the dash entry
   * loop.
   */
  public static final JsonReader.oIX0oI NAME_VALUE_NAMES = JsonReader.oIX0oI.oIX0oI("n", "v");
}
