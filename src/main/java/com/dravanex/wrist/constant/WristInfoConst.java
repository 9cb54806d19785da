/*
 * Holds the service and characteristic UUID strings used by WristBleManager, a scan name and
 * timing values, command group index codes, and message type codes.
 */
package com.dravanex.wrist.constant;

/**
 * <p>
 * 功能：手环相关信息
 */

public interface WristInfoConst {

    /**
     * WristBleManager passes these through UUID.fromString, and sendCommand compares its argument
     * against the health write UUID by exact string equality.
     */
    String UUID_WRIST_SERVICE = "00000af0-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_NORMAL_WRITE = "00000af6-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_HEALTH_WRITE = "00000af1-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_NORMAL_NOTIFY = "00000af7-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_HEALTH_NOTIFY = "00000af2-0000-1000-8000-00805f9b34fb";

    String WRIST_BLE_NAME = "QN-Band";
    /**
     * 10 * 1000 evaluates to 10000; the constants below evaluate to 10000, 3000 and 500.
     */
    long WRIST_SCAN_TIME = 10 * 1000;

    /**手环同步周期**/
    long WRIST_SYNC_PERIOD_TIME = 10 * 1000;
    /**手环响应时间**/
    long WRIST_RESPONSE_TIME = 3 * 1000;
    /**手环无响应时间**/
    long NO_RESPONSE_TIME = 1 * 500;

    String EXTRA_CMD_GROUP_INDEX = "extra_cmd_group_index";

    /**
     * Index codes: 10, 11 and 13 for the outer group, and 20 to 23 for a middle self group.
     */
    int CMD_INDEX_GROUP_UNIQUE = 10;
    int CMD_INDEX_GROUP_FIRST = 11;
    int CMD_INDEX_GROUP_MIDDLE_SELF_UNIQUE = 20;
    int CMD_INDEX_GROUP_MIDDLE_SELF_FIRST = 21;
    int CMD_INDEX_GROUP_MIDDLE_SELF_MIDDLE = 22;
    int CMD_INDEX_GROUP_MIDDLE_SELF_END = 23;


    int CMD_INDEX_GROUP_END = 13;

    /**
     * Message type codes run consecutively from 1 to 16, and MSG_WILL_GO takes 5 within that
     * sequence.
     */
    int MSG_TYPE_MSG = 1;
    int MSG_TYPE_MISSED_CALLS = 2;
    int MSG_TYPE_WX = 3;
    int MSG_TYPE_QQ = 4;
    int MSG_WILL_GO = 5;
    int MSG_TYPE_FACEBOOK = 6;
    int MSG_TYPE_TWITTER = 7;
    int MSG_TYPE_WHATSAPP = 8;
    int MSG_TYPE_MESSENGER = 9;
    int MSG_TYPE_INSTAGRAM = 10;
    int MSG_TYPE_LINKEDIN = 11;
    int MSG_TYPE_LINE = 12;
    int MSG_TYPE_SKYPE = 13;
    int MSG_TYPE_SLACK = 14;
    int MSG_TYPE_GMAIL = 15;
    int MSG_TYPE_YAHOO = 16;


}
