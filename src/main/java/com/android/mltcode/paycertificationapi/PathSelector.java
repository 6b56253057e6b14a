/*
 * Abstract base that declares a match test and a visitor-driven select, which may throw
 * XPathException.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public abstract class PathSelector {

    public abstract boolean matches();

    public abstract void select(XmlVisitor inspector)
            throws XPathException;
}
