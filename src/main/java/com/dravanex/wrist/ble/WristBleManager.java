/*
 * Runs one wrist-band BLE connection: on service discovery it looks up one service and four
 * characteristics, enables notifications on both notify characteristics, and passes each
 * notification to WristBleCallback.onReceiveData. Outgoing bytes enter through sendCommand, which
 * writes at once when no write is in flight and otherwise queues the command. Each write-complete
 * callback then starts the next queued command, so only one write is outstanding at a time.
 * sendCommand and the write callback hold the same instance lock while they read and change
 * pendingData and the queue, and a disconnect resets both.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristInfoConst;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WristBleManager extends BleManager<WristBleManager.WristBleCallback> implements WristCommandSender {

    /**
     * All four are set by isRequiredServiceSupported and nulled on disconnect; only the two write
     * characteristics are written to, and the two notify ones are used only to enable
     * notifications.
     */
    BluetoothGattCharacteristic normalWriteCharacteristic;
    BluetoothGattCharacteristic healthWriteCharacteristic;
    BluetoothGattCharacteristic normalNotifyCharacteristic;
    BluetoothGattCharacteristic healthNotifyCharacteristic;

    /**
     * FIFO of commands waiting behind an in-flight write, drained one per write completion.
     */
    ConcurrentLinkedQueue<WristCommand> commandQueue = new ConcurrentLinkedQueue<>();

    /**
     * Non-null means a write is in flight; it is cleared when a write completes with the queue
     * empty, when a write cannot start, and on disconnect.
     */
    byte[] pendingData;

    public WristBleManager(Context context) {
        super(context);
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    private final BleManagerGattCallback gattCallback = new BleManagerGattCallback() {
        @Override
        protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
            // Returns before any field is assigned when the service is absent.
            final BluetoothGattService service = gatt.getService(UUID.fromString(WristInfoConst.UUID_WRIST_SERVICE));
            if (service == null) {
                return false;
            }
            normalWriteCharacteristic = service.getCharacteristic(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE));
            healthWriteCharacteristic = service.getCharacteristic(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE));
            normalNotifyCharacteristic = service.getCharacteristic(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY));
            healthNotifyCharacteristic = service.getCharacteristic(UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_NOTIFY));

            // A single missing characteristic marks the device unsupported, even though the others
            // have already been assigned.
            return normalWriteCharacteristic != null
                    && healthWriteCharacteristic != null
                    && normalNotifyCharacteristic != null
                    && healthNotifyCharacteristic != null;
        }

        @Override
        protected Queue<Request> initGatt(final BluetoothGatt gatt) {
            final LinkedList<Request> requests = new LinkedList<>();
            // Health notifications are requested first, then normal ones, in list order.
            requests.add(Request.newEnableNotificationsRequest(healthNotifyCharacteristic));
            requests.add(Request.newEnableNotificationsRequest(normalNotifyCharacteristic));
            return requests;
        }

        @Override
        protected void onDeviceDisconnected() {
            // With these null, sendCommand returns false until the next connection, which starts
            // with no write in flight and nothing queued.
            normalWriteCharacteristic = null;
            healthWriteCharacteristic = null;
            normalNotifyCharacteristic = null;
            healthNotifyCharacteristic = null;
            commandQueue.clear();
            pendingData = null;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Passes the characteristic object itself, so the receiver reads the notified value
            // from it and can tell the two notify channels apart by its UUID.
            mCallbacks.onReceiveData(characteristic);
        }

        @Override
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // send the next queued command once the previous write has completed; one whose
            // write cannot start counts as completed
            synchronized (WristBleManager.this) {
                // Example: A, B and C are sent back to back; A is written and B and C are queued,
                // then A's completion writes B, B's writes C, and C's finds the queue empty and
                // clears pendingData.
                if (!commandQueue.isEmpty()) {
                    final WristCommand command = commandQueue.poll();
                    if (!writeData(command.getHealth(), command.getData())) {
                        // Calling again with the same arguments moves on to the next queued entry,
                        // because each failed start has already been polled off; the recursion
                        // depth is therefore at most the queue length.
                        onCharacteristicWrite(gatt, characteristic);
                    }
                } else {
                    pendingData = null;
                }
            }
        }

    };

    @Override
    public synchronized boolean sendCommand(byte[] data, String characteristic) {
        // Both are null before discovery succeeds and after a disconnect, so commands are refused
        // then rather than queued.
        if (healthWriteCharacteristic == null || normalWriteCharacteristic == null) {
            return false;
        }
        // Every accepted command is logged as hex, including those that are queued.
        QNLogUtils.logAndWrite("WristBleManager", "发送的手环命令：" + QNLogUtils.byte2hex(data));

        // The characteristic must be non-null or equals throws; the match is exact and
        // case-sensitive, and any other string selects the normal write characteristic.
        boolean isHealth = characteristic.equals(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE);

        WristCommand cmd = new WristCommand();
        cmd.setHealth(isHealth);
        cmd.setData(data);

        // On this path a write that cannot start returns false, and the command is not queued.
        if (null == pendingData) {
            return writeData(isHealth, data);
        } else {
            // True here means queued, not written; if its write later fails to start, the command
            // is skipped without any report to the caller.
            commandQueue.offer(cmd);
            return true;
        }
    }


    /**
     * Marks the write as in flight before issuing it; returns false, with no write in flight, if
     * the chosen characteristic is missing or the write cannot start.
     */
    private boolean writeData(boolean isHealth, byte[] data) {
        // Set before the write so that sendCommand already sees a write in flight; it is reset
        // just below if the write does not start.
        pendingData = data;
        if (isHealth) {
            if (healthWriteCharacteristic != null) {
                healthWriteCharacteristic.setValue(data);
                if (writeCharacteristic(healthWriteCharacteristic)) {
                    return true;
                }
            }
        } else if (normalWriteCharacteristic != null) {
            normalWriteCharacteristic.setValue(data);
            if (writeCharacteristic(normalWriteCharacteristic)) {
                return true;
            }
        }
        pendingData = null;
        return false;
    }


    /**
     * onReceiveData receives notifications from both notify characteristics.
     */
    public interface WristBleCallback extends BleManagerCallbacks {
        void onReceiveData(BluetoothGattCharacteristic characteristic);
    }

}
