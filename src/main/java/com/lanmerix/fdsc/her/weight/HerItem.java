/*
 * A list row that inflates the right-menu adapter layout into itself and fills it from one Menu:
 * the icon is loaded through Universal Image Loader with circular options, followed by today's
 * update count, the name and the introduction, and the second image is hidden. The Menu
 * constructor inflates first and binds second, because setData writes into views that initView
 * finds. Clicking the row then opens MenuRightItemActivity for a result, passing the menu id.
 */
package com.lanmerix.fdsc.her.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.her.bean.Menu;
import com.lanmerix.fdsc.her.ui.MenuRightItemActivity;
import com.lanmerix.fdsc.other.util.ImageUtil;

public class HerItem extends LinearLayout {
    private Context context;
    private TextView textView;
    private TextView textView1;
    private TextView textView2;
    private ImageView imageView1;
    private ImageView imageView2;

    public HerItem(Context context, Menu menu) {
        super(context);
        // Kept for the click handler, which casts it to Activity, so a row built from a
        // non-Activity context throws ClassCastException when clicked.
        this.context = context;
        initView(context);
        setData(menu);
    }

    private void setData(final Menu menu) {
        ImageLoader.getInstance().displayImage(menu.getIcon2(), imageView1, ImageUtil.getCircleImgOpts());
        textView.setText("今日：" + menu.getTotal_updates());
        textView1.setText(menu.getName());
        textView2.setText(menu.getIntroduction());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MenuRightItemActivity.class);
                intent.putExtra("id", menu.getId());
                ((Activity) context).startActivityForResult(intent, 3);
            }
        });
    }

    private void initView(Context context) {
        inflate(context, R.layout.her_addmenu_right_adapter, this);
        imageView1 = (ImageView) findViewById(R.id.her_addmenu_right_iv1);
        imageView2 = (ImageView) findViewById(R.id.her_addmenu_right_iv2);
        imageView2.setVisibility(GONE);
        textView1 = (TextView) findViewById(R.id.her_addmenu_right_tv1);
        textView = (TextView) findViewById(R.id.her_addmenu_right_tv);
        textView2 = (TextView) findViewById(R.id.her_addmenu_right_tv2);
    }

    /**
     * Used when inflated from XML: only the layout is inflated, with no Menu bound, no click
     * handler set and the context field left unset.
     */
    public HerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
