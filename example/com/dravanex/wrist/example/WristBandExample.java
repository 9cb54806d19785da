/*
 * Runs the whole wrist stack once under Robolectric. StubWristBand is primed with reply frames for
 * several command headers, and WristBleManager connects to it. Every notified value goes as raw
 * bytes to the app's WristDataReceiver. The SDK's WristDataReceiver listens for the
 * action_decode_data broadcast, and the callbacks set on QNCallbackManager print what arrives. The
 * main looper is drained once after connecting and once after queueing, so each phase's posted
 * tasks run before the next step begins.
 */
package com.dravanex.wrist.example;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.wrist.ble.WristBleManager;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.receive.HealthDataParser;
import com.dravanex.wrist.receive.WristCmdQueue;
import com.dravanex.wrist.receive.WristDataReceiver;
import com.dravanex.wrist.stub.StubWristBand;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.internal.QNCallbackManager;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the app's part: joins the SDK part's classes, connects to the band stand-in, asks for the
 * band info and today's sport record, and prints what the callbacks receive.
 * Run with: mvn -B test -Dtest=WristBandExample
 */
@RunWith(RobolectricTestRunner.class)
public class WristBandExample {

    /**
     * Prints its results instead of asserting, so JUnit passes it whenever no exception is thrown.
     */
    @Test
    public void run() {
        // One context serves the manager, the data receiver and LocalBroadcastManager, whose
        // getInstance returns one instance per application, so all of them share a single
        // broadcast bus.
        Context context = RuntimeEnvironment.getApplication();
        // Replies are registered before connecting so they are in place when the first command is
        // written.
        StubWristBand band = new StubWristBand();
        // device info: BLE version 0x0105, firmware 0x0210, company 1, battery 90 %
        band.answer(new byte[]{0x02, 0x01}, new byte[]{0x02, 0x01, 0x05, 0x01, 0x10, 0x02, 0x01, 0x5A, 0x00});
        // today's sport: the counts frame, one record of 2026-12-16, the end of the group
        band.answer(new byte[]{0x08, 0x01}, new byte[]{0x08, 0x01, 0x00, 0x00, 0x01, 0x00, 0x00});
        band.answer(new byte[]{0x08, 0x03}, new byte[]{0x08, 0x03, 26, 12, 16,
                (byte) 0x88, 0x13, 0x00, (byte) 0xF4, 0x01, (byte) 0xA0, 0x0F, 0x00, 0x2D, 0x00});
        band.answer(new byte[]{0x08, 0x02}, new byte[]{0x08, 0x02});

        // Built in the order the constructors demand: the queue takes the manager, and the
        // receiver takes the queue and a HealthDataParser.
        WristBleManager manager = new WristBleManager(context);
        WristCmdQueue queue = new WristCmdQueue(manager);
        final WristDataReceiver frames = new WristDataReceiver(context, queue, new HealthDataParser());
        // Set before connect, so the connection events that follow find a listener.
        manager.setGattCallbacks(new WristBleManager.WristBleCallback() {
            @Override
            public void onReceiveData(BluetoothGattCharacteristic characteristic) {
                // Only the raw bytes are forwarded and the characteristic is dropped, so the
                // receiver handles every notified frame the same way.
                frames.onReceiveData(characteristic.getValue());
            }

            @Override
            public void onDeviceConnected() {
                System.out.println("connected");
            }

            @Override
            public void onDeviceReady() {
                System.out.println("band ready");
            }

            @Override
            public void onDeviceNotSupported() {
                System.out.println("band not supported");
            }

            @Override
            public void onDeviceDisconnected() {
                System.out.println("disconnected");
            }
        });
        // Written fully qualified because the app's receiver with the same simple name is imported
        // above.
        com.yolanda.health.qnblesdk.receiver.WristDataReceiver sdk = new com.yolanda.health.qnblesdk.receiver.WristDataReceiver();
        // Describes the band to the SDK receiver with the same address StubWristBand uses and the
        // app's name constant.
        QNBleDevice qnBleDevice = new QNBleDevice();
        qnBleDevice.setMac(StubWristBand.ADDRESS);
        qnBleDevice.setName(WristInfoConst.WRIST_BLE_NAME);
        sdk.setDevice(qnBleDevice);
        // Registered before any command is queued, so no broadcast with this action is sent while
        // nothing listens.
        LocalBroadcastManager.getInstance(context).registerReceiver(sdk, new IntentFilter("action_decode_data"));

        manager.connect(band.getDevice());
        // Drains the main looper so the connection steps posted so far complete before commands
        // are queued.
        shadowOf(Looper.getMainLooper()).idle();

        // Both result callbacks are installed before the second drain, which is when the answers
        // are processed.
        QNCallbackManager.getInstance().setBandInfoCallback(new QNObjCallback<QNBandInfo>() {
            @Override
            public void onResult(QNBandInfo info, int code, String msg) {
                System.out.println("band info: BLE version " + info.getBleVersion() + ", firmware " + info.getFirmwareVersion()
                        + ", battery " + info.getBatteryInfo() + "%, company " + info.getCompanyCode() + ", code " + info.getCode());
            }
        });
        QNCallbackManager.getInstance().setSportCallback(new QNObjCallback<QNSport>() {
            @Override
            public void onResult(QNSport sport, int code, String msg) {
                System.out.println("sport " + sport.getDate() + ": " + sport.getSteps() + " steps, " + sport.getCalories()
                        + " kcal, " + sport.getDistance() + " m, " + sport.getMinutes() + " min");
            }
        });
        // The awaited response header equals the command header, and the type and group type are
        // the same constant. Device info goes to the normal write characteristic; the sport fetch
        // below goes to the health one.
        queue.addCmd(new WristCmd().setCmd(new byte[]{0x02, 0x01}).setResponse(new byte[]{0x02, 0x01})
                .setUuid(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE)
                .setCmdType(WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO).setCmdGroupType(WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO));
        queue.addCmd(new WristCmd().setCmd(new byte[]{0x08, 0x01}).setResponse(new byte[]{0x08, 0x01})
                .setUuid(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE)
                .setCmdType(WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA).setCmdGroupType(WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA));
        // This one drain carries both exchanges: the writes, the band's replies, the decoding and
        // the printing callbacks.
        shadowOf(Looper.getMainLooper()).idle();

        // LocalBroadcastManager is a per-process singleton, so the receiver is removed rather than
        // left registered.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(sdk);
        // The looper is not drained after this, so the disconnected callback may not print.
        manager.disconnect();
    }
}
