/*
 * Shows a short toast with a custom layout at a given gravity.
 */
package com.lanmerix.fdsc.other.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmerix.fdsc.R;

/**
 * 自定义位置的 Toast
 */
public class ToastUtil {

    public static void showCustomize(String msg, Context context, int gravity) {
        // Inflated with no parent, since the toast owns the view.
        View layout = LayoutInflater.from(context).inflate(R.layout.my_toast_layout, null);
        TextView tvMsg = (TextView) layout.findViewById(R.id.my_toast_tv);
        tvMsg.setText(msg);
        Toast toast = new Toast(context);
        // Zero offsets place the toast exactly at the gravity edge.
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
