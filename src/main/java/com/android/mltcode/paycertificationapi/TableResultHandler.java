/*
 * Collects parsed rows in memory between onBegin and onEnd, together with the header names taken
 * from the parser context at the start.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableResultHandler extends AbstractCallHandler {

    public List<Object[]> rows;
    public String[] headers;

    @Override
    public void onBegin(ParserContext ctx) {
        super.onBegin(ctx);
        this.headers = ctx.getHeaders();
        // Each onBegin starts a fresh list and drops earlier rows; dispatch relies on this list
        // already existing.
        rows = new ArrayList<>(100);
    }

    @Override
    public void onEnd(ParserContext ctx) {
        super.onEnd(ctx);
    }

    @Override
    public void dispatch(Object[] rowData, ParserContext ctx) {
        rows.add(rowData);
    }

    public List<Object[]> getRows() {
        // Before onBegin has run, this returns an immutable empty list rather than null.
        return rows == null ? Collections.emptyList() : rows;
    }

    public String[] getHeaders() { return headers; }
}
