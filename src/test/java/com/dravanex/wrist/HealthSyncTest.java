/*
 * Runs the health sync end to end against the stubbed band. Each test registers the band's
 * answers, queues one health command and idles, then checks which fetch commands were written and
 * how the answered frames decode. Decoded records reach QNCallbackManager callbacks, which are
 * collected in results in arrival order; in the last test they arrive as a broadcast.
 */
package com.dravanex.wrist;

import static com.dravanex.wrist.constant.WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE;
import static org.junit.Assert.assertEquals;

import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.internal.QNCallbackManager;

import org.junit.Test;

import java.util.List;

public class HealthSyncTest extends BandTestBase {

    /**
     * Targets the health write characteristic, so the stub answers on the health notify one;
     * idling runs the whole exchange before the caller asserts.
     */
    private void request(int type) {
        queue.addCmd(cmd(UUID_CHARACTERISTIC_HEALTH_WRITE, type, 0x08, 0x01));
        idle();
    }

    @Test
    public void todaysSleepAndSportHistoryAreFetchedInOrderAndConverted() {
        // Extended counts frame: only today's sleep flag is set.
        band.answer(bytes(0x08, 0x01), bytes(0x08, 0x01, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0));
        // After the date bytes 26 12 15, read as 2026-12-15, come little-endian pairs: 2C 01 is
        // 300 deep, C8 00 is 200 light and 1E 00 is 30 awake.
        band.answer(bytes(0x08, 0x04), bytes(0x08, 0x04, 26, 12, 15, 0x2C, 0x01, 0xC8, 0x00, 0x1E, 0x00));
        band.answer(bytes(0x08, 0x02), bytes(0x08, 0x02));
        QNCallbackManager.getInstance().setSleepCallback(record());
        request(WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA);

        assertEquals("[08 01, 08 04, 08 02]", written());
        QNSleep sleep = (QNSleep) results.get(0);
        assertEquals("2026-12-15", sleep.getDate());
        assertEquals(300, sleep.getDeep());
        assertEquals(200, sleep.getLight());
        assertEquals(30, sleep.getAwake());

        // Two days of sport; the new counts frame starts the collected records over.
        band.answer(bytes(0x08, 0x01), bytes(0x08, 0x01, 0, 0, 2, 0, 0));
        // Steps and distance take three little-endian bytes, calories and minutes two: 10 27 00 is
        // 10000, F4 01 is 500, 40 1F 00 is 8000 and 3C 00 is 60.
        band.answer(bytes(0x08, 0x05), bytes(0x08, 0x05, 26, 12, 14, 0x10, 0x27, 0, 0xF4, 0x01, 0x40, 0x1F, 0, 0x3C, 0));
        // Here FF FF 01 gives 0x01FFFF steps and 00 01 gives 256 calories.
        band.answer(bytes(0x08, 0x05), bytes(0x08, 0x05, 26, 12, 13, 0xFF, 0xFF, 0x01, 0x00, 0x01, 0x01, 0, 0, 0x05, 0));
        band.answer(bytes(0x08, 0x02), bytes(0x08, 0x02));
        QNCallbackManager.getInstance().setSportListCallback(record());
        request(WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA);

        // Each answered day takes its own 08 05 write before the closing 08 02.
        assertEquals("[08 01, 08 04, 08 02, 08 01, 08 05, 08 05, 08 02]", written());
        List<?> sports = (List<?>) results.get(1);
        assertEquals(2, sports.size());
        QNSport first = (QNSport) sports.get(0);
        assertEquals("2026-12-14", first.getDate());
        assertEquals(10000, first.getSteps());
        assertEquals(500, first.getCalories());
        assertEquals(8000, first.getDistance());
        assertEquals(60, first.getMinutes());
        QNSport second = (QNSport) sports.get(1);
        assertEquals(0x01FFFF, second.getSteps());
        assertEquals(256, second.getCalories());
        assertEquals(1, second.getDistance());

        // Sync progress and completion resend what was collected, under the group's type.
        QNCallbackManager.getInstance().setSportListCallback(record());
        // A fresh callback before each call makes each resend its own entry in results, at indexes
        // 2 and 3.
        SyncHealthListenerUtils.getInstance().getSyncListener().onSyncProgress(1, 2);
        idle();
        QNCallbackManager.getInstance().setSportListCallback(record());
        SyncHealthListenerUtils.getInstance().getSyncListener().onSyncComplete(0);
        idle();
        assertEquals(2, ((List<?>) results.get(2)).size());
        assertEquals(2, ((List<?>) results.get(3)).size());
    }

    @Test
    public void plainCountsFrameFetchesOnlyTodaysSportSleepAndHeart() {
        // With this all-zero counts frame the today-data sync fetches sport 08 03, sleep 08 04 and
        // heart 08 07, then closes with 08 02.
        band.answer(bytes(0x08, 0x01), bytes(0x08, 0x01, 0, 0, 0, 0, 0));
        band.answer(bytes(0x08, 0x03), bytes(0x08, 0x03, 26, 12, 16, 0x10, 0x27, 0, 0xF4, 0x01, 0x40, 0x1F, 0, 0x3C, 0));
        band.answer(bytes(0x08, 0x04), bytes(0x08, 0x04, 26, 12, 16, 0x2C, 0x01, 0xC8, 0x00, 0x1E, 0x00));
        // The second byte after the date, 150, is read as the heart maximum.
        band.answer(bytes(0x08, 0x07), bytes(0x08, 0x07, 26, 12, 16, 72, 150, 50));
        band.answer(bytes(0x08, 0x02), bytes(0x08, 0x02));
        request(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);

        assertEquals("[08 01, 08 03, 08 04, 08 07, 08 02]", written());
        // The records are checked in the first broadcast, which is tagged with the command type
        // that started the sync; they keep fetch order: sport, sleep, heart.
        assertEquals(WristCmdConst.CMD_TYPE_SYN_TODAY_DATA, broadcasts.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        List<WristHealthData> records = broadcasts.get(0).getParcelableArrayListExtra("extra_decode_data");
        assertEquals(3, records.size());
        assertEquals(10000, records.get(0).getSteps());
        assertEquals(300, records.get(1).getDeepSleep());
        assertEquals(150, records.get(2).getHeartMax());
    }
}
