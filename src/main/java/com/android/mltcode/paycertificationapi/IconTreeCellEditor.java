/*
 * Wraps a JTree in a Swing DefaultTreeCellEditor that clears every icon on the given renderer and
 * refuses editing and selection through its own checks. isIconClicked hit-tests a mouse event
 * against the row under the pointer, shifted by the inherited offset plus the renderer's reported
 * size. clearOffset resets that offset to zero.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.TreePath;

public class IconTreeCellEditor extends DefaultTreeCellEditor {
    public TreeIconRenderer renderer;

    public Icon emptyIcon = null;

    public IconTreeCellEditor(JTree tree, TreeIconRenderer renderer, ControlPanel panel) {
        super(tree, renderer, panel);

        this.renderer       = renderer;
        // Every renderer icon slot is set to null, so rows are drawn without icons.
        renderer.setIcon(null);
        renderer.setLeafIcon(null);
        renderer.setOpenIcon(null);
        renderer.setClosedIcon(null);

        // Field initializers run before this line, so emptyIcon is still null here and editingIcon
        // becomes null.
        editingIcon         = emptyIcon;
    }

    public boolean allowsEditing(EventObject event) { return false; }

    public boolean allowsSelection(EventObject event) { return false; }

    public boolean isIconClicked(MouseEvent event) {
        // A click below the last row or outside any row gives a null path and returns false.
        TreePath path    = tree.getPathForLocation(event.getX(), event.getY());
        if (path == null)
            return false;
        // Is the mouse over an icon?
        TreeNodeItem      node  = (TreeNodeItem)path.getLastPathComponent();
        // Bounds come from the row found under the mouse.
        Rectangle  bounds= tree.getPathBounds(path);
        Dimension  size  = renderer.II0xO0();

        // translate moves the rectangle without resizing it. Example: bounds at (20,40), offset 0
        // and size 16x16 give a test rectangle at (36,56).
        bounds.translate(offset+size.width, size.height);

        return bounds.contains(event.getPoint());
    }


    public void clearOffset(JTree tree,
                            Object value,
                            boolean isSelected,
                            boolean expanded,
                            boolean leaf, int row)
    {
        // The tree, value, state and row arguments are ignored; only offset changes.
        offset = 0;
    }
}
