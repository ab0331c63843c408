/*
 * Keeps voice recording records in the SQLite table table_voicerecord and removes the recorded
 * files from disk when records are pruned or cleared. Each instance opens the writable database
 * through DBHelper and calls notExistsCreate for the table before any query runs. After insert,
 * rows are mostly addressed by cliendId: update, the two-argument updateMsg, updateName,
 * queryByClientId, validExistsFile and deleteMsgByClientId all match on it. The generated
 * voicerecord_id drives ordering, pruning and deleteMsgById. Pruning by count reads each doomed
 * row's voicePath before deleting the rows, and the no-argument deleteTableData empties the voice
 * folder; the other delete methods leave files in place.
 */
package com.nordavik.translator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nordavik.translator.MyApp;
import com.nordavik.translator.model.LoginModel;
import com.nordavik.translator.model.VoiceRecordVo;

import java.io.File;
import java.util.ArrayList;

public class VoiceRecordDao {

    /**
     * Writable database used by every method of the instance; it is opened in the constructor and
     * never closed here.
     */
    private SQLiteDatabase db;

    public VoiceRecordDao(Context context) {
        db = DBHelper.getInstance(context).getWritableDatabase();
        // Hands the open database and the table name to DBHelper.notExistsCreate on every
        // construction, before any method here touches the table.
        DBHelper.getInstance(context).notExistsCreate(db, "table_voicerecord");
    }

    public VoiceRecordDao(Context context, int type) {
        db = DBHelper.getInstance(context).getWritableDatabase();
        DBHelper.getInstance(context).notExistsCreate(db, "table_voicerecord");
    }

    /**
     * Builds a new model on each call with uid fixed at 1, so both insert and update write userId
     * 1.
     */
    public static LoginModel getLoginModel() {
        LoginModel loginModel = new LoginModel();
        loginModel.setUid(1);
        return loginModel;
    }

    // 插入一条消息
    public int insert(VoiceRecordVo msg) {
        ContentValues values = new ContentValues();
        values.put("userId", getLoginModel().getUid());
        values.put("name", msg.getName());
        values.put("createTime", msg.getCreateTime());
        values.put("updateTime", msg.getUpdateTime());
        values.put("seconds", msg.getSeconds());
        values.put("receiveSize", msg.getReceiveSize());
        values.put("totalSize", msg.getTotalSize());
        values.put("voicePath", msg.getVoicePath());
        values.put("voiceRemotePath", msg.getVoiceRemotePath());
        values.put("voiceFileSize", msg.getVoiceFileSize());
        values.put("cliendId", msg.getCliendId());
        values.put("type", msg.getType());
        values.put("state", msg.getState());
        // The new row's id as the insert gives it, -1 when the insert fails.
        int msgId = (int) db.insert("table_voicerecord", null, values);
        // The id goes back into msg as a string, and it is the value deleteMsgById takes; a failed
        // insert leaves "-1".
        msg.setId(msgId+"");
        return msgId;
    }
    // 根据cliendId更新一条消息
    public int update(VoiceRecordVo msg) {
        ContentValues values = new ContentValues();
        values.put("userId", getLoginModel().getUid());
        values.put("name", msg.getName());
        values.put("createTime", msg.getCreateTime());
        values.put("updateTime", msg.getUpdateTime());
        values.put("seconds", msg.getSeconds());
        values.put("receiveSize", msg.getReceiveSize());
        values.put("totalSize", msg.getTotalSize());
        values.put("voicePath", msg.getVoicePath());
        values.put("voiceRemotePath", msg.getVoiceRemotePath());
        values.put("voiceFileSize", msg.getVoiceFileSize());
        values.put("cliendId", msg.getCliendId());
        values.put("type", msg.getType());
        values.put("state", msg.getState());
        // Matches on cliendId, so every row sharing that value gets the same fields, userId reset
        // to 1 among them; voicerecord_id is not in the values and stays. Returns the number of
        // rows changed, 0 when none match, and in that case no row is added.
        return db.update("table_voicerecord", values, "cliendId =? ", new String[] { msg.getCliendId() });
    }

    // 只保留最近count条数据，删除其余数据
    public void deleteTableData(int count) {
        // Runs before the delete because it reads the rows that the delete removes.
        deleteFile(count);

        // The newest count rows by voicerecord_id are kept.
        String sql = "delete from table_voicerecord where voicerecord_id not in(select voicerecord_id from table_voicerecord  order by voicerecord_id desc limit 0,?)";
        // Worked cases: with ids 1..20 and count 15, rows 1..5 go; count 0 makes the subquery
        // empty, so every row is deleted; SQLite treats a negative limit as no bound, so a
        // negative count deletes nothing.
        db.execSQL(sql, new Object[] { count });
    }
    // 删除state为1的数据
    public void deleteTableDataState1() {
        // Rows whose state is 1 are removed without touching their voicePath files.
        String sql = "delete from table_voicerecord where state = 1" ;
        db.execSQL(sql);
    }
    /**
     * Removes the voicePath file of each row beyond the newest count. Missing files and per-row
     * failures are skipped.
     */
    public void deleteFile(int count) {
        String histroySql = "select  voicePath  from table_voicerecord where voicerecord_id not in(select voicerecord_id from table_voicerecord  order by voicerecord_id desc limit 0,?)";
        // count is bound as text into the same subquery as deleteTableData(int), so both calls see
        // the same set of rows.
        Cursor cur = db.rawQuery(histroySql, new String[] { count + "" });

        while (cur.moveToNext()) {
            try {
                // voicePath is taken as the complete file path exactly as insert or update stored
                // it, rather than a name derived from the id.
                File file = new File(cur.getString(cur.getColumnIndex("voicePath")));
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
        db.delete("table_voicerecord", null, null);
        try {
            String path = MyApp.getContext().getExternalFilesDir("voice").getPath() + File.separator;
            // The voice directory, where the recordings are saved: its files go, then the folder.
            File file = new File(path);
            if (file.exists()) {
                for (File voice : file.listFiles()) {
                    voice.delete();
                }
                file.delete();
            }
        } catch (Exception e) {

        }

    }

    // 根据messageId删除一条消息
    public long deleteMsgById(int id) {
        // Removes the row only; the file at its voicePath stays. Returns the number of rows
        // deleted, 0 when the id is absent.
        return db.delete("table_voicerecord", "voicerecord_id = ?", new String[] { id + "" });
    }
    // 根据cliendId删除一条消息
    public long deleteMsgByClientId(String id) {
        // The concatenation turns a null id into the text "null", which then matches only a row
        // whose cliendId is that text; the recording file is not removed.
        return db.delete("table_voicerecord", "cliendId = ?", new String[] { id + "" });
    }

    // 查询numPerPage条离offset近的消息
    public ArrayList<VoiceRecordVo> queryMsg(String userId, int offset) {
        ArrayList<VoiceRecordVo> list = new ArrayList<VoiceRecordVo>();
        // Sorted ascending by cliendId, not by insertion order.
        String sql = "select * from table_voicerecord where userId=? " + " order by cliendId asc limit ?,?";
        // Integer.MAX_VALUE as the page size returns every row from offset on, e.g. offset 2 of 10
        // matching rows yields 8.
        String numPerPage = Integer.MAX_VALUE+"";
        String[] params = new String[] { userId, offset + "", numPerPage };
        Cursor cur = db.rawQuery(sql, params);
        while (cur.moveToNext()) {
            VoiceRecordVo message = new VoiceRecordVo();
            message.setId(cur.getInt(cur.getColumnIndex("voicerecord_id"))+"");
            message.setUserId(cur.getString(cur.getColumnIndex("userId")));
            message.setName(cur.getString(cur.getColumnIndex("name")));
            message.setCreateTime(cur.getString(cur.getColumnIndex("createTime")));
            message.setUpdateTime(cur.getString(cur.getColumnIndex("updateTime")));
            // seconds and the two size columns are read as long, while voiceFileSize, type and
            // state come back as strings.
            message.setSeconds(cur.getLong(cur.getColumnIndex("seconds")));
            message.setReceiveSize(cur.getLong(cur.getColumnIndex("receiveSize")));
            message.setTotalSize(cur.getLong(cur.getColumnIndex("totalSize")));
            message.setVoicePath(cur.getString(cur.getColumnIndex("voicePath")));
            message.setVoiceRemotePath(cur.getString(cur.getColumnIndex("voiceRemotePath")));
            message.setVoiceFileSize(cur.getString(cur.getColumnIndex("voiceFileSize")));
            message.setCliendId(cur.getString(cur.getColumnIndex("cliendId")));
            message.setType(cur.getString(cur.getColumnIndex("type")));
            message.setState(cur.getString(cur.getColumnIndex("state")));
            // Each row goes to the front, so the list ends in descending cliendId order: rows read
            // as a, b, c come out as c, b, a.
            list.add(0, message);
        }
        cur.close();
        return list;
    }

    // 查询numPerPage条离offset近的消息
    public ArrayList<VoiceRecordVo> queryMsg(String name,String userId, int offset) {
        ArrayList<VoiceRecordVo> list = new ArrayList<VoiceRecordVo>();
        String sql = "select * from table_voicerecord where userId=? and name like ? " + " order by cliendId asc limit ?,?";
        String numPerPage = Integer.MAX_VALUE+"";
        // name is wrapped in % on both sides, so it matches anywhere in the stored name. SQLite's
        // LIKE ignores ASCII case, and a % or _ inside name acts as a wildcard. An empty name
        // gives "%%", which matches every non-null name.
        String[] params = new String[] { userId, "%" + name + "%", offset + "", numPerPage };
        Cursor cur = db.rawQuery(sql, params);
        while (cur.moveToNext()) {
            VoiceRecordVo message = new VoiceRecordVo();
            message.setId(cur.getInt(cur.getColumnIndex("voicerecord_id"))+"");
            message.setUserId(cur.getString(cur.getColumnIndex("userId")));
            message.setName(cur.getString(cur.getColumnIndex("name")));
            message.setCreateTime(cur.getString(cur.getColumnIndex("createTime")));
            message.setUpdateTime(cur.getString(cur.getColumnIndex("updateTime")));
            message.setSeconds(cur.getLong(cur.getColumnIndex("seconds")));
            message.setReceiveSize(cur.getLong(cur.getColumnIndex("receiveSize")));
            message.setTotalSize(cur.getLong(cur.getColumnIndex("totalSize")));
            message.setVoicePath(cur.getString(cur.getColumnIndex("voicePath")));
            message.setVoiceRemotePath(cur.getString(cur.getColumnIndex("voiceRemotePath")));
            message.setVoiceFileSize(cur.getString(cur.getColumnIndex("voiceFileSize")));
            message.setCliendId(cur.getString(cur.getColumnIndex("cliendId")));
            message.setType(cur.getString(cur.getColumnIndex("type")));
            message.setState(cur.getString(cur.getColumnIndex("state")));
            // Same front insertion as the other overload, so the list runs in descending cliendId
            // order.
            list.add(0, message);
        }
        cur.close();
        return list;
    }

    /**
     * Returns the row with the highest voicerecord_id, or null when the table is empty.
     */
    public VoiceRecordVo queryTheLastMsg() {
        String sql = "select * from table_voicerecord order by voicerecord_id desc limit 1";
        String[] params = new String[] { };
        Cursor cur = db.rawQuery(sql, params);
        VoiceRecordVo message = null;
        while (cur.moveToNext()) {
            message = new VoiceRecordVo();
            message.setId(cur.getInt(cur.getColumnIndex("voicerecord_id"))+"");
            message.setUserId(cur.getString(cur.getColumnIndex("userId")));
            message.setName(cur.getString(cur.getColumnIndex("name")));
            message.setCreateTime(cur.getString(cur.getColumnIndex("createTime")));
            message.setUpdateTime(cur.getString(cur.getColumnIndex("updateTime")));
            message.setSeconds(cur.getLong(cur.getColumnIndex("seconds")));
            message.setReceiveSize(cur.getLong(cur.getColumnIndex("receiveSize")));
            message.setTotalSize(cur.getLong(cur.getColumnIndex("totalSize")));
            message.setVoicePath(cur.getString(cur.getColumnIndex("voicePath")));
            message.setVoiceRemotePath(cur.getString(cur.getColumnIndex("voiceRemotePath")));
            message.setVoiceFileSize(cur.getString(cur.getColumnIndex("voiceFileSize")));
            message.setCliendId(cur.getString(cur.getColumnIndex("cliendId")));
            message.setType(cur.getString(cur.getColumnIndex("type")));
            message.setState(cur.getString(cur.getColumnIndex("state")));
        }
        cur.close();
        return message;
    }

    public VoiceRecordVo queryByClientId(String cliendId) {
        String sql = "select * from table_voicerecord where cliendId =? " ;
        String[] params = new String[] { cliendId };
        Cursor cur = db.rawQuery(sql, params);
        VoiceRecordVo message = null;
        if(cur!=null) {
            // Only the first matching row is read, in whatever order the unsorted query returns;
            // the result is null when no row matches.
            if (cur.moveToNext()) {
                message = new VoiceRecordVo();
                message.setId(cur.getInt(cur.getColumnIndex("voicerecord_id")) + "");
                message.setUserId(cur.getString(cur.getColumnIndex("userId")));
                message.setName(cur.getString(cur.getColumnIndex("name")));
                message.setCreateTime(cur.getString(cur.getColumnIndex("createTime")));
                message.setUpdateTime(cur.getString(cur.getColumnIndex("updateTime")));
                message.setSeconds(cur.getLong(cur.getColumnIndex("seconds")));
                message.setReceiveSize(cur.getLong(cur.getColumnIndex("receiveSize")));
                message.setTotalSize(cur.getLong(cur.getColumnIndex("totalSize")));
                message.setVoicePath(cur.getString(cur.getColumnIndex("voicePath")));
                message.setVoiceRemotePath(cur.getString(cur.getColumnIndex("voiceRemotePath")));
                message.setVoiceFileSize(cur.getString(cur.getColumnIndex("voiceFileSize")));
                message.setCliendId(cur.getString(cur.getColumnIndex("cliendId")));
                message.setType(cur.getString(cur.getColumnIndex("type")));
                message.setState(cur.getString(cur.getColumnIndex("state")));
            }
            cur.close();
        }
        return message;
    }

    /**
     * Only checks for a row with this cliendId; the file at its voicePath is not looked at.
     */
    public boolean validExistsFile(String cliendId) {
        String sql = "select cliendId from table_voicerecord where cliendId =? " ;
        String[] params = new String[] { cliendId };
        Cursor cur = db.rawQuery(sql, params);
        boolean exists=false;
        if(cur.moveToNext()) {
            exists=true;
        } else {
            exists=false;
        }
        cur.close();
        return exists;
    }
    /**
     * Returns -1 when the table has no rows, the same value that insert returns on failure.
     */
    public int queryTheLastMsgId() {
        String sql = "select voicerecord_id from table_voicerecord order by voicerecord_id desc limit 1";
        String[] params = new String[] { };
        Cursor cur = db.rawQuery(sql, params);
        int id = -1;
        while (cur.moveToNext()) {
            id = cur.getInt(cur.getColumnIndex("voicerecord_id"));
        }
        cur.close();
        return id;
    }

    /**
     * 根据userId删除所有消息
     */
    public long deleteAllMsg(String userId) {
        // Removes every row with this userId; their recording files remain on disk.
        return db.delete("table_voicerecord", "userId = ?",new String[] { userId });
    }

    public long updateMsg(String msgId,String status,String path) {
        ContentValues values = new ContentValues();
        values.put("msg_status", status);
        values.put("msg_file_path", path);
        return db.update("table_trans", values, "msg_id =? ", new String[] { msgId });
    }

    public long updateMsg(String clientId, String state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // Changes only state on every row with this cliendId and returns how many rows changed; a
        // state of 1 marks the rows that deleteTableDataState1 removes.
        return db.update("table_voicerecord", values, "cliendId =? ", new String[] { clientId });
    }

    public long updateName(String clientId, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Renames every row with this cliendId; this is the column that the name-filtered queryMsg
        // searches.
        return db.update("table_voicerecord", values, "cliendId =? ", new String[] { clientId });
    }
}
