/*
 * Comparison node for ">" that dispatches to XPathVisitor.visit and builds its text by passing ">"
 * to the inherited formatWithOperator.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

/**
   Expression for ">"
 */
public class GreaterThanExpr extends ComparisonExpression {

  public GreaterThanExpr(String name, int value) {
    super(name, value);
  }

  @Override
  public void accept(XPathVisitor t) throws XPathException  {
    t.visit(this);
  }

  @Override
  public String toString() {
    String ret = formatWithOperator(">");
    return ret;
  }

}
