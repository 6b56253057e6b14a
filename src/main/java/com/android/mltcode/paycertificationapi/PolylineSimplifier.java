/*
 * Simplifies a polyline stored as interleaved x,y floats with the Ramer–Douglas–Peucker method: it
 * finds the interior point farthest from the chord joining the endpoints, keeps it and recurses on
 * both halves if it lies beyond the tolerance, or else keeps only the endpoints. ChordLine
 * supplies the perpendicular distance, and concat stitches the two recursive results together.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Arrays;

//抽稀算法  减少无效的点
public class PolylineSimplifier {

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public float[] simplify(float[] polyline, float tolerance) {
        // Needs at least one x,y pair; the chord runs from the first point to the last.
        ChordLine chord = new ChordLine(polyline[0], polyline[1], polyline[polyline.length - 2], polyline[polyline.length - 1]);

        int index = 0;
        float distance;
        float dmax = 0.0f;

        // Steps over interior points only, by even index, so index always names an x coordinate.
        for (int i = 2; i < polyline.length - 2; i += 2) {
            distance = chord.distanceTo(polyline[i], polyline[i + 1]);
            if (distance > dmax) {
                index = i;
                dmax = distance;
            }
        }

        if (dmax > tolerance) {
            // Both halves include the farthest point: the first ends at index+2 (exclusive), and
            // the second starts at index.
            float[] results1 = simplify(Arrays.copyOfRange(polyline, 0, index + 2), tolerance);
            float[] results2 = simplify(Arrays.copyOfRange(polyline, index, polyline.length), tolerance);

            // Drops the first point of the second half because it repeats the last point of the
            // first. Example: (0,0),(1,5),(2,0) with tolerance 1 gives distance 5 at index 2, so
            // the result is 0,0,1,5,2,0.
            return concat(results1, Arrays.copyOfRange(results2, 2, results2.length));
        }

        return chord.getPoints();
    }

    /**
     * Sums all the lengths first, then copies each array in argument order into one new array.
     */
    public float[] concat(float[]... arrays) {
        int length = 0;
                for (float[] array : arrays) {
                        length += array.length;
                    }

        float[] result = new float[length];
        int off = 0;

        for (float[] array : arrays) {
            for (float a : array) {
                result[off++] = a;
            }
                }

        return result;
    }

    public class ChordLine {
        public float length;
        public float deltaX;
        public float deltaY;
        public float crossA;
        public float crossB;
        public float[] points;

        public ChordLine(float x1, float y1, float x2, float y2) {
            this.deltaX = x1 - x2;
            this.deltaY = y1 - y2;
            this.crossA = x1 * y2;
            this.crossB = x2 * y1;
            this.length = (float) Math.sqrt(this.deltaX * this.deltaX + this.deltaY * this.deltaY);
            this.points = new float[]{x1, y1, x2, y2};
        }

        public float[] getPoints() {
            return points;
        }

        /**
         * Perpendicular distance from (x0,y0) to the infinite line through the endpoints; for the
         * chord (0,0)-(2,0), the point (1,5) gives |0 + 2*5 + 0 - 0| / 2 = 5.
         */
        public float distanceTo(float x0, float y0) {
            return Math.abs(deltaY * x0 - deltaX * y0 + crossA - crossB) / length;
        }
    }
}
