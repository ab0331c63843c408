/*
 * Draws a horizontally scrolling amplitude waveform with a time ruler, a playhead and mark icons,
 * where each data point is half a second wide in time and barGap pixels wide on screen. Callers
 * feed samples with setDataList and move the position with setCurrentNum, which trims or pads
 * dataList so its length equals currentNum. onDraw then shows the newest points in the left half
 * and keeps the playhead at the centre once it has passed it. dataList and saveList are shared
 * with other threads under lock, and refresh posts a redraw so it can be called from them. Width
 * and height are read after layout, and no data is drawn until they are known.
 */
package com.nordavik.translator.weight.wareView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.nordavik.translator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class SimpleWaveform extends View {
    //刻度之间间隔的数据点数
    private static final int SECOND_NUM = 60;
    private static final int LINE_COLOR = 0xFFD8D8D8;
    private static final int BACKGROUND_COLOR = 0xFFF0EFF4;
    private static final int TEXT_COLOR = 0xFF908F9D;

    /**
     * Amplitudes above this are clamped to it in drawWaveList, and this value is scaled to fill
     * half of the area below the ruler.
     */
    private static final int MAX_VALUE = 127;
    private static final int MARK_COLOR = 0x66000000;
    private static final int MARK_RIGHT_COLOR = 0xFFD8D8D8;
    private static final int MARK_LEFT_COLOR = 0xFF908F9D;
    private static final int CENTER_MARK_COLOR = 0xFFFF7B11;

    /**
     * Set once a non-zero size is known; drawWaveList draws nothing until then.
     */
    private boolean haveGotWidthHeight = false;
    /**
     * Guards dataList and saveList, which setDataList, setCurrentNum and saveWave may change off
     * the UI thread while onDraw reads them.
     */
    private final Object lock = new Object();
    //每个数据点之间的间隙
    private int barGap;
    //底部标尺高度
    private int top;
    private int textPaddingLeft;
    private int textPaddingBottom;
    private Paint barPencilFirst = new Paint();
    private Paint medianLine = new Paint();
    private Paint midPencil = new Paint();
    private Paint textPaint = new TextPaint();
    private Paint markPaint = new TextPaint();
    private Paint backPaint = new Paint();
    private Paint linePaint = new Paint();
    private float[] xAxisPoints = new float[4];
    public Paint xAxisPencil = new Paint();
    private Bitmap markBitmap;
    private Bitmap markedBitmap;
    /**
     * Half the mark bitmap width, subtracted from an x so the icon is centred on it.
     */
    private int markWidth;
    private int markHeight;

    /**
     * Reused by getMarkPoint as the returned list, so each call clears what the previous caller
     * received.
     */
    private List<Integer> markList = new ArrayList<>();
    /**
     * Marked positions in seconds; a LinkedHashSet stores each second once and keeps insertion
     * order.
     */
    private LinkedHashSet<Integer> markSet = new LinkedHashSet<>();

    /**
     * Amplitude per data point, oldest first; may hold null entries from padding in setCurrentNum,
     * which are drawn as zero.
     */
    public LinkedList<Integer> dataList;
    /**
     * Snapshot taken by saveWave that setDataList places in front of each new list.
     */
    public LinkedList<Integer> saveList;

    private int waveHeight;//控件的高度
    private int waveWidth;
    private Context context;
    //顶部留空留给text还有线
    private int marginTop;
    //分割线高度
    private int divideLineHight;

    /**
     * 当前位置
     */
    private int currentNum;

    public SimpleWaveform(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be set before init, because dp2Px inside init reads the display density
        // from it.
        this.context = context;
        init();
    }

    public SimpleWaveform(Context context) {
        super(context);
        this.context = context;
        init();
    }

    //将数据列表转换到波形图像
    private void drawWaveList(Canvas canvas) {
        if (!haveGotWidthHeight) {
            return;
        }
        synchronized (lock) {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            // Only the left half of the width is filled; with density 3.0, barGap is 6 px, so a
            // 1080 px wide view shows at most 90 points.
            int needNum = waveWidth / 2 / barGap;
            if (needNum > dataList.size()) {
                needNum = dataList.size();
            }
            // Skip the oldest points so the newest ones end at the middle of the view.
            int skipNum = 0;
            if (dataList.size() > needNum) {
                skipNum = dataList.size() - needNum;
            }
            for(int i = 0; i < needNum; i++) {
                if(dataList == null || dataList.size() == 0) {
                    break;
                }

                int posX = barGap * i;
                int value = 0;
                // Padded entries are null, and unboxing them throws NullPointerException, so they
                // keep the value 0.
                try {
                    value = dataList.get(skipNum + i);
                } catch (NullPointerException ignored) {

                }
                //超出127的值按127处理
                value = value > MAX_VALUE ?  MAX_VALUE : value;

                // Scale so that 127 reaches half the height below the ruler; e.g. with height 200
                // px and top 60 px, a value of 127 gives 70 px.
                int waveValue = value * (waveHeight - top) / 2 / MAX_VALUE;
                int startY = Math.abs(waveValue);
                int endY = -Math.abs(waveValue);


                // The bar runs from centre minus the amplitude plus 10dp to centre plus the
                // amplitude, so its middle sits 5dp below the centre, on the median line drawn in
                // onDraw.
                canvas.drawLine(posX, -startY + (waveHeight - top) / 2 + top + dp2Px(10), posX,
                        -endY + (waveHeight - top) / 2 + top, barPencilFirst);
            }
        }
    }

    private void getWidthLength() {
        post(new Runnable() {
            @Override
            public void run() {
                // The size is stored and the flag set before invalidate, so the redraw it triggers
                // can already draw the waveform.
                waveWidth = getWidth();
                waveHeight = getHeight();
                haveGotWidthHeight = true;
                invalidate();

            }
            // 这个 Runnable 会在视图已经被创建后被调用，此时 getWidth() 会返回正确值
        });
    }

    /**
     * Converts a data point count to a label, halving it first because two points make a second;
     * e.g. 150 becomes 75 s, shown as "01:15", and 14400 becomes "02:00:00". Zero or negative
     * gives "00:00", and from 100 hours on the label is fixed at "99:59:59".
     */
    public static String secToTime(int sec) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        String result;
        sec = sec / 2;
        if (sec <= 0) {
            return "00:00";
        } else {
            minute = sec / 60;
            if (minute < 60) {
                second = sec % 60;
                result = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // Seconds left after removing whole hours and minutes, the same as sec % 60.
                second = sec - hour * 3600 - minute * 60;
                result = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return result;
    }

    /**
     * Pads 0 to 9 with a leading zero; other values, including negatives, are printed as they are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    public int dp2Px(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 2dp at density 2.75 is
        // 5.5 + 0.5 = 6 px.
        return(int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取当前所在时间点对应秒
     */
    public int getCurrentSecond() {
        // Two data points per second, so point 121 is second 60.
        return currentNum / 2;
    }

    public List<Integer> getMarkPoint() {
        markList.clear();
        markList.addAll(markSet);
        return markList;
    }

    /**
     * Sets sizes, bitmaps and paints; if the view has no size yet, reading it is deferred to
     * getWidthLength. Calling it again replaces dataList with an empty list.
     */
    public void init() {
        waveWidth = this.getWidth();
        waveHeight = this.getHeight();
        haveGotWidthHeight = waveWidth > 0 && waveHeight > 0;
        if (!haveGotWidthHeight) getWidthLength();

        //一个数据格的宽度
        barGap = dp2Px(2);
        // Height reserved for the ruler above the waveform; the label text size is half of it.
        top =  dp2Px(20);
        marginTop = dp2Px(15);
        // Bottom of the tick lines and baseline of the time labels.
        divideLineHight = marginTop + dp2Px(13);
        float scale = 0.8f;
        // Both icons are scaled to 80% of marginTop so they fit in the strip above the background;
        // e.g. marginTop 45 px gives 36 px.
        markBitmap = zoomImg(BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_record_timer_normal), (int) (marginTop * scale + 0.5f));
        markedBitmap = zoomImg(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_record_timer_mark), (int) (marginTop * scale + 0.5f));
        markWidth = markBitmap.getWidth() / 2;
        markHeight = markBitmap.getHeight();
        // 设置第一根线画笔
        barPencilFirst.setStrokeWidth(dp2Px(1));
        barPencilFirst.setColor(getResources().getColor(R.color.color_transfer_00b4db));

        // 设置文字画笔
        textPaint.setTextSize(top / 2);
        textPaint.setColor(TEXT_COLOR);

        xAxisPencil.setStrokeWidth(1.0f);
        xAxisPencil.setColor(getResources().getColor(R.color.color_908f9c));

        linePaint.setColor(LINE_COLOR);

        midPencil.setColor(getResources().getColor(R.color.color_transfer_00b4db));
        midPencil.setStrokeWidth(dp2Px(1));

        medianLine.setColor(getResources().getColor(R.color.color_cccccc));
        medianLine.setStrokeWidth(1);

        backPaint.setColor(getResources().getColor(R.color.color_f2f2f2));
        dataList = new LinkedList<Integer>();
        textPaddingLeft = dp2Px(3);
        textPaddingBottom = dp2Px(5);
    }

    //缩放图片
    public static Bitmap zoomImg(Bitmap bm, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // One factor taken from the height is applied to both axes, so the width keeps the aspect
        // ratio; e.g. a 60 px high bitmap with newHeight 36 is scaled by 0.6.
        matrix.postScale(scaleHeight, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * 是否获取到波形数据
     */
    public boolean isHasWaveDate() {
        boolean isHas = false;
        synchronized (lock) {
            isHas = !dataList.isEmpty();
        }
       return isHas;
    }

    /**
     * 标记当前位置
     */
    public void mark() {
        // Stores the second, not the data point index; onDraw doubles it back to a point. Marking
        // the same second twice keeps one entry.
        markSet.add(getCurrentSecond());
        // 标记后需要刷新控件
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background starts at marginTop, leaving the strip above it for the playhead and mark
        // icons.
        canvas.drawRect(0, marginTop, waveWidth, waveHeight, backPaint);

        //中间的横线
        canvas.drawLine(0, (waveHeight + top) / 2 + dp2Px(5), waveWidth, (waveHeight + top) / 2 + dp2Px(5), medianLine);
        canvas.drawLine(0, marginTop, waveWidth, marginTop - 1, linePaint);
        canvas.drawLine(0, waveHeight, waveWidth, waveHeight + 1, linePaint);

        //绘制波形图
        drawWaveList(canvas);

        //绘制刻度

        int nodeNum = waveWidth / barGap;//可绘制的节点数
        // Points in the left half; once currentNum passes this, the view scrolls and start is the
        // point index at the left edge.
        int waveHalfNum = waveWidth / 2 / barGap;
        int start = this.currentNum - waveHalfNum;
        // How far start lies past the previous 60-point tick.
        int startW = start % SECOND_NUM;//每个敞口起第一个是否是整秒
        int centerNum = nodeNum / 2;//中间标记的点的序数
        for (int i = 0; i < nodeNum; i++) {
            // Not yet scrolled: ticks sit at fixed positions labelled from point 0, and no line is
            // drawn at x = 0.
            if (currentNum <= waveHalfNum) {
                if (i % SECOND_NUM == 0) {
                    canvas.drawText(secToTime(i), barGap * i + textPaddingLeft, divideLineHight, textPaint);
                    if (i != 0) {
                        canvas.drawLine((float) barGap * i, marginTop, (float) barGap * i, divideLineHight, xAxisPencil);
                    }
                }
                continue;
            }
            if (startW == 0) {
                if (i % SECOND_NUM == 0) {
                    canvas.drawText(secToTime(start + i), barGap * i + textPaddingLeft, divideLineHight, textPaint);
                    if (i != 0) {
                        canvas.drawLine((float) barGap * i, marginTop, (float) barGap * i, divideLineHight, xAxisPencil);
                    }
                }
            } else {
                // Places ticks where start + i is a multiple of 60; e.g. start 70 gives startW 10,
                // so the tick is at i = 50 and labelled point 120, "01:00".
                if (i % SECOND_NUM == SECOND_NUM - startW) {
                    canvas.drawText(secToTime(start + i), barGap * i + textPaddingLeft, divideLineHight, textPaint);
                    canvas.drawLine((float) barGap * i, marginTop, (float) barGap * i, divideLineHight, xAxisPencil);
                }
            }
        }
        // The playhead follows currentNum until it reaches the centre, then stays there while the
        // waveform and ruler move under it.
        if (currentNum <= centerNum) {
            canvas.drawLine((float) barGap * currentNum, marginTop, (float) barGap * currentNum, waveHeight, midPencil);
            canvas.drawBitmap(markBitmap, (float) barGap * currentNum - markWidth, 0, markPaint);
        } else {
            canvas.drawLine((float) barGap * centerNum, marginTop, (float) barGap * centerNum, waveHeight, midPencil);
            canvas.drawBitmap(markBitmap, (float) barGap * centerNum - markWidth, 0,  markPaint);
        }

        if (markSet.size() == 0) {
            return;
        }
        // Marks are in seconds, so x is markPoint * 2 * barGap, shifted left by the points
        // scrolled past the centre, (currentNum - centerNum) * barGap, and centred with markWidth.
        for (int markPoint : markSet) {
            // Marks before the centre point are drawn without the shift while the playhead is
            // still short of the centre.
            if (markPoint < centerNum / 2) {
                if (currentNum < centerNum) {
                    canvas.drawBitmap(markedBitmap, (float) barGap * markPoint * 2 - markWidth, 0, markPaint);
                } else {
                    canvas.drawBitmap(markedBitmap, (float) barGap * markPoint * 2 - (currentNum - centerNum) * barGap - markWidth, 0,  markPaint);
                }
            } else {
                canvas.drawBitmap(markedBitmap, (float) barGap * markPoint * 2 - (currentNum - centerNum) * barGap - markWidth, 0,  markPaint);
            }
        }
    }

    /**
     * 刷新视图
     */
    public void refresh() {
        // Uses postInvalidate, so it can be called from a non-UI thread.
        postInvalidate();
    }

    /**
     * 保存波形数据
     */
    public void saveWave() {
        // Copies dataList under lock so that setDataList can later put this copy in front.
        synchronized (lock) {
            if (saveList == null) {
                saveList = new LinkedList<>();
            }
            saveList.clear();
            saveList.addAll(dataList);
        }
    }

    /**
     * 设置当前波形所处指针位置
     */
    public void setCurrentNum(int currentNum) {
        // An unchanged position skips both the resize and the redraw.
        if (this.currentNum == currentNum) {
            return;
        }
        this.currentNum = currentNum;
        // Keeps dataList exactly currentNum long so the waveform ends at the playhead. A shorter
        // list gets nulls inserted at the front, e.g. size 3 and position 8 adds 5. A longer one
        // loses entries from the end, e.g. size 10 and position 4 drops the last 6.
        synchronized (lock) {
            int dataNum = dataList.size();
            if (dataList.size() < currentNum) {
                dataNum = dataList.size();
                dataList.addAll(0, Arrays.asList(new Integer[currentNum - dataNum]));
            } else if (dataList.size() > currentNum){
                dataNum = dataList.size();
                for (int i = 0; i < dataNum - currentNum; i++) {
                    dataList.removeLast();
                }
            }
        }
        refresh();
    }

    /**
     * 设置波形数据
     *
     * @param list 波形数据
     */
    public void setDataList(LinkedList<Integer> list) {
        // Rebuilds dataList as the saveWave snapshot followed by list, without redrawing, so
        // callers must call refresh. If adding list throws, as it does for null, the error is
        // printed and only the snapshot remains.
        synchronized (lock) {
            dataList.clear();
            if (saveList != null) {
                dataList.addAll(saveList);
            }
            try {
                dataList.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMarkList(List<Integer> marks) {
        // Merges the given seconds into the existing marks without clearing them or redrawing; a
        // duplicate is stored once.
        markSet.addAll(marks);
    }
}
