/*
 * Draws a centred row of dots, with the one at currIndex in the accent colour and the rest white.
 * The dot count is read once from the index_count attribute and is 0 if the attribute is unset, so
 * nothing is drawn. setCurrIndex stores the page and calls invalidate so that onDraw repaints; an
 * index outside 0 to count-1 leaves every dot white.
 */
package com.lanmerix.fdsc.youzijie.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanmerix.fdsc.R;

/**
 * 轮播图下方的圆点指示器，圆点个数由布局属性 index_count 指定，当前页的圆点换色
 */
public class IndexView extends View {

    private int count;
    private int currIndex;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexView);
        count = typedArray.getInt(R.styleable.IndexView_index_count, 0);
        // The TypedArray is a shared pooled object, so it is recycled as soon as the count has
        // been read.
        typedArray.recycle();
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float space = radius * 4;
        // Centres the row: with height 40 the radius is 10 and centres sit 40 apart, so 3 dots in
        // a 200-wide view start at (200 - 80) / 2 = 60, then 100 and 140.
        float startX = (getWidth() - space * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currIndex ? getResources().getColor(R.color.colorAccent) : Color.WHITE);
            canvas.drawCircle(startX + space * i, getHeight() / 2f, radius, paint);
        }
    }
}
