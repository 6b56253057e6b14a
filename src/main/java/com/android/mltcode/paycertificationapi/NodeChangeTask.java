/*
 * Runnable that, when run, reports a single node to a listener; both are fixed at construction.
 */
package com.android.mltcode.paycertificationapi;

public class NodeChangeTask implements Runnable {

    public final NodeChangeListener listener;
    public final TreeNodeItem node;

    public NodeChangeTask(NodeChangeListener listener, TreeNodeItem node) {
        this.listener = listener;
        this.node = node;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this task.
        listener.nodeChanged(node);
    }
}
