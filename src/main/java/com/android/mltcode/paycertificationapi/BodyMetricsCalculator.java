/*
 * Estimates a set of body-composition figures from the age, height, weight, hip measurement, sex
 * and BMI held by the base class, and supplies threshold tables that vary with sex, age, weight or
 * height. Several estimates build on others. estimateTargetWeight feeds the energy, residual,
 * remainder, range-limit and rounded estimates, and estimateOffset feeds energy and residual, so
 * their clamps and sentinels carry through. Every estimate except estimateTotal returns a negative
 * sentinel when age lies outside 10 to 99. All values are read from the current inherited fields
 * at call time.
 */
package com.android.mltcode.paycertificationapi;

public class BodyMetricsCalculator extends MetricsBase {
    /**
     * Shared instance, created on the first getInstance call and returned on every later call, so
     * all callers work with the same object and its inherited inputs.
     */
    public static BodyMetricsCalculator instance;

    public static BodyMetricsCalculator getInstance() {
        if (instance == null) {
            instance = new BodyMetricsCalculator();
        }
        return instance;
    }

    /**
     * The female branch mixes in offset and target weight, while the male branch uses BMI and
     * weight-age-height interaction terms instead; either result is then clamped to 1..4.
     */
    @Override
    public double estimateEnergyLevel() {
        // Ages outside 10..99 are not supported and yield a sentinel value
        if (age < 10.0d || age > 99.0d) {
            return -10000.0d;
        }
        double bmi = getBmi();
        double targetWeight = estimateTargetWeight();
        double offset = estimateOffset();
        double result;
        if (isFemale()) {
            result = height * 0.0067d - 4.9235d + age * 0.0131d + weight * 0.0324d + hipCm * 0.0033d + offset * 0.0419d - targetWeight * 0.0008d;
        } else {
            result = 0.0308d * height - 6.2108d + 0.0302d * age + 0.0109d * weight + hipCm * 0.0023d + bmi * 0.0832d - 0.0575d * weight * age / height - height * 0.2696d * age / weight / weight;
        }
        if (result < 1.0d) {
            return 1.0d;
        }
        if (result > 4.0d) {
            return 4.0d;
        }
        return result;
    }

    /**
     * Multiplies each stage value by weight/100, e.g. a stage value of 20 at weight 70 becomes 14.
     */
    @Override
    public double[] scaleStageValues() {
        double[] values = getStageValues();
        double[] ret = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            ret[i] = values[i] * weight / 100.0d;
        }
        return ret;
    }

    /**
     * Same scaling as scaleStageValues, applied to getDefaultRanges, so overriding that method
     * changes these results too.
     */
    @Override
    public double[] scaleDefaultRanges() {
        double[] values = getDefaultRanges();
        double[] ret = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            ret[i] = values[i] * weight / 100.0d;
        }
        return ret;
    }

    @Override
    public double estimateResidual() {
        if (age < 10.0d || age > 99.0d) {
            return -10000.0d;
        }
        double bmi = getBmi();
        double targetWeight = estimateTargetWeight();
        double offset = estimateOffset();
        double result;
        if (isFemale()) {
            result = height * 0.411d - 101.0612d - age * 0.0633d - weight * 0.2347d - hipCm * 0.0035d - bmi * 0.0845d + targetWeight * 0.5728d + offset * 1.1204d;
        } else {
            result = height * 0.0366d + 40.2015d - age * 0.0191d - weight * 0.0033d - hipCm * 0.0046d + bmi * 0.0856d - targetWeight * 0.708d - offset * 0.1548d;
        }
        // A negative result becomes 0.5 rather than 0, and there is no upper cap.
        if (result < 0.0d) {
            return 0.5d;
        }
        return result;
    }

    @Override
    public double estimateRemainder() {
        if (age < 10.0d || age > 99.0d) {
            return -10000.0d;
        }
        double targetWeight = estimateTargetWeight();
        // Energy is recomputed here, which recomputes target weight again, so both share the same
        // age sentinel path.
        double energy = estimateEnergyLevel();
        if (isFemale()) {
            // Target weight is already clamped to 5..45, so this test only matches exactly 45, and
            // 10 is used in its place. E.g. weight 70 with target weight 20 gives 70*80/100 = 56,
            // and energy 2.5 leaves 53.5.
            double percent = (targetWeight >= 45.0d) ? 10.0d : targetWeight;
            double remainder = (weight * (100.0d - percent)) / 100.0d;
            // Results above 70 are capped at 70; there is no lower bound.
            if (remainder - energy > 70.0d) {
                return 70.0d;
            }
            return remainder - energy;
        }
        double percent2 = (targetWeight >= 45.0d) ? 10.0d : targetWeight;
        double remainder2 = (weight * (100.0d - percent2)) / 100.0d;
        if (remainder2 - energy > 70.0d) {
            return 70.0d;
        }
        return remainder2 - energy;
    }

    @Override
    public double estimateTargetWeight() {
        if (age < 10.0d || age > 99.0d) {
            // This sentinel is returned before clamping, so callers such as estimateRangeLimit can
            // compare against it exactly.
            return -100000000.0d;
        }
        double bmi = getBmi();
        double base;
        double factor;
        if (isFemale()) {
            base = 68.922d - 0.4798d * height + 1.3667d * age + 0.3283d * weight + hipCm * 0.0115d + bmi * 0.1543d - 1.7205d * weight * age / height;
            factor = 18.3084d;
        } else {
            base = 63.3576d - 0.49d * height + 0.9583d * age + 0.5159d * weight + hipCm * 0.0115d + bmi * 0.3558d - 1.5271d * weight * age / height;
            factor = 8.1461d;
        }
        // Subtracts height*factor*age/weight², so a weight of 0 gives an infinite or NaN term
        // instead of an exception.
        double result = base - height * factor * age / weight / weight;
        // The clamp to 5..45 keeps downstream uses, such as the percentage in estimateRemainder,
        // within a bounded range.
        if (result < 5.0d) {
            return 5.0d;
        }
        if (result > 45.0d) {
            return 45.0d;
        }
        return result;
    }

    /**
     * Same shape as estimateTargetWeight, except that the height*factor*age/weight² term is added
     * and no clamp is applied.
     */
    @Override
    public double estimateOffset() {
        if (age < 10.0d || age > 99.0d) {
            return -100000000.0d;
        }
        double bmi = getBmi();
        double base;
        double factor;
        if (isFemale()) {
            base = 0.1051d * height + 54.4588d - 0.705d * age - 0.1254d * weight - hipCm * 0.009d - bmi * 0.1459d + 0.9319d * weight * age / height;
            factor = 9.2069d;
        } else {
            base = 0.122d * height + 42.3525d - 0.4089d * age - 0.1293d * weight - hipCm * 0.0089d - bmi * 0.0484d + 0.5081d * weight * age / height;
            factor = 5.7155d;
        }
        return base + height * factor * age / weight / weight;
    }

    @Override
    public double estimateRangeLimit() {
        double targetWeight = estimateTargetWeight();
        // An out-of-range age therefore yields -1 rather than the clamped minimum of 3.
        if (targetWeight == -100000000.0d) {
            return -1.0d;
        }
        double base;
        double factor;
        if (isFemale()) {
            base = 0.762d * targetWeight + 0.9515d + 0.0092d * targetWeight * targetWeight;
            factor = 0.0002d;
        } else {
            base = 1.0746d * targetWeight - 0.3412d - 0.0014d * targetWeight * targetWeight;
            factor = 0.0001d;
        }
        // Cubic in target weight. For a female target weight of 20: 15.24 + 0.9515 + 3.68 - 1.6 =
        // 18.2715, which lies inside the 3..42 clamp.
        double result = base - factor * targetWeight * targetWeight * targetWeight;
        if (result < 3.0d) {
            return 3.0d;
        }
        if (result > 42.0d) {
            return 42.0d;
        }
        return result;
    }

    @Override
    public int estimateRoundedValue() {
        if (age < 10.0d || age > 99.0d) {
            return -10000;
        }
        double bmi = getBmi();
        double targetWeight = estimateTargetWeight();
        double result;
        if (isFemale()) {
            result = 66.1355d - 0.5525d * height - 0.2179d * age + 0.6154d * weight + hipCm * 0.0096d - bmi * 0.8246d + 0.003d * weight * age + height * 4.5822d * age / weight / weight + targetWeight * 0.1546d;
        } else {
            result = -8.6999d - height * 0.0401d + age * 0.053d + weight * 0.128d + hipCm * 0.0029d + bmi * 0.4721d - targetWeight * 0.0707d;
        }
        // Math.round rounds half up to a long, which is narrowed to int. Anything below 1 is then
        // raised to 1.
        int rounded = (int) Math.round(result);
        if (rounded < 1) {
            return 1;
        }
        return rounded;
    }

    @Override
    public int estimateTotal() {
        if (isFemale()) {
            return (int) (13.7d * weight + 5.0d * height - 6.8d * age + 66.0d);
        }
        return (int) (9.6d * weight + 1.8d * height - 4.7d * age + 655.0d);
    }

    @Override
    public double[] getFixedLevels() {
        // Constant levels, independent of every input.
        return new double[]{1.0d, 5.0d, 10.0d, 15.0d, 22.5d};
    }

    @Override
    public double[] getDefaultRanges() {
        // Range arrays here share one layout: 0, the boundaries, then 1.5 times the top boundary.
        // For a female that is {0, 55, 65, 97.5}.
        double v1 = isFemale() ? 55.0d : 45.0d;
        double v2 = isFemale() ? 65.0d : 60.0d;
        double x = v2 * 1.5d;
        return new double[]{0.0d, v1, v2, x};
    }

    @Override
    public double[] getSpanRanges() {
        boolean female = isFemale();
        // Weight bands are <60, 60..75 and >75 for females, and <45, 45..60 and >60 otherwise.
        // E.g. weight 50 in the male branch gives low 2.0, high about 2.4 and a final entry of
        // about 3.6.
        double low = female ? this.weight < 60.0d ? 2.3d : this.weight <= 75.0d ? 2.6999999999999997d : 3.0d : this.weight < 45.0d ? 1.6d : this.weight <= 60.0d ? 2.0d : 2.3d;
        double high = female ? this.weight < 60.0d ? 2.7d : this.weight <= 75.0d ? 3.1d : 3.4000000000000004d : this.weight < 45.0d ? 2.0d : this.weight <= 60.0d ? 2.4000000000000004d : 2.7d;
        return new double[]{0.0d, low, high, high * 1.5d};
    }

    @Override
    public double[] getStageLevels() {
        // Constant levels, independent of the inputs.
        return new double[]{0, 16.0d, 20.0d, 30.0d};
    }

    @Override
    public double[] getStageValues() {
        double low;
        double normal;
        double high;
        double veryHigh;
        // Age bands are ≤39, ≤59 and above for each sex. The array starts at 5 and ends at 1.5
        // times veryHigh.
        if (isFemale()) {
            if (this.age <= 39.0d) {
                low = 10.0d;
                normal = 16.0d;
                high = 21.0d;
                veryHigh = 26.0d;
            } else if (this.age <= 59.0d) {
                low = 11.0d;
                normal = 17.0d;
                high = 22.0d;
                veryHigh = 27.0d;
            } else {
                low = 13.0d;
                normal = 19.0d;
                high = 24.0d;
                veryHigh = 29.0d;
            }
        } else if (this.age <= 39.0d) {
            low = 20.0d;
            normal = 27.0d;
            high = 34.0d;
            veryHigh = 39.0d;
        } else if (this.age <= 59.0d) {
            low = 21.0d;
            normal = 28.0d;
            high = 35.0d;
            veryHigh = 40.0d;
        } else {
            low = 22.0d;
            normal = 29.0d;
            high = 36.0d;
            veryHigh = 41.0d;
        }
        // E.g. a female aged 45 gets {5, 11, 17, 22, 27, 40.5}.
        return new double[]{5.0d, low, normal, high, veryHigh, veryHigh * 1.5d};
    }

    @Override
    public double[] getRangeLevels() {
        boolean female = isFemale();
        // Height bands use strict comparisons, so a female at exactly 170 falls in the top band
        // here but in the middle band of getReferenceRanges.
        double v2 = female ? this.height < 160.0d ? 38.5d : this.height < 170.0d ? 44.0d : 49.4d : this.height < 150.0d ? 21.9d : this.height < 160.0d ? 32.9d : 36.5d;
        double v3 = female ? this.height < 160.0d ? 46.5d : this.height < 170.0d ? 52.4d : 59.4d : this.height < 150.0d ? 34.7d : this.height < 160.0d ? 37.5d : 42.5d;
        return new double[]{0.0d, v2, v3, v3 * 1.5d};
    }

    @Override
    public double[] getTierValues() {
        // Age bands are ≤29, ≤49, ≤69 and above. E.g. a male aged 35 gets {0, 1170, 1755}.
        double v1 = isFemale() ? this.age <= 29.0d ? 1550.0d : this.age <= 49.0d ? 1500.0d : this.age <= 69.0d ? 1350.0d : 1220.0d : this.age <= 29.0d ? 1210.0d : this.age <= 49.0d ? 1170.0d : this.age <= 69.0d ? 1110.0d : 1010.0d;
        return new double[]{0, v1, v1 * 1.5d};
    }

    @Override
    public double[] getReferenceRanges() {
        boolean female = isFemale();
        // The middle height band includes its upper edge (≤170 for females, ≤160 otherwise),
        // unlike getRangeLevels.
        double v2 = female ? this.height < 160.0d ? 21.2d : this.height <= 170.0d ? 24.799999999999997d : 29.599999999999998d : this.height < 150.0d ? 16.0d : this.height <= 160.0d ? 18.900000000000002d : 22.1d;
        double v3 = female ? this.height < 160.0d ? 26.599999999999998d : this.height <= 170.0d ? 34.6d : 43.199999999999996d : this.height < 150.0d ? 20.6d : this.height <= 160.0d ? 23.7d : 30.299999999999997d;
        return new double[]{0.0d, v2, v3, v3 * 1.5d};
    }

    @Override
    public double[] getEmptyRanges() {
        // A new zero-length array on each call.
        return new double[0];
    }
}
