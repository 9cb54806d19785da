/*
 * Decodes response packets from a wrist device into model objects and sends them out as local
 * broadcasts. Each packet is sorted by its first byte and then its second. Decoded data goes out
 * under one action with a type code, and state changes go out under another. A health summary
 * packet reads day counts and today flags, takes the next requested type from the command queue's
 * health type queue, and enqueues the fetch commands that the add* helpers build, closed by end
 * commands. Health detail packets go to the shared HealthDataParser, whose collected decode list
 * is broadcast under the current command's group type on a 0x02 packet or on a sync progress or
 * completion callback.
 */
package com.dravanex.wrist.receive;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristBindStatesConst;
import com.dravanex.wrist.constant.WristInfoConst;
import com.dravanex.wrist.listener.SyncListener;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristMac;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristSupportFunctionData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.dravanex.wrist.utils.AndroidUUIDUitls;
import com.dravanex.wrist.utils.ConvertUtils;
import com.dravanex.wrist.utils.HealthCmdUtils;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;
import com.dravanex.wrist.utils.WristInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseReceiver's context, cmdQueue and currentCmd fields; the health branches and both
 * sync callbacks read currentCmd, so it must be set before they run.
 */
public class WristDataReceiver extends BaseReceiver implements SyncListener {
  /**
   * Shared with the rest of the health flow: the 0x08 branch resets its recordIndex and feeds it
   * detail packets, and every list broadcast reads its decode list.
   */
  private HealthDataParser healthParser;

  public WristDataReceiver(Context context, WristCmdQueue wristCmdQueue,
      HealthDataParser healthDataParser) {
    super(context, wristCmdQueue);
    healthParser = healthDataParser;

    // Registering in the constructor routes the singleton's sync progress and completion calls to
    // onSyncProgress and onSyncComplete below.
    SyncHealthListenerUtils.getInstance().setSyncListener(this);
  }

  /**
   * Dispatches on response[0] and then response[1]. No length check is made, so each branch reads
   * its fixed offsets directly, and a packet shorter than a branch expects throws
   * ArrayIndexOutOfBoundsException. Bytes that match no case produce no broadcast.
   */
  @Override protected void parseResponse(byte[] response) {
    byte dataType = response[0];
    switch (dataType) {
      // The cast is required because Java bytes are signed: 0xF1 as an int is 241, which is
      // outside the byte range, while (byte) 0xF1 is -15 and can match response[0].
      case (byte) 0xF1: {
        switch (response[1]) {
          case 0x01: {
            // Both marker bytes must match, otherwise nothing is sent. Bytes 4 and 5 become a hex
            // string stored as the response command and broadcast with type 1013.
            if (response[2] == 0x55 && response[3] == (byte) 0xaa) {
              NoBindInfoData bindInfoData = new NoBindInfoData();
              bindInfoData.setReseponseCmd(
                  ConvertUtils.bytesToHexStr(new byte[] { response[4], response[5] }));
              broadcastData(bindInfoData, 1013);
            }
            break;
          }
        }
        break;
      }
      case 0x02: {
        switch (response[1]) {
          case 0x01: {
            // Each two-byte field is passed with its higher offset first, the same order
            // convertInt gets for the other multi-byte fields in this method.
            int bleVersion = ConvertUtils.convertInt(response[3], response[2]);//版本号
            int firVersion = ConvertUtils.convertInt(response[5], response[4]);//固件版本号
            // Single bytes widen to int with sign extension, so values stay in -128 to 127.
            int batteryInfo = response[7];//电量
            int companyCode = response[6];//厂商代码
            int code = response[8];

            WristInfo wristInfo = new WristInfo();
            wristInfo.setBleVersion(bleVersion);
            wristInfo.setFirmwareVersion(firVersion);
            wristInfo.setBatteryInfo(batteryInfo);
            wristInfo.setCompanyCode(companyCode);
            wristInfo.setCode(code);
            // The singleton is updated before either broadcast, so the stored info is already in
            // place when they go out.
            WristInfoManager.getInstance().setWristInfo(wristInfo);

            // The state broadcast, carrying command type 0 and state 9, goes out before the data
            // broadcast with type 1001.
            broadcastState(0, 9);
            broadcastData(wristInfo, 1001);
            break;
          }
          case 0x04: {
            // Everything after the two header bytes is taken as the address; an 8-byte packet
            // yields 6 address bytes.
            int mac_len = response.length - 2;
            byte[] mac_data = new byte[mac_len];
            System.arraycopy(response, 2, mac_data, 0, mac_len);

            String macStr = ConvertUtils.bytesToHexStr(mac_data);
            // Any spaces in the hex string become colons, so a space-separated form such as "AA BB
            // CC" turns into "AA:BB:CC".
            String mac = macStr.trim().replace(" ", ":");
            QNLogUtils.log("IdoReceiveManager", "macStr:" + macStr + ";mac:" + mac);
            WristMac wristMac = new WristMac();
            // The model's own type (2008) and the broadcast type (1002) are separate values.
            wristMac.setType(2008);
            wristMac.setMac(mac);

            broadcastData(wristMac, 1002);
            break;
          }
          case (byte) 0xAA: {
            // Each capability is one byte compared with a fixed marker; byte 3 is never read here.
            boolean supportSportDataUpload = response[2] == 0x55;
            boolean supportEnableSport = response[4] == 0x55;
            boolean supportUniqueBind = response[5] == 0x55;
            boolean supportNewOTA = response[6] == 0x01;

            // Byte 7 is a bit field, with bit 0 for running up to bit 5 for riding. The shift
            // binds tighter than the mask, so 0x05 (binary 101) sets only running and fitness.
            boolean supportRunning = (response[7] & 0x01) == 0x01;
            boolean supportWalk = (response[7] >> 1 & 0x01) == 0x01;
            boolean supportFitness = (response[7] >> 2 & 0x01) == 0x01;
            boolean supportBall = (response[7] >> 3 & 0x01) == 0x01;
            boolean supportSwim = (response[7] >> 4 & 0x01) == 0x01;
            boolean supportRide = (response[7] >> 5 & 0x01) == 0x01;

            WristSupportFunctionData wristSupportFunctionData = new WristSupportFunctionData();
            wristSupportFunctionData.setSupportEnableSport(supportEnableSport);
            wristSupportFunctionData.setSupportSportDataUpload(supportSportDataUpload);
            wristSupportFunctionData.setSupportUniqueBind(supportUniqueBind);
            wristSupportFunctionData.setSupportNewOTA(supportNewOTA);
            wristSupportFunctionData.setSupportRunning(supportRunning);
            wristSupportFunctionData.setSupportWalk(supportWalk);
            wristSupportFunctionData.setSupportFitness(supportFitness);
            wristSupportFunctionData.setSupportBall(supportBall);
            wristSupportFunctionData.setSupportSwim(supportSwim);
            wristSupportFunctionData.setSupportRide(supportRide);

            broadcastData(wristSupportFunctionData, 2017);

            break;
          }
          case (byte) 0xA0: {
            // Fields are read by offset and length: steps at 2 (3 bytes), calories at 5 (2),
            // distance at 7 (3), active minutes at 10 (2), heart at 12 (1) and sleep at 13 (2).
            // The packet therefore needs at least 15 bytes.
            long curStep = ConvertUtils.toRevInt(response, 2, 3);
            long curCalories = ConvertUtils.toRevInt(response, 5, 2);
            long curDistance = ConvertUtils.toRevInt(response, 7, 3);
            long curMinute = ConvertUtils.toRevInt(response, 10, 2);
            long curHeart = ConvertUtils.toRevInt(response, 12, 1);
            long curSleep = ConvertUtils.toRevInt(response, 13, 2);

            WristRealData wristRealData = new WristRealData();
            wristRealData.setCurStep(curStep);
            wristRealData.setCurCalories(curCalories);
            wristRealData.setCurDistance(curDistance);
            wristRealData.setCurActiveTime(curMinute);
            wristRealData.setCurHeart(curHeart);
            wristRealData.setCurSleep(curSleep);
            broadcastData(wristRealData, 1011);
            break;
          }
        }
        break;
      }
      case 0x04: {
        // The unbind result depends only on length: a packet longer than 3 bytes counts as
        // failure, and one of 3 bytes or fewer counts as success.
        if (response[1] == 0x02) {
          WristUnbindResult wristUnbindResult = new WristUnbindResult();
          if (response.length > 3) {
            wristUnbindResult.setUnbindSuccess(false);
          } else {
            wristUnbindResult.setUnbindSuccess(true);
          }
          broadcastData(wristUnbindResult, 1009);
        } else {
          WristBindStatusData wristBindStatusData = new WristBindStatusData();
          // When byte 2 matches none of the markers, the status is left unset but still broadcast
          // as 1008.
          switch (response[1]) {
            case 0x03: {
              if (response[2] == 0x55) {
                wristBindStatusData.setBindStatus(WristBindStatesConst.BIND_STATES_BIND_BY_SAME);
              } else if (response[2] == 0x66) {
                wristBindStatusData.setBindStatus(WristBindStatesConst.BIND_STATES_BIND_BY_OTHEOR);
              } else if (response[2] == (byte) 0xaa) {
                wristBindStatusData.setBindStatus(WristBindStatesConst.BIND_STATES_BIND_CONFIRM);
              }
              break;
            }
            case 0x05: {
              // Sub-command 0x05 queues a 0x04 0x06 command back to the device rather than
              // replying directly, and broadcasts nothing.
              byte[] data = new byte[] { 0x04, 0x06 };
              WristCmd wristCmd = new WristCmd();
              wristCmd.setUuid(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE);
              wristCmd.setResponse(data);
              wristCmd.setCmdGroupType(1014);
              wristCmd.setCmdType(1014);
              wristCmd.setCmdGroupType(10);
              wristCmd.setCmd(new byte[] { 0x04, 0x06 });

              cmdQueue.addCmd(wristCmd);
              return;
            }
            case 0x06: {
              wristBindStatusData.setBindStatus(WristBindStatesConst.BIND_STATES_BIND_SUCCESS);
              break;
            }
          }
          // Reached for sub-command 0x03, 0x06 and every other value except 0x02 and 0x05.
          broadcastData(wristBindStatusData, 1008);
        }
        break;
      }
      case 0x06: {
        // Only the exact bytes 0x06 0x03 0x01 lead to a broadcast; any other third byte sends
        // nothing.
        if (response[1] == 0x03) {
          if (response[2] == 0x01) {
            BaseResponseData data = new BaseResponseData();
            data.setType(1015);
            broadcastData(data, 1015);
          }
        }
        break;
      }
      case 0x07: {
        switch (response[1]) {
          case 0x01: {
            // No payload bytes are read for this sub-command; it only sends a base response typed
            // 2008.
            BaseResponseData baseResponseData = new BaseResponseData();
            baseResponseData.setType(2008);
            broadcastData(baseResponseData, 2008);
            break;
          }
          case 0x02: {
            BaseResponseData baseResponseData = new BaseResponseData();
            // When the combined value equals 0xF00, the model type becomes 2012. Otherwise the raw
            // value is kept as the model type. The broadcast type is 2012 in both cases.
            int valueType = ConvertUtils.convertInt(response[3], response[2]);

            baseResponseData.setType(
                valueType == 0xF00 ? 2012 : valueType);

            broadcastData(baseResponseData, 2012);
            break;
          }
          // The five status groups differ only in the sport type they set, which equals the
          // decimal value of the group's 0x?7 code: 23 is 0x17, 39 is 0x27, and so on. The 0x?7
          // codes themselves are handled as sport-data packets further down.
          case 0x11:
          case 18:
          case 19:
          case 20:
          case 0x15:
          case 0x16:
          case 0x18: {
            WristSportStatusData wristSportStatusData = new WristSportStatusData();
            wristSportStatusData.setSportType(23);
            wristSportStatusData.setSportStatus(response[1]);

            // A zero in byte 2 marks success, and any other value marks failure; the same rule
            // holds in every status group.
            if (response[2] == 0) {
              wristSportStatusData.setSuccess(true);
            } else {
              wristSportStatusData.setSuccess(false);
            }

            broadcastData(wristSportStatusData, 1016);
            break;
          }
          case 0x21:
          case 34:
          case 35:
          case 36:
          case 37:
          case 38:
          case 40: {
            WristSportStatusData wristSportStatusData = new WristSportStatusData();
            wristSportStatusData.setSportType(39);
            wristSportStatusData.setSportStatus(response[1]);

            if (response[2] == 0) {
              wristSportStatusData.setSuccess(true);
            } else {
              wristSportStatusData.setSuccess(false);
            }

            broadcastData(wristSportStatusData, 1016);
            break;
          }
          case 0x17:
          case 0x27:
          case 0x37:
          case 0x47:
          case 0x57: {
            // Sport-data packets need 17 bytes. Three 3-byte values sit at offsets 2, 5 and 8,
            // each passed with its highest offset first, and single bytes follow at offsets 11 to
            // 16. The sport type is the sub-command itself, for example 0x27.
            WristSportData wristSportData = new WristSportData();
            wristSportData.setSportType(response[1]);
            wristSportData.setStep(ConvertUtils.convertInt(response[4], response[3], response[2]));
            wristSportData.setCalories(
                ConvertUtils.convertInt(response[7], response[6], response[5]));
            wristSportData.setDistance(
                ConvertUtils.convertInt(response[10], response[9], response[8]));
            wristSportData.setSportTimeHours(response[11]);
            wristSportData.setSportTimeMinutes(response[12]);
            wristSportData.setSportTimeSeconds(response[13]);
            wristSportData.setMinkmMinutes(response[14]);
            wristSportData.setMinkmSeconds(response[15]);
            wristSportData.setHeartRate(response[16]);

            broadcastData(wristSportData, 2020);
            break;
          }
          case 0x31:
          case 50:
          case 51:
          case 52:
          case 53:
          case 54:
          case 56: {
            WristSportStatusData wristSportStatusData = new WristSportStatusData();
            wristSportStatusData.setSportType(55);
            wristSportStatusData.setSportStatus(response[1]);

            if (response[2] == 0) {
              wristSportStatusData.setSuccess(true);
            } else {
              wristSportStatusData.setSuccess(false);
            }

            broadcastData(wristSportStatusData, 1016);
            break;
          }
          case 0x41:
          case 0x42:
          case 0x43:
          case 0x44:
          case 0x45:
          case 0x46:
          case 0x48: {
            WristSportStatusData wristSportStatusData = new WristSportStatusData();
            wristSportStatusData.setSportType(71);
            wristSportStatusData.setSportStatus(response[1]);

            if (response[2] == 0) {
              wristSportStatusData.setSuccess(true);
            } else {
              wristSportStatusData.setSuccess(false);
            }

            broadcastData(wristSportStatusData, 1016);
            break;
          }
          case 0x51:
          case 0x52:
          case 0x53:
          case 0x54:
          case 0x55:
          case 0x56:
          case 0x58: {
            WristSportStatusData wristSportStatusData = new WristSportStatusData();
            wristSportStatusData.setSportType(87);
            wristSportStatusData.setSportStatus(response[1]);

            if (response[2] == 0) {
              wristSportStatusData.setSuccess(true);
            } else {
              wristSportStatusData.setSuccess(false);
            }

            broadcastData(wristSportStatusData, 1016);
            break;
          }
        }

        break;
      }
      case (byte) 0x08: {
        switch (response[1]) {
          case 0x01:
            // The extended layout is recognised by length alone, 18 or more bytes. Shorter packets
            // leave the walk, run, fitness, ball and swim counts at 0 and every today flag true,
            // but still read bytes 4 to 6.
            boolean extendProtocol = response.length > 17;//是否是扩展协议
            // The sport, sleep and heart day counts sit at bytes 4 to 6 in both layouts. Being
            // bytes, they read as -128 to 127, and a count of zero or less later adds no fetch
            // commands.
            byte sportDays = response[4], sleepDays = response[5], heartDays = response[6];
            byte walkDays = 0, runDays = 0, fitnessDays = 0, ballDays = 0, swimDays = 0;
            boolean hasTodayWalk = true, hasTodayRun = true, hasTodayFitness = true,
                hasTodayBall = true, hasTodaySwim = true, hasTodaySleep = true,
                hasTodayHeart = true;

            if (extendProtocol) {
              walkDays = response[2];
              runDays = response[3];
              fitnessDays = response[7];
              ballDays = response[8];
              swimDays = response[9];

              hasTodayWalk = response[10] == 1;
              hasTodayRun = response[11] == 1;
              hasTodayFitness = response[12] == 1;
              hasTodayBall = response[13] == 1;
              hasTodaySwim = response[14] == 1;
              hasTodaySleep = response[15] == 1;
              hasTodayHeart = response[16] == 1;
            }
            QNLogUtils.logAndWrite("IdoReceiveManager",
                "健康数据解析--"
                    + "运动:"
                    + sportDays
                    + "天，"
                    + "睡眠:"
                    + sleepDays
                    + "天，"
                    + "心率:"
                    + heartDays
                    + "天，"
                    + "行走:"
                    + walkDays
                    + "天，"
                    + "跑步:"
                    + runDays
                    + "天，"
                    + "健身:"
                    + fitnessDays
                    + "天，"
                    + "球类："
                    + ballDays
                    + "天，"
                    + "游泳:"
                    + swimDays
                    + "天，，"
                    + "是否有今日行走数据："
                    + hasTodayWalk
                    + "，是否有今日跑步数据："
                    + hasTodayRun
                    + ",是否有今日健身数据："
                    + hasTodayFitness
                    + ",是否有今日球类数据："
                    + hasTodayBall
                    + ",是否有今日游泳数据："
                    + hasTodaySwim
                    + ",是否有今日睡眠数据："
                    + hasTodaySleep
                    + ",是否有今日心率数据："
                    + hasTodayHeart);
            // The parser's record index is reset on every summary packet, before any follow-up
            // commands are queued.
            healthParser.recordIndex = 0;

            // Without a pending type, the summary is only logged. Each summary polls exactly one
            // type, so each queued request uses up one summary packet. A type that matches no case
            // leaves the list empty and queues nothing.
            if (!cmdQueue.healthTypeQueue.isEmpty()) {
              int type = cmdQueue.healthTypeQueue.poll();
              List<WristCmd> commands = new ArrayList<>();
              switch (type) {
                case 1017: {//单独取运动
                  addSingleHealthCmd(extendProtocol, 1017, true, commands);
                  break;
                }
                case 1018: {//单独取睡眠
                  // Each case must pass the flag that matches its type.
                  addSingleHealthCmd(extendProtocol, 1018, hasTodaySleep,
                      commands);
                  break;
                }
                case 1019: {//单独取心率
                  addSingleHealthCmd(extendProtocol, 1019,
                      hasTodayHeart, commands);
                  break;
                }
                case 1021: {//单独取行走
                  addSingleHealthCmd(extendProtocol, 1021, hasTodayWalk,
                      commands);
                  break;
                }
                case 1020: {//单独取跑步
                  addSingleHealthCmd(extendProtocol, 1020, hasTodayRun,
                      commands);
                  break;
                }
                case 1022: {//单独取健身
                  addSingleHealthCmd(extendProtocol, 1022, hasTodayFitness,
                      commands);
                  break;
                }
                case 1023: {//单独取球类
                  addSingleHealthCmd(extendProtocol, 1023, hasTodayBall,
                      commands);
                  break;
                }
                case 1024: {//单独取游泳
                  addSingleHealthCmd(extendProtocol, 1024, hasTodaySwim,
                      commands);
                  break;
                }
                case 1025: {//取运动条数
                  addHealthCountCmd(extendProtocol, 1025, sportDays,
                      commands);
                  break;
                }
                case 1026: {//取睡眠条数
                  addHealthCountCmd(extendProtocol, 1026, sleepDays,
                      commands);
                  break;
                }
                case 1027: {//取心率条数
                  addHealthCountCmd(extendProtocol, 1027, heartDays,
                      commands);
                  break;
                }
                case 1028: {//取跑步条数
                  addHealthCountCmd(extendProtocol, 1028, runDays,
                      commands);
                  break;
                }
                case 1029: {//取步行条数
                  addHealthCountCmd(extendProtocol, 1029, walkDays,
                      commands);
                  break;
                }
                case 1030: {//取健身条数
                  addHealthCountCmd(extendProtocol, 1030, fitnessDays,
                      commands);
                  break;
                }
                case 1031: {//取球类条数
                  addHealthCountCmd(extendProtocol, 1031, ballDays,
                      commands);
                  break;
                }
                case 1032: {//取游泳条数
                  addHealthCountCmd(extendProtocol, 1032, swimDays,
                      commands);
                  break;
                }
                case 1006: {//获取所有的解析条件
                  addAllHealthCmds(extendProtocol, hasTodaySleep, hasTodayHeart,
                      hasTodayRun, hasTodayWalk, hasTodayFitness, hasTodayBall,
                      hasTodaySwim, sportDays, sleepDays, heartDays, walkDays, runDays,
                      fitnessDays, ballDays, swimDays, commands);
                  break;
                }
                case 1004: {//获取解析条件
                  addHealthFlagCmds(extendProtocol, hasTodaySleep, hasTodayHeart,
                      hasTodayRun, hasTodayWalk, hasTodayFitness, hasTodayBall,
                      hasTodaySwim, commands);
                  break;
                }
                case 1005: {//获取各种类型数据的条数
                  addHealthTypeCmds(extendProtocol, sportDays, sleepDays, heartDays, walkDays,
                      runDays, fitnessDays, ballDays, swimDays, commands);
                  break;
                }
              }
              // Commands are enqueued in the order the helpers built them. Each helper closes its
              // part with its own end command, so type 1006 ends with end commands for 1004 and
              // 1005 rather than 1006.
              for (WristCmd wristCmd : commands) {
                cmdQueue.addCmd(wristCmd);
              }
            }
            break;
          // Broadcasts everything the parser has decoded so far under the current command's group
          // type, then logs the same list.
          case 0x02:
            ArrayList decodeList = healthParser.getDecodeList();
            broadcastList(decodeList, currentCmd.getCmdGroupType());
            QNLogUtils.logAndWrite("回调数据：" + currentCmd.getCmdGroupType() + ",datas:" + decodeList.toString());
            break;
          // Detail sub-commands come in pairs that share one parser method; for example, 0x03 and
          // 0x05 both go to parseData03.
          case 0x03:
          case 0x05:
            healthParser.parseData03(response);
            break;
          case 0x04:
          case 0x06:
            healthParser.parseData04(response);
            break;
          case 0x07:
          case 0x08:
            healthParser.parseData07(response);
            break;
          case 0x09:
          case 0x0A:
            healthParser.parseData09(response);
            break;
          case 0x19:
          case 0x1A:
            healthParser.parseData19(response);
            break;
          case 0x29:
          case 0x2A:
            healthParser.parseData29(response);
            break;
          case 0x39:
          case 0x3A:
            healthParser.parseData39(response);
            break;
          case 0x49:
          case 0x4A:
            healthParser.parseData49(response);
            break;
        }
        break;
      }
      case (byte) 0x09: {
        if (response[1] == 0x01) {
          // The stored bind id is logged alongside the id the device reports. The device bytes
          // after the header are decoded with the platform default charset, which is UTF-8 on
          // Android.
          String uuid = AndroidUUIDUitls.getBindWristId(context);

          int id_len = response.length - 2;
          byte[] id_data = new byte[id_len];
          System.arraycopy(response, 2, id_data, 0, id_len);

          String beforeuuid = new String(id_data);
          QNLogUtils.log("IdoReceiveManager", "curBindId:" + uuid + ";beforeBindId:" + beforeuuid);

          BindPhoneInfo bindPhoneInfo = new BindPhoneInfo();
          bindPhoneInfo.setType(1010);
          bindPhoneInfo.setCurBindId(uuid);
          bindPhoneInfo.setLastBindId(beforeuuid);
          broadcastData(bindPhoneInfo, 1010);
        }
        break;
      }
    }
  }

  /**
   * Wraps one object in a single-element list, so single results and parsed lists leave through
   * the same list-based extra.
   */
  private <T extends Parcelable> void broadcastData(T wristData, int type) {
    ArrayList<T> list = new ArrayList<>();
    list.add(wristData);
    broadcastList(list, type);
  }

  /**
   * Sent through LocalBroadcastManager, so only receivers registered for action_decode_data in
   * this app's process get it. The type and the list travel under extra_wrist_cmd_type and
   * extra_decode_data.
   */
  private <T extends Parcelable> void broadcastList(ArrayList<T> decodeList, int type) {
    Intent intent = new Intent();
    intent.setAction("action_decode_data");
    intent.putExtra("extra_wrist_cmd_type", type);
    intent.putParcelableArrayListExtra("extra_decode_data", decodeList);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * State changes use a separate action and carry two ints; the only call in this class sends 0
   * and 9.
   */
  private void broadcastState(int wristCmdType, int wristState) {
    Intent intent = new Intent();
    intent.setAction("action_wrist_state");
    intent.putExtra("extra_wrist_cmd_type", wristCmdType);
    intent.putExtra("extra_wrist_state", wristState);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * 构建单个健康数据获取指令
   */
  private void addSingleHealthCmd(boolean extendProtocol, int type, boolean hasTodayData,
      List<WristCmd> commands) {
    // Under the extended layout, the fetch commands are added only when today's flag is set; the
    // older layout always adds them. The end command for the type is appended in both cases, so
    // the list is never empty.
    if (extendProtocol) {
      if (hasTodayData) {
        addCmdsForType(1, type, commands, false);
      }
    } else {
      addCmdsForType(1, type, commands, false);
    }
    commands.add(HealthCmdUtils.buildHealthEndCmd(type));
  }

  /**
   * 构建健康数据条数获取指令
   */
  private void addHealthCountCmd(boolean extendProtocol, int type, int nums,
      List<WristCmd> commands) {
    // The extended layout fetches nums times for any count type, while the older layout fetches
    // only for types below 1028, meaning sport, sleep and heart. For example, nums 3 with type
    // 1026 adds three sleep command sets plus the end command.
    if (extendProtocol) {
      addCmdsForType(nums, type, commands, true);
    } else {
      if (type < 1028) {
        addCmdsForType(nums, type, commands, true);
      }
    }
    commands.add(HealthCmdUtils.buildHealthEndCmd(type));
  }

  /**
   * 构建健康数据解析条件指令
   */
  private void addHealthFlagCmds(boolean extendProtocol, boolean hasTodaySleep,
      boolean hasTodayHeart, boolean hasTodayRun, boolean hasTodayWalk,
      boolean hasTodayFitness, boolean hasTodayBall, boolean hasTodaySwim,
      List<WristCmd> commands) {
    // The extended layout always fetches sport and then fetches the other types only where today's
    // flag is set, in the order sleep, heart, walk, run, fitness, ball, swim. The older layout
    // fetches sport, sleep and heart unconditionally. A single end command for 1004 closes the
    // list.
    if (extendProtocol) {
      addCmdsForType(1, 1017, commands, false);

      if (hasTodaySleep) {
        addCmdsForType(1, 1018, commands, false);
      }

      if (hasTodayHeart) {
        addCmdsForType(1, 1019, commands, false);
      }

      if (hasTodayWalk) {
        addCmdsForType(1, 1021, commands, false);
      }

      if (hasTodayRun) {
        addCmdsForType(1, 1020, commands, false);
      }

      if (hasTodayFitness) {
        addCmdsForType(1, 1022, commands, false);
      }

      if (hasTodayBall) {
        addCmdsForType(1, 1023, commands, false);
      }

      if (hasTodaySwim) {
        addCmdsForType(1, 1024, commands, false);
      }
    } else {
      addCmdsForType(1, 1017, commands, false);
      addCmdsForType(1, 1018, commands, false);
      addCmdsForType(1, 1019, commands, false);
    }
    commands.add(HealthCmdUtils.buildHealthEndCmd(1004));
  }

  /**
   * 构建健康数据条数解析指令
   */
  private void addHealthTypeCmds(boolean extendProtocol, int sportDays, int sleepDays,
      int heartDays, int walkDays, int runDays, int fitnessDays, int ballDays, int swimDays,
      List<WristCmd> commands) {
    // Each type's builder runs once per counted day, and walk (1029) is queued before run (1028).
    // The older layout covers only sport, sleep and heart, and a single end command for 1005
    // closes the list.
    if (extendProtocol) {
      addCmdsForType(sportDays, 1025, commands, true);
      addCmdsForType(sleepDays, 1026, commands, true);
      addCmdsForType(heartDays, 1027, commands, true);
      addCmdsForType(walkDays, 1029, commands, true);
      addCmdsForType(runDays, 1028, commands, true);
      addCmdsForType(fitnessDays, 1030, commands, true);
      addCmdsForType(ballDays, 1031, commands, true);
      addCmdsForType(swimDays, 1032, commands, true);
    } else {
      addCmdsForType(sportDays, 1025, commands, true);
      addCmdsForType(sleepDays, 1026, commands, true);
      addCmdsForType(heartDays, 1027, commands, true);
    }
    commands.add(HealthCmdUtils.buildHealthEndCmd(1005));
  }

  /**
   * 获取所有健康数据对应的指令
   */
  private void addAllHealthCmds(boolean extendProtocol, boolean hasTodaySleep,
      boolean hasTodayHeart, boolean hasTodayRun, boolean hasTodayWalk,
      boolean hasTodayFitness, boolean hasTodayBall, boolean hasTodaySwim, int sportDays,
      int sleepDays, int heartDays, int walkDays, int runDays, int fitnessDays, int ballDays,
      int swimDays, List<WristCmd> commands) {
    // Flag fetches come first and count fetches second, each closed by its own end command.
    addHealthFlagCmds(extendProtocol, hasTodaySleep, hasTodayHeart, hasTodayRun,
        hasTodayWalk, hasTodayFitness, hasTodayBall, hasTodaySwim, commands);

    addHealthTypeCmds(extendProtocol, sportDays, sleepDays, heartDays, walkDays, runDays,
        fitnessDays, ballDays, swimDays, commands);
  }

  /**
   * 构建健康数据对应指令存放到collectCmds
   */
  private void addCmdsForType(int needNums, int type, List<WristCmd> collectCmds,
      boolean isFetchCount) {
    // needNums is a repeat count, and each pass appends the builder's full list. For example, 2
    // sleep days with isFetchCount true yields two copies of buildSleepCmd(true)'s commands. The
    // flag and count codes of one kind share a builder and differ only in isFetchCount, and an
    // unknown type falls back to the sport builder.
    if (needNums > 0) {
      for (int i = 0; i < needNums; i++) {
        List<WristCmd> wristCmds;
        switch (type) {
          case 1017:
          case 1025:
            wristCmds = HealthCmdUtils.buildSportCmd(isFetchCount);
            break;
          case 1018:
          case 1026:
            wristCmds = HealthCmdUtils.buildSleepCmd(isFetchCount);
            break;
          case 1019:
          case 1027:
            wristCmds = HealthCmdUtils.buildHeartCmd(isFetchCount);
            break;
          case 1021:
          case 1029:
            wristCmds = HealthCmdUtils.buildWalkCmd(isFetchCount);
            break;
          case 1020:
          case 1028:
            wristCmds = HealthCmdUtils.buildRunningCmd(isFetchCount);
            break;
          case 1022:
          case 1030:
            wristCmds = HealthCmdUtils.buildFitnessCmd(isFetchCount);
            break;
          case 1023:
          case 1031:
            wristCmds = HealthCmdUtils.buildBallCmd(isFetchCount);
            break;
          case 1024:
          case 1032:
            wristCmds = HealthCmdUtils.buildSwimCmd(isFetchCount);
            break;
          default:
            wristCmds = HealthCmdUtils.buildSportCmd(isFetchCount);
        }
        collectCmds.addAll(wristCmds);
      }
    }
  }

  /**
   * Both sync callbacks rebroadcast the parser's whole current list, not just new records, under
   * the current command's group type. The code and record counts they receive are not used.
   */
  @Override public void onSyncComplete(int code) {
    broadcastList(healthParser.getDecodeList(), currentCmd.getCmdGroupType());
  }

  @Override public void onSyncProgress(int curRecord, int totalRecord) {
    broadcastList(healthParser.getDecodeList(), currentCmd.getCmdGroupType());
  }
}
