/*
 * Tree-model listener that calls the delegate's refresh on each node-change event; other events
 * use TreeModelAdapter's handling.
 */
package com.android.mltcode.paycertificationapi;

import javax.swing.event.TreeModelEvent;

public class TreeChangeForwarder extends TreeModelAdapter {
    public final TreeRefresher delegate;

    public TreeChangeForwarder(TreeRefresher delegate) {
        this.delegate = delegate;
    }

    @Override
    public void treeNodesChanged(TreeModelEvent e) {
        delegate.refresh();
    }
}
