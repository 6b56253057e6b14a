/*
 * Contract for a writer that emits rows of values given as one list, as varargs, as a list of
 * rows, or pulled from an ItemSequence, plus flush and close.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.util.List;

public interface ListWriter {
   void flush();

   void close();

   void writeRow(@NotNull List<? extends Object> row) throws IOException;

   void writeValues(@NotNull Object... values) throws IOException;

   void writeRows(@NotNull List<? extends List<? extends Object>> rows);

   void writeStream(@NotNull ItemSequence<? extends List<? extends Object>> rows) throws IOException;
}
