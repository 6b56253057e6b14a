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
     * When swap is true, baseB and targetA swap, so the values from setSize must already be in place.
     * A scale that is already nonzero is not recomputed, so a later swap has no effect.
     */
    public void setLayout(boolean swap, int baseA, int targetB) {
        this.baseA = baseA;
        this.targetB = targetB;
        if (swap) {
            int oldBaseB = this.baseB;
            this.baseB = this.targetA;
            this.targetA = oldBaseB;
        }
        computeRatios();
    }

    public void setSize(int targetA, int baseB) {
        this.targetA = targetA;
        this.baseB = baseB;
        computeRatios();
    }

    /**
     * A zero scale means no ratio is set yet, so the input passes through. The cast truncates, so
     * 101 at scale 0.5 gives 50.
     */
    public int scaleWidth(int width) {
        float scale = this.scaleA;
        return scale == 0.0f ? width : (int) (((float) width) * scale);
    }

    public int scaleHeight(int height) {
        float scale = this.scaleB;
        return scale == 0.0f ? height : (int) (((float) height) * scale);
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
