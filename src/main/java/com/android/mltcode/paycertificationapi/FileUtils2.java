/*
 * Static helpers for text files: writing, reading, deleting, appending timestamped log lines, and
 * saving request records as JSON. saveRequestWithDumpFile writes an object with url, body,
 * dump_file and encrypt keys. loadRequestRecord reads those same keys back, so the two must change
 * together. Bytes are written with getBytes and read with FileReader, both using the platform
 * default charset. Each stream is closed quietly in a finally block.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件工具
 */
public class FileUtils2 {

    /**
     * 写文件
     *
     * @param file    要写入的文件
     * @param content 写入的内容
     * @param append  是否是追加到文件末尾
     */
    public static void writeFile(@NonNull File file, @NonNull String content, boolean append) throws IOException {
        // Null or empty content returns at once, so neither the file nor its parent folders are
        // created.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        File dirs = file.getParentFile();
        dirs.mkdirs();   // 确保目标文件夹存在

        FileOutputStream fos = null;
        try {
            // append true writes after the existing content; false truncates the file first.
            fos = new FileOutputStream(file, append);
            fos.write(content.getBytes());
            fos.flush();
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 删除结果
     */
    public static boolean deleteFile(File file) {
        // A missing file gives false, the same as a failed delete.
        if (file.exists()) {
            return file.delete();  // 文件存在则删除
        }
        return false;
    }


    public static String readFile(String filePath) throws IOException {
        // With no line break given, lines are joined with their terminators dropped: a file
        // holding "a", newline, "b" reads back as "ab".
        return readFileLines(filePath, null);
    }

    /**
     * 读取文件
     *
     * @param filePath 完整的文件路径名
     */
    public static String readFileLines(String filePath, String lineBreak) throws IOException {
        // A null or empty path returns null instead of throwing. A path to a missing file throws
        // FileNotFoundException from FileReader.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        StringBuilder buffer = new StringBuilder();
        BufferedReader br = null;
        try {
            String line;
            br = new BufferedReader(new FileReader(file));
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                // The break is appended after every line, including the last: with "\n", the lines
                // "a" and "b" become "a\nb\n".
                if (lineBreak != null) {
                    buffer.append(lineBreak);
                }
            }
        } finally {
            IoUtils.closeQuietly(br);
        }
        return buffer.toString();
    }


    /**
     * 追加一行日志
     *
     * @param context Context
     * @param tag     TAG
     * @param log     LOG
     */
    public static void appendLogLine(Context context, String tag, String log) {
        try {
            long timestamp = System.currentTimeMillis();
            // A null tag or log is written as the text "null". Example: timestamp 12345, tag
            // "Net", log "ok" gives "12345 Net ok\n".
            String line = timestamp + " " + (tag == null ? "null" : tag) + " " + (log == null ? "null" : log) + "\n";
            File file = CrashFileNames.getCrashHistoryDir(context);
            // Only IOException is caught here, so a failed write is silently dropped.
            FileUtils2.writeFile(file, line, true);
        } catch (IOException e) {
            // Ignore
        }
    }

    public static String saveRequest(File dir, String fileName, String url, JSONObject body, boolean encrypted) {
        return saveRequestWithDumpFile(dir, fileName, url, body, null, encrypted);
    }

    public static String saveRequestWithDumpFile(File dir, String fileName, String url, JSONObject body, String dumpFile, boolean encrypted) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        JSONObject jo = new JSONObject();
        try {
            jo.put("url", url);
            jo.put("body", body);
            // A null dump file is stored as an empty string, which loadRequestRecord then reads
            // back as "".
            jo.put("dump_file", dumpFile != null ? dumpFile : "");
            jo.put("encrypt", encrypted);
            FileUtils2.writeFile(file, jo.toString(), false);
        } catch (JSONException | IOException e) {
            // Ignore
        }
        // The path is returned even when the JSON or write step failed, so the file may not exist.
        return file.getAbsolutePath();
    }

    public static boolean deleteFileByPath(String request) {
        // A null or empty path returns false without touching the file system.
        if (TextUtils.isEmpty(request)) {
            return false;
        }
        File file = new File(request);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 加载请求记录文件
     *
     * @param filePath 请求记录文件路径
     * @return 失败返回null，成功返回RequestRecord
     */
    public static RequestRecord loadRequestRecord(String filePath) {
        try {
            // Any failure, such as an unreadable file or invalid JSON, is caught below and turned
            // into null.
            String content = readFile(filePath);
            JSONObject jo = new JSONObject(content);
            RequestRecord request = new RequestRecord();
            // Missing keys fall back: url and dump_file to "", body to null when absent or not an
            // object, encrypt to false.
            request.setUrl(jo.optString("url"));
            request.setBody(jo.optJSONObject("body"));
            request.setDumpFile(jo.optString("dump_file"));
            request.setEncrypt(jo.optBoolean("encrypt", false));
            return request;
        } catch (Throwable e) {
            return null;
        }
    }
}
