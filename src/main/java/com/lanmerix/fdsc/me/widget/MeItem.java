/*
 * Shows a row with an icon, a name and a description, inflated from the me_item layout. The
 * attribute constructor inflates the views first, then reads the styleable values, then shows
 * them. The public methods change the name suffix, the description text or its colour after that.
 */
package com.lanmerix.fdsc.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerix.fdsc.R;

/**
 * Row with an icon, a text and a description, all read from the MeItem styleable.
 */
@SuppressWarnings("ResourceType")
public class MeItem extends LinearLayout {
    private int resourceId;
    private CharSequence text;
    private CharSequence desText;
    private int mDesColor = getResources().getColor(R.color.colorText);

    private ImageView imageView;
    private TextView textView;
    private TextView des;

    public MeItem(Context context) {
        super(context);
    }

    public MeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before showData, which writes into the views found here.
        initView();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeItem);
        resourceId = typedArray.getResourceId(R.styleable.MeItem_me_item_icon, 0);
        text = typedArray.getText(R.styleable.MeItem_me_item_name);
        mDesColor = typedArray.getColor(R.styleable.MeItem_me_item_note_color, mDesColor);
        desText = typedArray.getText(R.styleable.MeItem_me_item_note_text);
        typedArray.recycle();
        showData();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.me_item, this);
        imageView = (ImageView) view.findViewById(R.id.me_item_image);
        textView = (TextView) view.findViewById(R.id.me_item_content);
        des = (TextView) view.findViewById(R.id.me_item_des);
    }

    private void showData() {
        imageView.setImageResource(resourceId);
        textView.setText(text);
        des.setText(desText);
        des.setTextColor(mDesColor);
    }

    /**
     * The suffix is appended to the name from the attributes, not to the text on screen, so
     * "Cache" with "12MB" gives "Cache12MB", and a later "3MB" gives "Cache3MB".
     */
    public void addContent(String string) {
        textView.setText(text + string);
    }
    public void setDes(String content){
        des.setText(content);
    }
    /**
     * Expects a colour resource id, not a colour value; the resolved colour is also stored in
     * mDesColor.
     */
    public void setmDesColor(int color){
        mDesColor=getResources().getColor(color);
        des.setTextColor(mDesColor);
    }
}
