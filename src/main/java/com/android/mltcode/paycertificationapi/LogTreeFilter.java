/*
 * Passes a log record only when the category tree model reports the record's category path as
 * active; refresh resets each tree node depth-first and notifies the model of each one.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import org.apache.log4j.lf5.LogRecord;

public class LogTreeFilter implements LogFilter {
    public CategoryTreeModel treeModel;

    public LogTreeFilter(CategoryTreeModel treeModel) {
        this.treeModel = treeModel;
    }

    /**
     * Resets every node of the tree and notifies the model of each change.
     */
    public void refreshNodes() {
        Enumeration<TreeNode> nodes = treeModel.getRootNode().depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            // Every node under the root must be a CategoryNode, or this cast throws
            // ClassCastException.
            CategoryNode node = (CategoryNode) nodes.nextElement();
            node.reset();
            treeModel.nodeChanged(node);
        }
    }

    public void refresh() {
        refreshNodes();
    }

    @Override
    public boolean filter(LogRecord record) {
        // The record's category string is wrapped in a CategoryPath so the model can check it.
        CategoryPath category = new CategoryPath(record.getCategory());
        return treeModel.isPathActive(category);
    }
}
