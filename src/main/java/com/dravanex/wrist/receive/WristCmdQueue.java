/*
 * addCmd enqueues a command and starts sending if nothing is awaited. sendNext sends commands
 * until one needs an answer, marks it current and starts a timeout. onReceiveResponse or the
 * timeout then clears the current command and calls sendNext again, so at most one answer is
 * awaited at a time. Timeouts run on the main looper.
 */
package com.dravanex.wrist.receive;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.ble.WristCommandSender;
import com.dravanex.wrist.constant.WristInfoConst;
import com.dravanex.wrist.model.WristCmd;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Sends wrist commands in order, each one awaiting its answer or a timeout before the next goes
 * out.
 */
public class WristCmdQueue {

    private static final String TAG = "WristCmdQueue";

    /**
     * Types of the health-data requests sent, in order; the frame parser takes one per 08 01 answer.
     */
    Queue<Integer> healthTypeQueue = new LinkedList<>();

    private final WristCommandSender sender;

    private final Queue<WristCmd> pendingCmds = new LinkedList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private WristCmd currentCmd;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            QNLogUtils.log(TAG, "no answer to command type " + currentCmd.getCmdType());
            currentCmd = null;
            sendNext();
        }
    };

    public WristCmdQueue(WristCommandSender sender) {
        this.sender = sender;
    }

    public void addCmd(WristCmd cmd) {
        byte[] bytes = cmd.getCmd();
        // Only 08 01 requests are recorded, in the same order they are queued.
        if (bytes.length > 1 && bytes[0] == 0x08 && bytes[1] == 0x01) {
            healthTypeQueue.offer(cmd.getCmdType());
        }
        pendingCmds.offer(cmd);
        if (currentCmd == null) {
            sendNext();
        }
    }

    public void onReceiveResponse(byte[] data) {
        // A frame leaves the queue unchanged if nothing is awaited or if it does not start with
        // the expected response bytes.
        if (currentCmd == null || !startsWith(data, currentCmd.getResponse())) {
            return;
        }
        // The pending timeout is cancelled before clearing; otherwise it would later fire and
        // clear whichever command is current then.
        handler.removeCallbacks(timeoutRunnable);
        currentCmd = null;
        sendNext();
    }

    public WristCmd getCurrentCmd() {
        return currentCmd;
    }

    private void sendNext() {
        while (currentCmd == null && !pendingCmds.isEmpty()) {
            WristCmd cmd = pendingCmds.poll();
            boolean sent = sender.sendCommand(cmd.getCmd(), cmd.getUuid());
            // A command that fails to send or expects no answer is dropped, and the loop moves
            // straight on to the next one.
            if (sent && cmd.getResponse() != null) {
                currentCmd = cmd;
                handler.postDelayed(timeoutRunnable, WristInfoConst.WRIST_RESPONSE_TIME);
            }
        }
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
