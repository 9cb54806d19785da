/*
 * Static helpers that read wrist frame bytes as unsigned big- or little-endian numbers and format
 * them as hex for logging.
 */
package com.dravanex.wrist.utils;

/**
 * Byte conversions for wrist frames: hex text and unsigned numbers.
 */
public class ConvertUtils {

    /**
     * Each byte as two upper-case hex digits followed by a space, e.g. "01 02 03 ".
     */
    public static String bytesToHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Unsigned value of the bytes, the first argument being the highest byte.
     */
    public static int convertInt(byte... bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Shifts earlier bytes up, so (0x01, 0x02) gives 0x0102 = 258. With more than four
            // bytes, the oldest ones shift out of the int.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * Unsigned little-endian value of len bytes from start; data[start] is the lowest byte.
     */
    public static long toRevInt(byte[] data, int start, int len) {
        long value = 0;
        for (int i = start + len - 1; i >= start; i--) {
            // Walks from the last byte down, so {0x10, 0x27} gives 0x2710 = 10000.
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }
}
