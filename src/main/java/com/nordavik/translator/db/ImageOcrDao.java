/*
 * Stores OCR translation results for images in the SQLite table "table_image_ocr" and reads them
 * back. Each constructor takes the writable database from DBHelper and makes sure the table
 * exists, and every other method relies on that db field. insert maps a PhotoResultCTO onto a row,
 * queryList rebuilds objects for one language pair and image path, and the delete and last-id
 * methods work on rows by their ocr_id key.
 */
package com.nordavik.translator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nordavik.translator.home.model.PhotoResultCTO;

import java.util.ArrayList;
import java.util.List;

public class ImageOcrDao {

    Context context;
    private SQLiteDatabase db;

    public ImageOcrDao(Context context) {
        this.context = context;
        db = DBHelper.getInstance(context).getWritableDatabase();
        DBHelper.getInstance(context).notExistsCreate(db, "table_image_ocr");
    }

    public ImageOcrDao(Context context, int flag) {
        this.context = context;
        db = DBHelper.getInstance(context).getWritableDatabase();
        DBHelper.getInstance(context).notExistsCreate(db, "table_image_ocr");

    }

    /**
     * 查询是否存在制定字段。
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // Matches when the column name appears anywhere in the table's stored CREATE
            // statement, since LIKE with % on both sides is a substring test; any exception is
            // logged and gives false.
            cursor = db.rawQuery("select 1 from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            result = null != cursor && cursor.moveToFirst();
        } catch (Exception e) {
            Log.e(ContentValues.TAG, "checkColumnExists..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 更新表时务必使用事务处理
     */
    public void notExistsCreateColumn(SQLiteDatabase sqLiteDatabase, String sql) {
        // When execSQL throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // change back and the error is only logged.
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL(sql);
            //设置事务标志为成功，当结束事务时就会提交事务
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(ContentValues.TAG, e.toString(), e);
        } finally {
            //事务提交或回滚
            sqLiteDatabase.endTransaction();
        }
    }

    public int insert(PhotoResultCTO  msg) {
        ContentValues values = new ContentValues();
        values.put("ocr_from_code", msg.getFromCode());
        values.put("ocr_to_code", msg.getToCode());
        values.put("ocr_from_text", msg.getFromText());
        values.put("ocr_to_text", msg.getToText());
        values.put("ocr_path", msg.getPath());
        values.put("ocr_boundingbox", msg.getBoundingBox());
        values.put("ocr_index", msg.getIndex());

        // The new row's id as the insert gives it, -1 when the insert fails.
        return (int) db.insert("table_image_ocr", null, values);
    }

    public List<PhotoResultCTO> queryList(String fromCode, String toCode, String path) {
        List<PhotoResultCTO> dataList = new ArrayList<PhotoResultCTO>();

        StringBuilder sql = new StringBuilder();
        // Rows come out with the highest ocr_index first.
        sql.append("select * from ").
                append("table_image_ocr").append(" where ")
                .append("ocr_from_code").append("=? and ")
                .append("ocr_to_code").append("=?  and  ")
                .append("ocr_path").append("=?")
                .append("")
                .append("   order by ").append("ocr_index").append(" desc ");

        String where[] = {fromCode, toCode, path};
        Cursor c = db.rawQuery(sql.toString(), where);

        while (c.moveToNext()) {
            PhotoResultCTO msg = new PhotoResultCTO();

            msg.setSeq(c.getInt(c.getColumnIndex("ocr_id")));
            msg.setFromCode(c.getString(c.getColumnIndex("ocr_from_code")));
            msg.setToCode(c.getString(c.getColumnIndex("ocr_to_code")));
            msg.setFromText(c.getString(c.getColumnIndex("ocr_from_text")));
            msg.setToText(c.getString(c.getColumnIndex("ocr_to_text")));
            msg.setPath(c.getString(c.getColumnIndex("ocr_path")));
            msg.setBoundingBox(c.getString(c.getColumnIndex("ocr_boundingbox")));
            msg.setIndex(c.getInt(c.getColumnIndex("ocr_index")));

            // Each row is put at the front of the list, which reverses the descending order:
            // indexes read as 3, 2, 1 end up as [1, 2, 3].
            dataList.add(0, msg);
        }
        c.close();
        return dataList;
    }

    public void deleteTableData() {
        // Removes every row with no where clause.
        db.delete("table_image_ocr", null, null);
        try {
            db.beginTransaction();
            // Sets the table's counter in sqlite_sequence, which SQLite keeps for AUTOINCREMENT
            // keys, back to 0 so new ids start again from 1; if no such entry exists the update
            // matches nothing.
            String sql = "update sqlite_sequence set seq=0 where name='" + "table_image_ocr" + "';";
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(ContentValues.TAG, e.toString(), e);
        } finally {
            //事务提交或回滚
            db.endTransaction();
        }
    }

    public long deleteById(String id) {
        // Returns the number of rows deleted, 0 when no row has that id.
        long rows = db.delete("table_image_ocr",
                "ocr_id" + " = ?",
                new String[]{id + ""});
        return rows;
    }

    public int queryTheLastMsgId() {
        String sql = String.format("select " + "ocr_id" + " from " + "table_image_ocr" + " order by " + "ocr_id" + " desc limit 1");
        String where[] = {};
        Cursor cursor = db.rawQuery(sql, where);

        // Stays -1 when the table is empty; otherwise it holds the largest ocr_id.
        int lastId = -1;
        if (cursor.moveToNext()) {
            lastId = cursor.getInt(cursor.getColumnIndex("ocr_id"));
        }
        cursor.close();

        return lastId;
    }

}
