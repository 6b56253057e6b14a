/*
 * Path selector node whose text passes through Sparta.oIX0oI at construction. It hands itself to
 * an XmlVisitor, never reports a match, and prints as its stored text.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.Sparta;

public class XmlText extends PathSelector {
    public final String text;

    public XmlText(String str) {
        this.text = Sparta.oIX0oI(str);
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void select(XmlVisitor xmlVisitor) {
        xmlVisitor.visit(this);
    }

    @Override
    public boolean matches() {
        return false;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
