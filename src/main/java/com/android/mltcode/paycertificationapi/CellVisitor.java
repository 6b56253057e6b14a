/*
 * Declares a single visit callback that takes one CellRecord per call.
 */
package com.android.mltcode.paycertificationapi;

public interface CellVisitor {

    void visit(CellRecord cell);

}
