package com.android.mltcode.paycertificationapi;

/**
 * The {@code SizeScaler} class scales two dimensions by ratios computed from a base size and a target size.
 */

public class SizeScaler {
    /**
     * An int to store the first dimension of the base size
     */
    public int baseA;
    /**
     * An int to store the second dimension of the base size
     */
    public int baseB;
    /**
     * An int to store the first dimension of the target size
     */
    public int targetA;
    /**
     * An int to store the second dimension of the target size
     */
    public int targetB;
    /**
     * A float to store the scaling factor for the first dimension
     */
    public float scaleA;
    /**
     * A float to store the scaling factor for the second dimension
     */
    public float scaleB;

    /**
     * When z is true, baseB and targetA swap, so the values from setSize must already be in place.
     * A scale that is already nonzero is not recomputed, so a later swap has no effect.
     */
    public void setLayout(boolean z, int i, int i2) {
        this.baseA = i;
        this.targetB = i2;
        if (z) {
            int i3 = this.baseB;
            this.baseB = this.targetA;
            this.targetA = i3;
        }
        computeRatios();
    }

    public void setSize(int i, int i2) {
        this.targetA = i;
        this.baseB = i2;
        computeRatios();
    }

    /**
     * A zero scale means no ratio is set yet, so the input passes through. The cast truncates, so
     * 101 at scale 0.5 gives 50.
     */
    public int scaleWidth(int i) {
        float f = this.scaleA;
        return f == 0.0f ? i : (int) (((float) i) * f);
    }

    public int scaleHeight(int i) {
        float f = this.scaleB;
        return f == 0.0f ? i : (int) (((float) i) * f);
    }

    /**
     * Computes the scaling ratios for the two dimensions based on the base and target sizes
     */
    public final void computeRatios() {
        // Each ratio is set only once: a nonzero scale is never recomputed, and a zero size leaves
        // it at 0 so there is no division by zero. baseA 1080 over targetA 720 gives 1.5.
        if (this.scaleA == 0.0f && this.targetA != 0 && this.baseA != 0) {
            this.scaleA = (((float) this.baseA) * 1.0f) / ((float) this.targetA);
        }
        if (this.scaleB == 0.0f && this.baseB != 0 && this.targetB != 0) {
            // Unlike scaleA, this divides target by base: targetB 1920 over baseB 1280 gives 1.5.
            this.scaleB = (((float) this.targetB) * 1.0f) / ((float) this.baseB);
        }
    }
}
