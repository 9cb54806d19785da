/*
 * Drives one GATT connection from connect to ready. A connected state starts service discovery.
 * Discovery then either reports the device unsupported and disconnects, or takes the subclass's
 * queue of notification requests. nextRequest runs that queue one entry at a time, each descriptor
 * write completion starting the next, and calls onDeviceReady when it is empty. mInitQueue is
 * non-null only during that phase, and a disconnection clears it together with mBluetoothGatt.
 * Notifications and write completions go straight to the subclass through getGattCallback, which
 * is called afresh on every event.
 */
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dravanex.qnble.utils.QNLogUtils;

import java.util.Queue;
import java.util.UUID;

/**
 * Opens a GATT connection, checks the required service, runs the initial requests one after the
 * other and hands notifications and write completions to the subclass's gatt callback.
 */
public abstract class BleManager<E extends BleManagerCallbacks> {
    private static final String TAG = "BleManager";
    /**
     * The Client Characteristic Configuration descriptor from the Bluetooth standard; writing the
     * enable value to it tells the peer to send notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    /**
     * Set by connect and cleared on disconnection; writeCharacteristic reads it once, so the null
     * check and the write use the same object.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Initial requests still to run; null outside initialization.
     */
    private Queue<Request> mInitQueue;

    /**
     * Must be set before connect, because the connection events call it without a null check.
     */
    protected E mCallbacks;

    public BleManager(final Context context) {
        mContext = context;
    }

    public void setGattCallbacks(final E callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * autoConnect false asks for a direct connection attempt, and every event of this connection
     * arrives at mGattCallback.
     */
    public void connect(final BluetoothDevice device) {
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
    }

    /**
     * Only requests the disconnect. State is cleared and the gatt closed when the disconnected
     * state reaches onConnectionStateChange; nothing happens when not connected.
     */
    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    protected abstract BleManagerGattCallback getGattCallback();

    /**
     * Returns false when there is no connection or the write could not be started.
     */
    protected boolean writeCharacteristic(final BluetoothGattCharacteristic characteristic) {
        final BluetoothGatt gatt = mBluetoothGatt;
        return gatt != null && gatt.writeCharacteristic(characteristic);
    }

    /**
     * Enables one request's notification in two steps: locally with setCharacteristicNotification,
     * then on the peer by writing the CCC descriptor. A characteristic without that descriptor is
     * skipped by recursing at once. Example with A (no descriptor) and B: A is polled and enabled
     * locally, the recursion writes B's descriptor, onDescriptorWrite calls back in, the poll
     * returns null and onDeviceReady fires.
     */
    private void nextRequest(final BluetoothGatt gatt) {
        final Request request = mInitQueue != null ? mInitQueue.poll() : null;
        if (request == null) {
            // Nulling the queue ends initialization, so later descriptor writes no longer drive
            // this method.
            mInitQueue = null;
            mCallbacks.onDeviceReady();
            return;
        }
        gatt.setCharacteristicNotification(request.characteristic, true);
        final BluetoothGattDescriptor descriptor = request.characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            nextRequest(gatt);
            return;
        }
        // The next request starts in onDescriptorWrite.
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                QNLogUtils.log(TAG, "connected to " + gatt.getDevice().getAddress());
                mCallbacks.onDeviceConnected();
                // Discovery starts only after onDeviceConnected, so listeners see the connection
                // before readiness or rejection.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                QNLogUtils.log(TAG, "disconnected, status " + status);
                // State is cleared first. Then the subclass is told, then the outer callbacks, and
                // the gatt is closed last.
                mInitQueue = null;
                mBluetoothGatt = null;
                getGattCallback().onDeviceDisconnected();
                mCallbacks.onDeviceDisconnected();
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            // initGatt may return an empty queue or null; in either case nextRequest polls null
            // and reports ready at once.
            if (getGattCallback().isRequiredServiceSupported(gatt)) {
                mInitQueue = getGattCallback().initGatt(gatt);
                nextRequest(gatt);
            } else {
                mCallbacks.onDeviceNotSupported();
                // This disconnect comes back through onConnectionStateChange, which clears state
                // and closes the gatt.
                gatt.disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            // Descriptor writes outside initialization are ignored here.
            if (mInitQueue != null) {
                nextRequest(gatt);
            }
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Forwarded unfiltered; the subclass decides which characteristic matters.
            getGattCallback().onCharacteristicNotified(gatt, characteristic);
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            getGattCallback().onCharacteristicWrite(gatt, characteristic);
        }
    };

    /**
     * The subclass's side of the connection.
     */
    protected abstract class BleManagerGattCallback {

        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        /**
         * The requests to run, in order, once the required service was found.
         */
        protected abstract Queue<Request> initGatt(BluetoothGatt gatt);

        protected abstract void onDeviceDisconnected();

        protected abstract void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        protected abstract void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    /**
     * An initial request: enabling the notifications of one characteristic.
     */
    protected static final class Request {
        private final BluetoothGattCharacteristic characteristic;

        private Request(final BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        public static Request newEnableNotificationsRequest(final BluetoothGattCharacteristic characteristic) {
            return new Request(characteristic);
        }
    }
}
