/*
 * Visitor contract with one callback per XPath expression node kind; only visitFunction may throw
 * XPathException.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public interface XPathVisitor3 {
    void visitFilter(XmlText xmlText);

    void visitPath(PathNode pathNode);

    void visitFunction(ParentStep parentStep) throws XPathException;

    void visitLiteral(LiteralNode literalNode);

    void visitNumber(NumberNode numberNode);

    void visitVariable(TextNodeTest textNodeTest);
}
