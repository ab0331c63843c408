/*
 * Draws a scrolling audio waveform with a time ruler, a fixed centre playhead and marker icons,
 * and lets the user drag it to seek. The caller supplies one amplitude per bar through
 * setDataList, the range through setStartNum and setTotalNum, and the playback position through
 * setCurrentNum. onDraw paints the background, ruler, centre line and icons, and calls
 * drawWaveList, which picks the slice of data around currentNum and colours bars before the
 * playhead differently. Touch moves shift currentNum relative to its value at touch-down and
 * redraw each time; on release the listener gets currentNum / 2, the same two-units-per-second
 * scale secToTime uses.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.nordavik.translator.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DragWaveform extends View {
    /**
     * 秒数
     */
    private static final int SECOND_NUM = 60;
    /**
     * Amplitudes are clamped into 5..127 before scaling, so 127 maps to half the height of the
     * waveform band.
     */
    private static final int MAX_VALUE = 127;//波的最大值
    private int barGap;//音波间隔
    private int top;//刻度尺到顶端距离
    private Context context;
    private int waveWidth;//控件宽度
    private int waveHeight;//控件高度
    /**
     * Stays false until the view reports a nonzero size; drawWaveList draws nothing while it is
     * false.
     */
    private boolean haveGotWidthHeight = false;//用于判断是否已经获取过控制的宽高
    /**
     * One amplitude per bar; index 0 is the bar at position startNum, so position p is read from
     * index p - startNum.
     */
    private LinkedList<Integer> dataList;//所有的数据
    /**
     * Rebuilt on every drawWaveList call; in the playback branch only the played-colour bars are
     * added.
     */
    private LinkedList<BarPoints> innerDataList = new LinkedList<>();

    /**
     * Recomputed on each draw as the bars that fit on screen, capped at the data size.
     */
    private int barNum;//一页最大单元数量
    private int barUnitSize;//一个数据波形分解后线的个数

    private int startNum;//起始值
    private int totalNum;//总数
    /**
     * Absolute bar position of the playhead; it is always drawn at the screen centre.
     */
    private int currentNum;//当前播放位置默认中点
    /**
     * Snapshot of currentNum at drag start; every move during the drag is measured from it, not
     * from the previous move.
     */
    private int preNum;//上次的值
    private boolean isSupportDrag = true;

    private static final int TEXT_COLOR = 0xFF908F9D;
    private static final int MARK_COLOR = 0x66000000;
    private static final int MARK_LEFT_COLOR = 0xFF908F9D;
    private static final int LINE_COLOR = 0xFFD8D8D8;
    private static final int MARK_RIGHT_COLOR = 0xFFD8D8D8;
    private static final int CENTER_MARK_COLOR = 0xFFFF7B11;//中间线
    private static final int BACKGROUND_COLOR = 0xFFF0EFF4;//背景颜色
    private float[] barPoints;//音波数组
    private float[] xAxisPoints = new float[4];//X轴线集合
    private Paint markPaint = new TextPaint();
    private Paint backPaint = new Paint();//背景画笔
    private List<Integer> markList = new ArrayList<>();//标记list
    private Paint barPencilFirst = new Paint();//音波画笔
    public Paint xAxisPencil = new Paint();//刻度尺画笔
    private Paint medianLine = new Paint();
    private Paint midPencil = new Paint();//中线画笔
    private Paint textPaint = new TextPaint();//刻度尺字画笔
    private Paint linePaint = new Paint();

    private OnSeekBarChangeListener onSeekBarChangeListener;
    private Bitmap markBitmap;//中线标志
    private Bitmap markedBitmap;//标记点图标
    private int markWidth;

    private int voiceBottom;

    private int marginTop;//音波marginTop
    private int divideLineHight;//分割线+文字所占高度

    private boolean mIsDragging;
    private float mTouchDownX;
    /**
     * System touch slop in pixels; a move must exceed it before a drag starts from the
     * non-dragging state.
     */
    private int mScaledTouchSlop;

    public DragWaveform(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DragWaveform(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Rounds to the nearest pixel, e.g. density 2.75 gives 2dp as 5.5 + 0.5, truncated to 6.
     */
    public int dp2Px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawWaveList(Canvas canvas) {
        if (!haveGotWidthHeight) {
            return;
        }
        if (dataList == null) {
            return;
        }
        if (dataList.size() == 0) {
            return;
        }
        innerDataList.clear();
        //将屏幕的波子数量的音波列表画出来
        //限制数量
        barNum = waveWidth / barGap;//算算barNum有多少个工作为一页
        // Unlike barNum this is never capped by the data size, so centring is always measured
        // against the full screen width.
        int barsInScreen = waveWidth / barGap;

        if (barNum > dataList.size()) {
            barNum = dataList.size();
        }

        int start;
        int offset = 0;//偏移值是为了让画布从中点向两边展开时计算的偏移量
        //计算偏移量和起始值
        if ((currentNum - startNum) <= barsInScreen / 2) {
            offset = (barsInScreen / 2 - (currentNum - startNum)) * barGap;
            start = 0;
        } else {
            offset = 0;
            start = (currentNum - startNum) - barsInScreen / 2;
        }
        // Each bar is one vertical line for drawLines: x, top y, x, bottom y.
        barUnitSize = 4;
        barPoints = new float[barNum * barUnitSize];//每个波4个坐标值

        // A playhead at 0 or at startNum means nothing is played yet, so the else branch draws
        // every bar in one colour.
        if (currentNum != 0 && currentNum != startNum) {//非起始点
            //先画已播放部分
            barPoints = new float[barNum * barUnitSize];//每个波4个坐标值
            barPencilFirst.setColor(getResources().getColor(R.color.color_transfer_00b4db));
            int indextColor;
            // indextColor is how many leading visible bars get the played colour: currentNum -
            // startNum when startNum is positive and that difference is not negative, otherwise
            // currentNum itself.
            if (startNum > 0 && (currentNum - startNum) >= 0) {
                indextColor = currentNum - startNum;
            } else {
                indextColor = currentNum;
            }
            // The played-colour run is capped at 90 bars and at the bars on screen. Bars after
            // index 90 are drawn in the unplayed colour even if they lie before the playhead.
            if (indextColor > 90) {
                indextColor = 90;
            }
            if (indextColor > barNum) {
                indextColor = barNum;
            }
            for (int i = 0; i < indextColor; i++) {
                // Stops at the end of the data; any slots left in the array keep their zero
                // values.
                if (i + start >= dataList.size()) {//如果超出总长度
                    break;
                }
                int barPointPx = dataList.get(start + i);
                BarPoints barPoints = new BarPoints(barPointPx);
                barPoints.xOffset = i * barGap + offset;
                if (barPoints.amplitude > MAX_VALUE) {
                    barPoints.amplitude = MAX_VALUE;
                } else if (barPoints.amplitude < 5) {
                    barPoints.amplitude = 5;
                }
                // Integer scaling in this order: with a band of 220px, amplitude 127 gives 127 *
                // 220 / 2 / 127 = 110px, and amplitude 5 gives 1100 / 2 = 550, then 550 / 127 =
                // 4px.
                barPoints.amplitudePx = barPoints.amplitude * (waveHeight - divideLineHight) / 2 / MAX_VALUE;
                barPoints.amplitudePxTop = Math.abs(barPoints.amplitudePx);
                barPoints.amplitudePxBottom = -Math.abs(barPoints.amplitudePx);
                // The top end sits amplitudePx above the band middle plus divideLineHight + 7dp.
                // The bottom end sits amplitudePx below it plus divideLineHight - voiceBottom +
                // 10dp, which is 5dp higher than the top offset.
                barPoints.amplitudePxTopCanvas = (-barPoints.amplitudePxTop) + ((waveHeight - divideLineHight) / 2) + divideLineHight + dp2Px(7);
                barPoints.amplitudePxBottomCanvas = (-barPoints.amplitudePxBottom) + ((waveHeight - divideLineHight) / 2) + divideLineHight - voiceBottom + dp2Px(10);
                this.barPoints[i * barUnitSize] = barPoints.xOffset;
                this.barPoints[i * barUnitSize + 1] = barPoints.amplitudePxTopCanvas;
                this.barPoints[i * barUnitSize + 2] = barPoints.xOffset;
                this.barPoints[i * barUnitSize + 3] = barPoints.amplitudePxBottomCanvas;
                innerDataList.addLast(barPoints);
            }
            // Passes barNum * 4 floats, so slots this loop did not fill are drawn as zero-length
            // lines at the origin.
            canvas.drawLines(this.barPoints, 0, barNum * barUnitSize, barPencilFirst);

            //再画未播放部分
            barPoints = new float[barNum * barUnitSize];//每个波4个坐标值
            barPencilFirst.setColor(getResources().getColor(R.color.black));
            for (int i = indextColor; i < barNum; i++) {
                if (i + start >= dataList.size()) {//如果超出总长度
                    break;
                }
                int barPointPx = dataList.get(start + i);
                BarPoints barPoints = new BarPoints(barPointPx);
                barPoints.xOffset = i * barGap + offset;
                if (barPoints.amplitude > MAX_VALUE) {
                    barPoints.amplitude = MAX_VALUE;
                } else if (barPoints.amplitude < 5) {
                    barPoints.amplitude = 5;
                }
                barPoints.amplitudePx = barPoints.amplitude * (waveHeight - divideLineHight) / 2 / MAX_VALUE;
                barPoints.amplitudePxTop = Math.abs(barPoints.amplitudePx);
                barPoints.amplitudePxBottom = -Math.abs(barPoints.amplitudePx);
                barPoints.amplitudePxTopCanvas = (-barPoints.amplitudePxTop) + ((waveHeight - divideLineHight) / 2) + divideLineHight + dp2Px(7);
                barPoints.amplitudePxBottomCanvas = (-barPoints.amplitudePxBottom) + ((waveHeight - divideLineHight) / 2) + divideLineHight - voiceBottom + dp2Px(10);
                this.barPoints[i * barUnitSize] = barPoints.xOffset;
                this.barPoints[i * barUnitSize + 1] = barPoints.amplitudePxTopCanvas;
                this.barPoints[i * barUnitSize + 2] = barPoints.xOffset;
                this.barPoints[i * barUnitSize + 3] = barPoints.amplitudePxBottomCanvas;
            }
            canvas.drawLines(this.barPoints, 0, barNum * barUnitSize, barPencilFirst);
        } else {//初始点
            barPencilFirst.setColor(getResources().getColor(R.color.black));
            for (int i = 0; i < barNum; i++) {
                if (i + start >= dataList.size()) {//如果超出总长度
                    break;
                }
                int barPointPx = dataList.get(start + i);
                BarPoints barPoints = new BarPoints(barPointPx);
                barPoints.xOffset = i * barGap + offset;
                if (barPoints.amplitude > MAX_VALUE) {
                    barPoints.amplitude = MAX_VALUE;
                } else if (barPoints.amplitude < 5) {
                    barPoints.amplitude = 5;
                }
                barPoints.amplitudePx = barPoints.amplitude * (waveHeight - divideLineHight) / 2 / MAX_VALUE;
                barPoints.amplitudePxTop = Math.abs(barPoints.amplitudePx);
                barPoints.amplitudePxBottom = -Math.abs(barPoints.amplitudePx);
                barPoints.amplitudePxTopCanvas = (-barPoints.amplitudePxTop) + ((waveHeight - divideLineHight) / 2) + divideLineHight + dp2Px(7);
                barPoints.amplitudePxBottomCanvas = (-barPoints.amplitudePxBottom) + ((waveHeight - divideLineHight) / 2) + divideLineHight - voiceBottom + dp2Px(10);
                this.barPoints[i * barUnitSize] = barPoints.xOffset;
                this.barPoints[i * barUnitSize + 1] = barPoints.amplitudePxTopCanvas;
                this.barPoints[i * barUnitSize + 2] = barPoints.xOffset;
                this.barPoints[i * barUnitSize + 3] = barPoints.amplitudePxBottomCanvas;
                innerDataList.addLast(barPoints);
            }
            canvas.drawLines(this.barPoints, 0, barNum * barUnitSize, barPencilFirst);
        }
    }

    /**
     * Posting the read defers it until after layout, when getWidth and getHeight are nonzero; the
     * invalidate then triggers the first real draw.
     */
    private void getWidthLength() {
        post(new Runnable() {
            @Override
            public void run() {
                waveWidth = getWidth();
                waveHeight = getHeight();
                haveGotWidthHeight = true;
                invalidate();
            }
        });
    }

    /**
     * Must run before any drawing, because barGap is a divisor in onDraw and drawWaveList. It also
     * nulls dataList and clears markList, so calling it again drops all data.
     */
    public void init() {
        markList.clear();
        waveWidth = getWidth();
        waveHeight = getHeight();
        haveGotWidthHeight = waveWidth > 0 && waveHeight > 0;
        if (!haveGotWidthHeight) {
            getWidthLength();
        }
        barGap = dp2Px(2);//标准每个间隔2dp
        top = dp2Px(20);
        marginTop = dp2Px(15);
        voiceBottom = dp2Px(15);//可以理解为voiceMarginTop=divideLineHight-voiceBottom
        // The ruler band runs from marginTop down to this height, 15dp + 13dp = 28dp; the waveform
        // is laid out below it.
        divideLineHight = marginTop + dp2Px(13);


        // Both icons are scaled to 80% of marginTop, rounded; e.g. marginTop of 30px gives 24.5,
        // truncated to 24.
        markBitmap = zoomImg(BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_record_timer_normal), (int) (marginTop * 0.8f + 0.5f));
        markedBitmap = zoomImg(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_record_timer_mark), (int) (marginTop * 0.8f + 0.5f));
        // Half the playhead icon's width, subtracted from x so both icons are centred on their
        // column.
        markWidth = markBitmap.getWidth() / 2;

        barPencilFirst.setStrokeWidth(dp2Px(1));
        barPencilFirst.setColor(MARK_COLOR);

        textPaint.setTextSize(top / 2);
        textPaint.setColor(getResources().getColor(R.color.color_908f9c));

        xAxisPencil.setStrokeWidth(1);
        xAxisPencil.setColor(getResources().getColor(R.color.color_908f9c));
        linePaint.setColor(MARK_RIGHT_COLOR);

        dataList = null;
        medianLine.setColor(getResources().getColor(R.color.color_cccccc));
        medianLine.setStrokeWidth(1);
        midPencil.setColor(getResources().getColor(R.color.color_transfer_00b4db));
        backPaint.setColor(getResources().getColor(R.color.color_f2f2f2));
        midPencil.setStrokeWidth(dp2Px(1));
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Scales uniformly so the height becomes targetHeight and the width keeps the aspect ratio,
     * e.g. 48x40 to height 24 uses factor 0.6, about 29x24; filtering smooths the result.
     */
    public static Bitmap zoomImg(Bitmap bm, int targetHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleHeight = (float) targetHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleHeight, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画波普
        canvas.drawRect(0, marginTop, waveWidth, waveHeight, backPaint);
        canvas.drawLine(0, marginTop, waveWidth, marginTop - 1, linePaint);//概要线
        canvas.drawLine(0, (waveHeight + top) / 2 + dp2Px(5), waveWidth, (waveHeight + top) / 2 + dp2Px(5), medianLine);//横线
        drawWaveList(canvas);

        // Same screen-width bar count as drawWaveList, so the ruler, the wave and the centre line
        // share one column grid.
        int totalBars = waveWidth / barGap;
        int centerBarCount = totalBars / 2;

        //画刻度尺
        //将刻度尺的起始值自增到中点
        int num;
        int offset = 0;
        int start = 0;
        // Both branches place position p at x = (p - currentNum + centerBarCount) * barGap.
        // Example: centerBarCount 60, startNum 0, currentNum 20 gives offset 40, start -40, num 0;
        // position 60 gets its label at i = 60, x = 100 * barGap, and its tick at i = 100, the
        // same x.
        if (currentNum - startNum <= centerBarCount) {
            offset = centerBarCount - (currentNum - startNum);
            start = currentNum - startNum - centerBarCount;
        } else {
            offset = 0;
            start = currentNum - startNum - centerBarCount;
        }
        num = start + offset;

        //设置刻度尺
        for (int i = 0; i < totalBars; i++) {
            // A label and tick every 60 units, which secToTime shows as 30 seconds; labels are
            // nudged 5px right of their tick.
            if ((i + num + startNum) % SECOND_NUM == 0) {
                canvas.drawText(secToTime(i + num + startNum), (offset + i) * barGap + 5, divideLineHight, textPaint);
            }
            if ((i + start + startNum) % SECOND_NUM == 0) {
                canvas.drawLine(i * barGap, marginTop, i * barGap, divideLineHight, xAxisPencil);
            }
        }

        //画中线
        int axisPointBarNum = totalBars / 2;
        xAxisPoints[0] = axisPointBarNum * barGap;
        xAxisPoints[1] = marginTop;
        xAxisPoints[2] = axisPointBarNum * barGap;
        xAxisPoints[3] = waveHeight;
        canvas.drawLines(xAxisPoints, midPencil);
        canvas.drawBitmap(markBitmap, axisPointBarNum * barGap - markWidth, 0, markPaint);

        if (markList != null) {
            for (int mark : markList) {
                int centerX = waveWidth / 2;
                // Mark values are doubled into bar units and offset from the playhead, e.g. mark
                // 10, currentNum 14, barGap 6 gives (20 - 14) * 6 = 36px right of centre.
                int markOffsetX = (mark * 2 - currentNum) * barGap;
                canvas.drawBitmap(markedBitmap, centerX + markOffsetX - markWidth, 0, markPaint);
            }
        }
    }

    //刻度
    public static String secToTime(int time) {
        int minute;
        int minuteOfHour;
        int hour;
        String timeString = null;
        time = time / 2;//每两个单位为一秒
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                timeString = unitFormat(minute) + ":" + unitFormat(time % 60);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minuteOfHour = minute % 60;
                timeString = unitFormat(hour) + ":" + unitFormat(minuteOfHour) + ":" + unitFormat(time - hour * 3600 - minuteOfHour * 60);
            }
        }


        return timeString;
    }

    /**
     * Pads 0 to 9 to two digits; negatives and values of 10 or more are printed unchanged.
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

    /**
     * 表示一个波点
     */
    class BarPoints {
        int amplitude;//本数据振幅，绘制时限制在5-127
        int amplitudePx;//本数据以px为单位的振幅（因为屏幕是有高限制的，所以存在amplitude与amplitudePx的映射关系）
        int xOffset;//本数据应该处于的x轴偏移

        int amplitudePxTop;//以px为单位的顶部振幅值（用于生成坐标）

        int amplitudePxBottom;//以px为单位的底部振幅值（用于生成坐标）

        int amplitudePxTopCanvas;//画布上的顶部y坐标
        int amplitudePxBottomCanvas;

        public BarPoints(int amplitude) {
            this.amplitude = amplitude;
        }
    }

    /**
     * Receives currentNum / 2 once per completed drag.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(int message);
    }

    /**
     * While this flag is set, setCurrentNum ignores playback updates so they don't move the wave
     * under the finger.
     */
    void onStartTrackingTouch() {
        mIsDragging = true;
    }

    void onStopTrackingTouch() {
        mIsDragging = false;
    }

    private void startDrag(MotionEvent event) {
        setPressed(true);

        onStartTrackingTouch();

        // Later moves are measured from this snapshot.
        preNum = currentNum;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging disabled, the event goes to the default View handling and no seek happens.
        if (!isSupportDrag) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();//记录当前X,最后算差值判断左滑右滑
                startDrag(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    trackTouchEvent(event, false);
                } else {
                    final float x = event.getX();
                    if (Math.abs(x - mTouchDownX) > mScaledTouchSlop) {
                        startDrag(event);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    trackTouchEvent(event, true);
                    onStopTrackingTouch();
                    setPressed(false);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag ends without a seek, so playback updates move the playhead again.
                if (mIsDragging) {
                    onStopTrackingTouch();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        // Returning true keeps the MOVE and UP events of this gesture coming to the view.
        return true;
    }

    /**
     * Dragging right moves backward in time. The left limit is the bars from startNum to preNum,
     * at most half the width; the right limit is the remaining bars, also at most half the width.
     * Example: barGap 6, width 720, startNum 0, preNum 50, totalNum 200. Dragging right 400px uses
     * min(300, 400) / 6 = 50, so currentNum is 0. Dragging left 100px gives 100 / 6 = 16 after
     * truncation, so currentNum is 66.
     */
    private void trackTouchEvent(MotionEvent event, boolean isFinalTracker) {
        final int x = Math.round(event.getX());
        int maxDistanceLeft = 0;
        int maxDistanceRight = 0;
        maxDistanceLeft = Math.min((preNum - startNum) * barGap, getWidth() / 2);
        maxDistanceRight = Math.min(getWidth() / 2, (totalNum - (preNum - startNum)) * barGap);
        // Clamped so a preNum outside startNum..startNum + totalNum cannot reverse the drag
        // direction.
        if (maxDistanceRight < 0) {
            maxDistanceRight = 0;
        }
        if (maxDistanceLeft < 0) {
            maxDistanceLeft = 0;
        }

        if (x - mTouchDownX > 0) {
            currentNum = preNum - (int) (Math.min(maxDistanceLeft, (x - mTouchDownX)) / barGap);
        } else {
            currentNum = preNum + (int) (Math.min(maxDistanceRight, (mTouchDownX - x)) / barGap);
        }

        invalidate();
        if (isFinalTracker) {
            if (onSeekBarChangeListener != null) {
                // The seek is reported only on release; intermediate moves just redraw.
                onSeekBarChangeListener.onProgressChanged(currentNum / 2);
            }
        }
    }

    /**
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public void refresh() {
        postInvalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void setIsSupportDrag(boolean canDrag) {
        isSupportDrag = canDrag;
    }

    /**
     * Negative totals are ignored and the old value is kept; the same holds in setCurrentNum and
     * setStartNum.
     */
    public void setTotalNum(int totalNum) {
        if (totalNum < 0) return;
        this.totalNum = totalNum;
    }

    public void setCurrentNum(int currentNum) {
        if (currentNum < 0) return;
        // Updates arriving during a drag are dropped, not queued; the drag's own result takes
        // effect on release.
        if (!mIsDragging) {
            this.currentNum = currentNum;
            invalidate();
        }

    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setStartNum(int startNum) {
        if (startNum < 0) return;
        this.startNum = startNum;
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen until this is called
     * again.
     */
    public void setMarkList(List<Integer> timeLine) {
        markList.clear();
        markList.addAll(timeLine);
    }

    /**
     * Keeps the caller's list itself, so changes to it show up on the next draw.
     */
    public void setDataList(LinkedList<Integer> dataList) {
        this.dataList = dataList;
    }

    public LinkedList<Integer> getDataList() {
        return dataList;
    }
}
