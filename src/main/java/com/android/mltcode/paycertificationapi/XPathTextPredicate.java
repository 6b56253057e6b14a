package com.android.mltcode.paycertificationapi;

/** Builds an XPath text predicate with the given operator, e.g. {@code [text()='hello']}. */
public abstract class XPathTextPredicate extends XPathVisitor2 {

  public final String text;

  public XPathTextPredicate(String text) {
    this.text = text;
  }

  public String toXPathPredicate(String operator) {
    // For example, operator "!=" with text abc yields [text()!='abc'].
    return "[text()" + operator + "'" + text + "']";
  }

  public String getText() {
    return text;
  }
}
