/*
 * Abstract base that overrides five x0xO0oo callbacks with empty bodies. Subclasses override only
 * the callbacks they need, and the rest do nothing.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.x0xO0oo;

public abstract class NoOpFormulaListener extends x0xO0oo
{

   @Override
   public void I0Io( int col1, int row1, boolean relativeToCurrentCell )
   {
   }

   @Override
   public void II0xO0( int col1, int row1, boolean relativeToCurrentCell )
   {
   }

   @Override
   public void OOXIXo( int col1, int row1, boolean relativeToCurrentCell )
   {
   }

   @Override
   public void xoIox( int col1, int row1, boolean relativeToCurrentCell )
   {
   }

   @Override
   public void oIX0oI( int col1, int row1 )
   {
   }


}
