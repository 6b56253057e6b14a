/*
 * Renders throwables and thread stacks as text or JSON. isOutOfMemory and isStackOverflow walk a
 * cause chain, testing the throwable and at most 21 causes. getStackTraceString uses
 * printFullStackTrace when a StackOverflowError is in the chain and the platform printStackTrace
 * otherwise; printFullStackTrace caps the frames it prints and hands suppressed and cause
 * throwables to appendCauseChain, which recurses with a shared identity set so that a cycle is
 * printed once as a circular reference. getAllThreadsInfo snapshots every live thread, filters
 * names through isIgnoredThread and a caller skip name, and packs the names, ids and frames into
 * JSON.
 */
package com.android.mltcode.paycertificationapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThrowableUtils {

    /**
     * 是否因为内存溢出异常(OOM)
     */
    public static boolean isOutOfMemory(Throwable exception) {
        if (exception == null) {
            return false;
        }
        for (int i = 0; exception != null; ++i) {
            if (exception instanceof OutOfMemoryError) {
                return true;
            }
            // The type test runs before this bound, so the throwable and up to 21 causes are
            // examined; a cycle such as A caused by B caused by A ends here instead of looping.
            if (i > 20) {//防止死循环
                return false;
            }
            // getCause can be overridden, so anything it throws is caught and read as no
            // OutOfMemoryError found.
            try {
                exception = exception.getCause();
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否是堆栈溢出异常
     */
    public static boolean isStackOverflow(Throwable exception) {
        // Same bounded walk as isOutOfMemory, but null skips the loop and an exception from
        // getCause reaches the caller.
        for (int i = 0; exception != null; ++i) {
            if (exception instanceof StackOverflowError) {
                return true;
            }
            if (i > 20) {//防止死循环
                return false;
            }
            exception = exception.getCause();
        }
        return false;
    }

    /**
     * 获取堆栈信息
     */
    @NonNull
    public static String getStackTraceString(@NonNull final Throwable throwable) {
        StringWriter printer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(printer);
        try {
            // A StackOverflowError tends to carry a very deep trace, so the capped printer is used
            // for it.
            if (isStackOverflow(throwable)) {//堆栈溢出异常, 处理方式不一样
                printFullStackTrace(throwable, printWriter);
            } else {
                throwable.printStackTrace(printWriter);
            }
            return printer.toString();
        } catch (Exception e) {
            //ignore
        } finally {
            printWriter.close();
        }
        // Reached only when printing threw an Exception; an Error still propagates.
        return "";
    }

    /**
     * {@link Throwable#printStackTrace(PrintWriter)}
     */
    public static void printFullStackTrace(Throwable throwable, PrintWriter writer) {
        if (throwable == null || writer == null) {
            return;
        }
        final PrintWriterWrapper BWrapper = new PrintWriterWrapper(writer);
        // The set is identity-based, so distinct throwables that are equal by equals are still
        // tracked separately, and each throwable is printed at most once in the whole tree.
        final Set<Throwable> dejaVu = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        dejaVu.add(throwable);
        // Holds the writer's monitor for the whole trace, so other code that synchronizes on the
        // same writer cannot interleave its lines.
        synchronized (BWrapper.getLock()) {
            // Print our stack trace
            BWrapper.printLine(throwable);
            final StackTraceElement[] trace = throwable.getStackTrace();
            int count = 0; // frames after the first 257 are skipped
            for (final StackTraceElement traceElement : trace) {
                // With 300 frames, count values 0 to 256 print frames, and at 257 the line "...
                // skip 43 lines" is printed and the loop stops.
                if (count > 256) {
                    //数量太多了, 处理一下
                    BWrapper.printLine("\t... skip " + (trace.length - count) + " lines");
                    break;
                } else {
                    BWrapper.printLine("\tat " + traceElement);
                }
                count++;
            }

            // Print suppressed exceptions, if any
            for (final Throwable se : throwable.getSuppressed()) {
                // The full trace, not only the printed part, is the enclosing trace for the
                // shared-frame comparison.
                appendCauseChain(se, BWrapper, trace, "Suppressed: ", "\t", dejaVu);
            }

            // Print cause, if any
            final Throwable ourCause = throwable.getCause();
            if (ourCause != null) {
                appendCauseChain(ourCause, BWrapper, trace, "Caused by: ", "", dejaVu);
            }
        }
    }

    public static void appendCauseChain(final Throwable throwable, final PrintWriterWrapper BWrapper,
                                        final StackTraceElement[] causedTrace,
                                        final String caption,
                                        final String prefix,
                                        final Set<Throwable> dejaVu) {
        // A throwable already printed anywhere in this tree gets only a marker line, which ends
        // recursion on cycles.
        if (dejaVu.contains(throwable)) {
            BWrapper.printLine("\t[CIRCULAR REFERENCE:" + throwable + "]");
        } else {
            dejaVu.add(throwable);
            final StackTraceElement[] trace = throwable.getStackTrace();
            // Both traces are cut to 256 frames before the comparison, so at most 256 frames of
            // this throwable are printed.
            final int m = Math.min(trace.length, 256);
            final int n = Math.min(causedTrace.length, 256);
            int i = m - 1;
            int j = n - 1;
            // Walks back from both ends while frames match, to find the tail shared with the
            // enclosing trace. Example: 10 frames here, 8 there, last 5 equal; i stops at 4, so
            // frames 0 to 4 print and framesInCommon is 10 - 1 - 4 = 5.
            while (i >= 0 && j >= 0 && trace[i].equals(causedTrace[j])) {
                i--;
                j--;
            }

            final int framesInCommon = m - 1 - i;
            BWrapper.printLine(prefix + caption + throwable);
            for (int k = 0; k <= i; k++) {
                BWrapper.printLine(prefix + "\tat " + trace[k]);
            }
            // Reports frames cut by the 256 cap; unlike the frame lines, this line gets no prefix.
            if (m < trace.length) {
                BWrapper.printLine("\t... skip " + (trace.length - m) + " lines");
            }
            if (framesInCommon != 0) {
                BWrapper.printLine(prefix + "\t... " + framesInCommon + " more");
            }

            // Print suppressed exceptions, if any
            for (final Throwable se : throwable.getSuppressed()) {
                // Suppressed throwables indent one more tab while causes keep the current prefix;
                // both are compared against this throwable's trace.
                appendCauseChain(se, BWrapper, trace, "Suppressed: ", prefix + "\t", dejaVu);
            }

            // Print cause, if any
            final Throwable ourCause = throwable.getCause();
            if (ourCause != null) {
                appendCauseChain(ourCause, BWrapper, trace, "Caused by: ", prefix, dejaVu);
            }
        }
    }

    /**
     * Prints lines to a {@link PrintWriter}, which also serves as the lock.
     */
    public static class PrintWriterWrapper {
        /**
         * Target destination.
         */
        public final PrintWriter writer;

        /**
         * Constructor.
         *
         * @param writer The print writer to write to.
         */
        public PrintWriterWrapper(final PrintWriter writer) {
            this.writer = writer;
        }

        /**
         * Writes a line.
         *
         * @param line The message.
         */
        public void printLine(final Object line) {
            writer.println(line);
        }

        /**
         * Gets the lock.
         *
         * @return The lock to use for synchronization.
         */
        public Object getLock() {
            // The writer itself is the lock, so synchronizing on it means synchronizing on that
            // PrintWriter object.
            return writer;
        }
    }

    public static String stackTraceToString(StackTraceElement[] stack) {
        final StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : stack) {
            appendStackElement(element, builder);
        }
        return builder.toString();
    }

    public static StringBuilder appendStackElement(StackTraceElement element, StringBuilder builder) {
        // Produces lines such as "  at a.B.run(B.java:12)"; a missing file name prints as "null",
        // and the line number is negative when unknown, for example -2 for native methods.
        final String className = element.getClassName();
        return builder.append("  at ")
                .append(className)
                .append(".")
                .append(element.getMethodName())
                .append('(')
                .append(element.getFileName())
                .append(':')
                .append(element.getLineNumber())
                .append(')')
                .append('\n');
    }

    //<editor-fold desc="线程相关">

    public static boolean isIgnoredThread(String threadName) {
        // Exact names match first; then any ignored name that is a prefix matches, so "pool-"
        // ignores "pool-1-thread-2". An empty or null thread name can match only through the exact
        // lookup, and an empty entry in the set matches every non-empty name.
        Set<String> ignoredThreadNames = IgnoredThreadNames.get();
        if (ignoredThreadNames.contains(threadName)) {
            return true;
        }
        for (String ignoredName : ignoredThreadNames) {
            if (!TextUtils.isEmpty(threadName) && threadName.startsWith(ignoredName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前存在线程堆栈信息
     * Collects the stacks of current active threads.
     *
     * @return the thread count and stacks as JSON, or null on failure
     */
    @Nullable
    public static JSONObject getAllThreadsInfo(String skipCurThreadName) {
        try {
            Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
            JSONObject jsonObject = new JSONObject();
            if (map == null) {
                return null;
            }
            // Counts every thread in the snapshot before filtering, so it can exceed the number of
            // entries in thread_stacks.
            jsonObject.put("thread_all_count", map.size());
            JSONArray jsonArr = new JSONArray();
            for (Map.Entry<Thread, StackTraceElement[]> entry : map.entrySet()) {
                JSONObject jsonItem = new JSONObject();

                Thread thread = entry.getKey();
                String threadName = thread.getName();
                if (isIgnoredThread(threadName)) {
                    continue;
                }
                // Besides an exact match, a skip name such as "Worker" also drops "Worker-2" and
                // "IO-Worker"; an empty skip name drops every thread.
                if (skipCurThreadName != null) {
                    if (skipCurThreadName.equals(threadName)) {
                        continue;
                    }
                    // skip threads whose name starts or ends with the given name
                    if (threadName.startsWith(skipCurThreadName)
                            || threadName.endsWith(skipCurThreadName)) {
                        continue;
                    }
                }

                //"main(1)"
                jsonItem.put("thread_name", thread.getName() + "(" + thread.getId() + ")");
                StackTraceElement[] arr = entry.getValue();
                if (arr != null) {
                    JSONArray jsonElements = new JSONArray();
                    for (StackTraceElement e : arr) {
                        // Frames are written as class.method(line), without the file name.
                        String stackTraceElementStr = e.getClassName() + "." + e.getMethodName() + "(" + e.getLineNumber() + ")";
                        jsonElements.put(stackTraceElementStr);
                    }
                    jsonItem.put("thread_stack", jsonElements);
                    // A thread whose stack array is present but empty is left out; one whose stack
                    // array is null is kept with only its name.
                    if (jsonElements.length() <= 0) {
                        continue;
                    }
                }
                jsonArr.put(jsonItem);
            }
            jsonObject.put("thread_stacks", jsonArr);
            return jsonObject;
        } catch (Throwable e) {
            //ignore
        }
        // Any Throwable from the snapshot or from JSON building, such as a JSONException, ends
        // with null instead of partial data.
        return null;
    }
    //</editor-fold>
}
