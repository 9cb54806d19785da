/*
 * Receives a sync's progress as record counts and its end as a completion code.
 */
package com.dravanex.wrist.listener;

/**
 * Told how a health data sync is progressing and when it has finished.
 */
public interface SyncListener {

    void onSyncComplete(int code);

    void onSyncProgress(int curRecord, int totalRecord);
}
