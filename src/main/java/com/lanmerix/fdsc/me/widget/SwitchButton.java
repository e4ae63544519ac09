package com.lanmerix.fdsc.me.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanmerix.fdsc.R;

/**
 * Animates a thumb over an on/off background. sum is the thumb offset and moves between startX and
 * movableWidth in steps of interval.
 */
public class SwitchButton extends View {
    private final int PUSH = 2;
    private final int PULL = -PUSH;
    private boolean isChecked;
    private Bitmap mSwitchOn;
    private Bitmap mSwitchOff;
    private Bitmap mDrawing;
    private Paint mPaint;
    private float movableWidth;
    //开关的宽度
    private int width;
    private int height;
    private int thumbWidth;

    private float thumbX;
    //按钮初始X
    private float startX;
    private int time = 500;
    //每隔perTime ms移动interval像素
    private int perTime;

    private OnCheckChangeListener checkChangeListener;

    public SwitchButton(Context context) {
        super(context);
        init();
    }


    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setAlpha(255);
        mSwitchOn = BitmapFactory.decodeResource(getResources(), R.drawable.apk_tata_check_redbg_up);
        mSwitchOff = BitmapFactory.decodeResource(getResources(), R.drawable.apk_tata_check_graybg_up);

        mSwitchThumb = BitmapFactory.decodeResource(getResources(), R.drawable.abc_btn_switch_to_on_mtrl);
        initData();

    }

    /**
     * Example with a 100x40 background and a 30 px thumb: movableWidth = 100 - 10 - 30 = 60,
     * perTime = 60 / 5 = 12 ms, startX = 5. Call it after any bitmap change; the thumb and
     * background are put at the end that the current state shows.
     */
    private void initData() {
        width = mSwitchOn.getWidth();
        height = mSwitchOn.getHeight();
        mDrawing = isChecked ? mSwitchOn : mSwitchOff;
        thumbWidth = mSwitchThumb.getWidth();
        thumbX = thumbWidth / 2;
        movableWidth = width - (height - thumbWidth) - thumbWidth;
        perTime = (int) (movableWidth / interval);
        startX = (height - thumbWidth) / 2;
        sum = isChecked ? movableWidth : startX;
    }

    /**
     * Expects at least three bitmaps in the order on, off, thumb. Sizes are recomputed from them.
     */
    public void setImages(Bitmap... bitmaps) {
        mSwitchOn = bitmaps[0];
        mSwitchOff = bitmaps[1];
        mSwitchThumb = bitmaps[2];
        initData();
        invalidate();
    }

    private float interval = 5;
    private float sum;
    /**
     * Each tick moves sum by interval, which is +5 when turning on and -5 when turning off. After
     * it passes the midpoint the background is chosen by position. The tick then reschedules
     * itself until the end is reached.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            sum += interval;
            if (sum >= movableWidth / 2) {
                mDrawing = sum > width / 2 ? mSwitchOn : mSwitchOff;
            }

            invalidate();
            if (isChecked) {
                moveToRight();
            } else {
                moveToLeft();
            }
        }
    };
    private Bitmap mSwitchThumb;

    /**
     * The measure specs are ignored, and the view is always the size of the "on" bitmap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mSwitchOn.getWidth(), mSwitchOn.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        // Only a release inside the track, between startX and width - startX, toggles the switch.
        // Returning true keeps the gesture so ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && eventX > startX && eventX < width - startX) {
            changeCheck();
        }
        return true;
    }

    public void changeCheck() {
        // A tick still pending from an unfinished animation is dropped, so one chain moves the thumb.
        removeCallbacks(runnable);
        isChecked = !isChecked;
        // The listener fires right away with the new state, before the animation finishes.
        if (checkChangeListener != null) checkChangeListener.checkChange(this, isChecked);
        if (isChecked) {
            interval = 5;
            moveToRight();
        } else {
            interval = -5;
            moveToLeft();
        }
    }

    /**
     * This clamps to startX when a step overshoots it, so the thumb stops exactly at the left
     * edge.
     */
    private void moveToLeft() {
        if (sum > startX) {
            postDelayed(runnable, perTime);
        } else {
            if (sum != startX) {
                sum = startX;
                invalidate();
            }
        }
    }

    public boolean getCheck() {
        return isChecked;
    }

    /**
     * This clamps to movableWidth when a step overshoots it.
     */
    private void moveToRight() {
        if (sum < movableWidth) {
            postDelayed(runnable, perTime);
        } else {
            if (sum != movableWidth) {
                sum = movableWidth;
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mDrawing, 0, 0, null);
        // thumbX - thumbWidth / 2 is 0 for even thumb widths, so the thumb's x position is
        // effectively sum.
        canvas.drawBitmap(mSwitchThumb, thumbX - (thumbWidth / 2) + sum, 0, null);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        checkChangeListener = listener;
    }

    public interface OnCheckChangeListener {
        void checkChange(View view, boolean isChecked);
    }
}
