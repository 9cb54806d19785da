/*
 * Every health request is a two-byte frame [0x08, sub] sent on the health write characteristic.
 * Each builder picks the today or history sub-code and the matching command type. buildHealthCmd
 * sets the expected response to the request bytes themselves, so the queue treats any frame
 * starting with the same two bytes as the answer.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;
import com.dravanex.wrist.model.WristCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the health fetch commands [0x08, sub]: today's record, or one history record when
 * isFetchCount.
 */
public class HealthCmdUtils {

    public static List<WristCmd> buildSportCmd(boolean isFetchCount) {
        // Sub-codes pair as today/history: 0x03/0x05 here, then 0x04/0x06 and 0x07/0x08. For the
        // exercise types, the history code is the today code plus one.
        return buildFetchCmd(isFetchCount, 0x03, 0x05, WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA, WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA);
    }

    public static List<WristCmd> buildSleepCmd(boolean isFetchCount) {
        return buildFetchCmd(isFetchCount, 0x04, 0x06, WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA, WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA);
    }

    public static List<WristCmd> buildHeartCmd(boolean isFetchCount) {
        return buildFetchCmd(isFetchCount, 0x07, 0x08, WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA, WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA);
    }

    public static List<WristCmd> buildWalkCmd(boolean isFetchCount) {
        return buildFetchCmd(isFetchCount, 0x09, 0x0A, WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA, WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA);
    }

    public static List<WristCmd> buildRunningCmd(boolean isFetchCount) {
        return buildFetchCmd(isFetchCount, 0x19, 0x1A, WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA, WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA);
    }

    public static List<WristCmd> buildFitnessCmd(boolean isFetchCount) {
        return buildFetchCmd(isFetchCount, 0x29, 0x2A, WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA, WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA);
    }

    public static List<WristCmd> buildBallCmd(boolean isFetchCount) {
        return buildFetchCmd(isFetchCount, 0x39, 0x3A, WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA, WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA);
    }

    public static List<WristCmd> buildSwimCmd(boolean isFetchCount) {
        return buildFetchCmd(isFetchCount, 0x49, 0x4A, WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA, WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA);
    }

    /**
     * The command that closes a group of fetches; its answer [0x08, 0x02] releases the records.
     */
    public static WristCmd buildHealthEndCmd(int type) {
        // The type argument serves as both the command type and the group type of this closing
        // command.
        return buildHealthCmd(new byte[] { 0x08, 0x02 }, type);
    }

    private static List<WristCmd> buildFetchCmd(boolean isFetchCount, int todaySub, int historySub,
            int todayType, int historyType) {
        // For example, buildSleepCmd(true) gives sub 0x06, frame 08 06 and the history sleep type;
        // false gives 08 04 and the today type.
        byte sub = (byte) (isFetchCount ? historySub : todaySub);
        // The list always holds exactly one command.
        List<WristCmd> cmds = new ArrayList<>();
        cmds.add(buildHealthCmd(new byte[] { 0x08, sub }, isFetchCount ? historyType : todayType));
        return cmds;
    }

    private static WristCmd buildHealthCmd(byte[] cmd, int type) {
        // The request array doubles as the response prefix, and the same type fills both cmdType
        // and cmdGroupType.
        return new WristCmd()
                .setCmd(cmd)
                .setResponse(cmd)
                .setUuid(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE)
                .setCmdType(type)
                .setCmdGroupType(type);
    }
}
