/*
 * Decodes one body-composition frame from a scale and derives body metrics from it. parse stores
 * each byte as an unsigned int in data, lets the base class parse the frame, then flags the frame
 * as an error when byte 6 or 7 is 255. The rate getters read big-endian byte pairs in tenths. The
 * mass, score, age and category methods combine those rates with weight, height, age and gender
 * inherited from ScaleMetricsBase. parse must run before any getter, and because getInstance hands
 * out one shared object, each parse replaces the state every caller reads.
 */
package com.android.mltcode.paycertificationapi;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyCompositionCalculator extends ScaleMetricsBase {

    /**
     * Shared instance, created by the first getInstance call.
     */
    public static BodyCompositionCalculator instance;
    /**
     * Unsigned byte values of the last parsed frame; null until parse runs, so any getter that
     * reads it before then throws NullPointerException.
     */
    public int[] data;
    /**
     * Set by parse when the frame carries the 255 error marker; most rate getters then return 0.
     */
    public boolean hasErrorCode = false;


    /**
     * 获取单例
     */
    public static BodyCompositionCalculator getInstance() {
        // Created lazily on the first call; later calls return the same object and its last parsed
        // frame.
        if (instance == null) {
            instance = new BodyCompositionCalculator();
        }
        return instance;
    }

    /**
     * 获取蛋白质百分比
     */
    @Override
    public double getProteinRate() {
        // Big-endian pair in tenths: bytes 0x01 and 0x2C give 1 * 256 + 44 = 300, so 30.0. The
        // pair is read before the flag check, so the frame needs at least 14 bytes even when it is
        // flagged.
        double proteinRate = (data[12] * 256 + data[13]) / 10.0;
        return hasErrorCode ? 0 : proteinRate;
    }

    /**
     * 获取肌肉百分比
     */
    @Override
    public double getMuscleRate() {
        // Bytes 8 and 9 hold the muscle rate in the same big-endian tenths format.
        double muscleRate = (data[8] * 256 + data[9]) / 10.0;
        return hasErrorCode ? 0 : muscleRate;
    }

    /**
     * 获取脂肪百分比
     */
    @Override
    public double getBodyFatRate() {
        // Bytes 6 and 7 also carry the error marker that parse checks.
        double bodyFatRate = (data[6] * 256 + data[7]) / 10.0;
        return hasErrorCode ? 0 : bodyFatRate;
    }

    @Override
    public double getSecondaryMetric() {
        // Bytes 10 and 11, big-endian, in tenths.
        double value = (data[10] * 256 + data[11]) / 10.0;
        return hasErrorCode ? 0 : value;
    }

    /**
     * 获取骨骼含量
     */
    @Override
    public double getBoneMass() {
        double boneMass = (data[12] * 256 + data[13]) / 10.0;
        boneMass *= 0.625;
        return hasErrorCode ? 0 : boneMass;
    }

    /**
     * 基础代谢
     *
     * @return 基础代谢
     */
    @Override
    public int getBmr() {
        // Whole number, not tenths: bytes 0x05 and 0xDC give 5 * 256 + 220 = 1500; this needs a
        // frame of at least 17 bytes.
        int bmr = data[15] * 256 + data[16];
        return hasErrorCode ? 0 : bmr;
    }

    @Override
    public BodyCompositionCalculator parse(ScaleUserInfo info, byte[] bytes) {
        // Masking with 0xff turns Java's signed bytes into 0 to 255, so byte -56 is stored as 200
        // and the pair arithmetic stays positive.
        data = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = 0xff & bytes[i];
        }
        // data is filled first, so any getter the base parse calls sees this frame, while
        // hasErrorCode still holds the previous frame's value until the check below.
        super.parse(info, bytes);
        // A 255 in either fat-rate byte marks the whole frame invalid: error code 4009 goes into
        // errorState and the flag zeroes most getters; any other value resets the code to 0.
        if (data[6] == 255 || data[7] == 255) {//有错误码
            errorState.setErrorCode(4009);
            hasErrorCode = true;
        } else {//数据正确
            errorState.setErrorCode(0);
            hasErrorCode = false;
        }

        return this;
    }

    @Override
    public int getVisceralFatLevel() {
        // Byte 14 as a level; an error frame gives 0, which the clamp below raises to 1, so the
        // result is never below 1.
        int visceralFatLevel = data[14];
        visceralFatLevel = hasErrorCode ? 0 : visceralFatLevel;
        return visceralFatLevel < 1 ? 1 : visceralFatLevel;
    }

    @Override
    public double getErrorValue() {
        // Fixed sentinel, independent of the parsed frame.
        return -10000.0;
    }

    @Override
    public double getFatMass() {
        // Weight times rate: 70 with a 25.0 percent rate gives 17.5; an error frame gives 0
        // because the rate is 0.
        return weight * getBodyFatRate() / 100.0;
    }

    @Override
    public double getLeanBodyMass() {
        // Weight minus the fat share: 70 at 25.0 percent gives 52.5.
        double value = weight * (1 - getBodyFatRate() / 100);
        return hasErrorCode ? 0 : value;
    }

    @Override
    public double getMuscleMass() {
        // No flag check here because getMuscleRate already returns 0 for an error frame.
        return weight * getMuscleRate() / 100;
    }

    @Override
    public double getWaterMass() {
        return getProteinMass() * 0.71f;
    }

    @Override
    public double getProteinMass() {
        return weight * getProteinRate() / 100.0;
    }

    @Override
    public double getFatRateDelta() {
        // Subtracts raw byte 14, the same byte getVisceralFatLevel reads, from the fat rate.
        double bodyFatRate = getBodyFatRate() - data[14];
        return hasErrorCode ? 0 : bodyFatRate;
    }

    @Override
    public double getWeightDifference() {
        // Positive when above getStandardWeight, negative when below.
        return weight - getStandardWeight();
    }

    @Override
    public double getFatMassDeviation() {
        // Reference fat percentage by gender and age band; ages under 10 fail every bounded range
        // and fall into the last branch, as ages over 60 do.
        double var_m = 0;
        if (isMale()) {
            if (age >= 10 && age <= 17) {
                var_m = 17;
            } else if (age > 17 && age <= 30) {
                var_m = 18;
            } else if (age > 30 && age <= 40) {
                var_m = 18.4f;
            } else if (age > 40 && age <= 60) {
                var_m = 19;
            } else {
                var_m = 19.4f;
            }
        } else {
            if (age >= 10 && age <= 17) {
                var_m = 22;
            } else if (age > 17 && age <= 30) {
                var_m = 23;
            } else if (age > 30 && age <= 40) {
                var_m = 23.4f;
            } else if (age > 40 && age <= 60) {
                var_m = 24;
            } else {
                var_m = 24.4f;
            }
        }
        // Example: a male aged 25 weighing 80 gets 18 * 80 / 100 = 14.4; with 25.0 percent fat the
        // fat mass is 20, so 5.6 is returned. Results below 0 become 0.
        double value = var_m * weight / 100.0;
        double ret = getFatMass() - value;
        if (ret < 0) {
            return 0;
        }
        return ret;
    }

    @Override
    public double getStandardWeight() {
        double value;
        if (isMale()) {
            // Factor times height squared over 10000: height 175 gives about 74.1 for males and
            // 61.25 for females.
            value = 24.2f * height * height / 10000.0f;
        } else {
            value = 20.0f * height * height / 10000.0f;

        }
        return value;
    }

    @Override
    public double getExcessFat() {
        // Threshold as a share of weight by gender and age; protein mass below it returns the
        // negative shortfall, otherwise 0. Example: an adult female weighing 60 has threshold 12,
        // so a protein mass of 10 gives -2.
        double var_std;
        if (isMale()) {
            if (age < 18) {
                var_std = weight * 0.3f;
            } else {
                var_std = weight * 0.25f;
            }
        } else {
            if (age < 18) {
                var_std = weight * 0.25f;
            } else {
                var_std = weight * 0.2f;
            }
        }

        if (getProteinMass() < var_std) {
            return getProteinMass() - var_std;
        } else {
            return 0;
        }
    }

    @Override
    public int getBodyAge() {
        // Error frames return 0 before the estimate runs.
        if (hasErrorCode) {
            return 0;
        }
        return (int) estimateBodyAge(getBodyFatRate());
    }

    public double estimateBodyAge(double fat) {
        double manAge;
        double muscle;
        double var_mid;

        var_mid = fat;

        // Same lean-mass formula as getLeanBodyMass, without the error check.
        muscle = weight * (1 - var_mid / 100);

        double var_eta; //人体因子

        // Gender 0 and 1 each average a muscle-based and a fat-based age estimate, then blend it
        // with the real age; gender 0 weights the estimate 20 percent, gender 1 weights it 10
        // percent.
        if (gender == 0) {
            var_eta = calculateBodyFactor(weight, height);
            // Trace for gender 0, weight 70, height 175, age 30, fat 20: body factor about 1.80,
            // muscle 56, muscle estimate (34.668 - 31.14) / 0.1 = 35.3, fat estimate (20 - 10.74)
            // / 0.2589 = 35.8, mean 35.5, final 0.8 * 30 + 0.2 * 35.5 = 31.1.
            manAge = (34.668 - muscle / var_eta) / 0.1f;
            fat = (fat - 10.74) / 0.2589;
            var_mid = manAge + fat;
            manAge = var_mid / 2;
            var_mid = 0.2f;
            manAge = (1 - var_mid) * age + var_mid * manAge;
        } else if (gender == 1) {
            var_eta = calculateBodyFactor(weight, height);
            manAge = (28.746 - muscle / var_eta) / 0.032f;
            fat = (fat - 21.99) / 0.097;
            var_mid = manAge + fat;
            manAge = var_mid / 2;
            var_mid = 0.1f;
            manAge = (1 - var_mid) * age + var_mid * manAge;
        } else {
            var_mid = 0.2;
            manAge = 0.1;
            manAge = (1 - var_mid) * age + var_mid * (manAge + manAge) / 2;
        }


        return manAge;
    }

    public double calculateBodyFactor(double var_m, double var_b) {
        double var_eta;
        // Body factor m^0.444 * b^0.663 * 88.83 / 10000; weight 70 and height 175 give about 1.80.
        var_eta = Math.pow(var_m, 0.444) * Math.pow(var_b, 0.663) * 88.83;
        return var_eta / 10000;
    }

    @Override
    public int getBodyScore() {
        // BMI score is piecewise linear: 50 at BMI 0 rising to 84 at 18.5, peaking at 100 for BMI
        // 22 (about 86 just below 25), then 84 at 25 and 54 points lower for each further 25 BMI.
        double varBMI = getBmi();
        double bmiMidle;
        double tempMin;
        double bmiScoreDiff;
        if (varBMI <= 18.5) {
            bmiMidle = 18.5;
            tempMin = 50;
            bmiScoreDiff = 34;
            tempMin = tempMin + (1 - Math.abs(bmiMidle - varBMI)
                    / Math.abs(bmiMidle - 0)) * bmiScoreDiff;
        } else if (varBMI < 25) {
            bmiMidle = 22;
            tempMin = 84;
            bmiScoreDiff = 16;
            tempMin = tempMin + (1 - Math.abs(bmiMidle - varBMI)
                    / Math.abs(bmiMidle - 18.5)) * bmiScoreDiff;
        } else {
            bmiMidle = 25;
            tempMin = 30;
            bmiScoreDiff = 54;
            tempMin = tempMin + (1 - Math.abs(bmiMidle - varBMI)
                    / Math.abs(bmiMidle - 0)) * bmiScoreDiff;
        }
        double bmiScore = tempMin;

        //脂肪得分
        double varBodyFat = getBodyFatRate();
        double fatMiddle;
        double fatLower;
        double fatScoreDiff;

        // Fat bands by age; ages under 10 skip the first band and use the band for ages up to 30.
        // The middle range sets fatLower to its upper bound, while the outer ranges use 0, so
        // their distance is scaled by the whole midpoint.
        if (age >= 10 && age <= 17) {
            if (varBodyFat <= 12.1) {
                fatMiddle = 12.1f;
                fatLower = 0;
                tempMin = 50;
                fatScoreDiff = 34;
            } else if (varBodyFat < 17) {
                fatMiddle = 14.5;
                fatLower = 17;
                tempMin = 84;
                fatScoreDiff = 16;
            } else {
                fatMiddle = 17;
                fatLower = 0;
                tempMin = 30;
                fatScoreDiff = 54;
            }
        } else if (age <= 30) {

            if (varBodyFat <= 12.5) {
                fatMiddle = 12.5;
                fatLower = 0;
                tempMin = 50;
                fatScoreDiff = 34;
            } else if (varBodyFat < 18) {
                fatMiddle = 15;
                fatLower = 18;
                tempMin = 84;
                fatScoreDiff = 16;
            } else {
                fatMiddle = 18;
                fatLower = 0;
                tempMin = 30;
                fatScoreDiff = 54;
            }
        } else if (age <= 40) {
            if (varBodyFat <= 13.1) {
                fatMiddle = 13.1f;
                fatLower = 0;
                tempMin = 50;
                fatScoreDiff = 34;
            } else if (varBodyFat < 18.4) {
                fatMiddle = 15.5;
                fatLower = 18.4f;
                tempMin = 84;
                fatScoreDiff = 16;
            } else {
                fatMiddle = 18.4f;
                fatLower = 0;
                tempMin = 30;
                fatScoreDiff = 54;
            }
        } else if (age <= 60) {
            if (varBodyFat <= 13.5) {
                fatMiddle = 13.5;
                fatLower = 0;
                tempMin = 50;
                fatScoreDiff = 34;
            } else if (varBodyFat < 19) {
                fatMiddle = 16;
                fatLower = 19;
                tempMin = 84;
                fatScoreDiff = 16;
            } else {
                fatMiddle = 19;
                fatLower = 0;
                tempMin = 30;
                fatScoreDiff = 54;
            }
        } else {
            if (varBodyFat <= 14.1) {
                fatMiddle = 14.1f;
                fatLower = 0;
                tempMin = 50;
                fatScoreDiff = 34;
            } else if (varBodyFat < 19.4) {
                fatMiddle = 16.5;
                fatLower = 19.4f;
                tempMin = 84;
                fatScoreDiff = 16;
            } else {
                fatMiddle = 19.4f;
                fatLower = 0;
                tempMin = 30;
                fatScoreDiff = 54;
            }
        }

        // Example for age 25: fat 15 sits at the middle-band midpoint and scores 84 + 16 = 100;
        // fat 20 scores 30 + (1 - 2 / 18) * 54 = 78.
        tempMin = tempMin + (1 - Math.abs(fatMiddle - varBodyFat)
                / Math.abs(fatMiddle - fatLower)) * fatScoreDiff;

        // Equal halves of both scores, capped at 100 and floored at 10, then truncated: BMI score
        // 100 and fat score 78 give 89.
        double score = bmiScore * 0.5f + tempMin * 0.5f;

        if (score > 100) {
            return 100;
        }

        tempMin = score;

        if (tempMin < 10) {
            tempMin = 10;
        }

        return (int) tempMin;
    }

    /**
     * 获取体型
     *
     * @return 体型类型
     */
    @Override
    public ScaleInfo.a_2 getBodyShape() {

        // On an error frame both rates are 0, so both levels are low and the shape is
        // VT_BODY_SHAPE_SLENDER.
        double bodyFatRate = getBodyFatRate();
        double proteinRate = getProteinRate();

        //体脂类型 低-中-高 1-2-3
        int fatType;
        double fatLow;
        double fatHigh;
        if (isMale()) {
            if (age <= 18) {
                fatLow = 9;
                fatHigh = 21;
            } else if (age <= 40) {
                fatLow = 10;
                fatHigh = 21;
            } else if (age <= 60) {
                fatLow = 11;
                fatHigh = 22;
            } else {
                fatLow = 13;
                fatHigh = 24;
            }
        } else {
            if (age <= 18) {
                fatLow = 19;
                fatHigh = 33;
            } else if (age <= 40) {
                fatLow = 20;
                fatHigh = 34;
            } else if (age <= 60) {
                fatLow = 21;
                fatHigh = 35;
            } else {
                fatLow = 22;
                fatHigh = 36;
            }
        }
        // Below fatLow is low, up to and including fatHigh is middle, above is high; protein uses
        // the same rule.
        if (bodyFatRate < fatLow) {
            fatType = 1;
        } else if (bodyFatRate <= fatHigh) {
            fatType = 2;
        } else {
            fatType = 3;
        }

        //蛋白质类型 低-中-高 1-2-3
        int proteinType;
        double proteinLow;
        double proteinHigh;
        if (isMale()) {
            if (age <= 18) {
                proteinLow = 30;
                proteinHigh = 75;
            } else {
                proteinLow = 25;
                proteinHigh = 55;
            }
        } else {
            if (age <= 18) {
                proteinLow = 25;
                proteinHigh = 65;
            } else {
                proteinLow = 20;
                proteinHigh = 55;
            }
        }
        if (proteinRate < proteinLow) {
            proteinType = 1;
        } else if (proteinRate <= proteinHigh) {
            proteinType = 2;
        } else {
            proteinType = 3;
        }

        // Combines both levels as (fatType - 1) * 3 + proteinType: a middle fat and middle protein
        // level give 5, mapped to VT_BODY_SHAPE_FIT below.
        int bodyShape = 0;
        if (fatType == 1 && proteinType == 1) {
            bodyShape = 1;
        } else if (fatType == 1 && proteinType == 2) {
            bodyShape = 2;
        } else if (fatType == 1 && proteinType == 3) {
            bodyShape = 3;
        } else if (fatType == 2 && proteinType == 1) {
            bodyShape = 4;
        } else if (fatType == 2 && proteinType == 2) {
            bodyShape = 5;
        } else if (fatType == 2 && proteinType == 3) {
            bodyShape = 6;
        } else if (fatType == 3 && proteinType == 1) {
            bodyShape = 7;
        } else if (fatType == 3 && proteinType == 2) {
            bodyShape = 8;
        } else if (fatType == 3 && proteinType == 3) {
            bodyShape = 9;
        } else {
            bodyShape = 0;
        }

        switch (bodyShape) {
            case 1:
                return ScaleInfo.a_2.VT_BODY_SHAPE_SLENDER;
            case 2:
                return ScaleInfo.a_2.VT_BODY_SHAPE_LEAN;
            case 3:
                return ScaleInfo.a_2.VT_BODY_SHAPE_WELL_BUILT;
            case 4:
                return ScaleInfo.a_2.VT_BODY_SHAPE_SLIM;
            case 5:
                return ScaleInfo.a_2.VT_BODY_SHAPE_FIT;
            case 6:
                return ScaleInfo.a_2.VT_BODY_SHAPE_ATHLETIC;
            case 7:
                return ScaleInfo.a_2.VT_BODY_SHAPE_HIDDEN_FAT;
            case 8:
                return ScaleInfo.a_2.VT_BODY_SHAPE_CHUBBY;
            case 9:
                return ScaleInfo.a_2.VT_BODY_SHAPE_BEEFY;
            default:
                return ScaleInfo.a_2.VT_BODY_SHAPE_ERROR;

        }
    }

    @Override
    public ScaleInfo.b getNutritionState() {
        // Upper bounds are inclusive: BMI 24 is normal and 24.1 is overnutrition.
        double bmi = getBmi();
        if (bmi <= 16) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28) {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.b.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    @Override
    public ScaleInfo.c getObesityLevel() {
        double standardWeight = getStandardWeight();
        // Percent above the standard weight: 85 against 74.1 gives about 14.7, which is normal. A
        // standard weight of 0 makes this infinite, or NaN when weight is also 0, and NaN fails
        // every comparison and returns the invalid level.
        double var_std = (weight - standardWeight) / standardWeight * 100;

        if (var_std < -15) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_LIGHT;
        } else if (var_std <= 15) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_NORMAL;
        } else if (var_std <= 32) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (var_std <= 52) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MILD;
        } else if (var_std <= 74) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_MODERATE;
        } else if (var_std > 74) {
            return ScaleInfo.c.VT_OBESITY_LEVEL_SEVERE;
        }
        return ScaleInfo.c.VT_OBESITY_LEVEL_INVALID;
    }

}
