package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

/**
 * Subclasses accept a visitor and may fail with XPathException.
 */
public abstract class XPathVisitor2 {

    /**
     * Lets the given visitor visit this element.
     *
     * @param visitor the visitor to visit yourself.
     */
    public abstract void visit(XPathVisitor visitor) throws XPathException;


}
