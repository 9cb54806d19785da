/*
 * String action names and extra key names, plus int command type codes in two blocks: 1001–1032
 * for fetching, syncing and device control, and 2001–2020 for settings and functions. Every code
 * within each block is distinct.
 */
package com.dravanex.wrist.constant;

/**
 * <p>
 * 功能：手环操作指令相关常量
 */

public interface WristCmdConst {

    /**
     * Action strings equal their own constant names in lower case, so any value compared against
     * them must match exactly.
     */
    String ACTION_GET_BLE_STATE = "action_get_ble_state";

    // 断开
    String ACTION_DISCONNECT = "action_disconnect";
    String ACTION_CONNECT = "action_connect";
    String ACTION_SEND_CMD = "action_send_cmd";
    /**
     * Extra key names, each also equal to its constant name in lower case; every key is unique
     * across the interface.
     */
    String EXTRA_WRIST_CMD_TYPE = "extra_wrist_cmd_type";
    String EXTRA_CUR_WRIST_DEVICE = "extra_cur_wrist_device";
    String EXTRA_DIRECTLY_WRIST = "extra_directly_wrist";
    String EXTRA_CUR_BLE_USER = "extra_cur_ble_user";

    String EXTRA_CUR_WRIST_UNIT = "extra_cur_wrist_unit";
    String EXTRA_CUR_CALL_PHONE = "extra_cur_call_phone";
    String EXTRA_CUR_SET_MILLS = "extra_cur_set_mills";
    String EXTRA_CUR_SET_SEDENTARY = "extra_cur_set_sedentary";
    String EXTRA_CUR_SET_ALARM = "extra_cur_set_alarm";
    String EXTRA_CUR_SET_MSG = "extra_cur_set_msg";
    String EXTRA_CUR_SET_GOAL = "extra_cur_set_goal";

    String EXTRA_CLEAR_SET_DATA = "extra_clear_set_data";
    String EXTRA_CONFIG_DISTURB_DATA = "extra_config_disturb_data";
    String EXTRA_SECTION_SET_DATA = "extra_section_set_data";

    String EXTRA_CUR_SET_ENABLE = "extra_cur_set_enable";
    String EXTRA_CUR_HEART_MAX = "extra_cur_heart_max";

    String EXTRA_HEART_MODEL_WITH_INTERVAL = "extra_heart_model_with_interval";
    String EXTRA_HEART_RATE_REMIND = "extra_heart_rate_remind";

    String EXTRA_BIND_DEVICE_USER = "extra_bind_device_user";

    String EXTRA_SPORT_STATUS = "extra_sport_status";

    String EXTRA_SPORT_RESULT = "extra_sport_result";
    String EXTRA_SEND_SPORT_DATA = "extra_send_sport_data";

    String EXTRA_UNBIND_DEVICE_USER = "extra_unbind_device_user";

    /**
     * Codes 1001 to 1016 cover device info, time sync, bulk data sync, restart, binding, real-time
     * data, OTA preparation, hang-up and sport status.
     */
    int CMD_TYPE_FETCH_DEVICE_INFO = 1001;
    int CMD_TYPE_FETCH_DEVICE_MAC = 1002;
    int CMD_TYPE_SYNC_TIME = 1003;
    int CMD_TYPE_SYN_TODAY_DATA = 1004;
    int CMD_TYPE_SYN_HISTORY_DATA = 1005;
    int CMD_TYPE_SYN_ALL_DATA = 1006;
    int CMD_TYPE_RESTART_DEVICE = 1007;
    int CMD_TYPE_BIND_DEVICE = 1008;
    int CMD_TYPE_UNBIND_DEVICE = 1009;
    int CMD_TYPE_BIND_PHONE = 1010;
    int CMD_TYPE_REAL_TIME_DATA = 1011;
    int CMD_TYPE_PREPARE_OTA = 1012;
    int CMD_TYPE_NO_BIND = 1013;
    int CMD_TYPE_BIND_DEVICE_CONFIRM = 1014;
    int CMD_TYPE_HANG_UP = 1015;
    int CMD_TYPE_SPORT_STATUS = 1016;

    /**
     * Per-category sync of today's data, in the order sport, sleep, rate, running, walk, fitness,
     * ball, swim; 1017 to 1024 are consecutive.
     */
    int CMD_TYPE_SYN_TODAY_SPORT_DATA = 1017;
    int CMD_TYPE_SYN_TODAY_SLEEP_DATA = 1018;
    int CMD_TYPE_SYN_TODAY_RATE_DATA = 1019;
    int CMD_TYPE_SYN_TODAY_RUNNING_DATA = 1020;
    int CMD_TYPE_SYN_TODAY_WALK_DATA = 1021;
    int CMD_TYPE_SYN_TODAY_FITNESS_DATA = 1022;
    int CMD_TYPE_SYN_TODAY_BALL_DATA = 1023;
    int CMD_TYPE_SYN_TODAY_SWIM_DATA = 1024;

    /**
     * History sync for the same eight categories in the same order, 1025 to 1032, so each code is
     * exactly 8 above its today counterpart, as in 1018 sleep and 1026 sleep.
     */
    int CMD_TYPE_SYN_HISTORY_SPORT_DATA = 1025;
    int CMD_TYPE_SYN_HISTORY_SLEEP_DATA = 1026;
    int CMD_TYPE_SYN_HISTORY_RATE_DATA = 1027;
    int CMD_TYPE_SYN_HISTORY_RUNNING_DATA = 1028;
    int CMD_TYPE_SYN_HISTORY_WALK_DATA = 1029;
    int CMD_TYPE_SYN_HISTORY_FITNESS_DATA = 1030;
    int CMD_TYPE_SYN_HISTORY_BALL_DATA = 1031;
    int CMD_TYPE_SYN_HISTORY_SWIM_DATA = 1032;


    /**
     * Setting and function codes start at 2001 and run consecutively to 2016.
     */
    int CMD_TYPE_SET_USER = 2001;
    int CMD_TYPE_SET_UNIT = 2002;
    int CMD_TYPE_CALL_PHONE = 2003;
    int CMD_TYPE_SET_SEDENTARY = 2004;
    int CMD_TYPE_SET_ALARM_CLOCK = 2005;
    int CMD_TYPE_MSG_EVT = 2006;
    int CMD_TYPE_SET_GOAL = 2007;
    int CMD_TYPE_CAMERA_MODEL = 2008;
    int CMD_TYPE_HEART_RATE_TYPE = 2009;
    int CMD_TYPE_PALMING_RECOGNITION = 2010;
    int CMD_TYPE_ANTI_LOST_REMINDER = 2011;
    int CMD_TYPE_FIND_PHONE = 2012;
    int CMD_TYPE_HEART_RATE_INTERVAL = 2013;
    int CMD_TYPE_CLEAR_SET = 2014;
    int CMD_TYPE_NO_DISTURB = 2015;
    int CMD_TYPE_SECTION_SET = 2016;


    /**
     * This block continues the same numbering, 2017 to 2020, without reusing any earlier code.
     */
    int CMD_TYPE_FETCH_DEVICE_SUPPORT_FUNCTION = 2017;
    int CMD_TYPE_HEART_RATE_MODE_WITH_INTERVAL = 2018;
    int CMD_TYPE_HEART_RATE_REMIND = 2019;
    int CMD_TYPE_SEND_SPORT_DATA = 2020;

}
