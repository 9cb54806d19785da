/*
 * A process-wide singleton holding one SyncListener. Setting a new listener replaces the old one,
 * and setting null clears it.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.listener.SyncListener;

/**
 * Holds the one listener told about health sync progress.
 */
public class SyncHealthListenerUtils {

    private static final SyncHealthListenerUtils INSTANCE = new SyncHealthListenerUtils();

    private SyncListener syncListener;

    private SyncHealthListenerUtils() {
    }

    public static SyncHealthListenerUtils getInstance() {
        return INSTANCE;
    }

    public SyncListener getSyncListener() {
        // Null until a listener is set, so callers must check before notifying.
        return syncListener;
    }

    public void setSyncListener(SyncListener syncListener) {
        this.syncListener = syncListener;
    }
}
