/*
 * Lists the forums the user has joined as a column of HerItem views and opens AddMenuActivity to
 * join more. BaseFragment calls initData once after the view is built. It is called again whenever
 * AddMenuActivity returns, so the list is rebuilt after any change. The fetch completes on an
 * OkHttp thread, and the layout is rebuilt on the main thread through the handler.
 */
package com.lanmerix.fdsc.her.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.her.bean.Menu;
import com.lanmerix.fdsc.her.util.Urls;
import com.lanmerix.fdsc.her.weight.HerItem;
import com.lanmerix.fdsc.other.ui.BaseFragment;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;

import java.util.List;

/**
 * 她她圈：已加入的圈子，以及添加圈子的入口
 */
public class HerFragment extends BaseFragment {

    /**
     * Request code used to recognise the return from AddMenuActivity.
     */
    private static final int ADD_MENU = 1;
    private Handler handler = new Handler();
    private LinearLayout forumsLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_her;
    }

    @Override
    protected void initView() {
        forumsLayout = (LinearLayout) mRoot.findViewById(R.id.her_forums_ll);
    }

    @Override
    protected void initEventsOfView() {
        mRoot.findViewById(R.id.her_add_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result only so that onActivityResult learns when the add screen
                // closes.
                startActivityForResult(new Intent(getActivity(), AddMenuActivity.class), ADD_MENU);
            }
        });
    }

    @Override
    protected void initData() {
        OkhttpUtil.doGet(Urls.HER_URL, new YouziTask.IRequestCallback() {
            @Override
            public void success(Object data) {
                // Parsed off the main thread, and only the view work is posted.
                final List<Menu> forums = Menu.arrayLeftFromData(data.toString(), "forums");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first keeps a refresh from appending a second copy of every
                        // forum.
                        forumsLayout.removeAllViews();
                        for (Menu menu : forums) {
                            forumsLayout.addView(new HerItem(getActivity(), menu));
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so closing the add screen by any means triggers a
        // refresh.
        if (requestCode == ADD_MENU) {
            //返回时刷新已加入的圈子
            initData();
        }
    }
}
