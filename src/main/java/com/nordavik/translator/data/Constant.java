/*
 * Central store of string keys, fixed values and a few shared settings that other components read
 * by name: keys with the SP_ prefix name stored preferences, ACTION_ strings name broadcast
 * actions that senders and receivers must spell identically, and the UUID strings identify device
 * channels. Fields declared final hold constants that the Java compiler copies into callers, so
 * changing one means rebuilding every class that uses it. Fields without final, such as the login,
 * SMS, Baidu and ASR settings, are single static slots shared by the whole process, and any code
 * can reassign them. The two guide methods build the onboarding image lists for the Chinese and
 * English languages.
 */
package com.nordavik.translator.data;

import com.nordavik.translator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量
 */

public class Constant {

    /**
     * 微信登录
     */
    public static String APPID="WECHAT_APP_ID_PLACEHOLDER";
    /**
     * app name
     */
    public static String APP_NAME = "DVRLink";

    /**
     * Its value is the same as its name. Senders and readers should use this constant and not
     * retype the literal, so the two sides cannot drift apart.
     */
    public static final String BLUETOOTH_OPTION = "BLUETOOTH_OPTION";

    /**
     * 短信sdk
     */
    public static String MOB_SMS_APPKEY = "MOB_SMS_APPKEY_PLACEHOLDER";
    /**
     * Not final, like MOB_SMS_APPKEY above it, so this secret is a shared static that can be
     * reassigned at runtime, and every reader sees the latest value.
     */
    public static String MOB_SMS_APPSECRET = "MOB_SMS_APPSECRET_PLACEHOLDER";

    /**
     * Its value is lowercase "cid" and not the upper-case name. Any code matching on the raw
     * string must use that exact spelling.
     */
    public static final String CID = "cid";

    /**
     * The value "refreshDynamic" differs from the constant's name, so a text search for the
     * broadcast string will not find this field by its name.
     */
    public static final String DYNAMICRAREFRESH = "refreshDynamic";

    /**
     * Compared with String.equals, this matches only the exact lowercase "ok". A server reply of
     * "OK" or "Ok" would not count as success.
     */
    public static final String REQUEST_SUCCESS_STATUS = "ok";

    /**
     * 用户引导
     */
    public static List<Object> getUsertGuidesZh() {
        // Each call builds a new ArrayList, so a caller that adds, removes or reorders pages does
        // not affect lists already handed to other callers.
        List<Object> guides = new ArrayList<>(); // 用户引导
        // Resource IDs are boxed Integers stored as Object. The order of these add calls is the
        // order the guide pages appear, so the first add is page one.
        guides.add(R.drawable.guide_img_zh_1);
        guides.add(R.drawable.guide_img_zh_2);
        guides.add(R.drawable.guide_img_zh_3);
        // Returns a mutable list that always holds exactly three drawable IDs.
        return guides;
    }

    /**
     * 用户引导
     */
    public static List<Object> getUsertGuidesEn() {
        // Mirrors the Chinese version with English drawables. Both lists hold three entries in the
        // same order, so a page index such as 2 points to the same guide step in either language.
        List<Object> guides = new ArrayList<>(); // 用户引导
        guides.add(R.drawable.guide_img_en_1);
        guides.add(R.drawable.guide_img_en_2);
        guides.add(R.drawable.guide_img_en_3);
        // A new list on every call, just as in the Chinese version.
        return guides;
    }

    /**
     * 百度AI配置参数
     */
    public static String baidu_appId = "BAIDU_APP_ID_PLACEHOLDER";
    /**
     * Like baidu_appId, this is a non-final static, so it can be changed at runtime and every
     * later reader sees the new value.
     */
    public static String baidu_appKey = "BAIDU_APP_KEY_PLACEHOLDER";
    /**
     * The secret key is paired with the app ID and key above. All three non-final fields must stay
     * consistent with one another for the same Baidu account.
     */
    public static String baidu_secretKey = "BAIDU_SECRET_KEY_PLACEHOLDER";

    /**
     * The value 1 makes page counting start at one, not zero. A loader starting here and
     * incrementing requests pages 1, 2, 3 and so on.
     */
    public static final int DEFAULT_START_PAGE = 1;


    /**
     * SharedPreferences 文件名字
     */
    public static final String SP_NAME = "askSpName";
    /**
     * 记住登录信息的 key
     */
    public static final String SP_LOGIN_KEY = "askLoginModel";

    /**
     * 注册保留的邮箱
     */
    public static final String SP_REGISTER_SAVE_EMAIL = "SP_REGISTER_SAVE_EMAIL";
    /**
     * 注册保留的手机号
     */
    public static final String SP_REGISTER_SAVE_PHONE = "SP_REGISTER_SAVE_PHONE";

    /**
     * 是否第一次打开的 key
     */
    public static final String IS_FIRST = "isFirst";

    /**
     * 登录后的用户名
     */
    public static final String LOGIN_PHONE_NUM = "loginPhoneNum";
    /**
     * 登录后的用户id
     */
    public static final String LOGIN_USER_ID = "login_user_id";

    /**
     * 登录的 密码
     */
    public static final String SP_LOGIN_PSD_KEY = "askLoginModelPsd";


    /**
     * 用户登录的key
     */
    public static final String SP_USER_KEY = "askUserModel";

    //退出重复登录广播
    public static final String SCREENING = "screening";

    /**
     * 用户选择的语言
     */
    public static final String SP_USER_LANGUAGE = "userLanguage";
    /**
     * 默认语言（为切换支持多语言）
     */
    public static final String SP_DEFAULT_LANGUAGE = "defaultLanguage";

    /**
     * 翻译记录中间态的U
     */
    public static final String ACTION_TRANS_HISTORY_REFRESH = "ACTION_TRANS_HISTORY_REFRESH";

    /**
     * 蓝牙登入失败
     */
    public static final String ACTION_BLUETOOTH_CONNECT_FAIL = "ACTION_BLUETOOTH_CONNECT_FAIL";
    /**
     * imei/sn校验成功
     */
    public static final String ACTION_IMEI_CHECK_SUCCSESS = "ACTION_IMEI_CHECK_SUCCSESS";
    /**
     * 蓝牙登入成功
     */
    public static final String ACTION_BLUETOOTH_CONNECT_SUCCESS = "ACTION_BLUETOOTH_CONNECT_SUCCESS";
    /**
     * 蓝牙断开
     */
    public static final String ACTION_BLUETOOTH_UNCONNECT = "ACTION_BLUETOOTH_UNCONNECT";
    /**
     * imei/sn校验失败
     */
    public static final String ACTION_IMEI_CHECK_FAIL = "ACTION_IMEI_CHECK_FAIL";

    //****************文字，图片，扫描模块广播****************************/
    /**
     * 翻译记录中间态的U
     */
    public static final String ACTION_TRANS_CODE_SETTING = "ACTION_TRANS_CODE_SETTING";
    /**
     * ocr 中间态的U
     */
    public static final String ACTION_OCR_TRANS_CODE_SETTING = "ACTION_OCR_TRANS_CODE_SETTING";
    /**
     * 翻译记录中间态的U
     */
    public static final String ACTION_TRANS_CODE_MODIFY = "ACTION_TRANS_CODE_MODIFY";

    /**
     * 文本信息翻译从哪国
     */
    public static final String SP_TRANSFROMCODE = "sp_transfromcode";
    /**
     * 文本信息翻译到哪国
     */
    public static final String SP_TRANSTOCODE = "sp_transtocode";

    /**
     * OCR信息翻译从哪国
     */
    public static final String SP_OCR_TRANSFROMCODE = "sp_ocr_transfromcode";

    /**
     * OCR信息翻译到哪国
     */
    public static final String SP_OCR_TRANSTOCODE = "sp_ocr_transtocode";

    /**
     * 新增
     */
    public static final String ACTION_TRANS_ADD = "ACTION_TRANS_ADD";

    /**
     * Its value "sp_text_transfromcode" is distinct from SP_TRANSFROMCODE's "sp_transfromcode", so
     * text-mode and general source-language settings are stored under separate keys and do not
     * overwrite each other.
     */
    public static final String SP_TEXT_TRANSFROMCODE = "sp_text_transfromcode";


    /**
     * The target-language partner of SP_TEXT_TRANSFROMCODE, kept under its own key for the same
     * reason.
     */
    public static final String SP_TEXT_TRANSTOCODE = "sp_text_transtocode";


    /**
     * 翻译记录的参数（百度）
     */
    public static final String SP_TRANS_BAIDU_RECORD_CODE = "sp_trans_baidu_record_code";
    /**
     * The target-side counterpart of SP_TRANS_BAIDU_RECORD_CODE. Each direction is stored under
     * its own key.
     */
    public static final String SP_TRANS_BAIDU_RECORD_CODE_TO = "sp_trans_baidu_record_code_to";

    /**
     * 翻译记录通用参数（百度）
     */
    public static final String SP_TRANS_BAIDU_RECORD_GENERAL_CODE = "sp_trans_baidu_record_general_code";

    /**
     * 翻译记录的参数（微软）
     */
    public static final String SP_TRANS_RECORDE_CODE = "sp_trans_recode_code";
    /**
     * The stored value says "recode" while the field name says RECORDE, so code reading raw keys
     * must use the value "sp_trans_recode_code_to".
     */
    public static final String SP_TRANS_RECORDE_CODE_TO = "sp_trans_recode_code_to";

    /**
     * 翻译记录的参数（微软）
     */
    public static final String SP_TRANS_RECORDE_MICROSOFT_CODE = "sp_trans_recode_microsoft_code";

    /**
     * A separate general key from SP_TRANS_RECORDE_MICROSOFT_CODE, so the general setting and the
     * specific one are kept apart.
     */
    public static final String SP_TRANS_RECORDE_GENERAL_MICROSOFT_CODE = "sp_trans_recode_general_microsoft_code";


    /**
     * The target-side partner of SP_TRANS_RECORDE_MICROSOFT_CODE.
     */
    public static final String SP_TRANS_RECORDE_MICROSOFT_CODE_TO = "sp_trans_recode_microsoft_code_to";

    /**
     * Here the value uses "recorde", unlike the "recode" keys above. The two families are
     * different strings and do not share stored data.
     */
    public static final String SP_TRANS_RECORDE_MICROSOFT_TRANS_CODE = "sp_trans_recorde_microsoft_trans_code";

    /**
     * The target-side partner of SP_TRANS_RECORDE_MICROSOFT_TRANS_CODE.
     */
    public static final String SP_TRANS_RECORDE_MICROSOFT_TRANS_CODE_TO = "sp_trans_recorde_microsoft_trans_code_to";

    /**
     * The general counterpart inside the "recorde" family, distinct from
     * SP_TRANS_RECORDE_GENERAL_MICROSOFT_CODE.
     */
    public static final String SP_TRANS_RECORDE_GENERAL_MICROSOFT_TRANS_CODE = "sp_trans_recorde_general_microsoft_trans_code";

    //****************文字，图片，扫描模块广播**************************/


    //****************微软录音翻译模块广播**********************/
    /**
     * 有lynk网络状态变化
     */
    public static final String ACTION_NET_CONNECT_CHANGE = "ACTION_NET_CONNECT_CHANGE";
    /**
     * 同步辅助翻译功能
     */
    public static final String ACTION_AXX_KEY_001 = "ACTION_AXX_KEY_001";
    /**
     * Like the other action constants here, the value equals the name, and each one is a distinct
     * string that a receiver filters on separately.
     */
    public static final String ACTION_AXX_KEY_002 = "ACTION_AXX_KEY_002";
    public static final String ACTION_AXX_END_001 = "ACTION_AXX_END_001";
    /**
     * The _MANUAL variants are separate action strings. A receiver registered only for
     * ACTION_AXX_KEY_001 will not be woken by ACTION_AXX_KEY_001_MANUAL, and the same holds for
     * the other _MANUAL variants.
     */
    public static final String ACTION_AXX_KEY_001_MANUAL = "ACTION_AXX_KEY_001_MANUAL";
    public static final String ACTION_AXX_KEY_002_MANUAL = "ACTION_AXX_KEY_002_MANUAL";
    public static final String ACTION_AXX_END_001_MANUAL = "ACTION_AXX_END_001_MANUAL";
    //********下面模拟lynk端的发送
    public static final String ACTION_AXX_END_002 = "ACTION_AXX_END_002";
    /**
     * The _MANUAL partner of ACTION_AXX_END_002, kept as its own action so it can be filtered
     * separately.
     */
    public static final String ACTION_AXX_END_002_MANUAL = "ACTION_AXX_END_002_MANUAL";

    /**
     * asr语音录音内容
     */
    public static String ASR_CONTENT = "";
    /**
     * asr语音录入能量值
     */
    public static float ASR_VOICE_VALUE = 0;
    /**
     * asr选择引擎类型 科大讯飞、百度、seraphim
     */
    public static String ASR_TYPE = "KEDA";
    //****************微软录音模块广播**********************


    public static final String appType = "4";


    /*******录音笔广播********/
    public static final String ACTION_RECORD_PEN_START = "ACTION_RECORD_PEN_START";
    /**
     * Start, stop, close, light and place are five separate actions. A receiver must list each one
     * it handles in its filter.
     */
    public static final String ACTION_RECORD_PEN_STOP = "ACTION_RECORD_PEN_STOP";
    public static final String ACTION_RECORD_PEN_CLOSE = "ACTION_RECORD_PEN_CLOSE";
    public static final String ACTION_RECORD_PEN_LIGHT = "ACTION_RECORD_PEN_LIGHT";
    public static final String ACTION_RECORD_PEN_PLACE = "ACTION_RECORD_PEN_PLACE";
    /*******录音模块广播********/
    public final static String ACTION_MCU_BAT = "ACTION_MCU_BAT";
    /**
     * The value differs from ACTION_MCU_BAT only by its prefix. One names a broadcast and the
     * other a stored key, so they must not be swapped.
     */
    public final static String SP_MCU_BAT = "SP_MCU_BAT";
    public final static String SP_MCU_MAC_ADDRESS = "SP_MCU_MAC_ADDRESS";
    public final static String SP_BLE_GET_DEVICE_DENOISE = "SP_BLE_GET_DEVICE_DENOISE";
    public final static String SP_BLE_GET_DEVICE_LIGHT = "SP_BLE_GET_DEVICE_LIGHT";
    public final static String SP_BLE_DEVICE_TIME = "SP_BLE_DEVICE_TIME";
    public final static String SP_BLE_DEVICE_VERSION = "SP_BLE_DEVICE_VERSION";
    public final static String SP_BLE_DEVICE_TYPE = "SP_BLE_DEVICE_TYPE";
    /**
     * This stored key is separate from ACTION_BEL_GET_DEVICE_VERSION, which names the matching
     * broadcast.
     */
    public final static String SP_BLE_GET_DEVICE_VERSION = "SP_BLE_GET_DEVICE_VERSION";
    public final static String SP_BLE_GET_DEVICE_MEMORY_SIZE_SURPLUS = "SP_BLE_GET_DEVICE_MEMORY_SIZE_SURPLUS";
    public final static String SP_BLE_GET_DEVICE_BATTERY = "SP_BLE_GET_DEVICE_BATTERY";
    public final static String SP_BLE_GET_DEVICE_MEMORY_SIZE_TOTAL = "SP_BLE_GET_DEVICE_MEMORY_SIZE_TOTAL";
    /**
     * Like the other SP_BLE_ entries, the value equals the name, so the string written to storage
     * is the same as the constant's name.
     */
    public final static String SP_BLE_DEVICE_SN = "SP_BLE_DEVICE_SN";
    public final static String SP_BLE_DEVICE_BAT = "SP_BLE_DEVICE_BAT";
    public final static String SP_BLE_DEVICE_SPACE_SIZE = "SP_BLE_DEVICE_SPACE_SIZE";
    public final static String SP_BLE_RECORD_PLACE = "SP_BLE_RECORD_PLACE"; //设备位置
    public static final String SP_BLE_RECORD_TYPE = "SP_BLE_RECORD_TYPE";
    public final static String SP_BLE_RECORD_BIT_RAT = "SP_BLE_RECORD_BIT_RAT";
    public final static String SP_BLE_RECORD_EXTRA_BLE_NAME = "SP_BLE_RECORD_EXTRA_BLE_NAME";
    public final static String SP_BLE_RECORD_EXTRA_MAC_ADDRESS = "SP_BLE_RECORD_EXTRA_MAC_ADDRESS";
    public final static String SP_BLE_RECORD_EXTRA_AUTO_CONNECT = "SP_BLE_RECORD_EXTRA_AUTO_CONNECT";
    public final static String SP_BLE_RECORD_CLICK_TYPE = "SP_BLE_RECORD_CLICK_TYPE";
    /**
     * The AUTO and MANUAL values below are distinct strings, so a value saved under
     * SP_BLE_RECORD_CLICK_TYPE can be told apart with equals.
     */
    public final static String SP_BLE_RECORD_CLICK_TYPE_AUTO = "SP_BLE_RECORD_CLICK_TYPE_AUTO"; //设备自动录音
    public final static String SP_BLE_RECORD_CLICK_TYPE_MANUAL = "SP_BLE_RECORD_CLICK_TYPE_MANUAL";//手动录音
    public final static String SP_BLE_RECORD_IS_AUTO_CLEAR = "SP_BLE_RECORD_IS_AUTO_CLEAR";
    public final static String SP_BLE_RECORD_IS_LIGHT = "SP_BLE_RECORD_IS_LIGHT";
    public final static String SP_BLE_RECORD_OFFLINE_CLIENTID = "SP_BLE_RECORD_OFFLINE_CLIENTID";
    /**
     * The three FONT_SIZE constants that follow have distinct values, so an equals check picks
     * exactly one size.
     */
    public final static String SP_BLE_RECORD_FONT_SIZE = "SP_BLE_RECORD_FONT_SIZE";
    public final static String SP_BLE_RECORD_FONT_SIZE_BIG = "SP_BLE_RECORD_FONT_SIZE_BIG";
    public final static String SP_BLE_RECORD_FONT_SIZE_NORMAL = "SP_BLE_RECORD_FONT_SIZE_NORMAL";
    public final static String SP_BLE_RECORD_FONT_SIZE_SMALL = "SP_BLE_RECORD_FONT_SIZE_SMALL";
    /**
     * The name and address extras are separate keys, and a reader needs both to refer to one
     * device.
     */
    public final static String SP_BLUETOOTHDEVICE_NAME_EXTRA = "SP_BLUETOOTHDEVICE_NAME_EXTRA";
    public final static String SP_BLUETOOTHDEVICE_ADDRESS_EXTRA = "SP_BLUETOOTHDEVICE_ADDRESS_EXTRA";


    /**
     * Its value matches its name. Senders and receivers should both refer to this constant.
     */
    public static final String ACTION_RECORD_PEN_CHANGE_LANGUAGE = "ACTION_RECORD_PEN_CHANGE_LANGUAGE";


    /**
     * The BEL spelling is part of the actual string, so matching must use
     * "ACTION_BEL_GET_DEVICE_VERSION" exactly.
     */
    public static final String ACTION_BEL_GET_DEVICE_VERSION = "ACTION_BEL_GET_DEVICE_VERSION";
    public static final String ACTION_BEL_GET_DEVICE_MEMORY_SIZE_SURPLUS = "ACTION_BEL_GET_DEVICE_MEMORY_SIZE_SURPLUS";
    public static final String ACTION_BEL_GET_DEVICE_MEMORY_SIZE_TOTAL = "ACTION_BEL_GET_DEVICE_MEMORY_SIZE_TOTAL";
    public static final String ACTION_BEL_GET_DEVICE_BATTERY = "ACTION_BEL_GET_DEVICE_BATTERY";
    /**
     * The value keeps the SUCCSESS spelling family of its partner below and is separate from the
     * non-RECORD_PEN ACTION_IMEI_CHECK_FAIL, so the two check results go to different receivers.
     */
    public static final String ACTION_RECORD_PEN_IMEI_CHECK_FAIL = "ACTION_RECORD_PEN_IMEI_CHECK_FAIL";
    public static final String ACTION_BEL_COMMON_NEXT = "ACTION_BEL_COMMON_NEXT";
    /**
     * The spelling SUCCSESS is in the value itself. Retyping it as "SUCCESS" would create a
     * different action that no receiver listens for.
     */
    public static final String ACTION_RECORD_PEN_IMEI_CHECK_SUCCSESS = "ACTION_RECORD_PEN_IMEI_CHECK_SUCCSESS";
    public static final String ACTION_BEL_COMMON_PREVIOUS = "ACTION_BEL_COMMON_PREVIOUS";
    public static final String ACTION_RECORD_PEN_DEVICE_RECORDING = "ACTION_RECORD_PEN_DEVICE_RECORDING";
    public static final String ACTION_RECORD_PEN_RESUME = "ACTION_RECORD_PEN_RESUME";
    /**
     * The _MUC variants of resume and pause are separate actions from the plain ones, so each
     * needs its own filter entry.
     */
    public static final String ACTION_RECORD_PEN_RESUME_MUC = "ACTION_RECORD_PEN_RESUME_MUC";
    public static final String ACTION_RECORD_PEN_PAUSE = "ACTION_RECORD_PEN_PAUSE";
    public static final String ACTION_RECORD_PEN_PAUSE_MUC = "ACTION_RECORD_PEN_PAUSE_MUC";
    public static final String ACTION_RECORD_PEN_DEVICE_RECORD_STOP = "ACTION_RECORD_PEN_DEVICE_RECORD_STOP";
    public static final String ACTION_RECORD_PEN_BIT_RAT = "ACTION_RECORD_PEN_BIT_RAT";
    public static final String ACTION_RECORD_PEN_DEVICE_REFRESH = "ACTION_RECORD_PEN_DEVICE_REFRESH";
    public static final String ACTION_RECORD_PEN_DEVICE_RECORD_PAUSE = "ACTION_RECORD_PEN_DEVICE_RECORD_PAUSE";
    public static final String ACTION_RECORD_PEN_DISCONNECT = "ACTION_RECORD_PEN_DISCONNECT";
    public static final String ACTION_RECORD_PEN_RECORD_REFRESH = "ACTION_RECORD_PEN_RECORD_REFRESH";
    public static final String ACTION_RECORD_PEN_FILE_BAIDU_ASR_STOP = "ACTION_RECORD_PEN_FILE_BAIDU_ASR_STOP";
    public static final String ACTION_RECORD_PEN_FILE_TRANS_OVER = "ACTION_RECORD_PEN_FILE_TRANS_OVER";
    public static final String ACTION_RECORD_PEN_BLE_CONNECTED = "ACTION_RECORD_PEN_BLE_CONNECTED";
    public static final String ACTION_RECORD_PEN_BLE_DISCONNECTED = "ACTION_RECORD_PEN_BLE_DISCONNECTED";
    public static final String ACTION_RECORD_PEN_BLE_RECORDING = "ACTION_RECORD_PEN_BLE_RECORDING";
    public static final String ACTION_RECORD_PEN_BLE_CONNECTTING = "ACTION_RECORD_PEN_BLE_CONNECTTING";
    public static final String ACTION_RECORD_PEN_FILE_UP = "ACTION_RECORD_PEN_FILE_UP";
    public static final String ACTION_RECORD_PEN_FILE_UP_OFF = "ACTION_RECORD_PEN_FILE_UP_OFF";
    public static final String ACTION_RECORD_PEN_DELETE = "ACTION_RECORD_PEN_DELETE";
    public static final String ACTION_RECORD_PEN_SHOW_EDIT_DIALOG = "ACTION_RECORD_PEN_SHOW_EDIT_DIALOG";
    /**
     * Like every action here, this string must be matched exactly. A receiver that leaves it out
     * of its filter simply never gets these updates.
     */
    public static final String ACTION_RECORD_PEN_BLE_OFFLINE_FILE_COUNT_DISPLAY = "ACTION_RECORD_PEN_BLE_OFFLINE_FILE_COUNT_DISPLAY";
    public static final String ACTION_RECORD_PEN_BLE_OFFLINE_UPING = "ACTION_RECORD_PEN_BLE_OFFLINE_UPING";
    public static final String ACTION_RECORD_PEN_DELETE_ALL = "ACTION_RECORD_PEN_DELETE_ALL";

    public static final String ACTION_RECORD_PEN_DELETE_BATCH = "ACTION_RECORD_PEN_DELETE_BATCH";//录音笔批量删除

    /**
     * All five UUID strings use the standard 8-4-4-4-12 hex layout, so java.util.UUID.fromString
     * accepts them. They are the same except for their first group.
     */
    public static final String UUID_SCAN = "0011200a-2233-4455-6677-889912345678";
    public static final String UUID_CONTROL = "0011203a-2233-4455-6677-889912345678";
    public static final String UUID_RECEIVE_DATA = "0011201a-2233-4455-6677-889912345678";
    public static final String UUID_SEND_DATA = "0011202a-2233-4455-6677-889912345678";
    /**
     * The fifth UUID in the set. It differs from UUID_RECEIVE_DATA only in the first group, so
     * mixing the two up selects a different channel without any error.
     */
    public static final String UUID_RECEIVE_FILE_DATA = "0011204a-2233-4455-6677-889912345678";

}
