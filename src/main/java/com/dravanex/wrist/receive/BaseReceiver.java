/*
 * Base class for frame handlers: the subclass parses each frame first, then the frame goes to the
 * command queue, which may complete the awaited command and send the next.
 */
package com.dravanex.wrist.receive;

import android.content.Context;

import com.dravanex.wrist.model.WristCmd;

/**
 * Takes each frame from the wrist, has the subclass parse it and then tells the command queue.
 */
public abstract class BaseReceiver {

    protected Context context;

    protected WristCmdQueue cmdQueue;

    /**
     * The command awaited when the frame arrived, or null.
     */
    protected WristCmd currentCmd;

    public BaseReceiver(Context context, WristCmdQueue cmdQueue) {
        this.context = context;
        this.cmdQueue = cmdQueue;
    }

    protected abstract void parseResponse(byte[] response);

    public void onReceiveData(byte[] data) {
        // Captured before parsing because the queue call below may clear or replace the current
        // command.
        currentCmd = cmdQueue.getCurrentCmd();
        parseResponse(data);
        cmdQueue.onReceiveResponse(data);
    }
}
