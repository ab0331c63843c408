/*
 * Exercises the three SQLite DAOs under Robolectric. Each test starts from a database reset in
 * setUp and builds its own DAO on the shared DBHelper. The tests cover paging order, trimming to
 * the newest rows along with the files on external storage that belong to removed rows, unread and
 * status updates, and id handling. Results are checked through the DAOs themselves and through raw
 * single-value queries in one(). ids() flattens any result list into one comma-terminated key
 * string, so a whole ordering fits in a single assertion.
 */
package com.nordavik.translator.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;

import com.nordavik.translator.TestSupport;
import com.nordavik.translator.home.model.PhotoResultCTO;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.model.TransLateModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The reset lets autoincrement ids start at 1 in every test, which assertions such as
        // insert returning i depend on.
        TestSupport.resetDatabase();
    }

    /**
     * Each element maps to one key: the trans id for TransLateModel, the client id for
     * VoiceRecordVo, and otherwise the index from a PhotoResultCTO cast. Any other element type
     * throws ClassCastException. An empty list gives "".
     */
    private String ids(List<?> list) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            sb.append(o instanceof TransLateModel ? ((TransLateModel) o).getTransId()
                    : o instanceof VoiceRecordVo ? ((VoiceRecordVo) o).getCliendId()
                    : String.valueOf(((PhotoResultCTO) o).getIndex())).append(',');
        }
        return sb.toString();
    }

    /**
     * Returns the first column of the first row, so the test can read columns and counts that the
     * DAO does not expose.
     */
    private String one(String sql, String... args) {
        return DatabaseUtils.stringForQuery(DBHelper.getInstance(app).getReadableDatabase(), sql, args);
    }

    @Test
    public void transDaoPagesKeepsNewestAndDeletesOlderSpeechFiles() throws Exception {
        TransDao dao = new TransDao(app);
        for (int i = 1; i <= 40; i++) {
            TransLateModel m = new TransLateModel();
            m.setContent("c" + i);
            // insert must return the new row id and also write it back into the model as a string,
            // so the i-th insert yields id i.
            assertEquals(i, dao.insert(m));
            assertEquals(i + "", m.getTransId());
        }
        // With 40 rows and a page size of 15, offset 0 gives ids 26..40 in ascending order: the
        // newest 15, oldest first. Offset 15 starts at id 11, which covers 11..25.
        List<TransLateModel> page = dao.queryMsg("1", 0);
        assertEquals(15, page.size());
        assertEquals("26", page.get(0).getTransId());
        assertEquals("c40", page.get(14).getContent());
        assertEquals("11", dao.queryMsg("1", 15).get(0).getTransId());
        assertEquals("c40", dao.queryTheLastMsg().getContent());

        // Speech files are named by trans id under ai_translator/tts in the app's external files
        // dir.
        File tts = new File(app.getExternalFilesDir(null), "ai_translator/tts");
        tts.mkdirs();
        File old = new File(tts, "5.mp3"), kept = new File(tts, "30.mp3");
        old.createNewFile();
        kept.createNewFile();
        // Keeping 15 rows leaves ids 26..40. 5.mp3 belongs to a removed row and must be deleted,
        // while 30.mp3 belongs to a kept row and must survive.
        dao.deleteTableData(15);
        assertFalse(old.exists());
        assertTrue(kept.exists());
        assertEquals("15", one("select count(*) from table_trans"));
        assertEquals("26", dao.queryMsg("1", 0).get(0).getTransId());

        assertEquals(1, dao.deleteMsgById(40));
        assertEquals("39", dao.queryTheLastMsg().getTransId());

        // 未读数 / 已读 / 状态按 msg_to、msg_from、msg_id 列
        DBHelper.getInstance(app).getWritableDatabase()
                .execSQL("update table_trans set msg_to=?, msg_from=?, msg_id=trans_id", new Object[]{"u2", "u2"});
        assertEquals(14, dao.queryAllNotReadCount("u2"));
        assertEquals(14, dao.updateAllMsgToRead("u2"));
        assertEquals(0, dao.queryAllNotReadCount("u2"));
        assertEquals(1, dao.updateMsg("30", "sent", "/p/30.mp3"));
        assertEquals("sent", one("select msg_status from table_trans where trans_id=?", "30"));

        // All 14 remaining rows go, so queryTheLastMsg then finds no row and returns null.
        assertEquals(14, dao.deleteAllMsg("1"));
        assertNull(dao.queryTheLastMsg());
    }

    /**
     * The state "0" here is what updateMsg later switches to "1" to mark a row for
     * deleteTableDataState1.
     */
    private VoiceRecordVo vo(String clientId, String name) {
        VoiceRecordVo vo = new VoiceRecordVo();
        vo.setCliendId(clientId);
        vo.setName(name);
        vo.setState("0");
        return vo;
    }

    @Test
    public void voiceRecordDaoQueriesUpdatesAndDeletes() {
        VoiceRecordDao dao = new VoiceRecordDao(app);
        dao.insert(vo("100", "Meeting A"));
        dao.insert(vo("300", "Meeting B"));
        VoiceRecordVo call = vo("200", "Call");
        assertEquals(3, dao.insert(call));
        assertEquals("3", call.getId());

        // queryMsg orders by client id descending (300,200,100), not by insertion order. The name
        // overload keeps only the two rows matching "Meeting". queryTheLastMsg returns 200, the
        // last row inserted, not the highest client id.
        assertEquals("300,200,100,", ids(dao.queryMsg("1", 0)));
        assertEquals("300,100,", ids(dao.queryMsg("Meeting", "1", 0)));
        assertEquals("200", dao.queryTheLastMsg().getCliendId());
        assertEquals("Call", dao.queryByClientId("200").getName());
        assertNull(dao.queryByClientId("999"));
        // validExistsFile is true only for a client id that has a stored row.
        assertTrue(dao.validExistsFile("100"));
        assertFalse(dao.validExistsFile("999"));

        call.setName("Call 2");
        call.setVoicePath("/v/200.pcm");
        assertEquals(1, dao.update(call));
        assertEquals("/v/200.pcm", dao.queryByClientId("200").getVoicePath());
        assertEquals(1, dao.updateName("100", "Renamed"));
        assertEquals("Renamed", dao.queryByClientId("100").getName());

        // Setting state "1" on 100 makes deleteTableDataState1 drop exactly that row, which leaves
        // 300 and 200.
        assertEquals(1, dao.updateMsg("100", "1"));
        dao.deleteTableDataState1();
        assertEquals("300,200,", ids(dao.queryMsg("1", 0)));
        assertEquals(1, dao.deleteMsgByClientId("200"));
        // Only 300 is left after 200 is removed, so deleteAllMsg reports 1 row.
        assertEquals(1, dao.deleteAllMsg("1"));
        assertNull(dao.queryTheLastMsg());
    }

    // 只留最新的 count 条录音, 删掉其余的行和录音文件; 全删时录音文件夹也清空
    @Test
    public void voiceRecordDaoKeepsNewestAndDeletesTheirFiles() throws Exception {
        VoiceRecordDao dao = new VoiceRecordDao(app);
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(app.getExternalFilesDir("voice"), i + ".pcm");
            files[i].createNewFile();
            VoiceRecordVo v = vo(i + "", "r" + i);
            v.setVoicePath(files[i].getPath());
            dao.insert(v);
        }
        // The client ids are 0, 1 and 2. Keeping 2 drops row "0" and deletes 0.pcm through its
        // stored voicePath, and the list still comes back newest first. The no-argument
        // deleteTableData removes every row and both remaining files.
        dao.deleteTableData(2);
        assertEquals("2,1,", ids(dao.queryMsg("1", 0)));
        assertFalse(files[0].exists());
        assertTrue(files[1].exists() && files[2].exists());

        dao.deleteTableData();
        assertNull(dao.queryTheLastMsg());
        assertFalse(files[1].exists() || files[2].exists());
    }

    private PhotoResultCTO ocr(String path, int index) {
        PhotoResultCTO p = new PhotoResultCTO();
        p.setFromCode("en");
        p.setToCode("zh");
        p.setPath(path);
        p.setIndex(index);
        return p;
    }

    @Test
    public void imageOcrDaoListsByIndexAndResetsIds() {
        ImageOcrDao dao = new ImageOcrDao(app);
        assertEquals(1, dao.insert(ocr("/a.jpg", 2)));
        dao.insert(ocr("/a.jpg", 0));
        dao.insert(ocr("/b.jpg", 5));
        assertEquals(4, dao.insert(ocr("/a.jpg", 1)));

        // The filter matches the from code, to code and path, so the /b.jpg row is excluded.
        // Results come sorted by index ascending, not by id.
        List<PhotoResultCTO> list = dao.queryList("en", "zh", "/a.jpg");
        assertEquals("0,1,2,", ids(list));
        // Row id 1 holds the index-2 entry, so indexes 0 and 1 remain. queryTheLastMsgId still
        // reports 4, the highest id left.
        assertEquals(1, dao.deleteById("1"));
        assertEquals("0,1,", ids(dao.queryList("en", "zh", "/a.jpg")));
        assertEquals(4, dao.queryTheLastMsgId());

        dao.deleteTableData();
        // An empty table gives -1. The next insert gets id 1 again, so deleteTableData also
        // restarts the id sequence.
        assertEquals(-1, dao.queryTheLastMsgId());
        assertEquals(1, dao.insert(ocr("/a.jpg", 0)));
    }
}
