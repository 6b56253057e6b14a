/*
 * Abstract FormulaNode whose subclasses supply two child nodes through getPrimary and
 * getSecondary. None of the inherited operations overridden here does any work: each one passes
 * false to Assertions.checkTrue, and where a value is due it then returns null or 0.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Stack;

public abstract class NoOpListener extends FormulaNode {
  /**
   * Subclass hook for the first child node; getSecondary below supplies the second.
   */
  public abstract FormulaNode getPrimary();

  @Override
  public byte[] toBytes() {
    Assertions.checkTrue(false);
    // This return is reached only if Assertions.checkTrue returns normally when given false.
    return null;
  }

  @Override
  public void applyToStack(Stack stack) {
    Assertions.checkTrue(false);
  }

  @Override
  public void updateRange(int minranger, int maxranger, boolean elements_used) {
    Assertions.checkTrue(false);
  }

  @Override
  public int getArgumentCount() {
    Assertions.checkTrue(false);
    return 0;
  }

  @Override
  public void setPair(int eof, int file_size) {
    Assertions.checkTrue(false);
  }

  @Override
  public void readRange(int format, int dim, boolean allFinite) {
    Assertions.checkTrue(false);
  }

  @Override
  public void appendTo(StringBuffer output) {
    Assertions.checkTrue(false);
  }

  @Override
  public void appendRange(int range2, int range0, boolean elements_used) {
    Assertions.checkTrue(false);
  }

  @Override
  public void writeRange(int oparg, int nargs, boolean allFinite) {
    Assertions.checkTrue(false);
  }

  public abstract FormulaNode getSecondary();
}
