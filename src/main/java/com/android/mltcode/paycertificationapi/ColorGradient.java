package com.android.mltcode.paycertificationapi;

import java.util.Arrays;

/**
 * Positions must be sorted ascending, with one color per position. The arrays are stored and
 * returned without copying, so interpolate's writes show through getPositions and getColors.
 */
public class ColorGradient {
  public final float[] positions;
  public final int[] colors;

  public ColorGradient(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }

  public final int colorAt(float position) {
    int index = Arrays.binarySearch(positions, position);
    if (index >= 0) {
      return colors[index];
    }

    // When binarySearch does not find index it returns (-(<i>insertion point</i>) - 1).
    // Thus (-index - 1) gives the inertion point higher than position.
    index += 1;
    index = -index;
    // When position falls before the first position, use the first color
    if (index == 0) {
      return colors[0];
    }
    // When position falls after the last position, use the last color
    if (index == colors.length) {
      return colors[colors.length - 1];
    }
    // Here positions[index-1] < position < positions[index], so the divisor is never zero. With
    // positions {0, 0.5, 1} and 0.25, index is 1 and relativePosition is 0.5.
    float min = positions[index - 1];
    float max = positions[index];
    float relativePosition = (position - min) / (max - min);
    return ColorUtils2.interpolateColor(relativePosition, colors[index - 1], colors[index]);
  }

  public ColorGradient resample(float[] resamplePositions) {
    int[] resampledColors = new int[resamplePositions.length];
    for (int i = 0; i < resamplePositions.length; i++) {
      resampledColors[i] = colorAt(resamplePositions[i]);
    }
    return new ColorGradient(resamplePositions, resampledColors);
  }

  /**
   * Linearly interpolates between two gradients and stores the result in this instance.
   * Both gradients must have the same number of colors.
   *
   * @param a gradient to interpolate from.
   * @param b gradient to interpolate to.
   * @param relativeT value between [0 1]
   */
  public void interpolate(ColorGradient a, ColorGradient b, float relativeT) {
    // This instance is overwritten and needs at least as many entries as a. The length mismatch is
    // rejected only when 0 < relativeT < 1.
    if (a.equals(b)) {
      copyFrom(a);
    } else if (relativeT <= 0) {
      copyFrom(a);
    } else if (relativeT >= 1) {
      copyFrom(b);
    } else {
      if (a.colors.length != b.colors.length) {
        throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
            + a.colors.length + " vs " + b.colors.length + ")");
      }

      int i = 0;
      for (; i < a.colors.length; i++) {
        positions[i] = MathUtils.lerp(a.positions[i], b.positions[i], relativeT);
        colors[i] = ColorUtils2.interpolateColor(relativeT, a.colors[i], b.colors[i]);
      }
      // Fill the remaining entries with the last interpolated entry
      for (; i < positions.length; i++) {
        positions[i] = positions[a.colors.length - 1];
        colors[i] = colors[a.colors.length - 1];
      }
    }
  }

  public float[] getPositions() {
    return positions;
  }

  public int[] getColors() {
    return colors;
  }

  /**
   * Returns the number of colors in the gradient.
   */
  public int size() {
    return colors.length;
  }

  /**
   * Equality and hash follow the current array contents, which interpolate changes. Do not mutate
   * a gradient while it is used as a map key.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ColorGradient that = (ColorGradient) o;

    return Arrays.equals(positions, that.positions) && Arrays.equals(colors, that.colors);
  }

  @Override
  public int hashCode() {
    int result = Arrays.hashCode(positions);
    result = 31 * result + Arrays.hashCode(colors);
    return result;
  }

  public final void copyFrom(ColorGradient colorGradient) {
    // Copies only the source's entries, so any extra entries here keep their old values.
    for (int i = 0; i < colorGradient.colors.length; i++) {
      positions[i] = colorGradient.positions[i];
      colors[i] = colorGradient.colors[i];
    }
  }
}
