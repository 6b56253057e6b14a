/*
 * Shared singleton selector for text nodes: it visits by calling visitText on the visitor, matches
 * unconditionally, and prints as text().
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public class TextNodeTest extends PathSelector {
   public static final TextNodeTest INSTANCE = new TextNodeTest();

   @Override
   public void select(XmlVisitor v) throws XPathException {
      v.visitText(this);
   }

   @Override
   public String toString() {
      return "text()";
   }

   @Override
   public boolean matches() {
      return true;
   }
}
