/*
 * Path step for text() nodes with a shared TEXT instance. visit passes this step back to the
 * visitor's matching overload, and toString prints "[text()]".
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

/**
 * A path step matching any <code>text()</code> node.
 */
public class TextNodeStep extends XPathVisitor2
{

   public static final TextNodeStep TEXT = new TextNodeStep();

   /**
    * Constructor.
    */
   public TextNodeStep()
   {
      // Empty.
   }

   /**
    * @see XPathVisitor2#visit(XPathVisitor)
    */
   @Override
  public void visit(XPathVisitor visitor) throws XPathException
   {
      visitor.visit(this);
   }

   @Override
   public String toString()
   {
      return "[" + "text()" + "]";
   }

}
