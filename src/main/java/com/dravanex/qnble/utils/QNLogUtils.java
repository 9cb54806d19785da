/*
 * Wraps android.util.Log at debug and error level. logAndWrite also appends each line to a file in
 * external storage, opening and closing the file on every call.
 */
package com.dravanex.qnble.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Logging helpers; logAndWrite also appends the line to qnble_log.txt in external storage.
 */
public class QNLogUtils {
    private static final String TAG = "QNLogUtils";
    private static final String LOG_FILE_NAME = "qnble_log.txt";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Uses this class's own tag.
     */
    public static void logAndWrite(String msg) {
        logAndWrite(TAG, msg);
    }

    public static void logAndWrite(String tag, String msg) {
        log(tag, msg);
        File file = new File(Environment.getExternalStorageDirectory(), LOG_FILE_NAME);
        // The true flag appends; try-with-resources closes the writer even when the write throws.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A failed write only logs an error; the caller is never told.
            error(TAG, "写日志文件失败：" + e.getMessage());
        }
    }

    /**
     * Upper-case hex, two digits a byte, no separators.
     */
    public static String byte2hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // For a negative byte, %X formats the value plus 256, so (byte) 0xF4 prints F4 with no
            // sign; {0x08, (byte) 0xF4} gives 08F4.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
