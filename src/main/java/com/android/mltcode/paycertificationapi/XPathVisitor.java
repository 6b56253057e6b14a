/*
 * Visitor over XPath node tests and expressions, with one visit overload per type, chosen at
 * compile time from the argument's static type. Every overload except the one for NodeTest may
 * throw XPathException.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public interface XPathVisitor
{
	public abstract void visit(NodeTest nodeTest);
	public abstract void visit(NameTest nameTest) throws XPathException;
	public abstract void visit(AllTest allTest) throws XPathException;	
	public abstract void visit(LessThanExpression lit) throws XPathException;
	public abstract void visit(DoubleLiteral dlit) throws XPathException;
	public abstract void visit(EqualPath slit) throws XPathException;
	public abstract void visit(TextNodeStep literal) throws XPathException;
	public abstract void visit(GreaterThanExpr otherLiteral) throws XPathException;
	public abstract void visit(BooleanLiteral boolLiteral) throws XPathException;
	public abstract void visit(IntLiteral intLiteral) throws XPathException;
}
