/*
 * Text predicate for the != operator that passes itself to the visitor's matching overload and
 * prints through the base class with "!=".
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

/**
!=号
 */
public class NotEqualPath extends XPathTextPredicate {
    public NotEqualPath(String value) {
        super(value);
    }

    @Override
    public void visit(XPathVisitor xPathVisitor) throws XPathException {
        xPathVisitor.visit(this);
    }

    @Override
    public String toString() {
        return toXPathPredicate("!=");
    }
}
