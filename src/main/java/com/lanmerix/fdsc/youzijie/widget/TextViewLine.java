/*
 * Text view whose paint gets the strike-through flag at construction, OR-ed into the existing
 * flags so that the ones already set stay on.
 */
package com.lanmerix.fdsc.youzijie.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带删除线的 TextView（原价）
 */
public class TextViewLine extends TextView {

    public TextViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
