/*
 * A screen that lists the items of one menu group chosen in the side menu, with pull-to-refresh
 * and a loading animation. onCreate reads the group id and title from the intent, builds the
 * request URL, then calls initView, initData and initEvent in that order. initData fetches
 * data.item_list, and on the main looper it replaces the list and installs a new ListViewAdapter.
 * Both the success path and the failure path stop the animation and end any refresh in progress,
 * so a pull-to-refresh that calls initData again always finishes.
 */
package com.lanmerix.fdsc.youzijie.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;
import com.lanmerix.fdsc.youzijie.adapter.ListViewAdapter;
import com.lanmerix.fdsc.youzijie.bean.SideslipListItem;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlideLeftToActivity extends AppCompatActivity {

    private Handler handler = new Handler();
    private ListViewAdapter adapter;

    private PtrClassicFrameLayout myPtrCFL;
    private ImageView ivBack;
    private TextView tvTitle;

    private ListView listView;

    /**
     * Built once in onCreate and reused unchanged by every refresh.
     */
    private String URL_SLIDE_ITEM;

    private List<SideslipListItem> listItem;

    private ImageView ivLoad;
    private AnimationDrawable animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_left_to);

        // Must run before the animation setup below, which uses ivLoad.
        initView();

        // 加载
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
        ivLoad.setImageDrawable(animation);
        animation.start();

        // 第一个界面传过来的requestId
        int requestId = getIntent().getIntExtra("requestId", 0);
        // name
        String name = getIntent().getStringExtra("name");
        // For example, requestId 7 ends the URL with "group_id=7&page=1&size=0"; only the first
        // page is requested.
        URL_SLIDE_ITEM = "http://api.youzibuy.com/brand_area_catalog/item_list?myuid=YOUR_UID&tbuid=&device_id=YOUR_DEVICE_ID&platform=android&v=1.2.3&imei=YOUR_IMEI&bundleid=30&mode=0&app_id=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&sdkversion=22&catalog_id=0&group_id=" + requestId + "&page=1&size=0";
        tvTitle.setText(name);

        // initData needs URL_SLIDE_ITEM, so it has to run after the URL is built.
        initData();
        initEvent();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        myPtrCFL = (PtrClassicFrameLayout) this.findViewById(R.id.myPtrCFL);
        ivBack = (ImageView) this.findViewById(R.id.slide_to_back_iv);
        tvTitle = (TextView) this.findViewById(R.id.slide_to_title_tv);

        listView = (ListView) this.findViewById(R.id.slide_to_item_lv);

        // 加载
        ivLoad = (ImageView) this.findViewById(R.id.youzi_slideto_loading_iv);

    }

    /**
     * 获取数据
     */
    private void initData() {
        // The UI is touched only inside runnables posted to handler, so the callbacks themselves
        // never change views directly.
        OkhttpUtil.doGet(URL_SLIDE_ITEM, new YouziTask.IRequestCallback() {
            @Override
            public void error(String error) {
                // 结束加载动画和下拉刷新
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        animation.stop();
                        ivLoad.setVisibility(View.GONE);
                        // Ends the pull-to-refresh state so the header retracts even after a
                        // failed reload.
                        myPtrCFL.refreshComplete();
                    }
                });
            }

            @Override
            public void success(Object json) {
                // 解析返回的数据
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json.toString());
                    // A response without "data" or "item_list" throws JSONException and goes down
                    // the error path below.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray itemList = data.getJSONArray("item_list");
                    final List<SideslipListItem> newItems = SideslipListItem.arraySideslipListItemFromData(itemList.toString());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The old list is cleared and replaced here, on the main thread, just
                            // before the list view gets the new adapter.
                            if (listItem != null) {
                                listItem.clear();
                            }
                            listItem = newItems;
                            // 设置适配器
                            adapter = new ListViewAdapter(SlideLeftToActivity.this, listItem);
                            animation.stop();
                            ivLoad.setVisibility(View.GONE);
                            myPtrCFL.refreshComplete();

                            // The list stays hidden until the first successful load, while ivLoad
                            // shows the animation instead.
                            listView.setVisibility(View.VISIBLE);
                            listView.setAdapter(adapter);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sends the parse failure through error() so the animation and the refresh
                    // state are reset just as for a network failure.
                    error(e.getMessage());
                }
            }
        });
    }

    private void initEvent() {
        // 返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A standalone header instance; onRefreshBegin resets its UI state against myPtrCFL before
        // reloading.
        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(this);
        myPtrCFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrHeader.onUIReset(myPtrCFL);
                ptrHeader.onUIRefreshPrepare(myPtrCFL);
                // 重新请求网络
                initData();
            }
        });

        // Added inside onCreate, before the posted setAdapter call can run, so the footer is in
        // place before an adapter is attached.
        listView.addFooterView(getLayoutInflater().inflate(R.layout.list_view_footer, null));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Holds the latest row count from onScroll, footer included, for comparison when
            // scrolling stops.
            public int totalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && (view.getLastVisiblePosition() == totalItemCount)) {

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Called on every scroll frame; only the total is kept.
                this.totalItemCount = totalItemCount;
            }
        });
    }

}
