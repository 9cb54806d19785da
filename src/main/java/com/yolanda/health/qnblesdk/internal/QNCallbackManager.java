/*
 * A process-wide singleton with one slot per request kind. A caller stores its callback with a
 * setter before a request, and the code handling the wrist's answer fetches it with the matching
 * getter. Each slot holds at most one callback, so starting a second request of the same kind
 * before the first answers replaces the earlier callback, and the earlier caller is never told.
 * Slots start null and nothing here clears them after use, so readers must check for null and may
 * get back a stale callback. No synchronisation is applied, so writes on one thread have no
 * ordering guarantee for readers on another.
 */
package com.yolanda.health.qnblesdk.internal;

import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

import java.util.List;

/**
 * Singleton holding the pending callback of each request and the band event listener.
 */
public class QNCallbackManager {

    /**
     * Built eagerly at class load, so getInstance always returns this same object.
     */
    private static final QNCallbackManager INSTANCE = new QNCallbackManager();

    /**
     * Answer slot for a band information request, delivered as one QNBandInfo.
     */
    private QNObjCallback<QNBandInfo> bandInfoCallback;

    /**
     * Bind and unbind have separate slots, so a pending bind callback survives an unbind request.
     */
    private QNBindResultCallback bindResultCallback;

    private QNObjCallback<Boolean> unbindCallback;

    /**
     * The single slot for live readings. After a new setter call, the getter returns the new
     * callback for every later reading.
     */
    private QNObjCallback<QNRealData> realDataCallback;

    /**
     * Typed as QNResultCallback rather than QNObjCallback, so it has no payload type parameter.
     */
    private QNResultCallback resultCallback;

    /**
     * A single Integer slot; any two callers setting it overwrite each other.
     */
    private QNObjCallback<Integer> intValueCallback;

    /**
     * Live exercise readings use QNExerciseData, which is separate from the per-day QNExercise
     * slots below.
     */
    private QNObjCallback<QNExerciseData> exerciseDataCallback;

    /**
     * The exercise types are kept apart only by slot numbers 1 to 5. The QNExercise payload also
     * carries its own type field.
     */
    private QNObjCallback<QNExercise> exerciseType1Callback;

    private QNObjCallback<QNExercise> exerciseType2Callback;

    private QNObjCallback<QNExercise> exerciseType3Callback;

    private QNObjCallback<QNExercise> exerciseType4Callback;

    private QNObjCallback<QNExercise> exerciseType5Callback;

    /**
     * Single-day slots for sport, heart rate and sleep. Each has a list counterpart further down.
     */
    private QNObjCallback<QNSport> sportCallback;

    private QNObjCallback<QNHeartRate> heartRateCallback;

    private QNObjCallback<QNSleep> sleepCallback;

    /**
     * The list slots mirror the single-record slots one for one, so setting a list callback never
     * replaces the single-record callback of the same kind.
     */
    private QNObjCallback<List<QNExercise>> exerciseType1ListCallback;

    private QNObjCallback<List<QNExercise>> exerciseType2ListCallback;

    private QNObjCallback<List<QNExercise>> exerciseType3ListCallback;

    private QNObjCallback<List<QNExercise>> exerciseType4ListCallback;

    private QNObjCallback<List<QNExercise>> exerciseType5ListCallback;

    private QNObjCallback<List<QNSport>> sportListCallback;

    private QNObjCallback<List<QNHeartRate>> heartRateListCallback;

    private QNObjCallback<List<QNSleep>> sleepListCallback;

    /**
     * A standing listener for band events, separate from the per-request slots. It too is a single
     * reference, and the last setter call wins.
     */
    private QNBandEventListener bandEventListener;

    private QNCallbackManager() {
    }

    /**
     * Never null, since INSTANCE is final and assigned in its declaration.
     */
    public static QNCallbackManager getInstance() {
        return INSTANCE;
    }

    public QNObjCallback<QNBandInfo> getBandInfoCallback() {
        return bandInfoCallback;
    }

    /**
     * Passing null empties the slot, and the getter then returns null until another callback is
     * set.
     */
    public void setBandInfoCallback(QNObjCallback<QNBandInfo> bandInfoCallback) {
        this.bandInfoCallback = bandInfoCallback;
    }

    public QNBindResultCallback getBindResultCallback() {
        return bindResultCallback;
    }

    public void setBindResultCallback(QNBindResultCallback bindResultCallback) {
        this.bindResultCallback = bindResultCallback;
    }

    public QNObjCallback<Boolean> getUnbindCallback() {
        return unbindCallback;
    }

    public void setUnbindCallback(QNObjCallback<Boolean> unbindCallback) {
        // Stores the Boolean callback by reference; a later getter call returns this same object.
        this.unbindCallback = unbindCallback;
    }

    public QNObjCallback<QNRealData> getRealDataCallback() {
        return realDataCallback;
    }

    public void setRealDataCallback(QNObjCallback<QNRealData> realDataCallback) {
        this.realDataCallback = realDataCallback;
    }

    public QNResultCallback getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(QNResultCallback resultCallback) {
        // Replaces the stored result callback; the previous one is dropped from this manager.
        this.resultCallback = resultCallback;
    }

    public QNObjCallback<Integer> getIntValueCallback() {
        return intValueCallback;
    }

    public void setIntValueCallback(QNObjCallback<Integer> intValueCallback) {
        this.intValueCallback = intValueCallback;
    }

    public QNObjCallback<QNExerciseData> getExerciseDataCallback() {
        return exerciseDataCallback;
    }

    public void setExerciseDataCallback(QNObjCallback<QNExerciseData> exerciseDataCallback) {
        this.exerciseDataCallback = exerciseDataCallback;
    }

    public QNObjCallback<QNExercise> getExerciseType1Callback() {
        return exerciseType1Callback;
    }

    public void setExerciseType1Callback(QNObjCallback<QNExercise> exerciseType1Callback) {
        // Each numbered setter writes only its own slot, so setting type 1 leaves types 2 to 5
        // untouched.
        this.exerciseType1Callback = exerciseType1Callback;
    }

    public QNObjCallback<QNExercise> getExerciseType2Callback() {
        return exerciseType2Callback;
    }

    public void setExerciseType2Callback(QNObjCallback<QNExercise> exerciseType2Callback) {
        this.exerciseType2Callback = exerciseType2Callback;
    }

    public QNObjCallback<QNExercise> getExerciseType3Callback() {
        return exerciseType3Callback;
    }

    public void setExerciseType3Callback(QNObjCallback<QNExercise> exerciseType3Callback) {
        this.exerciseType3Callback = exerciseType3Callback;
    }

    public QNObjCallback<QNExercise> getExerciseType4Callback() {
        return exerciseType4Callback;
    }

    public void setExerciseType4Callback(QNObjCallback<QNExercise> exerciseType4Callback) {
        this.exerciseType4Callback = exerciseType4Callback;
    }

    public QNObjCallback<QNExercise> getExerciseType5Callback() {
        return exerciseType5Callback;
    }

    public void setExerciseType5Callback(QNObjCallback<QNExercise> exerciseType5Callback) {
        this.exerciseType5Callback = exerciseType5Callback;
    }

    public QNObjCallback<QNSport> getSportCallback() {
        return sportCallback;
    }

    public void setSportCallback(QNObjCallback<QNSport> sportCallback) {
        this.sportCallback = sportCallback;
    }

    public QNObjCallback<QNHeartRate> getHeartRateCallback() {
        return heartRateCallback;
    }

    public void setHeartRateCallback(QNObjCallback<QNHeartRate> heartRateCallback) {
        this.heartRateCallback = heartRateCallback;
    }

    public QNObjCallback<QNSleep> getSleepCallback() {
        return sleepCallback;
    }

    public void setSleepCallback(QNObjCallback<QNSleep> sleepCallback) {
        this.sleepCallback = sleepCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseType1ListCallback() {
        return exerciseType1ListCallback;
    }

    public void setExerciseType1ListCallback(QNObjCallback<List<QNExercise>> exerciseType1ListCallback) {
        // Holds a callback for a whole list of type-1 QNExercise records, independent of the
        // single-record slot for that type.
        this.exerciseType1ListCallback = exerciseType1ListCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseType2ListCallback() {
        return exerciseType2ListCallback;
    }

    public void setExerciseType2ListCallback(QNObjCallback<List<QNExercise>> exerciseType2ListCallback) {
        this.exerciseType2ListCallback = exerciseType2ListCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseType3ListCallback() {
        return exerciseType3ListCallback;
    }

    public void setExerciseType3ListCallback(QNObjCallback<List<QNExercise>> exerciseType3ListCallback) {
        this.exerciseType3ListCallback = exerciseType3ListCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseType4ListCallback() {
        return exerciseType4ListCallback;
    }

    public void setExerciseType4ListCallback(QNObjCallback<List<QNExercise>> exerciseType4ListCallback) {
        this.exerciseType4ListCallback = exerciseType4ListCallback;
    }

    public QNObjCallback<List<QNExercise>> getExerciseType5ListCallback() {
        return exerciseType5ListCallback;
    }

    public void setExerciseType5ListCallback(QNObjCallback<List<QNExercise>> exerciseType5ListCallback) {
        this.exerciseType5ListCallback = exerciseType5ListCallback;
    }

    public QNObjCallback<List<QNSport>> getSportListCallback() {
        return sportListCallback;
    }

    public void setSportListCallback(QNObjCallback<List<QNSport>> sportListCallback) {
        this.sportListCallback = sportListCallback;
    }

    public QNObjCallback<List<QNHeartRate>> getHeartRateListCallback() {
        return heartRateListCallback;
    }

    public void setHeartRateListCallback(QNObjCallback<List<QNHeartRate>> heartRateListCallback) {
        this.heartRateListCallback = heartRateListCallback;
    }

    public QNObjCallback<List<QNSleep>> getSleepListCallback() {
        return sleepListCallback;
    }

    public void setSleepListCallback(QNObjCallback<List<QNSleep>> sleepListCallback) {
        this.sleepListCallback = sleepListCallback;
    }

    public QNBandEventListener getBandEventListener() {
        return bandEventListener;
    }

    public void setBandEventListener(QNBandEventListener bandEventListener) {
        // The new listener takes effect on the next getBandEventListener call. A caller already
        // holding the old reference keeps it.
        this.bandEventListener = bandEventListener;
    }
}
