/*
 * Stores translation entries in the SQLite table table_trans and keeps the matching mp3 files
 * under ai_translator/tts in the app's external files directory in step with it. Every method
 * works through the one writable database opened in the constructor and closes its own cursors
 * before returning. insert stamps each row with the fixed uid from getLoginModel and writes the
 * generated id back into the model. That id also names the row's mp3 file, which is how deleteFile
 * and the no-argument deleteTableData find the files to remove. Pruning removes files before rows,
 * since the file names are read from the rows about to be deleted.
 */
package com.nordavik.translator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nordavik.translator.MyApp;
import com.nordavik.translator.model.LoginModel;
import com.nordavik.translator.translation.model.TransLateModel;

import java.io.File;
import java.util.ArrayList;

public class TransDao {

    /**
     * Writable database used by every method of the instance; it is opened in the constructor and
     * never closed here.
     */
    private SQLiteDatabase db;

    public TransDao(Context context) {
        db = DBHelper.getInstance(context).getWritableDatabase();
    }

    public TransDao(Context context, int type) {
        db = DBHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Builds a new model on each call with uid fixed at 1, so every row that insert writes carries
     * trans_from 1.
     */
    public static LoginModel getLoginModel() {
        LoginModel loginModel = new LoginModel();
        loginModel.setUid(1);
        return loginModel;
    }

    // 插入一条消息
    public int insert(TransLateModel msg) {
        ContentValues values = new ContentValues();
        values.put("trans_from", getLoginModel().getUid());
        values.put("content", msg.getContent());
        values.put("transContent", msg.getTransContent());
        values.put("isLeft", msg.isLeft());
        values.put("isKeda", msg.isKeda());
        values.put("isLingYun", msg.isLingYun());
        values.put("language", msg.getLanguage());
        values.put("keda_PalyName", msg.getKeda_PalyName());
        values.put("tts_man_capkey", msg.getTts_man_capkey());
        values.put("tts_female_capkey", msg.getTts_female_capkey());
        // The new row's id as the insert gives it, -1 when the insert fails.
        int msgId = (int) db.insert("table_trans", null, values);
        // The id goes back into msg as a string, so the caller's model names the same row and the
        // same mp3 file; a failed insert leaves "-1" there.
        msg.setTransId(msgId+"");
        return msgId;
    }

    // 只保留最近count条数据，删除其余数据
    public void deleteTableData(int count) {
        // Must run before the delete below: it selects the same rows with the same subquery to
        // learn which ids' mp3 files to remove, and after the delete those rows would be gone.
        deleteFile(count);

        // count is concatenated into the SQL, so it must be a plain int. With count = 15 and ids
        // 1..20, rows 1..5 are removed and 6..20 remain, newest first by trans_id.
        String sql = "delete from table_trans where trans_id not in(select trans_id from table_trans  order by trans_id desc limit 0," + count + ")";
        db.execSQL(sql);
    }
    public void deleteFile(int count) {
        // Selects the ids of every row outside the newest count, which are exactly the rows the
        // caller is about to delete.
        String histroySql = "select  trans_id  from table_trans where trans_id not in(select trans_id from table_trans  order by trans_id desc limit 0," + count + ")";
        Cursor cur = db.rawQuery(histroySql, null);

        while (cur.moveToNext()) {
            try {
                String path = MyApp.getContext().getExternalFilesDir(null).getPath()
                        + File.separator + "ai_translator" + File.separator+"tts"+ File.separator;
                // Each row's file is <id>.mp3 in the tts folder, e.g. trans_id 5 gives 5.mp3; a
                // missing file is passed over, and any exception, including one while building the
                // path, only skips that row.
                File file = new File(path+cur.getInt(cur.getColumnIndex("trans_id"))+".mp3");
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {

            }
        }
        cur.close();
    }
    // 删除所有数据
    public void deleteTableData() {
        // All rows are deleted first, whatever then happens to the files; file errors are
        // swallowed, so the method reports nothing to the caller.
        db.delete("table_trans", null, null);
        try {
            String path = MyApp.getContext().getExternalFilesDir(null).getPath()
                    + File.separator + "ai_translator" + File.separator+"tts"+ File.separator;
            // This points at the tts directory itself: its mp3 files go, then the folder.
            File file = new File(path);
            if (file.exists()) {
                for (File mp3 : file.listFiles()) {
                    mp3.delete();
                }
                file.delete();
            }
        } catch (Exception e) {

        }

    }

    // 根据messageId删除一条消息
    public long deleteMsgById(int id) {
        // Removes the row only; its mp3 file stays on disk. Returns the number of rows deleted, 0
        // when no row has that id.
        return db.delete("table_trans", "trans_id = ?", new String[] { id + "" });
    }

    // 查询numPerPage条离offset近的消息
    public ArrayList<TransLateModel> queryMsg(String userId, int offset) {
        ArrayList<TransLateModel> list = new ArrayList<TransLateModel>();
        // The limit takes the offset first and then the page size, so offset counts rows back from
        // the newest.
        String sql = "select * from table_trans where trans_from=? " + " order by trans_id desc limit ?,?";
        String numPerPage = "15";
        String[] params = new String[] { userId, offset + "", numPerPage };
        Cursor cur = db.rawQuery(sql, params);
        while (cur.moveToNext()) {
            TransLateModel message = new TransLateModel();
            message.setTransId(cur.getInt(cur.getColumnIndex("trans_id"))+"");
            message.setFromUser(cur.getString(cur.getColumnIndex("trans_from")));
            message.setContent(cur.getString(cur.getColumnIndex("content")));
            message.setTransContent(cur.getString(cur.getColumnIndex("transContent")));
            // insert stores these flags as integers; any nonzero value reads back as true.
            message.setLeft(cur.getInt(cur.getColumnIndex("isLeft"))==0?false:true);
            message.setKeda(cur.getInt(cur.getColumnIndex("isKeda"))==0?false:true);
            message.setLingYun(cur.getInt(cur.getColumnIndex("isLingYun"))==0?false:true);
            message.setLanguage(cur.getString(cur.getColumnIndex("language")));
            message.setKeda_PalyName(cur.getString(cur.getColumnIndex("keda_PalyName")));
            message.setTts_man_capkey(cur.getString(cur.getColumnIndex("tts_man_capkey")));
            message.setTts_female_capkey(cur.getString(cur.getColumnIndex("tts_female_capkey")));
            // Rows arrive newest first and each is put at the front, so the list ends oldest
            // first: with ids 1..40 and offset 0, ids 40..26 are read and the list runs 26..40,
            // while offset 15 gives 11..25.
            list.add(0, message);
        }
        cur.close();
        return list;
    }

    /**
     * Returns the row with the highest trans_id, or null when the table is empty; limit 1 means
     * the loop body runs at most once.
     */
    public TransLateModel queryTheLastMsg() {
        String sql = "select * from table_trans order by trans_id desc limit 1";
        String[] params = new String[] { };
        Cursor cur = db.rawQuery(sql, params);
        TransLateModel message = null;
        while (cur.moveToNext()) {
            message = new TransLateModel();
            message.setTransId(cur.getInt(cur.getColumnIndex("trans_id"))+"");
            message.setFromUser(cur.getString(cur.getColumnIndex("trans_from")));
            message.setContent(cur.getString(cur.getColumnIndex("content")));
            message.setTransContent(cur.getString(cur.getColumnIndex("transContent")));
            message.setLeft(cur.getInt(cur.getColumnIndex("isLeft"))==0?false:true);
            message.setKeda(cur.getInt(cur.getColumnIndex("isKeda"))==0?false:true);
            message.setLingYun(cur.getInt(cur.getColumnIndex("isLingYun"))==0?false:true);
            message.setLanguage(cur.getString(cur.getColumnIndex("language")));
            message.setKeda_PalyName(cur.getString(cur.getColumnIndex("keda_PalyName")));
            message.setTts_man_capkey(cur.getString(cur.getColumnIndex("tts_man_capkey")));
            message.setTts_female_capkey(cur.getString(cur.getColumnIndex("tts_female_capkey")));
        }
        cur.close();
        return message;
    }
    /**
     * Returns -1 when the table has no rows, the same value that insert returns on failure.
     */
    public int queryTheLastMsgId() {
        String sql = "select trans_id from table_trans order by trans_id desc limit 1";
        String[] params = new String[] { };
        Cursor cur = db.rawQuery(sql, params);
        int id = -1;
        while (cur.moveToNext()) {
            id = cur.getInt(cur.getColumnIndex("trans_id"));
        }
        cur.close();
        return id;
    }

    public int queryAllNotReadCount(String friendId) {
        String sql = "select count(*) from table_trans where msg_isreaded = 0 " + " and msg_to = ?";
        String[] params = new String[] { friendId };
        Cursor cursor = db.rawQuery(sql, params);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * 根据userFrom更新所有消息为已读
     */
    public long updateAllMsgToRead(String userFrom) {
        ContentValues values = new ContentValues();
        values.put("msg_isreaded", "1");
        return db.update("table_trans", values, "msg_from =?  and msg_isreaded=0 ", new String[] { userFrom });
    }

    /**
     * 根据userFrom删除所有消息
     */
    public long deleteAllMsg(String userFrom) {
        // Deletes matching rows only; their mp3 files are left on disk.
        return db.delete("table_trans", "trans_from = ?",new String[] { userFrom });
    }

    public long updateMsg(String msgId,String status,String path) {
        ContentValues values = new ContentValues();
        values.put("msg_status", status);
        values.put("msg_file_path", path);
        return db.update("table_trans", values, "msg_id =? ", new String[] { msgId });
    }
}
