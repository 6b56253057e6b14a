package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.util.List;

import kotlin.sequences.Sequence;
import androidx.annotation.NonNull;

/**
 * writeAll, flush and close declare no IOException, so implementations cannot throw checked
 * exceptions from them.
 */
public interface CsvWriter {
    /**
     * Writes the next line to the file.
     *
     * @param nextLine the values to write to the file
     */
    public void writeNext(@NonNull List<? extends Object> nextLine) throws IOException;
    /**
     * Takes the row values as varargs instead of a list.
     */
    void writeRow(@NonNull Object... row) throws IOException;

    /**
     * Writes the list to the file
     *
     * @param allLines a list of rows, with each row representing a line of the file.
     */
    public void writeAll(@NonNull List<? extends List<? extends Object>> allLines);
    /**
     * @param sequence a {@link kotlin.sequences.Sequence sequence}, with each row representing a line of the file.
     */
    public void writeAllSequence(@NonNull Sequence<? extends List<? extends Object>> sequence) throws IOException;


    public void flush() ;

    public void close();
}
