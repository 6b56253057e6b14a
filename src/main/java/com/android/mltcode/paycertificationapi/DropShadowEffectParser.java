package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * The drop shadow effect information
 */
public class DropShadowEffectParser {

  /**
   * Key of the effect list.
   */
  public static final JsonReader.oIX0oI EF_KEYS =
      JsonReader.oIX0oI.oIX0oI("ef");

  /**
   * Keys of an effect property: its name and its value.
   */
  public static final JsonReader.oIX0oI NAME_AND_VALUE_KEYS =
      JsonReader.oIX0oI.oIX0oI("nm", "v");

  /**
   * The shadow color
   */
  public PayloadSlot shadowColor;

  /**
   * The shadow opacity.
   */
  public AnimatableFloatValue opacity;

  /**
   * The shadow direction.
   */
  public AnimatableFloatValue direction;

  /**
   * The shadow distance.
   */
  public AnimatableFloatValue distance;

  /**
   * The shadow softness.
   */
  public AnimatableFloatValue softness;

  /**
   * Parses the JSON input and returns the corresponding effect with shadow.
   * @param reader the JSON reader
   * @param composition the lottie composition
   *
   * @return the shadow effect, or null if a property is missing
   * @throws IOException if an I/O error occurs during parsing
   */
  @Nullable
  public DropShadowEffect parse(JsonReader reader, AnimationComposition composition) throws IOException {
    while (reader.XO()) {
      // Index 0 is "ef", the only key in EF_KEYS; every other key takes the default branch.
      switch (reader.Oo(EF_KEYS)) {
        case 0:
          reader.II0xO0();
          while (reader.XO()) {
            // Each list element goes through parseProperty, which stores into this instance's
            // fields.
            parseProperty(reader, composition);
          }
          reader.oxoX();
          break;
        default:
          reader.IXxxXO();
          reader.Oxx0xo();
      }
    }

    // All five properties are required; any missing one yields null rather than a partial effect.
    // Fields keep values from earlier parse calls on the same instance.
    if(shadowColor == null){
      return null;
    }
    else if (opacity == null) {
      return null;
    }
    else if (direction == null) {
      return null;
    }
    else if (distance == null) {
      return null;
    }
    else if (softness == null) {
      return null;
    }
    return new DropShadowEffect(shadowColor, opacity, direction, distance, softness);
  }

  /**
   * Parse the shadow effect property from a JSON.
   * @param reader the JSON reader
   * @param composition the lottie composition
   * @throws IOException if an I/O error occurs during parsing
   */
  public final void parseProperty(
      JsonReader reader,
      AnimationComposition composition
  )throws IOException{
    reader.I0Io();
    // Because name starts empty, a "v" seen before its "nm" matches no case and takes the default
    // branch.
    String name = "";
    while (reader.XO()) {
      // 0 is "nm" and 1 is "v", following the order in NAME_AND_VALUE_KEYS.
      switch (reader.Oo(NAME_AND_VALUE_KEYS)) {
        case 0:
          name = reader.OOXIXo();
          break;
        case 1:
          // Names match exactly and case-sensitively; unknown names take the default branch.
          switch (name) {
            case "Softness":
              softness = ContentParsers.parseFloat(reader, composition);
              break;
            case "Distance":
              distance = ContentParsers.parseFloat(reader, composition);
              break;
            case "Direction":
              // Direction and Opacity pass false as a third argument, unlike Softness and
              // Distance.
              direction = ContentParsers.parseFloat(reader, composition,false);
              break;
            case "Opacity":
              opacity = ContentParsers.parseFloat(reader, composition,false);
              break;
            case "Shadow Color":
              shadowColor = ContentParsers.parseColor(reader, composition);
              break;
            default:
              reader.Oxx0xo();
          }
          break;
        default:
          reader.IXxxXO();
          reader.Oxx0xo();
      }
    }
    reader.X0o0xo();
  }

}
