/*
 * Drives whole band conversations through the stack joined in BandTestBase and checks what reaches
 * the SDK's callback slots and event listener. Each test arms one or more slots on the
 * QNCallbackManager singleton. It then either has the stub band notify a frame through send, or
 * queues a command whose reply was set up with band.answer, and drains the looper. The assertions
 * look at the recorded results and codes, at which slots are left set or cleared, and at the
 * decoded broadcasts.
 */
package com.dravanex.wrist;

import static com.dravanex.wrist.constant.WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.model.response.WristSupportFunctionData;
import com.dravanex.wrist.utils.WristInfoManager;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNRealData;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.internal.QNCallbackManager;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import org.junit.Test;

import java.util.Arrays;

public class BandEventsTest extends BandTestBase {
    /**
     * The singleton the SDK receiver answers through; BandTestBase nulls its slots after each
     * test, so a slot armed here never answers in the next test.
     */
    private final QNCallbackManager slots = QNCallbackManager.getInstance();

    @Test
    public void bandInfoReachesItsCallbackAndIsKept() {
        slots.setBandInfoCallback(record());
        // The reply is registered before the command is queued, so the stub can answer the 02 01
        // write as soon as the queue sends it.
        band.answer(bytes(0x02, 0x01), bytes(0x02, 0x01, 0x05, 0x01, 0x10, 0x02, 0x07, 0x5A, 0x03));
        queue.addCmd(cmd(UUID_CHARACTERISTIC_NORMAL_WRITE, WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO, 0x02, 0x01));
        idle();

        QNBandInfo info = (QNBandInfo) results.get(0);
        assertEquals(0x0105, info.getBleVersion());
        assertEquals(0x0210, info.getFirmwareVersion());
        assertEquals(7, info.getCompanyCode());
        assertEquals(90, info.getBatteryInfo());
        assertEquals(3, info.getCode());
        // Besides reaching the callback, the decoded info is kept in WristInfoManager; both the
        // one-shot slot and the queue's current command are cleared once the answer arrives.
        assertEquals(0x0210, WristInfoManager.getInstance().getWristInfo().getFirmwareVersion());
        assertNull(slots.getBandInfoCallback());
        assertNull(queue.getCurrentCmd());
    }

    @Test
    public void realTimeDataReachesItsCallback() {
        slots.setRealDataCallback(record());
        // An unasked frame needs no queued command; the expected values show two-byte fields read
        // low byte first, e.g. 0x10 0x27 giving 10000 steps.
        send(0x02, 0xA0, 0x10, 0x27, 0x00, 0xF4, 0x01, 0x40, 0x1F, 0x00, 0x3C, 0x00, 0x48, 0xE0, 0x01);

        QNRealData data = (QNRealData) results.get(0);
        assertEquals(10000, data.getStep());
        assertEquals(500, data.getCalories());
        assertEquals(8000, data.getDistance());
        assertEquals(60, data.getActiveTime());
        assertEquals(72, data.getHeartRate());
        assertEquals(480, data.getSleep());
    }

    @Test
    public void bindIsConfirmedOnTheBandThenReportedBound() {
        final StringBuilder bind = new StringBuilder();
        QNBindResultCallback bindCallback = new QNBindResultCallback() {
            @Override
            public void onConfirmBind() {
                bind.append("confirm ");
            }

            @Override
            public void onStatusResult(int bindStatus) {
                bind.append("status ").append(bindStatus).append(' ');
            }

            @Override
            public void onResult(int code, String msg) {
                bind.append("result ").append(code).append(' ');
            }
        };
        slots.setBindResultCallback(bindCallback);
        // This frame only asks the user to confirm on the band, so the callback sees onConfirmBind
        // and nothing else yet.
        send(0x04, 0x03, 0xAA);
        assertEquals("confirm ", bind.toString());

        // The band's 04 05 is answered with 04 06, and the band's 04 06 reports the bind.
        band.answer(bytes(0x04, 0x06), bytes(0x04, 0x06));
        send(0x04, 0x05);
        assertEquals("[04 06]", written());
        // Status comes before result, and status 1 is the bound value from convertBindStatus.
        assertEquals("confirm status 1 result 0 ", bind.toString());
        assertNull(slots.getBindResultCallback());

        // A band bound to another phone refuses the bind.
        bind.setLength(0);
        // The slot has to be armed again because the previous bind emptied it.
        slots.setBindResultCallback(bindCallback);
        send(0x04, 0x03, 0x66);
        // Here status 3 is followed by the bind-fail error code instead of 0, and no confirm
        // prompt comes first.
        assertEquals("status 3 result " + CheckStatus.ERROR_BLE_BIND_FAIL.getCode() + " ", bind.toString());
    }

    @Test
    public void unbindAndBindPhoneIdAnswerTheUnbindCallback() {
        slots.setUnbindCallback(record());
        send(0x04, 0x02);
        // The ANDROID_ID is stored only after the first unbind has answered, and the 09 01 frame
        // carries the same four characters.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "ab12");
        // Re-armed because the 04 02 answer cleared the first unbind slot.
        slots.setUnbindCallback(record());
        send(0x09, 0x01, 'a', 'b', '1', '2');

        assertEquals(Arrays.asList(true, true), results);
        assertNull(slots.getUnbindCallback());
    }

    @Test
    public void notBoundAnswersOnlyTheFirstPendingSlotWithTheError() {
        slots.setBandInfoCallback(record());
        slots.setUnbindCallback(record());
        // Both slots are armed, band info first, yet only the unbind slot takes the false result
        // and the not-bound code; the band-info slot stays set.
        send(0xF1, 0x01, 0x55, 0xAA, 0x02, 0x01);

        assertEquals(Arrays.asList((Object) false), results);
        assertEquals(Arrays.asList(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode()), codes);
        assertNull(slots.getUnbindCallback());
        assertNotNull(slots.getBandInfoCallback());
    }

    @Test
    public void bandEventsReachTheListenerWithTheDevice() {
        slots.setBandEventListener(new QNBandEventListener() {
            @Override
            public void onTakePhotos(QNBleDevice d) {
                // Compares identity, so "photo true" shows the listener receives the very
                // QNBleDevice handed to sdk.setDevice in BandTestBase.
                events.add("photo " + (d == device));
            }

            @Override
            public void onFindPhone(QNBleDevice d) {
                events.add("find");
            }

            @Override
            public void onStopFindPhone(QNBleDevice d) {
                events.add("stop finding");
            }

            @Override
            public void onHangUpPhone(QNBleDevice d) {
                events.add("hang up");
            }

            @Override
            public void onExciseStatus(int status, int sportType, QNBleDevice d) {
                events.add("sport " + sportType + " status " + status);
            }
        });
        // Drops the connected and ready entries left by the connect in BandTestBase, so only band
        // events remain.
        events.clear();
        send(0x06, 0x03, 0x01);
        send(0x07, 0x01);
        // Same 07 02 command as the next line; the last byte decides between find phone and stop
        // finding.
        send(0x07, 0x02, 0x00, 0x0F);
        send(0x07, 0x02, 0x00, 0x00);
        // Status sub-commands: the high nibble is the group, in the order of the support mask.
        send(0x07, 0x12, 0x00);
        send(0x07, 0x21, 0x00);
        send(0x07, 0x35, 0x00);
        send(0x07, 0x46, 0x00);
        // The status is the low nibble, as in convertSportStatus, so 0x58 gives status 8.
        send(0x07, 0x58, 0x01);

        assertEquals(Arrays.asList("hang up", "photo true", "find", "stop finding", "sport 2 status 2",
                "sport 1 status 1", "sport 3 status 5", "sport 4 status 6", "sport 5 status 8"), events);
    }

    @Test
    public void sportDataReachesTheExerciseDataCallback() {
        slots.setExerciseDataCallback(record());
        // The 0x17 type byte maps to 2 through convertSportType, and the trailing 1 2 3, 5 30 and
        // 120 become 3723 seconds, a pace of 330 and a heart rate of 120.
        send(0x07, 0x17, 0x10, 0x27, 0x00, 0xF4, 0x01, 0x00, 0x40, 0x1F, 0x00, 1, 2, 3, 5, 30, 120);

        QNExerciseData data = (QNExerciseData) results.get(0);
        assertEquals(2, data.getType());
        assertEquals(10000, data.getSteps());
        assertEquals(500, data.getCalories());
        assertEquals(8000, data.getDistance());
        assertEquals(3600 + 2 * 60 + 3, data.getSeconds());
        assertEquals(5 * 60 + 30, data.getPace());
        assertEquals(120, data.getHeartRate());
        assertNull(slots.getExerciseDataCallback());
    }

    @Test
    public void supportFunctionsAreReadFromTheBitMask() {
        // No SDK slot is involved; the test reads the WristSupportFunctionData that the frame
        // parser broadcast on action_decode_data and the recorder kept.
        send(0x02, 0xAA, 0x55, 0x00, 0x55, 0x00, 0x01, 0x25);

        WristSupportFunctionData data = (WristSupportFunctionData) broadcasts.get(0).getParcelableArrayListExtra("extra_decode_data").get(0);
        assertEquals(WristCmdConst.CMD_TYPE_FETCH_DEVICE_SUPPORT_FUNCTION, broadcasts.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        assertTrue(data.isSupportSportDataUpload() && data.isSupportEnableSport() && data.isSupportNewOTA());
        assertFalse(data.isSupportUniqueBind());
        assertTrue(data.isSupportRunning() && data.isSupportFitness() && data.isSupportRide());
        assertFalse(data.isSupportWalk() || data.isSupportBall() || data.isSupportSwim());
    }

    @Test
    public void withoutDeviceOnlyHealthResultsPass() {
        // With no device set on the SDK receiver, the band-info frame is not delivered and its
        // slot stays armed.
        sdk.setDevice(null);
        slots.setBandInfoCallback(record());
        slots.setSportCallback(record());
        send(0x02, 0x01, 0x05, 0x01, 0x10, 0x02, 0x07, 0x5A, 0x03);
        assertNotNull(slots.getBandInfoCallback());

        band.answer(bytes(0x08, 0x01), bytes(0x08, 0x01, 0, 0, 1, 0, 0));
        band.answer(bytes(0x08, 0x03), bytes(0x08, 0x03, 26, 12, 16, 0x10, 0x27, 0, 0xF4, 0x01, 0x40, 0x1F, 0, 0x3C, 0));
        band.answer(bytes(0x08, 0x02), bytes(0x08, 0x02));
        // The three registered answers let the today-sport sync that starts with 08 01 run
        // through; one result and a cleared sport slot show that health results still pass without
        // a device.
        queue.addCmd(cmd(com.dravanex.wrist.constant.WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE,
                WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA, 0x08, 0x01));
        idle();
        assertEquals(1, results.size());
        assertNull(slots.getSportCallback());
    }
}
