/*
 * Opens the app's SQLite database through one shared helper and creates its three tables from a
 * name-to-columns map. onCreate and onUpgrade both walk that map with create-if-not-exists, so
 * running them again is harmless. An upgrade therefore only adds missing tables; existing tables
 * keep their old columns.
 */
package com.nordavik.translator.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's database (one instance per process) and the columns of its tables.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "translator.db";
    private static final int DB_VERSION = 1;
    /**
     * A table added here is created on the next onCreate or onUpgrade; changed columns of an
     * existing table are not applied to databases that already have it.
     */
    private static final Map<String, String> TABLES = new HashMap<>();

    static {
        // 翻译历史 TransDao
        TABLES.put("table_trans", "trans_id INTEGER PRIMARY KEY AUTOINCREMENT, trans_from TEXT, content TEXT,"
                + " transContent TEXT, isLeft INTEGER, isKeda INTEGER, isLingYun INTEGER, language TEXT,"
                + " keda_PalyName TEXT, tts_man_capkey TEXT, tts_female_capkey TEXT, msg_id TEXT, msg_from TEXT,"
                + " msg_to TEXT, msg_isreaded INTEGER DEFAULT 0, msg_status TEXT, msg_file_path TEXT");
        // 录音文件 VoiceRecordDao
        TABLES.put("table_voicerecord", "voicerecord_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, name TEXT,"
                + " createTime TEXT, updateTime TEXT, seconds INTEGER, receiveSize INTEGER, totalSize INTEGER,"
                + " voicePath TEXT, voiceRemotePath TEXT, voiceFileSize TEXT, cliendId TEXT, type TEXT, state TEXT");
        // 拍照翻译 ImageOcrDao
        TABLES.put("table_image_ocr", "ocr_id INTEGER PRIMARY KEY AUTOINCREMENT, ocr_from_code TEXT, ocr_to_code TEXT,"
                + " ocr_from_text TEXT, ocr_to_text TEXT, ocr_path TEXT, ocr_boundingbox TEXT, ocr_index INTEGER");
    }

    private static DBHelper instance;

    /**
     * Synchronized so two threads cannot build two helpers; keeping the application context stops
     * the helper from holding on to an activity.
     */
    public static synchronized DBHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new DBHelper(ctx.getApplicationContext());
        }
        return instance;
    }

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // HashMap order is not fixed, which is fine because no table refers to another.
        for (String table : TABLES.keySet()) {
            notExistsCreate(db, table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只有第 1 版，建表用 if not exists
        onCreate(db);
    }

    // 表不存在时创建（只认上面列出的表名）
    public static void notExistsCreate(SQLiteDatabase db, String table) {
        String columns = TABLES.get(table);
        // Only names from the map reach the SQL string built by concatenation below.
        if (columns == null) {
            throw new IllegalArgumentException("unknown table " + table);
        }
        db.execSQL("create table if not exists " + table + " (" + columns + ")");
    }
}
