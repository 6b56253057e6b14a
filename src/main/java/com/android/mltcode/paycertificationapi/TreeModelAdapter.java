/*
 * Implements every Swing TreeModelListener callback as a no-op, so subclasses override only the
 * tree events they need.
 */
package com.android.mltcode.paycertificationapi;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

public class TreeModelAdapter implements TreeModelListener {
    public void treeNodesChanged(TreeModelEvent event) {
    }

    public void treeNodesInserted(TreeModelEvent event) {
    }

    public void treeNodesRemoved(TreeModelEvent event) {
    }

    public void treeStructureChanged(TreeModelEvent event) {
    }
}
