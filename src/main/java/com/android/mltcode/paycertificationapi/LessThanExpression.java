/*
 * Less-than node of an XPath expression tree, sending visitors to their matching overload and
 * printing itself with the "<" operator.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public class LessThanExpression extends ComparisonExpression {
    public LessThanExpression(String name, int type) {
        super(name, type);
    }

    @Override
    public void visit(XPathVisitor v) throws XPathException {
        // Passing this as its exact type lets visitors handle less-than apart from other
        // comparisons.
        v.visit(this);
    }

    @Override
    public String toString() {
        return toStringWithOperator("<");
    }
}
