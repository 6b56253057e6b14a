/*
 * Runnable that hands its FileStore to FileStore.processPendingWrites when run; an IOException
 * reaching the handler is printed, not rethrown, so run returns normally.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;

public class FileWriteTask implements Runnable {
    public final FileStore writer;

    public FileWriteTask(FileStore writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        try {
            // lets the compiler accept the IOException handler below
            if (false) {
                throw (IOException) null;
            }
            FileStore.processPendingWrites(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
