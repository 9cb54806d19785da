package com.dravanex.wrist.constant;

/**
 * <p>
 * 功能：手环状态信息
 */

public interface WristBindStatesConst {
    /**绑定成功**/
    int BIND_STATES_BIND_SUCCESS = 100;
    /**绑定相同手机**/
    int BIND_STATES_BIND_BY_SAME = 101;
    /**等待确认**/
    int BIND_STATES_BIND_CONFIRM = 102;
    /**其它手机已绑定**/
    int BIND_STATES_BIND_BY_OTHEOR = 103;
}
