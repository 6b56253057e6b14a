/*
 * Formula node with exactly one child, rendered in parentheses. applyToStack pops one node off the
 * stack and adopts it as its child. Every other operation forwards to that child, so the child
 * must be attached before any of them is called. XO wraps the child's text in parentheses. oxoX
 * emits the child's bytes followed by the primary byte of PARENTHESIS. read consumes nothing and
 * returns 0.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Stack;

import jxl.biff.formula.x0xO0oo;

public class SingleChildFormula extends FormulaNode implements FormulaOperatorToken {
    @Override
    public void I0Io(int sheet, int col, boolean c) {
        getChildren()[0].I0Io(sheet, col, c);
    }

    @Override
    public void II0xO0(int sheet, int row, boolean r) {
        getChildren()[0].II0xO0(sheet, row, r);
    }

    @Override
    public void OOXIXo(int sheet, int row, boolean r) {
        getChildren()[0].OOXIXo(sheet, row, r);
    }

    @Override
    public void Oxx0IOOO() {
        getChildren()[0].Oxx0IOOO();
    }

    @Override
    public void applyToStack(Stack s) {
        addChild((x0xO0oo) s.pop());
    }

    @Override
    public int getArgumentCount() {
        return 1;
    }

    @Override
    public void XO(StringBuffer buf) {
        x0xO0oo[] c = getChildren();
        buf.append('(');
        c[0].XO(buf);
        buf.append(')');
    }

    @Override
    public void oIX0oI(int i, int row) {
        getChildren()[0].oIX0oI(i, row);
    }

    @Override
    public byte[] oxoX() {
        // The result is one byte longer than the child's bytes: for a 3-byte child, bytes 0 to 2
        // are copied and byte 3 holds the parenthesis byte.
        byte[] c = getChildren()[0].oxoX();
        byte[] newBytes = new byte[c.length + 1];
        System.arraycopy(c, 0, newBytes, 0, c.length);
        newBytes[c.length] = getDataType().getPrimaryByte();
        return newBytes;
    }

    @Override
    public int read(byte[] data, int pos) {
        return 0;
    }

    @Override
    public void xoIox(int col, int sheet, boolean relative) {
        getChildren()[0].xoIox(col, sheet, relative);
    }

    public CodeTable getDataType() {
        return CodeTable.PARENTHESIS;
    }
}
