/*
 * Each parseDataNN method turns one frame into a WristHealthData record. newRecord builds the date
 * from bytes 2 to 4, the method reads little-endian fields from byte 5 on, and store files the
 * record at recordIndex. Records accumulate until getDecodeList copies out the first recordIndex
 * of them. Slots beyond that keep records from earlier rounds until the next round overwrites
 * them.
 */
package com.dravanex.wrist.receive;

import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Decodes health record frames [0x08, sub, year-2000, month, day, values...] and collects them
 * for the current sync round.
 */
public class HealthDataParser {

    /**
     * Position where the next record is stored; the frame parser resets it to 0 for each round.
     */
    int recordIndex;

    private final ArrayList<WristHealthData> records = new ArrayList<>();

    /** Sport: steps, calories, distance, active minutes. */
    public void parseData03(byte[] data) {
        WristHealthData record = newRecord(data);
        // Fields are little-endian. For example, bytes 10 27 00 at offsets 5 to 7 give 0x002710 =
        // 10000 steps.
        record.setSteps((int) ConvertUtils.toRevInt(data, 5, 3));
        record.setCalories((int) ConvertUtils.toRevInt(data, 8, 2));
        record.setDistance((int) ConvertUtils.toRevInt(data, 10, 3));
        record.setMinutes((int) ConvertUtils.toRevInt(data, 13, 2));
        store(record);
    }

    /** Sleep: deep, light and awake minutes. */
    public void parseData04(byte[] data) {
        WristHealthData record = newRecord(data);
        record.setDeepSleep((int) ConvertUtils.toRevInt(data, 5, 2));
        record.setLightSleep((int) ConvertUtils.toRevInt(data, 7, 2));
        record.setAwakeSleep((int) ConvertUtils.toRevInt(data, 9, 2));
        store(record);
    }

    /** Heart rate: average, max, min. */
    public void parseData07(byte[] data) {
        WristHealthData record = newRecord(data);
        record.setHeartAvg((int) ConvertUtils.toRevInt(data, 5, 1));
        record.setHeartMax((int) ConvertUtils.toRevInt(data, 6, 1));
        record.setHeartMin((int) ConvertUtils.toRevInt(data, 7, 1));
        store(record);
    }

    /** Walk. */
    public void parseData09(byte[] data) {
        parseExercise(data);
    }

    /** Running. */
    public void parseData19(byte[] data) {
        parseExercise(data);
    }

    /** Fitness. */
    public void parseData29(byte[] data) {
        parseExercise(data);
    }

    /** Ball. */
    public void parseData39(byte[] data) {
        parseExercise(data);
    }

    /** Swim. */
    public void parseData49(byte[] data) {
        parseExercise(data);
    }

    /**
     * A new list of the records collected this round.
     */
    public ArrayList<WristHealthData> getDecodeList() {
        // Copies the live slice, so later stores cannot change the returned list. With recordIndex
        // 0 the list is empty.
        return new ArrayList<>(records.subList(0, recordIndex));
    }

    /** Exercise: minutes, steps, calories, distance. */
    private void parseExercise(byte[] data) {
        WristHealthData record = newRecord(data);
        // Unlike parseData03, minutes come first here and every later field is shifted. The last
        // field ends at byte 14, so a frame needs at least 15 bytes.
        record.setMinutes((int) ConvertUtils.toRevInt(data, 5, 2));
        record.setSteps((int) ConvertUtils.toRevInt(data, 7, 3));
        record.setCalories((int) ConvertUtils.toRevInt(data, 10, 2));
        record.setDistance((int) ConvertUtils.toRevInt(data, 12, 3));
        store(record);
    }

    private WristHealthData newRecord(byte[] data) {
        WristHealthData record = new WristHealthData();
        // The year byte is an offset from 2000, and each byte is read unsigned, so a byte above
        // 0x7F still adds a positive amount.
        record.setDate(String.format(Locale.US, "%04d-%02d-%02d",
                2000 + (data[2] & 0xFF), data[3] & 0xFF, data[4] & 0xFF));
        return record;
    }

    private void store(WristHealthData record) {
        // Reuses an existing slot when a previous round left one, so the list grows only when this
        // round stores more records than any round before it.
        if (recordIndex < records.size()) {
            records.set(recordIndex, record);
        } else {
            records.add(record);
        }
        recordIndex++;
    }
}
