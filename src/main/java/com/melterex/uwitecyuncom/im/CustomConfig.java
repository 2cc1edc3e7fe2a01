/*
 * Holds shared string keys and small integer codes for the chat module, such as preference names,
 * message attribute names and row type numbers. Most fields are public static but not final, so
 * any code can reassign them at runtime. Only the two message attribute keys are real constants.
 */
package com.melterex.uwitecyuncom.im;

/**
 * 自定义的分享
 */
public class CustomConfig {
    public static String CUSTOM_CURRENT_NAME = "customCurrentName";

    public static String CUSTOM_NICKNAME = "customnickname";

    public static String CURRENT_USER_PASSWORD = "currentUserPassword";

    /**
     * Receiver rows use 1 and send rows use 2, and the track, from-row and visit-row codes all use
     * this same pair.
     */
    public static int CUSTOM_TRACK_ROW_RECEIVER = 1;

    public static int CUSTOM_TRACK_ROW_SEND = 2;

    public static int CUSTOM_TRACK_FROMROW_RECEIVER = 1;

    public static int CUSTOM_TRACK_FROMROW_SEND = 2;

    // 当前的用户名字
    public static String CUURRENT_USER_NAME = "currentUsername";

    public static String FROM_WITCH_CHAT = "formwitchchat";

    /* msg type */
    public static final String MESSAGE_ATTR_MSGTYPE = "msgtype";

    /*
	 * 客户
	 */
    public static final String MESSAGE_ATTR_MSGTYPE_VISIT = "msgtypevisit";

    public static String MPreferencceName = "customdemoyiling";

    public static String MARKET_PIC = "marketpic";

    public static String DEFALUT_IM = "demo_user";
    public static String EASEMOB_APPKEY = "easemobappkey";
    public static String EASEMOB_IM = "easemobim";
    public static String DEFALUT_APPKEY = "YOUR_ORG#YOUR_APP";
    public static String FLAG_ = "flag";

    public static int CUSTOM_TRACK_VISITROW_RECEIVER = 1;

    public static int CUSTOM_TRACK_VISITROW_SEND = 2;

}
