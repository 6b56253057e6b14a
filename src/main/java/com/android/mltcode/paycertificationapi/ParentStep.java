/*
 * Singleton XPath step that prints as "..". matches() always returns false, and select() hands
 * this step to the visitor's visit overload.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public class ParentStep extends PathSelector {
    public static final ParentStep INSTANCE = new ParentStep();

    @Override
    public boolean matches() {
        return false;
    }

    @Override
    public void select(XmlVisitor visitor) throws XPathException {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "..";
    }
}
