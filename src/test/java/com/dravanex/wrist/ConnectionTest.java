/*
 * Checks WristBleManager and WristCmdQueue against the stub band at the GATT level. It covers the
 * order in which notifications are enabled before ready is reported, and the rejection of a band
 * lacking one of the four characteristics. It also covers one write in flight at a time, recovery
 * after a lost link or a refused write, and the queue moving on after the response time.
 * Characteristic and descriptor values are read straight from Robolectric's shadow GATT.
 */
package com.dravanex.wrist;

import static com.dravanex.wrist.constant.WristInfoConst.UUID_CHARACTERISTIC_HEALTH_NOTIFY;
import static com.dravanex.wrist.constant.WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE;
import static com.dravanex.wrist.constant.WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY;
import static com.dravanex.wrist.constant.WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE;
import static com.dravanex.wrist.constant.WristInfoConst.UUID_WRIST_SERVICE;
import static com.dravanex.wrist.constant.WristInfoConst.WRIST_RESPONSE_TIME;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Looper;

import com.dravanex.wrist.ble.WristBleManager;
import com.dravanex.wrist.stub.StubWristBand;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ConnectionTest extends BandTestBase {

    /**
     * Reads from the first GATT opened on the device; after a reconnect that is no longer the live
     * one, which is why the lost-link test picks index 1.
     */
    private static BluetoothGattCharacteristic characteristic(StubWristBand band, String uuid) {
        return shadowOf(band.getDevice()).getBluetoothGatts().get(0)
                .getService(UUID.fromString(UUID_WRIST_SERVICE)).getCharacteristic(UUID.fromString(uuid));
    }

    private static byte[] notifications(StubWristBand band, String uuid) {
        // 00002902 is the standard Client Characteristic Configuration descriptor; a null value
        // means notifications were never enabled.
        return characteristic(band, uuid).getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue();
    }

    @Test
    public void connectEnablesHealthThenNormalNotificationsAndReportsReady() {
        assertEquals(Arrays.asList("connected", "ready"), events);
        events.clear();
        StubWristBand other = new StubWristBand();
        WristBleManager second = new WristBleManager(context);
        second.setGattCallbacks(callback);
        // Before connecting there is nothing to write to, so the send is refused.
        assertFalse(second.sendCommand(bytes(0x02, 0x01), UUID_CHARACTERISTIC_NORMAL_WRITE));

        second.connect(other.getDevice());
        // A single task leaves health notifications on, normal ones still off and ready not yet
        // reported, which shows health is enabled first.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, notifications(other, UUID_CHARACTERISTIC_HEALTH_NOTIFY));
        assertNull(notifications(other, UUID_CHARACTERISTIC_NORMAL_NOTIFY));
        assertEquals(Arrays.asList("connected"), events);

        idle();
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, notifications(other, UUID_CHARACTERISTIC_NORMAL_NOTIFY));
        assertEquals(Arrays.asList("connected", "ready"), events);
    }

    @Test
    public void bandWithoutAllFourCharacteristicsIsNotSupportedAndDisconnected() {
        events.clear();
        // The health notify characteristic is left out.
        StubWristBand partial = new StubWristBand(UUID_CHARACTERISTIC_NORMAL_WRITE,
                UUID_CHARACTERISTIC_HEALTH_WRITE, UUID_CHARACTERISTIC_NORMAL_NOTIFY);
        WristBleManager second = new WristBleManager(context);
        second.setGattCallbacks(callback);
        second.connect(partial.getDevice());
        idle();

        assertEquals(Arrays.asList("connected", "not supported", "disconnected"), events);
        // After the rejection the manager refuses to write.
        assertFalse(second.sendCommand(bytes(0x02, 0x01), UUID_CHARACTERISTIC_NORMAL_WRITE));
    }

    @Test
    public void writesOneCommandAtATimeToTheNamedCharacteristic() {
        assertTrue(manager.sendCommand(bytes(0x08, 0x01), UUID_CHARACTERISTIC_HEALTH_WRITE));
        // Accepted while the first write is in flight, but written only once that write's
        // completion runs on the next idle.
        assertTrue(manager.sendCommand(bytes(0x02, 0x01), UUID_CHARACTERISTIC_NORMAL_WRITE));
        assertEquals("[08 01]", written());

        idle();
        assertEquals("[08 01, 02 01]", written());
        assertArrayEquals(bytes(0x08, 0x01), characteristic(band, UUID_CHARACTERISTIC_HEALTH_WRITE).getValue());
        assertArrayEquals(bytes(0x02, 0x01), characteristic(band, UUID_CHARACTERISTIC_NORMAL_WRITE).getValue());

        band.disconnect();
        assertTrue(events.contains("disconnected"));
        // Once disconnected, sends are refused and nothing more reaches the band.
        assertFalse(manager.sendCommand(bytes(0x02, 0x01), UUID_CHARACTERISTIC_NORMAL_WRITE));
        assertEquals("[08 01, 02 01]", written());
    }

    @Test
    public void aLostLinkOrAFailedWriteLeavesNoWriteInFlight() {
        assertTrue(manager.sendCommand(bytes(0x08, 0x01), UUID_CHARACTERISTIC_HEALTH_WRITE));
        assertTrue(manager.sendCommand(bytes(0x02, 0x01), UUID_CHARACTERISTIC_NORMAL_WRITE));
        // The link drops while 02 01 still waits behind 08 01; the written list shows it is never
        // sent after reconnecting.
        band.disconnect();
        idle();
        manager.connect(band.getDevice());
        idle();
        // Written at once on the new link, showing no write was left marked in flight.
        assertTrue(manager.sendCommand(bytes(0x02, 0x04), UUID_CHARACTERISTIC_NORMAL_WRITE));
        assertEquals("[08 01, 02 04]", written());

        idle();
        ShadowBluetoothGatt gatt = shadowOf(shadowOf(band.getDevice()).getBluetoothGatts().get(1));
        // Makes the next write on the second connection's GATT fail, so sendCommand returns false;
        // the next send shows nothing stays in flight.
        gatt.setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_UNKNOWN);
        assertFalse(manager.sendCommand(bytes(0x02, 0x01), UUID_CHARACTERISTIC_NORMAL_WRITE));
        gatt.setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
        assertTrue(manager.sendCommand(bytes(0x02, 0x05), UUID_CHARACTERISTIC_NORMAL_WRITE));
        assertEquals("[08 01, 02 04, 02 05]", written());
    }

    @Test
    public void queueSendsTheNextCommandAfterTheResponseTimeWithoutAnswer() {
        queue.addCmd(cmd(UUID_CHARACTERISTIC_NORMAL_WRITE, 1001, 0x02, 0x01));
        queue.addCmd(cmd(UUID_CHARACTERISTIC_NORMAL_WRITE, 1002, 0x02, 0x04));
        idle();
        // The first command gets no answer, so the second waits.
        assertEquals("[02 01]", written());

        // Advancing the clock by WRIST_RESPONSE_TIME lets the queue give up on the first command
        // and send the next.
        shadowOf(Looper.getMainLooper()).idleFor(WRIST_RESPONSE_TIME, TimeUnit.MILLISECONDS);
        assertEquals("[02 01, 02 04]", written());
    }
}
