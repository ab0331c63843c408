package com.nordavik.translator.im;

import com.hyphenate.easeui.EaseConstant;

/**
 * Constant类定义了用于消息传递以及界面传递的通用key.
 *
 * 	Constant class defines general keys used for message
 * 	and UI communication.
 */

public class Constant extends EaseConstant {

    /**
     * 帐号在别处登录
     * 	Account conflict constant
     * */
    public static final String ACCOUNT_CONFLICT = "conflict";
    /**
     * 帐号被移除
     * 	Account removed constant
     * */
    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * 帐号被封禁
     * 	Account forbidden constant
     * */
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

    /**
     * 新朋友和群聊的 conversation id
     * 	New friends and Group conversation Id
     * */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    /**
     * Conversation ids for fixed list entries, alongside NEW_FRIENDS_USERNAME.
     */
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    /**
     * Action strings for contact and group change events; a receiver must match them exactly.
     */
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    public static final String ACTION_PUSH = "action_push_msg";

    /**
     * 机器人消息属性常量
     * 	Message attribute constant of robot
     * */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
}
