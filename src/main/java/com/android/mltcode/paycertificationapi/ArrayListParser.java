/*
 * Collects each parsed row into a list and keeps the header names, building on the row-to-object
 * mapping of its parent parser.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArrayListParser<T> extends BeanParser<T>
{
    public String[] headers;

    public List<T> rows;

    public ArrayListParser(Class<T> clazz)
    {
        super(clazz);
    }

    public String[] getHeaders()
    {
        return headers;
    }

    @Override
    public void onHeaders(ParserContext context)
    {
        this.headers = context.getHeaders();
        // Headers are stored before the parent handles them.
        super.onHeaders(context);
    }

    public List<T> getRows()
    {
        // Before any parse has started, this returns an empty immutable list instead of null.
        if(rows == null) return Collections.emptyList();
        return rows;
    }

    @Override
    public void onStart(ParserContext context)
    {
        super.onStart(context);
        // A new list is made on each start, so rows from an earlier parse are dropped; addRow
        // needs onStart to have run first, since rows is null until then.
        this.rows = new ArrayList<>();
    }

    @Override
    public void addRow(T row, ParserContext context)
    {
        rows.add(row);
    }
}
