/*
 * Stand-in for the wrist band, a device that is not rebuilt here. It runs on Robolectric's
 * Bluetooth shadows: it offers the band's GATT service on the connection that WristBleManager
 * opens and notifies the frames its caller registered. It knows no protocol.
 */
package com.dravanex.wrist.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.wrist.constant.WristInfoConst;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * A band that answers written values with the frames registered by {@link #answer}. Everything it
 * reports is posted to the main looper, so it arrives when the test idles it.
 */
public class StubWristBand {
    public static final String ADDRESS = "C0:FF:EE:00:00:01";

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
    private final BluetoothGattService service = new BluetoothGattService(
            UUID.fromString(WristInfoConst.UUID_WRIST_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[][]> answers = new ArrayList<>();
    private final List<byte[]> written = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback managerCallback;

    /**
     * A band with all four characteristics.
     */
    public StubWristBand() {
        this(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE, WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE,
                WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY, WristInfoConst.UUID_CHARACTERISTIC_HEALTH_NOTIFY);
    }

    /**
     * A band that offers only the given characteristics of the 0AF0 service.
     */
    public StubWristBand(String... characteristicUuids) {
        for (String uuid : characteristicUuids) {
            boolean notify = uuid.equals(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY)
                    || uuid.equals(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_NOTIFY);
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                    notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : BluetoothGattCharacteristic.PROPERTY_WRITE,
                    notify ? BluetoothGattCharacteristic.PERMISSION_READ : BluetoothGattCharacteristic.PERMISSION_WRITE);
            if (notify) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CHARACTERISTIC_CONFIG,
                        BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            service.addCharacteristic(characteristic);
        }
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Every value written to the band, in order.
     */
    public List<byte[]> getWritten() {
        return written;
    }

    /**
     * The next written value that starts with command is answered with these frames.
     */
    public void answer(byte[] command, byte[]... frames) {
        byte[][] answer = new byte[frames.length + 1][];
        answer[0] = command;
        System.arraycopy(frames, 0, answer, 1, frames.length);
        answers.add(answer);
    }

    /**
     * Notifies a frame unasked, on the normal notify characteristic.
     */
    public void send(byte[] frame) {
        notify(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY, frame);
    }

    /**
     * Reports the link lost.
     */
    public void disconnect() {
        shadowOf(gatt).notifyDisconnection(ADDRESS);
    }

    private void onNewGatt(BluetoothGatt newGatt) {
        gatt = newGatt;
        final ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        managerCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Relay());
        shadowGatt.addDiscoverableService(service);
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            shadowGatt.allowCharacteristicNotification(characteristic);
        }
        handler.post(() -> shadowGatt.notifyConnection(ADDRESS));
    }

    private void notify(String uuid, byte[] frame) {
        handler.post(() -> {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuid));
            characteristic.setValue(frame);
            managerCallback.onCharacteristicChanged(gatt, characteristic);
        });
    }

    private void onWrite(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue().clone();
        written.add(value);
        String notifyUuid = characteristic.getUuid().equals(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE))
                ? WristInfoConst.UUID_CHARACTERISTIC_HEALTH_NOTIFY : WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY;
        for (Iterator<byte[][]> it = answers.iterator(); it.hasNext(); ) {
            byte[][] answer = it.next();
            if (value.length >= answer[0].length && Arrays.equals(Arrays.copyOf(value, answer[0].length), answer[0])) {
                it.remove();
                for (int i = 1; i < answer.length; i++) {
                    notify(notifyUuid, answer[i]);
                }
                return;
            }
        }
    }

    /**
     * Passes the shadow's events on to the manager; writes complete on the main looper, as on a
     * real link.
     */
    private class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            managerCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            managerCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> managerCallback.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> managerCallback.onCharacteristicWrite(g, characteristic, status));
            onWrite(characteristic);
        }
    }
}
