/*
 * Exports a chart observer's tag tree as text to a stream. The constructor chooses the charset,
 * gets the tree, has SheetCellWriter write it if present, then adds two line breaks, flushes and
 * closes. Any charset name other than "UnicodeBig", including null, becomes UTF8.
 */
package com.android.mltcode.paycertificationapi;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import jxl.read.biff.II0XooXoX;

public class TagTreeExporter {
    public TagTreeExporter(ChartObserver chartObserver, OutputStream outputStream, String str) throws IOException {
        if (str == null || !str.equals("UnicodeBig")) {
            str = "UTF8";
        }
        try {
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, str));
            // The observer must be an II0XooXoX, or this cast throws ClassCastException.
            TagTree tagTree = ((II0XooXoX) chartObserver).Xx000oIo();
            if (tagTree != null) {
                new SheetCellWriter(tagTree, bufferedWriter).write();
            }
            bufferedWriter.newLine();
            bufferedWriter.newLine();
            bufferedWriter.flush();
            // Closing the writer also closes the caller's OutputStream.
            bufferedWriter.close();
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset is only printed to stderr; other IOExceptions propagate to
            // the caller.
            System.err.println(e.toString());
        }
    }
}
