/*
 * Stand-in for the ResideMenu side-menu library (not served here): only the members the app calls.
 * A panel over the activity's content lists the menu items; openMenu() shows it, closeMenu() or a
 * tap beside the items hides it. There is no swipe: the app disables it and leaves the swipe to its
 * own sliding pane.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ResideMenu {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private Activity activity;
    private final FrameLayout panel;
    private final LinearLayout itemsLayout;

    public ResideMenu(Context context) {
        panel = new FrameLayout(context);
        panel.setBackgroundColor(0x99000000);
        panel.setVisibility(View.GONE);
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        ScrollView scrollView = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemsLayout);
        int width = context.getResources().getDisplayMetrics().widthPixels * 3 / 5;
        panel.addView(scrollView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBackground(int resId) {
        itemsLayout.setBackgroundResource(resId);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing here, because this stub has no swipe. ResideMenu disables swiping from that
     * side.
     */
    public void setSwipeDirectionDisable(int direction) {
    }

    /**
     * Hands the event on to the activity's window as Activity.dispatchTouchEvent does.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            activity.onUserInteraction();
        }
        if (activity.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return activity.onTouchEvent(ev);
    }

    /**
     * The direction is ignored and nothing is animated. ResideMenu scales the activity aside to
     * reveal the menu.
     */
    public void openMenu(int direction) {
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
    }

    public void closeMenu() {
        panel.setVisibility(View.GONE);
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        itemsLayout.addView(menuItem);
    }
}
