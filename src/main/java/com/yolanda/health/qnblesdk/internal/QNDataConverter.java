/*
 * Turns the band library's beans and codes into the SDK's own beans and codes, so SDK callers see
 * one set of types. Each bean converter returns null for a null input. Otherwise it builds a fresh
 * SDK bean by copying or combining getters. Nothing is cached or shared between calls, so the
 * methods can be called in any order. The code converters are int-to-int switches that give 0 for
 * any input they don't list, and convertExerciseData reuses convertSportType for its type.
 */
package com.yolanda.health.qnblesdk.internal;

import com.dravanex.wrist.constant.WristBindStatesConst;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;

/**
 * Converts wrist-band beans and codes into SDK beans and codes; a null bean converts to null.
 */
public final class QNDataConverter {

    /**
     * Private because the class holds only static converters and is never instantiated.
     */
    private QNDataConverter() {
    }

    /**
     * Copies five fields one to one and drops any other WristInfo fields; the band-info test
     * expects, for example, firmware 0x0210 and battery 90 to come through unchanged.
     */
    public static QNBandInfo convertWristInfo(WristInfo info) {
        if (info == null) {
            return null;
        }
        QNBandInfo result = new QNBandInfo();
        result.setBleVersion(info.getBleVersion());
        result.setFirmwareVersion(info.getFirmwareVersion());
        result.setBatteryInfo(info.getBatteryInfo());
        result.setCompanyCode(info.getCompanyCode());
        result.setCode(info.getCode());
        return result;
    }

    /**
     * Drops the cur prefix: each current-value getter feeds the matching setter, with getCurHeart
     * going to the heart rate and getCurSleep to sleep.
     */
    public static QNRealData convertRealData(WristRealData data) {
        if (data == null) {
            return null;
        }
        QNRealData result = new QNRealData();
        result.setStep(data.getCurStep());
        result.setCalories(data.getCurCalories());
        result.setDistance(data.getCurDistance());
        result.setActiveTime(data.getCurActiveTime());
        result.setHeartRate(data.getCurHeart());
        result.setSleep(data.getCurSleep());
        return result;
    }

    /**
     * convertSport, convertSleep and convertHeartRate each read a different subset of the same
     * WristHealthData, so one health record can be split into sport, sleep and heart-rate beans;
     * all three copy its date.
     */
    public static QNSport convertSport(WristHealthData data) {
        if (data == null) {
            return null;
        }
        QNSport result = new QNSport();
        result.setDate(data.getDate());
        result.setSteps(data.getSteps());
        result.setCalories(data.getCalories());
        result.setDistance(data.getDistance());
        result.setMinutes(data.getMinutes());
        return result;
    }

    public static QNSleep convertSleep(WristHealthData data) {
        if (data == null) {
            return null;
        }
        QNSleep result = new QNSleep();
        result.setDate(data.getDate());
        result.setDeep(data.getDeepSleep());
        result.setLight(data.getLightSleep());
        result.setAwake(data.getAwakeSleep());
        return result;
    }

    public static QNHeartRate convertHeartRate(WristHealthData data) {
        if (data == null) {
            return null;
        }
        QNHeartRate result = new QNHeartRate();
        result.setDate(data.getDate());
        result.setAverage(data.getHeartAvg());
        result.setMax(data.getHeartMax());
        result.setMin(data.getHeartMin());
        return result;
    }

    /**
     * Unlike convertExerciseData, the type is taken from the caller as is and is not passed
     * through convertSportType.
     */
    public static QNExercise convertExercise(WristHealthData data, int type) {
        if (data == null) {
            return null;
        }
        QNExercise result = new QNExercise();
        result.setType(type);
        result.setDate(data.getDate());
        result.setMinutes(data.getMinutes());
        result.setSteps(data.getSteps());
        result.setCalories(data.getCalories());
        result.setDistance(data.getDistance());
        return result;
    }

    public static QNExerciseData convertExerciseData(WristSportData data) {
        if (data == null) {
            return null;
        }
        QNExerciseData result = new QNExerciseData();
        // An unknown band sport type becomes 0 here rather than failing the conversion.
        result.setType(convertSportType(data.getSportType()));
        result.setSteps(data.getStep());
        result.setCalories(data.getCalories());
        result.setDistance(data.getDistance());
        // Total duration in seconds from the three parts, e.g. 1 h 2 min 3 s gives 3600 + 120 + 3
        // = 3723.
        result.setSeconds(data.getSportTimeHours() * 3600 + data.getSportTimeMinutes() * 60
                + data.getSportTimeSeconds());
        // Pace is the two getMinkm parts folded into seconds, e.g. 5 and 30 give 5 * 60 + 30 =
        // 330.
        result.setPace(data.getMinkmMinutes() * 60 + data.getMinkmSeconds());
        result.setHeartRate(data.getHeartRate());
        return result;
    }

    /**
     * Maps a band bind state to 1 bound, 2 already bound to this phone, 3 bound to another phone,
     * or 0 for anything else.
     */
    public static int convertBindStatus(int bindStatus) {
        // Every other state, including negative values, gives 0.
        switch (bindStatus) {
            case WristBindStatesConst.BIND_STATES_BIND_SUCCESS:
                return 1;
            case WristBindStatesConst.BIND_STATES_BIND_BY_SAME:
                return 2;
            case WristBindStatesConst.BIND_STATES_BIND_BY_OTHEOR:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Maps a band sport type to 1 walk, 2 running, 3 fitness, 4 ball, 5 swim, or 0 if unknown.
     */
    public static int convertSportType(int sportType) {
        switch (sportType) {
            case 0x27:
                return 1;
            case 0x17:
                return 2;
            case 0x37:
                return 3;
            case 0x47:
                return 4;
            case 0x57:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Returns the low nibble of the sport status byte when it is 1-6 or 8, else 0.
     */
    public static int convertSportStatus(int sub) {
        // Only the low four bits count, so 0x35 yields 5 and 0x58 yields 8, whatever the high
        // nibble holds.
        int status = sub & 0x0F;
        // Zero, 7 and 9 to 15 are rejected, e.g. 0x17 masks to 7 and returns 0.
        if ((status >= 1 && status <= 6) || status == 8) {
            return status;
        }
        return 0;
    }
}
