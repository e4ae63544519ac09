/*
 * SlidingPaneLayout that lets a callback decide whether it intercepts touches. With no callback
 * set, it behaves like the parent class.
 */
package com.lanmerix.fdsc.other.widget;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只在 needIntercept() 为 true 时拦截触摸事件的 SlidingPaneLayout
 */
public class YouziSlidingPanelLayout extends SlidingPaneLayout {

    private IItercept iItercept;

    public YouziSlidingPanelLayout(Context context) {
        super(context);
    }

    public YouziSlidingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setiItercept(IItercept iItercept) {
        this.iItercept = iItercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (iItercept != null && !iItercept.needIntercept()) {
            // Returning false lets the touch reach the child views, so the pane cannot start a
            // slide from this gesture.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Asked on each intercept check.
     */
    public interface IItercept {
        boolean needIntercept();
    }
}
