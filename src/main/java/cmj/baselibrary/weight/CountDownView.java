/*
 * Circular countdown label. start records a start time and posts a tick every 100 ms; each tick
 * recomputes the time left from the uptime clock, asks the listener for the text and redraws.
 * onDraw paints a translucent disc, then an arc whose sweep is the share of time remaining, then
 * the text. When time runs out the last tick sets the remainder to zero, stops and calls finish
 * once. stop and detaching from the window cancel the pending tick without calling finish.
 */
package cmj.baselibrary.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 圆形倒计时（可点击跳过）：start(ms) 开始，每 100ms 用 OnTickListener.getText(剩余毫秒) 刷新文字，
 * 时间到回调 OnTickListener.finish()；stop() 停止且不回调
 */
public class CountDownView extends AppCompatTextView {

    private static final long INTERVAL = 100L;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private OnTickListener mOnTickListener;
    private long mTotal;
    /**
     * Remaining time is derived from this uptime stamp rather than counted down, so late ticks add
     * no drift.
     */
    private long mStartTime;
    private long mLeft;
    /**
     * Guards the tick: a run that starts after stop sees false and returns without doing anything.
     */
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            // With a total of 5000 and 1230 ms elapsed, 3770 ms are left, and the arc sweeps 360 *
            // 3770 / 5000, about 271 degrees.
            mLeft = mTotal - (SystemClock.uptimeMillis() - mStartTime);
            // Overshoot is clamped to 0 so the text and arc show the end state before finish is
            // called.
            if (mLeft <= 0) {
                mLeft = 0;
                mRunning = false;
                updateText();
                invalidate();
                if (mOnTickListener != null) mOnTickListener.finish();
            } else {
                updateText();
                invalidate();
                // Reposts only while time remains; a tick that runs later than 100 ms just skips
                // values.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        mBgPaint.setColor(Color.parseColor("#66000000"));
        mArcPaint.setColor(Color.parseColor("#D6293A"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 4 dp converted to pixels by the screen density.
        mArcPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnTickListener(OnTickListener listener) {
        this.mOnTickListener = listener;
    }

    public void start(long millis) {
        // Cancelling any pending tick first lets start restart the countdown without two tick
        // chains running.
        removeCallbacks(mTick);
        mTotal = millis;
        mLeft = millis;
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        updateText();
        postDelayed(mTick, INTERVAL);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    private void updateText() {
        // Without a listener, the text is left as it is.
        if (mOnTickListener != null) setText(mOnTickListener.getText(mLeft));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking once the view leaves the window, so the listener gets no further calls.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the smaller side so the circle fits and stays centred in a non-square view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = mArcPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2f, mBgPaint);
        // A zero total skips the arc, so there is no division by a zero total.
        if (mTotal > 0) {
            // The rectangle is inset by half the stroke width so the stroke stays inside the disc.
            mArcRect.set(cx - size / 2f + stroke / 2, cy - size / 2f + stroke / 2, cx + size / 2f - stroke / 2, cy + size / 2f - stroke / 2);
            // A start angle of -90 degrees puts the start of the arc at the top.
            canvas.drawArc(mArcRect, -90, 360f * mLeft / mTotal, false, mArcPaint);
        }
        // super.onDraw runs last so the text is painted over the disc and arc.
        super.onDraw(canvas);
    }

    public interface OnTickListener {
        /**
         * 剩余 timeRemainingInMillis 毫秒时显示的文字
         */
        String getText(long timeRemainingInMillis);

        /**
         * Called once when the countdown reaches zero, and never after stop().
         */
        void finish();
    }
}
