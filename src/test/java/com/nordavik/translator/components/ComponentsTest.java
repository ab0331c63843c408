/*
 * Robolectric tests for list screens and custom views: the record list and its lazily loading base
 * fragment, the record row adapter, the clear-history dialog, the popup adapters and the two
 * waveform views. Views are measured and laid out by hand at fixed sizes instead of being attached
 * to a window. Callbacks are collected as strings in events, so each test can compare both what
 * arrived and in what order.
 */
package com.nordavik.translator.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.translator.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavik.translator.TestSupport;
import com.nordavik.translator.core.BaseFragmentList;
import com.nordavik.translator.core.model.BaseListModel;
import com.nordavik.translator.home.adapter.RecordFileListAdapter;
import com.nordavik.translator.common.listener.CustomItemClickListener;
import com.nordavik.translator.home.adapter.PopupAdapter;
import com.nordavik.translator.home.adapter.TransLanPopupAdapter;
import com.nordavik.translator.home.ui.Fg_RecordFileList;
import com.nordavik.translator.home.ui.MainActivity;
import com.nordavik.translator.im.BaiduLanModel;
import com.nordavik.translator.model.VoiceRecordVo;
import com.nordavik.translator.translation.service.RecordPenService;
import com.nordavik.translator.translation.ui.ClearTransHistoryDialog;
import com.nordavik.translator.utils.SharedPreferencesUtil;
import com.nordavik.translator.weight.wareView.DragWaveform;
import com.nordavik.translator.weight.wareView.SimpleWaveform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Exact measure specs and one layout pass are enough for a RecyclerView to create and bind
     * rows without a window.
     */
    private static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    private static View row(RecyclerView rv, int pos, int id) {
        // Only positions laid out by the last layout pass have a holder; any other position gives
        // null and the test fails with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void recordFileListShowsEightRowsInBaseActivity() throws Exception {
        // The player service is bound first because MainActivity's screens bind it.
        TestSupport.bindPlayService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fg_RecordFileList fg = new Fg_RecordFileList();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fg).commitNow();
        // Marks the fragment visible, the condition the list page waits for before loading.
        fg.setUserVisibleHint(true);
        RecyclerView rv = fg.rootView.findViewById(R.id.rlData);
        // 4000 px is tall enough for all eight rows to be laid out at once; the eighth row, at
        // position 7, is checked by its name.
        layout(rv, 480, 4000);
        assertEquals(8, rv.getChildCount());
        assertEquals("11月30日的录音", text(row(rv, 7, R.id.tvName)));
    }

    public static class ListPage extends BaseFragmentList {
        /**
         * Counts lazyLoad calls so the test can see which pages loaded and how often.
         */
        int loads;
        public int getContentViewId(Bundle savedInstanceState) { return R.layout.fg_record_file_list; }
        protected void lazyLoad() { loads++; }
        public void initView() { }
        public void initData() { }
        public void onSuccess(int action, BaseListModel response) { }
        public void onSuccess(ArrayList response) { }
        public void onCodeError(int action) { }
    }

    // 先到的可见提示与不在翻页器里的页面, 都在 onStart 时加载; 不可见的页不加载
    @Test
    public void listPageLoadsWhenVisibleAtStart() throws Exception {
        TestSupport.bindPlayService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListPage shown = new ListPage(), alone = new ListPage(), hidden = new ListPage();
        shown.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown)
                .add(android.R.id.content, alone).add(android.R.id.content, hidden).commitNow();
        assertEquals(1, shown.loads);
        assertEquals(1, alone.loads);
        assertEquals(0, hidden.loads);
    }

    // 录音中的行被回收给别的录音时, 时长照常显示; 点下载后该行显示“下载中”
    @Test
    public void recordRowsResetDurationAndShowDownloadInProgress() throws Exception {
        TestSupport.bindPlayService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VoiceRecordVo recording = new VoiceRecordVo(), waiting = new VoiceRecordVo();
        // The test stores this item's client id as the device time, which with the static
        // recording flag makes it the row treated as recording.
        recording.setCliendId("20240101000000");
        recording.setState("0");
        waiting.setCliendId("20240102000000");
        waiting.setState("1");
        SharedPreferencesUtil.putString("askSpName", "SP_BLE_DEVICE_TIME", recording.getCliendId());
        RecordFileListAdapter adapter = new RecordFileListAdapter(Arrays.asList(recording, waiting), new CustomItemClickListener() {
            public void onItemClickListener(View v, int position) { }
            public void onButtonItemClickListener(View v, int position) { }
        }, main);
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        // One holder is bound twice to act as a recycled row: after the recording item hides
        // tvSecond2, the waiting item must show it again.
        BaseViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        RecordPenService.isRecoding = true;
        try {
            adapter.onBindViewHolder(holder, 0);
            assertEquals(View.GONE, holder.getView(R.id.tvSecond2).getVisibility());
            adapter.onBindViewHolder(holder, 1);
            assertEquals(View.VISIBLE, holder.getView(R.id.tvSecond2).getVisibility());
        } finally {
            // The flag is static, so it is reset in finally to keep it from reaching other tests.
            RecordPenService.isRecoding = false;
        }
        // After the icon tap, refreshItemView must redraw the row as downloading, with the reload
        // text and a visible progress view.
        holder.getView(R.id.llIcon).performClick();
        adapter.refreshItemView();
        assertEquals(main.getString(R.string.text_home_ing_reload), text(holder.getView(R.id.tvTransState)));
        assertEquals(View.VISIBLE, holder.getView(R.id.tvProgress).getVisibility());
    }

    @Test
    public void clearDialogCallsBackAndRootTapDismisses() {
        ClearTransHistoryDialog dialog = new ClearTransHistoryDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setOnItemClick(new ClearTransHistoryDialog.OnItemClick() {
            public void onOkClick() { events.add("ok"); }
            public void onCancelClick() { events.add("cancel"); }
        });
        // Each pass shows the dialog again, taps one view and expects it dismissed. The root tap
        // adds no event, so only ok and cancel are recorded.
        for (int id : new int[]{R.id.bt_ok, R.id.bt_cancel, R.id.layRoot}) {
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("ok", "cancel"), events);
    }

    @Test
    public void popupAdaptersAlignByTypeAndMarkSelection() {
        FrameLayout parent = new FrameLayout(app);
        ArrayList<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        // Type 9 stands for a type outside 0 to 2; its gravity becomes the expected value for type
        // 3.
        int plain = ((TextView) new PopupAdapter(app, items, 9).getView(0, null, parent)).getGravity();
        int[] expect = {Gravity.CENTER, Gravity.LEFT | Gravity.TOP, Gravity.RIGHT | Gravity.TOP, plain};
        for (int type = 0; type < 4; type++) {
            PopupAdapter pa = new PopupAdapter(app, items, type);
            View v = pa.getView(0, null, parent);
            assertEquals(expect[type], ((TextView) v).getGravity());
            // Passing the first row's view back in as convertView checks that a reused view shows
            // the new item's text.
            assertEquals("b", text(pa.getView(1, v, parent)));
        }

        BaiduLanModel en = new BaiduLanModel(), xx = new BaiduLanModel();
        en.setNuance_code("eng-USA");
        xx.setNuance_code("xx-XX");
        // Only the second language is selected, so only its flag should be visible. The first
        // row's name is expected to come from a string resource.
        xx.setSelected(true);
        RecyclerView rv = new RecyclerView(app);
        rv.setLayoutManager(new LinearLayoutManager(app));
        rv.setAdapter(new TransLanPopupAdapter(Arrays.asList(en, xx), new CustomItemClickListener() {
            public void onItemClickListener(View v, int position) { events.add("item " + position); }
            public void onButtonItemClickListener(View v, int position) { }
        }));
        layout(rv, 480, 800);
        assertEquals(app.getString(R.string.enUs), text(row(rv, 0, R.id.tvName)));
        assertEquals(View.INVISIBLE, row(rv, 0, R.id.ivFlag).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1, R.id.ivFlag).getVisibility());
        // Clicking the name reports the row's position through the item listener.
        row(rv, 1, R.id.tvName).performClick();
        assertEquals(Arrays.asList("item 1"), events);
    }

    @Test
    public void simpleWaveformKeepsDataMarksAndSavedWave() {
        SimpleWaveform w = new SimpleWaveform(app);
        assertFalse(w.isHasWaveDate());
        // saveWave keeps the current data, so the next setDataList appends to it: [1,2,3] then [4]
        // gives [1,2,3,4].
        w.setDataList(new LinkedList<>(Arrays.asList(1, 2, 3)));
        w.saveWave();
        w.setDataList(new LinkedList<>(Arrays.asList(4)));
        assertEquals(Arrays.asList(1, 2, 3, 4), w.dataList);
        // setCurrentNum(6) pads the front with two nulls to reach six entries; setCurrentNum(5)
        // then drops the last entry, leaving five.
        w.setCurrentNum(6);
        assertEquals(Arrays.asList(null, null, 1, 2, 3, 4), w.dataList);
        w.setCurrentNum(5);
        assertEquals(Arrays.asList(null, null, 1, 2, 3), w.dataList);
        // Layout, idling the main looper and one draw check that drawing a list that holds null
        // entries does not throw.
        layout(w, 400, 200);
        shadowOf(Looper.getMainLooper()).idle();
        w.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        w.mark();
        // Marks come back sorted: 9, 2 gives 2, 9.
        w.setMarkList(Arrays.asList(9, 2));
        assertEquals(Arrays.asList(2, 9), w.getMarkPoint());
        // The argument counts half-seconds: 150 gives 75 s, 01:15; 7322 gives 3661 s, 01:01:01;
        // 720000 gives 100 hours, capped at 99:59:59.
        assertEquals("01:15", SimpleWaveform.secToTime(150));
        assertEquals("01:01:01", SimpleWaveform.secToTime(2 * 3661));
        assertEquals("99:59:59", SimpleWaveform.secToTime(2 * 360000));
    }

    @Test
    public void dragWaveformReportsSecondOnRelease() {
        DragWaveform w = new DragWaveform(app);
        w.setOnSeekBarChangeListener(second -> events.add("seek " + second));
        layout(w, 400, 200);
        w.setTotalNum(200);
        w.setCurrentNum(50);
        w.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        w.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 50, 0));
        // A playback update during the drag neither reports a seek nor moves the starting cell:
        // the release still counts from 50.
        w.setCurrentNum(10);
        assertTrue(events.isEmpty());
        w.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 50, 0));
        // 左移 100px, 每格 2px: 50 + 50 = 100 格 = 50 秒
        assertEquals(Arrays.asList("seek 50"), events);
        // 拖动被取消: 不跳转, 播放进度照常更新
        w.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        // The second drag ends in ACTION_CANCEL; afterwards setCurrentNum takes effect again and
        // the event count stays at one.
        w.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 50, 0));
        w.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 150, 50, 0));
        w.setCurrentNum(30);
        assertEquals(30, w.getCurrentNum());
        assertEquals(1, events.size());
    }

    // 窄到放不下 90 格, 播放点越过半屏: 照样画得出来
    @Test
    public void dragWaveformDrawsPlayheadPastHalfOfNarrowView() {
        DragWaveform w = new DragWaveform(app);
        // A 100 px wide view with 200 cells and the current cell at 80; the test passes if draw
        // does not throw and the current cell is kept.
        layout(w, 100, 200);
        w.init();
        LinkedList<Integer> data = new LinkedList<>();
        // Heights cycle from 0 to 99 across the 200 cells.
        for (int i = 0; i < 200; i++) data.add(i % 100);
        w.setDataList(data);
        w.setTotalNum(data.size());
        w.setCurrentNum(80);
        w.draw(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(80, w.getCurrentNum());
    }
}
