/*
 * Shows one app from a MeetYouFamily list as a vertical, centred tile with its logo above its
 * name. The bean constructor sizes the tile to its content, adds a common_20_dp right margin,
 * inflates meet_you_family_app and fills in the app. The attribute constructor only inflates, so
 * its icon and name stay as the layout has them.
 */
package com.lanmerix.fdsc.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.me.bean.MeetYouFamily;
import com.lanmerix.fdsc.other.util.ImageUtil;

public class MeetYouFamilyItem extends LinearLayout {

    private ImageView icon;
    private TextView text;

    public MeetYouFamilyItem(Context context, MeetYouFamily.DataBean.ListBean bean) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_20_dp);
        setLayoutParams(params);
        init();
        // Runs after init because it writes into the icon and text views that init looks up.
        setApp(bean);
    }

    public MeetYouFamilyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.meet_you_family_app, this);
        icon = (ImageView) view.findViewById(R.id.meet_you_family_icon);
        text = (TextView) view.findViewById(R.id.meet_you_family_name);
    }

    private void setApp(MeetYouFamily.DataBean.ListBean bean) {
        // Universal Image Loader fetches the logo in the background, and ImageUtil's default
        // options decide what the icon shows before and on failure.
        ImageLoader.getInstance().displayImage(bean.getApp_logo(), icon, ImageUtil.getDefaultImgOpts());
        text.setText(bean.getApp_name());
    }
}
