/*
 * Holds a flat set of numeric parameters in public fields: thirteen int counters, sixteen doubles
 * and ten double arrays, each with a getter and a chaining setter. A caller can build an instance
 * in one expression, for example new ParamBag().setCountA(3).setRadius(2.5), and then read the
 * values back through the getters or the fields. No method checks, copies or relates the values,
 * so keeping the fields consistent with each other is up to the caller.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Only the implicit no-arg constructor exists, so every int starts at 0, every double at 0.0 and
 * every array at null until a setter or a direct field write changes it.
 */
public class ParamBag {
    /**
     * The fields are public, so code can skip the setters entirely; the setters add nothing beyond
     * the assignment.
     */
    public int countA;
    public int countB;
    public int countC;
    public int countD;
    public int countE;
    public int countF;
    public int countG;
    public int countH;
    public int countI;
    public int countJ;
    public int countK;
    public int countL;
    public int countM;
    /**
     * None of these doubles is range-checked, so negative values, zero, NaN and infinities are all
     * stored as given.
     */
    public double rateA;
    public double delta;
    public double alpha;
    public double gamma;
    public double beta;
    public double angle;
    /**
     * startAngle and endAngle are stored separately; nothing requires start to be below end or
     * links either of them to angle.
     */
    public double startAngle;
    public double endAngle;
    /**
     * centerX and centerY have no shared setter, so setting a point takes two calls, e.g.
     * setCenterX(1.0).setCenterY(2.0).
     */
    public double centerX;
    public double centerY;
    public double radius;
    public double velocity;
    public double weight;
    public double pivotY;
    public double offsetX;
    public double scaleY;
    /**
     * The array fields keep the caller's reference, so a later write to the passed array shows
     * through the bag, and a write through a getter's result changes the caller's array.
     */
    public double[] samplesA;
    public double[] samplesB;
    public double[] samplesC;
    public double[] samplesD;
    public double[] samplesE;
    public double[] samplesF;
    public double[] samplesG;
    public double[] samplesH;
    public double[] samplesI;
    public double[] samplesJ;

    /**
     * Each setter assigns its one field and returns this so calls can be chained; calling it twice
     * keeps only the last value.
     */
    public ParamBag setCountA(int countA) {
        this.countA = countA;
        return this;
    }

    public int getCountA() {
        return countA;
    }

    public ParamBag setCountB(int countB) {
        this.countB = countB;
        return this;
    }

    public int getCountB() {
        return countB;
    }

    public ParamBag setCountC(int countC) {
        this.countC = countC;
        return this;
    }

    public int getCountC() {
        return countC;
    }

    public ParamBag setCountD(int countD) {
        this.countD = countD;
        return this;
    }

    public int getCountD() {
        return countD;
    }

    public ParamBag setCountE(int countE) {
        this.countE = countE;
        return this;
    }

    public int getCountE() {
        return countE;
    }

    public ParamBag setCountF(int countF) {
        this.countF = countF;
        return this;
    }

    public int getCountF() {
        return countF;
    }

    public ParamBag setCountG(int countG) {
        this.countG = countG;
        return this;
    }

    public int getCountG() {
        return countG;
    }

    public ParamBag setCountH(int countH) {
        this.countH = countH;
        return this;
    }

    public int getCountH() {
        return countH;
    }

    public ParamBag setCountI(int countI) {
        this.countI = countI;
        return this;
    }

    public int getCountI() {
        return countI;
    }

    public ParamBag setCountJ(int countJ) {
        this.countJ = countJ;
        return this;
    }

    public int getCountJ() {
        return countJ;
    }

    public ParamBag setCountK(int countK) {
        this.countK = countK;
        return this;
    }

    public int getCountK() {
        return countK;
    }

    public ParamBag setCountL(int countL) {
        this.countL = countL;
        return this;
    }

    public int getCountL() {
        return countL;
    }

    public ParamBag setCountM(int countM) {
        this.countM = countM;
        return this;
    }

    public int getCountM() {
        return countM;
    }

    public ParamBag setRateA(double rateA) {
        this.rateA = rateA;
        return this;
    }

    public double getRateA() {
        return rateA;
    }

    public ParamBag setDelta(double delta) {
        this.delta = delta;
        return this;
    }

    public double getDelta() {
        return delta;
    }

    public ParamBag setAlpha(double alpha) {
        this.alpha = alpha;
        return this;
    }

    public double getAlpha() {
        return alpha;
    }

    public ParamBag setGamma(double gamma) {
        this.gamma = gamma;
        return this;
    }

    public double getGamma() {
        return gamma;
    }

    public ParamBag setBeta(double beta) {
        this.beta = beta;
        return this;
    }

    public double getBeta() {
        return beta;
    }

    public ParamBag setAngle(double angle) {
        this.angle = angle;
        return this;
    }

    public double getAngle() {
        return angle;
    }

    public ParamBag setStartAngle(double startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public double getStartAngle() {
        return startAngle;
    }

    public ParamBag setEndAngle(double endAngle) {
        this.endAngle = endAngle;
        return this;
    }

    public double getEndAngle() {
        return endAngle;
    }

    public ParamBag setCenterX(double centerX) {
        this.centerX = centerX;
        return this;
    }

    public double getCenterX() {
        return centerX;
    }

    public ParamBag setCenterY(double centerY) {
        this.centerY = centerY;
        return this;
    }

    public double getCenterY() {
        return centerY;
    }

    /**
     * A zero or negative radius is stored unchanged; any code that needs a positive radius has to
     * check it itself.
     */
    public ParamBag setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    public double getRadius() {
        return radius;
    }

    public ParamBag setVelocity(double velocity) {
        this.velocity = velocity;
        return this;
    }

    public double getVelocity() {
        return velocity;
    }

    public ParamBag setWeight(double weight) {
        this.weight = weight;
        return this;
    }

    public double getWeight() {
        return weight;
    }

    public ParamBag setPivotY(double pivotY) {
        this.pivotY = pivotY;
        return this;
    }

    public double getPivotY() {
        return pivotY;
    }

    public ParamBag setOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public ParamBag setScaleY(double scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public double getScaleY() {
        return scaleY;
    }

    /**
     * Stores the array reference itself rather than a copy; passing null is accepted and sets the
     * field back to null.
     */
    public ParamBag setSamplesA(double[] samplesA) {
        this.samplesA = samplesA;
        return this;
    }

    /**
     * Returns the stored reference, or null if it was never set, so a caller that writes into the
     * result changes the bag's data.
     */
    public double[] getSamplesA() {
        return samplesA;
    }

    public ParamBag setSamplesB(double[] samplesB) {
        this.samplesB = samplesB;
        return this;
    }

    public double[] getSamplesB() {
        return samplesB;
    }

    public ParamBag setSamplesC(double[] samplesC) {
        this.samplesC = samplesC;
        return this;
    }

    public double[] getSamplesC() {
        return samplesC;
    }

    public ParamBag setSamplesD(double[] samplesD) {
        this.samplesD = samplesD;
        return this;
    }

    public double[] getSamplesD() {
        return samplesD;
    }

    public ParamBag setSamplesE(double[] samplesE) {
        this.samplesE = samplesE;
        return this;
    }

    public double[] getSamplesE() {
        return samplesE;
    }

    public ParamBag setSamplesF(double[] samplesF) {
        this.samplesF = samplesF;
        return this;
    }

    public double[] getSamplesF() {
        return samplesF;
    }

    public ParamBag setSamplesG(double[] samplesG) {
        this.samplesG = samplesG;
        return this;
    }

    public double[] getSamplesG() {
        return samplesG;
    }

    public ParamBag setSamplesH(double[] samplesH) {
        this.samplesH = samplesH;
        return this;
    }

    public double[] getSamplesH() {
        return samplesH;
    }

    public ParamBag setSamplesI(double[] samplesI) {
        this.samplesI = samplesI;
        return this;
    }

    public double[] getSamplesI() {
        return samplesI;
    }

    /**
     * Like the other array setters, this does not compare the array's length with any count field;
     * this class does not link the array sizes to the int counters.
     */
    public ParamBag setSamplesJ(double[] samplesJ) {
        this.samplesJ = samplesJ;
        return this;
    }

    public double[] getSamplesJ() {
        return samplesJ;
    }
}
