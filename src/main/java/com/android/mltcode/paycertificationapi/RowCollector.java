/*
 * Records the header array from the parser context and collects each parsed row into a list.
 * initRows must run before addRow, because it creates the list that addRow appends to.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RowCollector implements RowProcessor {
    public String[] current;
    public List<String[]> rows;

    public List<String[]> getRows() {
        List<String[]> list = this.rows;
        // Until initRows runs, rows is null, so callers get an empty list instead of null.
        return list == null ? Collections.EMPTY_LIST : list;
    }

    @Override // com.android.mltcode.paycertificationapi.RowProcessor
    public void addRow(String[] strArr, ParserContext parserContext) {
        // Stores the array reference itself, so later changes to that array show up in the
        // collected rows.
        this.rows.add(strArr);
    }

    public String[] getCurrent() {
        return this.current;
    }

    @Override // com.android.mltcode.paycertificationapi.RowProcessor
    public void readHeaders(ParserContext parserContext) {
        this.current = parserContext.getHeaders();
    }

    @Override // com.android.mltcode.paycertificationapi.RowProcessor
    public void initRows(ParserContext parserContext) {
        // Each call replaces the list with a new empty one, discarding any rows already collected.
        this.rows = new ArrayList(100);
    }
}
