/*
 * Abstract formula node that keeps its children in an array. addChild links each child to this
 * node, and processChildren visits the children in insertion order.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Stack;

import jxl.biff.formula.x0xO0oo;

public abstract class FormulaNode extends x0xO0oo {

  public x0xO0oo[] children = new x0xO0oo[0];

  public abstract int getArgumentCount();

  public abstract void applyToStack(Stack stack);

  public void processChildren() {
    for (int i = 0; i < children.length; i++) {
      children[i].oOoXoXO();
    }
  }

  public void addChild(x0xO0oo child) {
    child.x0XOIxOo(this);

    // The array grows by one copy per add. Duplicates are not checked.
    x0xO0oo[] newChildren = new x0xO0oo[children.length + 1];
    System.arraycopy(children, 0, newChildren, 0, children.length);
    newChildren[children.length] = child;
    children = newChildren;
  }
  public x0xO0oo[] getChildren() {
    return children;
  }
}
