/*
 * Turns decoded wristband broadcasts into SDK callbacks. onReceive accepts only the
 * "action_decode_data" action, reads an int command type and a parcelable list stored under
 * "extra_decode_data", and switches on the type. Responses to requests are converted through
 * QNDataConverter and handed to the matching callback slot of the QNCallbackManager singleton,
 * which is usually set to null right after, so a later broadcast of the same kind finds no
 * callback until the requester registers a new one. Band events such as hang-up, camera and
 * find-phone go to the band event listener, which is never cleared, and carry the device last
 * given to setDevice. While no device is set, only a fixed set of command types is processed.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristBindStatesConst;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.yolanda.health.qnblesdk.internal.QNCallbackManager;
import com.yolanda.health.qnblesdk.internal.QNDataConverter;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles every broadcast it receives. The only state it keeps is the device; every
 * pending request lives in QNCallbackManager, so this class and the code that registers requests
 * must use the same slot for the same command.
 */
public class WristDataReceiver extends BroadcastReceiver {
    /**
     * Passed as-is to every band event listener call. It stays null until setDevice is called, and
     * while it is null the type filter in onReceive drops most commands before the switch.
     */
    private QNBleDevice device;

    /**
     * Replaces the device used by all later broadcasts. Passing null puts the receiver back into
     * the restricted mode, where only the listed command types reach the switch.
     */
    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent carries neither action nor data, so nothing is logged and no callback is
        // touched.
        if (intent == null) {
            return;
        }
        // The action selects the whole path; without it there is no way to tell a decode broadcast
        // from any other.
        String action = intent.getAction();
        // An empty or missing action is logged as an error and dropped; pending callbacks stay
        // registered.
        if (TextUtils.isEmpty(action)) {
            QNLogUtils.error("WristDataReceiver", "获取的action为空");
            return;
        }

        // Any other action is ignored without logging, so one receiver can be registered for more
        // actions without side effects here.
        if (action.equals("action_decode_data")) {
            // The default 0 covers a missing extra. The check below treats 0 as "no command", so
            // an intent without a type does nothing beyond this log line.
            int type = intent.getIntExtra("extra_wrist_cmd_type", 0);
            // Every received type is logged before any filtering, which helps when tracing a
            // request whose callback never fires.
            QNLogUtils.log("WristDataReceiver", "获取手环信息：" + type);
            // A zero type skips the device check and the switch, so no callback is answered or
            // cleared.
            if (type != 0) {
                // 这些类型在未连接设备时也需要处理
                if (device == null) {
                    // With no device set, any type outside 1004, 1005 and the run 1017 through
                    // 1032 is logged and dropped here. No pending callback is answered or cleared
                    // on that path, so a request waiting on such a type stays pending. Types
                    // inside the list still reach the switch, and if one of them leads to a band
                    // event call, that call receives a null device.
                    if (type != 1004
                            && type != 1005
                            && type != 1017
                            && type != 1018
                            && type != 1019
                            && type != 1021
                            && type != 1020
                            && type != 1022
                            && type != 1023
                            && type != 1024
                            && type != 1025
                            && type != 1026
                            && type != 1027
                            && type != 1029
                            && type != 1028
                            && type != 1030
                            && type != 1031
                            && type != 1032) {
                        // Returning here keeps the dropped broadcast from reaching any callback
                        // slot; it is only logged.
                        QNLogUtils.error("WristDataReceiver", "获取数据时已经断开连接");
                        return;
                    }
                }
                // Each case reads the list under "extra_decode_data" with its own element type.
                // The case constants are compared with the same int that the device filter above
                // checks against its literal numbers.
                switch (type) {
                    // Only the first element is used. When the list is missing or empty, or no
                    // callback is registered, nothing is sent and the slot is left as it was, so a
                    // pending band-info request waits for a later broadcast or for the no-bind
                    // chain.
                    case WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO: {
                        List<WristInfo> decodeData = intent.getParcelableArrayListExtra("extra_decode_data");
                        if (decodeData != null && decodeData.size() > 0) {
                            QNObjCallback qnObjCallback = QNCallbackManager.getInstance().getBandInfoCallback();
                            if (qnObjCallback != null) {
                                WristInfo wristInfo = decodeData.get(0);
                                // The converted info is always paired with the OK status; failures
                                // for this request only come back through the no-bind chain, which
                                // answers with null.
                                qnObjCallback.onResult(QNDataConverter.convertWristInfo(wristInfo), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                // Clearing after the call makes the request one-shot: a second
                                // info broadcast with no new request finds a null slot and is
                                // skipped.
                                QNCallbackManager.getInstance().setBandInfoCallback(null);
                            }
                        }
                    }
                    break;
                    // The first element is only logged, as an Object, with no type check; no
                    // callback is read or cleared for this type.
                    case WristCmdConst.CMD_TYPE_FETCH_DEVICE_MAC: {
                        List decodeData = intent.getParcelableArrayListExtra("extra_decode_data");
                        if (decodeData != null && decodeData.size() > 0) {
                            Object wristMac = decodeData.get(0);
                            QNLogUtils.log("WristDataReceiver", "获取手环mac：" + wristMac);
                        }
                    }
                    break;
                    // Binding can take several broadcasts: a confirmation prompt first, then a
                    // final status. Only the final status ends the request.
                    case WristCmdConst.CMD_TYPE_BIND_DEVICE: {
                        // Unlike the info case, the list is not null-checked before isEmpty, so
                        // this case relies on the extra always being present for this type.
                        List<WristBindStatusData> bindStatus = intent.getParcelableArrayListExtra("extra_decode_data");
                        if (!bindStatus.isEmpty()) {
                            QNBindResultCallback qnBindResultCallback = QNCallbackManager.getInstance().getBindResultCallback();
                            if (null != qnBindResultCallback) {
                                WristBindStatusData wristBindStatusData = bindStatus.get(0);
                                // The confirmation branch neither sends a result nor clears the
                                // slot. That keeps the same callback registered so the later
                                // status broadcast can still reach onStatusResult and onResult.
                                if (wristBindStatusData.getBindStatus() == WristBindStatesConst.BIND_STATES_BIND_CONFIRM){// 手机确认提示
                                    qnBindResultCallback.onConfirmBind();
                                } else {
                                    // Every status other than 102 is first passed through
                                    // convertBindStatus to onStatusResult; onResult then follows,
                                    // with OK for 100 alone, and the slot is cleared.
                                    qnBindResultCallback.onStatusResult(QNDataConverter.convertBindStatus(wristBindStatusData.getBindStatus()));
                                    if (wristBindStatusData.getBindStatus() == WristBindStatesConst.BIND_STATES_BIND_SUCCESS){
                                        qnBindResultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                    } else {
                                        qnBindResultCallback.onResult(CheckStatus.ERROR_BLE_BIND_FAIL.getCode(), CheckStatus.ERROR_BLE_BIND_FAIL.getMsg());
                                    }
                                    QNCallbackManager.getInstance().setBindResultCallback(null);
                                }
                            }
                        }
                    }
                    break;
                    case WristCmdConst.CMD_TYPE_UNBIND_DEVICE: {
                        // The list is used without a null check, as in the bind case, so the extra
                        // is expected to be present for this type.
                        List<WristUnbindResult> unbindStatus = intent.getParcelableArrayListExtra("extra_decode_data");
                        if (!unbindStatus.isEmpty()) {
                            // The unbind slot is shared with the bind-phone case and with the
                            // no-bind chain; whichever broadcast arrives first answers it and
                            // clears it.
                            QNObjCallback qnObjCallback = QNCallbackManager.getInstance().getUnbindCallback();
                            if (null != qnObjCallback) {
                                WristUnbindResult wristUnbindResult = unbindStatus.get(0);
                                // A null first element still answers the request, with false,
                                // instead of leaving the caller waiting.
                                if (null != wristUnbindResult) {
                                    // The status is OK whether or not the band reports success, so
                                    // callers learn the outcome only from the boolean.
                                    qnObjCallback.onResult(wristUnbindResult.isUnbindSuccess(), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    qnObjCallback.onResult(false, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                                QNCallbackManager.getInstance().setUnbindCallback(null);
                            }
                        }
                    }
                    break;
                    // This case answers through the unbind slot, not a slot of its own, so a
                    // pending unbind request and a pending bind-phone request cannot be told apart
                    // here; the first broadcast of either type consumes the callback.
                    case WristCmdConst.CMD_TYPE_BIND_PHONE: {
                        List<BindPhoneInfo> bindPhoneInfos = intent.getParcelableArrayListExtra("extra_decode_data");
                        if (bindPhoneInfos != null && bindPhoneInfos.size() > 0) {
                            QNObjCallback qnObjCallback = QNCallbackManager.getInstance().getUnbindCallback();
                            if (qnObjCallback != null) {
                                BindPhoneInfo bindPhoneInfo = bindPhoneInfos.get(0);
                                // The boolean is true when the current bind id equals the last
                                // bind id, and false when they differ. The status is always OK, so
                                // the comparison is the only result the caller gets.
                                qnObjCallback.onResult(bindPhoneInfo.getCurBindId().equals(bindPhoneInfo.getLastBindId()), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                // Cleared here in the same way as in the unbind case, so a
                                // following unbind broadcast finds no callback.
                                QNCallbackManager.getInstance().setUnbindCallback(null);
                            }
                        }
                    }
                    break;
                    // Real-time data is one-shot like the other requests, and here the callback is
                    // checked before the list.
                    case WristCmdConst.CMD_TYPE_REAL_TIME_DATA: {
                        List<WristRealData> wristRealDates = intent.getParcelableArrayListExtra("extra_decode_data");
                        // Because the slot is read first, a registered callback is always answered
                        // and cleared, even when the list is missing or empty. The info case does
                        // the opposite and keeps its callback.
                        QNObjCallback qnObjCallback = QNCallbackManager.getInstance().getRealDataCallback();
                        if (qnObjCallback != null) {
                            if (wristRealDates != null && wristRealDates.size() > 0) {
                                WristRealData wristRealData = wristRealDates.get(0);
                                qnObjCallback.onResult(QNDataConverter.convertRealData(wristRealData), CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            } else {
                                // A missing or empty list yields a null value with the OK status,
                                // so callers must check for null even on success.
                                qnObjCallback.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setRealDataCallback(null);
                        }
                    }
                    break;
                    // Used when the band reports that it is not bound: instead of data, one
                    // waiting request receives the ERROR_BLE_UNBIND_DEVICE status.
                    case WristCmdConst.CMD_TYPE_NO_BIND: {
                        // 设备未绑定：通知第一个等待中的回调
                        List<NoBindInfoData> noBindInfo = intent.getParcelableArrayListExtra("extra_decode_data");
                        // The list is used without a null check; an empty list ends the case with
                        // every callback left registered.
                        if (noBindInfo.isEmpty()) {
                            break;
                        }
                        // Only the first element is looked at, and only to check for null; none of
                        // its fields change which callback is answered or with what.
                        NoBindInfoData noBindInfoStatus = noBindInfo.get(0);
                        if (null != noBindInfoStatus) {
                            // All slots are read up front, so the chain below compares values
                            // taken at the same moment; none of them is cleared until a branch is
                            // chosen.
                            QNResultCallback resultCallback = QNCallbackManager.getInstance().getResultCallback();
                            QNObjCallback intValueCallback = QNCallbackManager.getInstance().getIntValueCallback();
                            QNObjCallback unbindCallback = QNCallbackManager.getInstance().getUnbindCallback();
                            QNObjCallback bandInfoCallback = QNCallbackManager.getInstance().getBandInfoCallback();
                            QNObjCallback realDataCallback = QNCallbackManager.getInstance().getRealDataCallback();
                            QNObjCallback exerciseDataCallback = QNCallbackManager.getInstance().getExerciseDataCallback();
                            QNObjCallback exerciseType2Callback = QNCallbackManager.getInstance().getExerciseType2Callback();
                            QNObjCallback exerciseType1Callback = QNCallbackManager.getInstance().getExerciseType1Callback();
                            QNObjCallback exerciseType3Callback = QNCallbackManager.getInstance().getExerciseType3Callback();
                            QNObjCallback exerciseType4Callback = QNCallbackManager.getInstance().getExerciseType4Callback();
                            QNObjCallback exerciseType5Callback = QNCallbackManager.getInstance().getExerciseType5Callback();
                            QNObjCallback sportCallback = QNCallbackManager.getInstance().getSportCallback();
                            QNObjCallback heartRateCallback = QNCallbackManager.getInstance().getHeartRateCallback();
                            QNObjCallback sleepCallback = QNCallbackManager.getInstance().getSleepCallback();
                            QNObjCallback exerciseType2ListCallback = QNCallbackManager.getInstance().getExerciseType2ListCallback();
                            QNObjCallback exerciseType1ListCallback = QNCallbackManager.getInstance().getExerciseType1ListCallback();
                            QNObjCallback exerciseType3ListCallback = QNCallbackManager.getInstance().getExerciseType3ListCallback();
                            QNObjCallback exerciseType4ListCallback = QNCallbackManager.getInstance().getExerciseType4ListCallback();
                            QNObjCallback exerciseType5ListCallback = QNCallbackManager.getInstance().getExerciseType5ListCallback();
                            QNObjCallback sportListCallback = QNCallbackManager.getInstance().getSportListCallback();
                            QNObjCallback heartRateListCallback = QNCallbackManager.getInstance().getHeartRateListCallback();
                            QNObjCallback sleepListCallback = QNCallbackManager.getInstance().getSleepListCallback();
                            // Only the first non-null callback in this chain is answered and
                            // cleared; every other pending callback stays registered for a later
                            // 1013 or its normal response. The chain order is therefore the
                            // priority order. Each branch reads a slot through one getter and
                            // clears it through the matching setter.
                            if (null != resultCallback) {
                                // The plain result callback takes no value, so it receives only
                                // the error code and message.
                                resultCallback.onResult(CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setResultCallback(null);
                            } else if (null != intValueCallback) {
                                // The int-value callback gets 0 as its value together with the
                                // error status, so a caller cannot tell a real 0 from this failure
                                // without checking the code.
                                intValueCallback.onResult(0, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setIntValueCallback(null);
                            } else if (null != unbindCallback) {
                                // The unbind slot gets false, matching the value the unbind case
                                // sends for a null element, but with the error status instead of
                                // OK.
                                unbindCallback.onResult(false, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setUnbindCallback(null);
                            } else if (null != bandInfoCallback) {
                                // This and each later object slot get null with the error status;
                                // the bind-result callback is not part of the chain and is never
                                // answered here.
                                bandInfoCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setBandInfoCallback(null);
                            } else if (null != realDataCallback) {
                                realDataCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setRealDataCallback(null);
                            } else if (null != exerciseDataCallback) {
                                // The exercise-data slot is answered before any of the today and
                                // history slots, which affects which request fails when several
                                // are pending.
                                exerciseDataCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseDataCallback(null);
                            } else if (null != exerciseType2Callback) {
                                // The today exercise slots are checked in the order 2, 1, 3, 4, 5,
                                // not in numeric order; the list slots below follow the same
                                // order.
                                exerciseType2Callback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType2Callback(null);
                            } else if (null != exerciseType1Callback) {
                                exerciseType1Callback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType1Callback(null);
                            } else if (null != exerciseType3Callback) {
                                exerciseType3Callback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType3Callback(null);
                            } else if (null != exerciseType4Callback) {
                                exerciseType4Callback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType4Callback(null);
                            } else if (null != exerciseType5Callback) {
                                exerciseType5Callback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType5Callback(null);
                            } else if (null != sportCallback) {
                                // Sport, heart rate and sleep come after all five exercise slots,
                                // for both the today and the history groups.
                                sportCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setSportCallback(null);
                            } else if (null != heartRateCallback) {
                                heartRateCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setHeartRateCallback(null);
                            } else if (null != sleepCallback) {
                                sleepCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setSleepCallback(null);
                            } else if (null != exerciseType2ListCallback) {
                                exerciseType2ListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType2ListCallback(null);
                            } else if (null != exerciseType1ListCallback) {
                                exerciseType1ListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType1ListCallback(null);
                            } else if (null != exerciseType3ListCallback) {
                                exerciseType3ListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType3ListCallback(null);
                            } else if (null != exerciseType4ListCallback) {
                                exerciseType4ListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType4ListCallback(null);
                            } else if (null != exerciseType5ListCallback) {
                                exerciseType5ListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setExerciseType5ListCallback(null);
                            } else if (null != sportListCallback) {
                                sportListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setSportListCallback(null);
                            } else if (null != heartRateListCallback) {
                                heartRateListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setHeartRateListCallback(null);
                            } else if (null != sleepListCallback) {
                                // If every slot is null, no branch runs and the broadcast has no
                                // effect beyond the earlier log line.
                                sleepListCallback.onResult(null, CheckStatus.ERROR_BLE_UNBIND_DEVICE.getCode(), CheckStatus.ERROR_BLE_UNBIND_DEVICE.getMsg());
                                QNCallbackManager.getInstance().setSleepListCallback(null);
                            }
                        }
                    }
                    break;
                    // Hang-up is an event from the band, not a reply to a request, so it goes to
                    // the band event listener and nothing is cleared.
                    case WristCmdConst.CMD_TYPE_HANG_UP: {
                        // 挂断电话
                        List<BaseResponseData> resultDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                        // The list is used without a null check; an empty list ends the case
                        // without an event.
                        if (resultDataList.isEmpty()) {
                            break;
                        }
                        BaseResponseData baseResponseData = resultDataList.get(0);
                        if (null != baseResponseData) {
                            // The element's own type must also equal the hang-up constant. An
                            // element carrying any other type under this command is ignored.
                            if (baseResponseData.getType() == WristCmdConst.CMD_TYPE_HANG_UP) {
                                QNBandEventListener qnBandEventListener = QNCallbackManager.getInstance().getBandEventListener();
                                if (qnBandEventListener != null) {
                                    // The device comes from the field; if this type is among the
                                    // values allowed with no device, the listener receives null.
                                    qnBandEventListener.onHangUpPhone(this.device);
                                }
                            }
                        }
                    }
                    break;
                    // Sport status changes are pushed by the band and sent as an event; the
                    // listener keeps its registration.
                    case WristCmdConst.CMD_TYPE_SPORT_STATUS: {
                        // 运动状态
                        List<WristSportStatusData> sportStatusResults = intent.getParcelableArrayListExtra("extra_decode_data");
                        if (!sportStatusResults.isEmpty()) {
                            WristSportStatusData sportStatusResult = sportStatusResults.get(0);
                            if (null != sportStatusResult) {
                                // Both raw values are mapped to SDK values first. A result of 0
                                // from either converter stands for a value with no mapping.
                                int sportType = QNDataConverter.convertSportType(sportStatusResult.getSportType());
                                int status = QNDataConverter.convertSportStatus(sportStatusResult.getSportStatus());
                                // Both mapped values must be non-zero. For example, if
                                // convertSportType returns 0 for a raw type, the event is dropped
                                // even when the status maps to a non-zero value.
                                if (sportType != 0 && status != 0) {
                                    QNBandEventListener qnBandEventListener = QNCallbackManager.getInstance().getBandEventListener();
                                    if (qnBandEventListener != null) {
                                        // 运动状态
                                        qnBandEventListener.onExciseStatus(status, sportType, this.device);
                                    }
                                }
                            }
                        }
                    }
                    break;
                    // Today's sport summary answers the sport slot; the same slot is also answered
                    // by the no-bind chain.
                    case WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA: {
                        // 查询运动数据返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        // The status is fixed at OK here; no failure status is sent for this type,
                        // even when conversion yields nothing.
                        CheckStatus checkStatus = CheckStatus.OK;
                        QNObjCallback listenner = QNCallbackManager.getInstance().getSportCallback();
                        if (null != listenner) {
                            // The list is used without a null check. An empty list still answers
                            // the callback, with null, and clears it.
                            if (!healthDateList.isEmpty()) {
                                WristHealthData healthData = healthDateList.get(0);
                                // When the converter returns null, the callback gets null with OK,
                                // the same as for an empty list, so callers see no difference
                                // between the two.
                                QNSport ecSport = QNDataConverter.convertSport(healthData);
                                if (null != ecSport) {
                                    listenner.onResult(ecSport, checkStatus.getCode(), checkStatus.getMsg());
                                } else {
                                    listenner.onResult(null, checkStatus.getCode(), checkStatus.getMsg());
                                }
                            } else {
                                listenner.onResult(null, checkStatus.getCode(), checkStatus.getMsg());
                            }
                            // Cleared whether or not data was found, so each request receives
                            // exactly one reply from this case.
                            QNCallbackManager.getInstance().setSportCallback(null);
                        }
                    }
                    break;
                    // Same pattern as the sport case, using the sleep slot and convertSleep; only
                    // the first element is used even if more arrive.
                    case WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA: {
                        // 查询睡眠数据返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getSleepCallback();
                        if (null != listenner) {
                            if (!healthDateList.isEmpty()) {
                                WristHealthData healthData = healthDateList.get(0);
                                // A null conversion and an empty list both reach the caller as
                                // null with the OK status.
                                QNSleep ecSleep = QNDataConverter.convertSleep(healthData);
                                if (null != ecSleep) {
                                    listenner.onResult(ecSleep, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            // Clearing happens only inside the null check, so with no registered
                            // callback the slot simply stays null.
                            QNCallbackManager.getInstance().setSleepCallback(null);
                        }

                    }
                    break;
                    // Same pattern again for heart rate, using the heart-rate slot and
                    // convertHeartRate on the first element.
                    case WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA: {
                        // 查询心率数据返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getHeartRateCallback();
                        if (null != listenner) {
                            if (!healthDateList.isEmpty()) {
                                WristHealthData healthData = healthDateList.get(0);
                                QNHeartRate ecHeartRate = QNDataConverter.convertHeartRate(healthData);
                                if (null != ecHeartRate) {
                                    listenner.onResult(ecHeartRate, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            // After this, a further heart-rate broadcast is ignored until a new
                            // request registers a callback.
                            QNCallbackManager.getInstance().setHeartRateCallback(null);
                        }
                    }
                    break;
                    // The five today exercise cases share one shape; each reads its own numbered
                    // exercise slot and passes the same number to convertExercise. Here the
                    // running command uses slot 2 and kind 2.
                    case WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA: {
                        // 查询运动数据返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType2Callback();
                        if (null != listenner) {
                            if (!healthDateList.isEmpty()) {
                                WristHealthData healthData = healthDateList.get(0);
                                // The kind argument must stay paired with the slot read above;
                                // changing one without the other would deliver data built for
                                // another kind to the caller.
                                QNExercise ecExercise = QNDataConverter.convertExercise(healthData, 2);
                                if (null != ecExercise) {
                                    listenner.onResult(ecExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType2Callback(null);
                        }
                    }
                    break;
                    // The walk command uses slot 1 and kind 1; the numbers do not follow the order
                    // in which the cases appear.
                    case WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA: {
                        // 查询运动数据返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType1Callback();
                        if (null != listenner) {
                            if (!healthDateList.isEmpty()) {
                                WristHealthData healthData = healthDateList.get(0);
                                QNExercise ecExercise = QNDataConverter.convertExercise(healthData, 1);
                                if (null != ecExercise) {
                                    listenner.onResult(ecExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType1Callback(null);
                        }
                    }
                    break;
                    // The fitness command uses slot 3 and kind 3.
                    case WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA: {
                        // 查询运动数据返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType3Callback();
                        if (null != listenner) {
                            if (!healthDateList.isEmpty()) {
                                WristHealthData healthData = healthDateList.get(0);
                                QNExercise ecExercise = QNDataConverter.convertExercise(healthData, 3);
                                if (null != ecExercise) {
                                    listenner.onResult(ecExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType3Callback(null);
                        }
                    }
                    break;
                    // The ball command uses slot 4 and kind 4.
                    case WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA: {
                        // 查询运动数据返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType4Callback();
                        if (null != listenner) {
                            if (!healthDateList.isEmpty()) {
                                WristHealthData healthData = healthDateList.get(0);
                                QNExercise ecExercise = QNDataConverter.convertExercise(healthData, 4);
                                if (null != ecExercise) {
                                    listenner.onResult(ecExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType4Callback(null);
                        }
                    }
                    break;
                    // The swim command uses slot 5 and kind 5, the last of the today exercise
                    // cases.
                    case WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA: {
                        // 查询运动数据返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType5Callback();
                        if (null != listenner) {
                            if (!healthDateList.isEmpty()) {
                                WristHealthData healthData = healthDateList.get(0);
                                QNExercise ecExercise = QNDataConverter.convertExercise(healthData, 5);
                                if (null != ecExercise) {
                                    listenner.onResult(ecExercise, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType5Callback(null);
                        }
                    }
                    break;
                    // History cases answer their list slots with every element converted, in the
                    // order received. Unlike the today cases, the caller always receives a list,
                    // never null.
                    case WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA: {
                        // 查询运动数据列表返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        // As in the today case, the status is always OK for this type.
                        CheckStatus checkStatus = CheckStatus.OK;
                        QNObjCallback listenner = QNCallbackManager.getInstance().getSportListCallback();
                        if (null != listenner) {
                            // The list is created before the data check, so an empty or absent
                            // history still produces an empty list rather than null.
                            List<QNSport> exerciseList = new ArrayList<>();
                            if (!healthDateList.isEmpty()) {
                                for (WristHealthData healthData : healthDateList) {
                                    // Each converter result is added without a null check; if
                                    // convertSport returns null for an element, the list holds a
                                    // null at that position, so its size always equals the input
                                    // size.
                                    exerciseList.add(QNDataConverter.convertSport(healthData));
                                }

                                if (!exerciseList.isEmpty()) {
                                    listenner.onResult(exerciseList, checkStatus.getCode(), checkStatus.getMsg());
                                } else {
                                    listenner.onResult(exerciseList, checkStatus.getCode(), checkStatus.getMsg());
                                }
                            } else {
                                listenner.onResult(exerciseList, checkStatus.getCode(), checkStatus.getMsg());
                            }
                            // Cleared after the single reply, like the today cases.
                            QNCallbackManager.getInstance().setSportListCallback(null);
                        }
                    }
                    break;
                    // Sleep history follows the same shape, converting every element with
                    // convertSleep.
                    case WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA: {
                        // 查询睡眠数据列表返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getSleepListCallback();
                        if (null != listenner) {
                            // An empty input gives an empty list with the OK status, never null.
                            List<QNSleep> sleepList = new ArrayList<>();
                            if (!healthDateList.isEmpty()) {
                                for (WristHealthData healthData : healthDateList) {
                                    sleepList.add(QNDataConverter.convertSleep(healthData));
                                }
                                if (!sleepList.isEmpty()) {
                                    listenner.onResult(sleepList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(sleepList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(sleepList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setSleepListCallback(null);
                        }
                    }
                    break;
                    // Heart-rate history converts every element with convertHeartRate and answers
                    // the heart-rate list slot.
                    case WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA: {
                        // 查询心率数据列表返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getHeartRateListCallback();
                        if (null != listenner) {
                            if (null != listenner) {
                                List<QNHeartRate> heartRateList = new ArrayList<>();
                                if (!healthDateList.isEmpty()) {
                                    for (WristHealthData healthData : healthDateList) {
                                        heartRateList.add(QNDataConverter.convertHeartRate(healthData));
                                    }
                                    if (!heartRateList.isEmpty()) {
                                        listenner.onResult(heartRateList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                    } else {
                                        listenner.onResult(heartRateList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                    }
                                } else {
                                    listenner.onResult(heartRateList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            }
                            // The slot is cleared even though the reply is nested one level deeper
                            // than in the other list cases.
                            QNCallbackManager.getInstance().setHeartRateListCallback(null);
                        }
                    }
                    break;
                    // The history exercise cases mirror the today ones: running uses list slot 2
                    // and passes kind 2 for every element.
                    case WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA: {
                        // 查询运动数据列表返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType2ListCallback();
                        if (null != listenner) {
                            List<QNExercise> qnExerciseList = new ArrayList<>();
                            if (!healthDateList.isEmpty()) {
                                for (WristHealthData healthData : healthDateList) {
                                    // Each element is converted with the same kind, so one reply
                                    // never mixes kinds.
                                    qnExerciseList.add(QNDataConverter.convertExercise(healthData, 2));
                                }
                                if (!qnExerciseList.isEmpty()) {
                                    listenner.onResult(qnExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(qnExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(qnExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType2ListCallback(null);
                        }
                    }
                    break;
                    // Walk history uses list slot 1 and kind 1.
                    case WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA: {
                        // 查询运动数据列表返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType1ListCallback();
                        if (null != listenner) {
                            List<QNExercise> exerciseList = new ArrayList<>();
                            if (!healthDateList.isEmpty()) {
                                for (WristHealthData healthData : healthDateList) {
                                    exerciseList.add(QNDataConverter.convertExercise(healthData, 1));
                                }
                                if (!exerciseList.isEmpty()) {
                                    listenner.onResult(exerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(exerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(exerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType1ListCallback(null);
                        }
                    }
                    break;
                    // Fitness history uses list slot 3 and kind 3.
                    case WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA: {
                        // 查询运动数据列表返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType3ListCallback();
                        if (null != listenner) {
                            List<QNExercise> ecExerciseList = new ArrayList<>();
                            if (!healthDateList.isEmpty()) {
                                for (WristHealthData healthData : healthDateList) {
                                    ecExerciseList.add(QNDataConverter.convertExercise(healthData, 3));
                                }
                                if (!ecExerciseList.isEmpty()) {
                                    listenner.onResult(ecExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(ecExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(ecExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType3ListCallback(null);
                        }
                    }
                    break;
                    // Ball history uses list slot 4 and kind 4.
                    case WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA: {
                        // 查询运动数据列表返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType4ListCallback();
                        if (null != listenner) {
                            List<QNExercise> exerciseList = new ArrayList<>();
                            if (!healthDateList.isEmpty()) {
                                for (WristHealthData healthData : healthDateList) {
                                    exerciseList.add(QNDataConverter.convertExercise(healthData, 4));
                                }
                                if (!exerciseList.isEmpty()) {
                                    listenner.onResult(exerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(exerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(exerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            QNCallbackManager.getInstance().setExerciseType4ListCallback(null);
                        }
                    }
                    break;
                    // Swim history uses list slot 5 and kind 5.
                    case WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA: {
                        // 查询运动数据列表返回
                        List<WristHealthData> healthDateList = intent.getParcelableArrayListExtra("extra_decode_data");
                        QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseType5ListCallback();
                        if (null != listenner) {
                            List<QNExercise> ecExerciseList = new ArrayList<>();
                            if (!healthDateList.isEmpty()) {
                                for (WristHealthData healthData : healthDateList) {
                                    ecExerciseList.add(QNDataConverter.convertExercise(healthData, 5));
                                }
                                if (!ecExerciseList.isEmpty()) {
                                    listenner.onResult(ecExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(ecExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                            } else {
                                listenner.onResult(ecExerciseList, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }
                            // Cleared like every other list slot, so the next swim history
                            // broadcast needs a new request.
                            QNCallbackManager.getInstance().setExerciseType5ListCallback(null);
                        }
                    }
                    break;
                    // The camera event fires whenever the list is non-empty; the elements
                    // themselves are not inspected.
                    case WristCmdConst.CMD_TYPE_CAMERA_MODEL: {
                        // 拍照
                        List<BaseResponseData> decodeData = intent.getParcelableArrayListExtra("extra_decode_data");
                        if (decodeData != null && decodeData.size() > 0) {
                            QNLogUtils.log("WristDataReceiver", "拍照");
                            QNBandEventListener qnBandEventListener = QNCallbackManager.getInstance().getBandEventListener();
                            if (qnBandEventListener != null) {
                                // 拍照的回调
                                qnBandEventListener.onTakePhotos(this.device);
                            }
                        }
                    }
                    break;
                    // One command type carries both the start and the stop of a find-phone event;
                    // the first element's own type tells them apart.
                    case WristCmdConst.CMD_TYPE_FIND_PHONE: {
                        // 寻找手机
                        List<BaseResponseData> decodeData = intent.getParcelableArrayListExtra("extra_decode_data");
                        if (decodeData != null && decodeData.size() > 0) {
                            QNLogUtils.log("WristDataReceiver", "寻找手机");
                            BaseResponseData baseResponseData = decodeData.get(0);
                            QNBandEventListener qnBandEventListener = QNCallbackManager.getInstance().getBandEventListener();
                            if (qnBandEventListener != null) {
                                // An element whose type equals the find-phone constant starts the
                                // search; any other type, including one meant for an unrelated
                                // command, is reported as a stop.
                                if (baseResponseData.getType() == WristCmdConst.CMD_TYPE_FIND_PHONE) {
                                    qnBandEventListener.onFindPhone(this.device);
                                } else {
                                    qnBandEventListener.onStopFindPhone(this.device);
                                }
                            }
                        }
                    }
                    break;
                    // Exercise data answers the exercise-data slot with the first element
                    // converted by convertExerciseData.
                    case WristCmdConst.CMD_TYPE_SEND_SPORT_DATA: {
                        // 运动数据返回
                        List<WristSportData> sportDataList = intent.getParcelableArrayListExtra("extra_decode_data");
                        // The list is checked before the slot, so an empty list leaves the
                        // callback registered, unlike the real-time case. It can then be answered
                        // by a later broadcast or by the no-bind chain.
                        if (!sportDataList.isEmpty()) {
                            QNObjCallback listenner = QNCallbackManager.getInstance().getExerciseDataCallback();
                            if (null != listenner) {
                                WristSportData sportData = sportDataList.get(0);
                                QNExerciseData exerciseData = QNDataConverter.convertExerciseData(sportData);
                                // A null conversion is sent as null with the OK status, as in the
                                // today cases.
                                if (null != exerciseData) {
                                    listenner.onResult(exerciseData, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                } else {
                                    listenner.onResult(null, CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                                }
                                // Cleared only when a reply was sent, so the one-shot rule holds
                                // for this slot as well.
                                QNCallbackManager.getInstance().setExerciseDataCallback(null);
                            }
                        }
                    }
                    break;
                    // Types with no case, even those that passed the device filter, are ignored
                    // after the earlier log line, and no callback is touched.
                    default:
                        break;
                }
            }
        }
    }
}
