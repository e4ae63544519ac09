/*
 * A TextView that puts a scaled icon in front of its current text, taking the first resource id
 * from a list such as the one SpecialImage fills.
 */
package com.lanmerix.fdsc.her.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 *    标题前的icon View
 */
public class RightItemTextView extends TextView{
    private Context context;
    public RightItemTextView(Context context) {
        super(context);
        this.context=context;
    }

    public RightItemTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
    }

    /**
     * Works on the text set at call time, so the title must be set first. The icon replaces the
     * first of two added leading spaces and is scaled to two thirds, so a 48 by 48 minimum draws
     * at 32 by 32. An empty list leaves the text unchanged, without the spaces.
     */
    public void setData(List<Integer> list){
        CharSequence text=getText();
        SpannableString spannableString=new SpannableString("  "+text);
        if (list.size()!=0){
            Drawable drawable=context.getResources().getDrawable(list.get(0));
            drawable.setBounds(0,0,drawable.getMinimumWidth()*2/3,drawable.getMinimumHeight()*2/3);
            ImageSpan imgSpan=new ImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(imgSpan,0,1,1);
            setText(spannableString);
        }

    }
}
