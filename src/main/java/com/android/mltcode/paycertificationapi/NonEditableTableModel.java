/*
 * Swing table model that refuses all cell edits. isCellEditable delegates to canEdit, which
 * returns false, so a subclass can override canEdit to allow edits.
 */
package com.android.mltcode.paycertificationapi;

import javax.swing.table.DefaultTableModel;

public class NonEditableTableModel extends DefaultTableModel {
    public NonEditableTableModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    public boolean canEdit(int row, int column) {
        return false;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return canEdit(row, column);
    }
}
