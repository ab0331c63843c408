/*
 * Holds the names of the "message" table and its columns as constants, so SQL can refer to them in
 * one place. MessageEntry implements BaseColumns and so also inherits the standard _ID and _COUNT
 * names.
 */
package com.nordavik.translator.db;

import android.provider.BaseColumns;

public class MessageReaderContract {
    // To prevent someone from accidentally instantiating the contract class,
    // make the constructor private.
    private MessageReaderContract() {}

    /* Inner class that defines the table contents */
    public static class MessageEntry implements BaseColumns {
        /**
         * The string values, not the field names, are what the database uses; COLUMN_MSG_TYPE, for
         * example, names the column "type".
         */
        public static final String TABLE_NAME = "message";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_CONTENT = "content";
        public static final String COLUMN_MSG_TYPE = "type";
        /**
         * A voice message keeps a local path, a remote path, its length in seconds and its file
         * size in separate columns.
         */
        public static final String COLUMN_VOICE_PATH = "voicePath";
        public static final String COLUMN_SECONDS = "seconds";
        public static final String COLUMN_VOICE_PATH_REMOTE = "voicePathRemote";
        public static final String COLUMN_VOICE_FILE_SIZE = "voiceFileSize";///文件的长度
        public static final String COLUMN_ADDRESS = "address";
        public static final String COLUMN_IS_SEND = "isSend";

        public static final String COLUMN_STATE = "state";


        ///接收 经纬度信息
        public static final String COLUMN_LATITUDE = "latitude";    //纬度
        public static final String COLUMN_LONGITUDE = "longitude";

        /**
         * Each language code column comes in a pair: one for the source side and one ending in
         * "To" for the target side.
         */
        public static final String COLUMN_NUANCE_CODE = "nuanceCode";
        public static final String COLUMN_NUANCE_CODE_TO = "nuanceCodeTo";
        public static final String COLUMN_MICROSOFT_TRANSLATOR_CODE = "microsoftTranslatorCode";
        public static final String COLUMN_MICROSOFT_TRANSLATOR_CODE_TO = "microsoftTranslatorCodeTo";
        public static final String COLUMN_TRANS_CONTENT = "transContent";   // 翻译过后的文字



        public static final String COLUMN_CREATE_TIME = "createTime";
        public static final String COLUMN_UPDATE_TIME = "updateTime";   // 更新时间


        /**
         * The sender's and the receiver's names and avatars are kept on each message row.
         */
        public static final String COLUMN_FROM_USER_NAME = "fromUserName";
        public static final String COLUMN_FROM_USER_AVATAR = "fromUserAvatar";
        public static final String COLUMN_TO_USER_NAME = "toUserName";
        public static final String COLUMN_TO_USER_AVATAR = "toUserAvatar";

        public static final String COLUMN_CLIENT_ID = "clientId";

        public static final String COLUMN_SEND_SUCCESS = "sendSuccess";

        /**
         * Together with totalSize, records how far a file download has got.
         */
        public static final String COLUMN_RECEIVE_SIZE = "receiveSize";    //已经下载文件的length
        public static final String COLUMN_TOTAL_SIZE = "totalSize";    //下载文件总长度


        /**
         * A further source and target code pair, named as it stands.
         */
        public static final String COLUMN_MICSOFT_CODE = "micsoftCode";
        public static final String COLUMN_MICSOFT_CODE_TO = "micsoftCodeTo";


    }

}
