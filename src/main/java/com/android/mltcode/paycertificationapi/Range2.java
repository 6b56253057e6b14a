/*
 * Implements oe6 with nothing but a width and a height. II0xO0 returns the height, oIX0oI returns
 * the width, and getType is fixed to IXXo.II0xO0. isHidden is always false, IIX0o always returns
 * the empty string, and the three object getters always return null.
 */
package com.android.mltcode.paycertificationapi;

// A placeholder cell that holds no content; setters are ignored.
public class Range2 implements oe6 {
    public int width;
    public int height;
    public Range2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int II0xO0() {
        return this.height;
    }

    @Override
    public int oIX0oI() {
        return this.width;
    }

    @Override
    public IXXo getType() {
        return IXXo.II0xO0;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public String IIX0o() {
        return "";
    }

    /**
     * Resizing builds a new Range2 with the given size and leaves this instance unchanged. For
     * example, a 2x3 range resized with (4, 1) returns a separate 4x1 range.
     */
    @Override
    public oe6 X0IIOO(int width, int height) {
        return new Range2(width,height);
    }

    @Override
    public IO0xXI0OI X0o0xo() {
        return null;
    }

    @Override
    public xOIOIIIx0 xxIXOIIO() {
        return null;
    }

    @Override
    public pe6 x0o() {
        return null;
    }

    public void setStyle(O00oxX0 style) {

    }

    public void setBorder(xoIOxI border) {

    }

    public void setSelected(boolean selected) {

    }

    /**
     * The overrides xxX and OI0 have empty bodies, so a style or listener passed in is not kept,
     * and x0o and xxIXOIIO still return null afterwards.
     */
    @Override
    public void xxX(pe6 style) {

    }

    public void handle(qq5 cell) {

    }

    public void setVisible(boolean visible) {

    }

    @Override
    public void OI0(xOIOIIIx0 listener) {

    }

    public void attach(IO0XXIoox source, IoIXOXX content) {

    }
}
