/*
 * Stand-in for the ResideMenu side-menu library (not served here): one menu row, an icon loaded
 * through ImageLoader and a title.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, String iconUrl, String title, int position) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setBackgroundColor(Color.LTGRAY);
        addView(icon, new LayoutParams(size, size));
        ImageLoader.getInstance().displayImage(iconUrl, icon);
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setPadding(padding, 0, 0, 0);
        addView(text);
    }
}
