/*
 * Holds one argument array and a list of row arrays, which start as null and an empty list; clear
 * restores that state. clone is shallow, so a copy shares the same args array and rows list with
 * the original.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Collections;
import java.util.List;

public class ParameterSet implements Cloneable {

    public Object[] args = null;
    public List<Object[]> rows = Collections.EMPTY_LIST;

    public List<Object[]> getRows() {
        return rows;
    }

    @Override
    public ParameterSet clone() {
        try {
            return (ParameterSet) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

    public void setRows(List<Object[]> rows) {
        this.rows = rows;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }


    public void clear() {
        this.args = null;
        this.rows = Collections.EMPTY_LIST;
    }

    public Object[] getArgs() {
        return args;
    }
}
