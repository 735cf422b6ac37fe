/*
 * Draws a padded rectangle outline and erases a pie wedge from it whose sweep grows with a
 * countdown. start computes the step count and the angle per step. A Runnable on a main-looper
 * Handler then reposts itself every updateTime ms, raising currentValue and invalidating so onDraw
 * erases more. onMeasure must run before onDraw, because it sets both rectangles that onDraw uses.
 * The running and stop flags are shared by start, stop, pause and the Runnable, and keep one tick
 * chain alive at a time. The optional listener hears the start, each new whole second and the end.
 */
package com.syvilor.chat.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.syvilor.chat.utils.Logger;

/**
 * Draws a rectangular outline and erases a growing pie-shaped wedge from it, so the outline
 * disappears clockwise as a countdown runs on the main looper.
 */
public class RectangleProgressView extends View {
    private Paint paint;
    private PorterDuffXfermode xfermode;
    private RectF rectF;
    private RectF arcOval;

    private float thickness = 30;
    private int color = Color.parseColor("#50B5EB");
    private float currentValue = 0;
    /**
     * Angle in degrees where the wedge begins; Canvas angles run clockwise from 3 o'clock, so -90
     * starts it at 12 o'clock.
     */
    private int startAngle = -90;
    /**
     * Milliseconds between ticks; start divides the duration by it, so it sets both the redraw
     * rate and the step count.
     */
    int updateTime = 30;

    private boolean stop;
    private int currentSecond;
    private progressListener listener;
    private int duration = 60;
    private boolean running = false;

    public RectangleProgressView(Context context) {
        super(context);
        initData();
    }

    public RectangleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public RectangleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void initData() {
        paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        rectF = new RectF();
        arcOval = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        rectF.set(left, top, right, bottom);
        // Centred on the view and extending 200 px past each side, so the pie wedge cut from this
        // oval is larger than the view itself.
        arcOval.set(-200, -200, getMeasuredWidth()+200, getMeasuredHeight() + 200);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Offscreen layer bounded by rectF: the DST_OUT wedge below erases only pixels drawn into
        // this layer, not what lies behind the view, and restoreToCount composites the result
        // back.
        int saveArea = canvas.saveLayer(rectF.left, rectF.top, rectF.right, rectF.bottom, null, Canvas.ALL_SAVE_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        canvas.drawRect(rectF, paint);
        // DST_OUT keeps the stroke only where the wedge is not drawn, so a sweep of currentValue
        // degrees removes that share of the outline; at 360 nothing remains.
        paint.setXfermode(xfermode);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(arcOval, startAngle, currentValue , true, paint);
        canvas.restoreToCount(saveArea);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getCurrentSecond(){
        return currentSecond;
    }

    public int getTotalSecond(){
        return duration;
    }

    public void setProgressListener(progressListener l){
        this.listener = l;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * step counts ticks since start; total is the tick count for the whole duration, e.g. 60 s at
     * 30 ms per tick gives 2000.
     */
    private int step, total;
    private float dif;

    /**
     * One tick every updateTime ms on the main looper: sweeps dif degrees further and tells the
     * listener each whole second; after the last step (the full 360 degrees) it reports over.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (stop) {
                running = false;
                return;
            }
            // Whole seconds elapsed, by integer division: at 30 ms per tick, step 33 gives 990 /
            // 1000 = 0 and step 34 gives 1.
            int second = updateTime * step / 1000;
            if (listener != null && currentSecond != second) {
                currentSecond = second;
                listener.progress(duration, second);
            }
            // Increments first, so the tick after step reaches total, once the full 360-degree
            // sweep has been drawn, ends the countdown without posting again.
            if (++step > total) {
                running = false;
                if (listener != null)
                    listener.over();
                return;
            }
            currentValue = dif * step;
            invalidate();
            handler.postDelayed(this, updateTime);
        }
    };

    /**
     * The duration is stored even when it is zero or negative, but no countdown starts in that
     * case, nor while another one runs.
     */
    public void start(int second){
        Logger.log("  收到了开始倒计时的调用："+second);
        duration = second;
        if (duration <= 0 || running)
            return;
        stop = false;
        running = true;
        // Integer math: 60 s gives 60000 / 30 = 2000 steps and dif = 0.18 degrees. duration * 1000
        // overflows int for durations above about 2147483 seconds.
        total = duration * 1000 / updateTime;
        dif = 360f / total;
        step = 0;
        currentValue = 0;
        if (listener != null)
            listener.start();
        handler.postDelayed(runnable, updateTime);
    }

    /**
     * Clears the drawn progress and redraws; the pending tick is dropped.
     */
    public void stop(){
        handler.removeCallbacks(runnable);
        stop = true;
        running = false;
        currentValue = 0;
        postInvalidate();
    }

    /**
     * Halts ticking but keeps currentValue, so the partial outline stays drawn; start resets step
     * and currentValue, so it begins again from zero rather than resuming.
     */
    public void pause(){
        handler.removeCallbacks(runnable);
        stop = true;
        running = false;
    }

    public interface progressListener{
        void start();
        /**
         * second arrives as the whole-second int computed in the Runnable, widened to float.
         */
        void progress(int totalSeconds, float second);
        void over();
    }

}
