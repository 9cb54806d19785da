/*
 * Wires the band library and the SDK receiver together on Robolectric's main looper and records
 * everything they emit. A notified value flows from the stub band through WristBleManager's
 * callback into the frame-level WristDataReceiver. That receiver decodes it and broadcasts
 * action_decode_data locally, and both the SDK receiver and the recorder listen for that action.
 * Commands go out through WristCmdQueue and WristBleManager. Nothing runs until the looper is
 * drained, so the helpers call idle after each step, and release empties the QNCallbackManager
 * slots so tests stay independent.
 */
package com.dravanex.wrist;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.wrist.ble.WristBleManager;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.receive.HealthDataParser;
import com.dravanex.wrist.receive.WristCmdQueue;
import com.dravanex.wrist.receive.WristDataReceiver;
import com.dravanex.wrist.stub.StubWristBand;
import com.dravanex.wrist.utils.ConvertUtils;
import com.yolanda.health.qnblesdk.internal.QNCallbackManager;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Joins the parts as an app does, connected to the band stand-in, and records what comes out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BandTestBase {
    protected Context context;
    protected StubWristBand band;
    protected WristBleManager manager;
    protected WristCmdQueue queue;
    /**
     * Fully qualified because the frame-level WristDataReceiver is imported under the same simple
     * name.
     */
    protected com.yolanda.health.qnblesdk.receiver.WristDataReceiver sdk;
    /**
     * Tests compare listener arguments to this instance by identity.
     */
    protected final QNBleDevice device = new QNBleDevice();
    /** Connection events, results and codes handed to callbacks, and every decoded broadcast. */
    protected final List<String> events = new ArrayList<>();
    protected final List<Object> results = new ArrayList<>();
    protected final List<Integer> codes = new ArrayList<>();
    protected final List<Intent> broadcasts = new ArrayList<>();

    private final BroadcastReceiver recorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };

    /**
     * Protected so other tests can hang it on a second manager; data from any manager using it
     * lands in the same frames receiver and events list.
     */
    protected final WristBleManager.WristBleCallback callback = new WristBleManager.WristBleCallback() {
        @Override
        public void onReceiveData(BluetoothGattCharacteristic characteristic) {
            frames.onReceiveData(characteristic.getValue());
        }

        @Override
        public void onDeviceConnected() {
            events.add("connected");
        }

        @Override
        public void onDeviceReady() {
            events.add("ready");
        }

        @Override
        public void onDeviceNotSupported() {
            events.add("not supported");
        }

        @Override
        public void onDeviceDisconnected() {
            events.add("disconnected");
        }
    };

    private WristDataReceiver frames;

    @Before
    public void join() {
        context = RuntimeEnvironment.getApplication();
        band = new StubWristBand();
        manager = new WristBleManager(context);
        queue = new WristCmdQueue(manager);
        frames = new WristDataReceiver(context, queue, new HealthDataParser());
        manager.setGattCallbacks(callback);
        sdk = new com.yolanda.health.qnblesdk.receiver.WristDataReceiver();
        sdk.setDevice(device);
        // Both receivers share one filter, so every decoded broadcast reaches the SDK and is also
        // kept in broadcasts.
        IntentFilter filter = new IntentFilter("action_decode_data");
        LocalBroadcastManager.getInstance(context).registerReceiver(sdk, filter);
        LocalBroadcastManager.getInstance(context).registerReceiver(recorder, filter);
        // Callbacks and receivers are in place before connecting, so the connected and ready
        // events and any early frames are caught; the following idle completes the connection.
        manager.connect(band.getDevice());
        idle();
    }

    @After
    public void release() throws IllegalAccessException {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(sdk);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(recorder);
        // Nulls every instance field of the singleton and leaves static fields alone, so no
        // callback or listener from one test answers in the next.
        for (Field slot : QNCallbackManager.class.getDeclaredFields()) {
            if (!Modifier.isStatic(slot.getModifiers())) {
                slot.setAccessible(true);
                slot.set(QNCallbackManager.getInstance(), null);
            }
        }
    }

    protected static void idle() {
        // Runs the tasks due on the main looper now; delayed tasks wait until a test advances the
        // clock with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Keeps the low eight bits, so values like 0xF4 can be written as plain ints.
            data[i] = (byte) values[i];
        }
        return data;
    }

    /** The band notifies the frame unasked. */
    protected void send(int... frame) {
        band.send(bytes(frame));
        idle();
    }

    /** A command that awaits an answer starting with its own two bytes, as the frame parser builds them. */
    protected static WristCmd cmd(String uuid, int type, int... data) {
        // The expected response is a copy of the first two bytes, e.g. data 02 01 awaits an answer
        // starting 02 01; the group type is set equal to the command type.
        return new WristCmd().setCmd(bytes(data)).setResponse(Arrays.copyOf(bytes(data), 2))
                .setUuid(uuid).setCmdType(type).setCmdGroupType(type);
    }

    /** Records each result and code handed to it. */
    protected <T> QNObjCallback<T> record() {
        // Each call appends to both lists, so results and codes stay index-aligned.
        return (data, code, msg) -> {
            results.add(data);
            codes.add(code);
        };
    }

    /** The values written to the band, as hex. */
    protected String written() {
        List<String> hex = new ArrayList<>();
        for (byte[] value : band.getWritten()) {
            // One trimmed hex string per write, in order, giving output like [08 01, 02 04].
            hex.add(ConvertUtils.bytesToHexStr(value).trim());
        }
        return hex.toString();
    }
}
