/*
 * Filters log records by whether their category is active in a category tree model, and resets the
 * per-node counts shown in that tree.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import org.apache.log4j.lf5.LogRecord;

public class CategoryTreeFilter implements LogFilter {
    public CategoryTreeModel tree;

    public CategoryTreeFilter(CategoryTreeModel tree) {
        this.tree = tree;
    }

    public void refreshNodes() {
        // Walks every node depth-first, so every node is visited, not just the leaves.
        Enumeration<TreeNode> nodes = this.tree.getRootNode().depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            // The cast requires every node in the tree to be a TreeNodeItem; any other node type
            // throws ClassCastException.
            TreeNodeItem node = (TreeNodeItem) nodes.nextElement();
            node.resetCount();
            this.tree.nodeChanged(node);
        }
    }

    public void reload() {
        refreshNodes();
    }

    @Override
    public boolean filter(LogRecord record) {
        // Wraps the record's category in a CategoryKey, the key type the model uses to decide
        // whether that category is active.
        CategoryKey testNode = new CategoryKey(record.getCategory());
        return this.tree.isCategoryActive(testNode);
    }
}
