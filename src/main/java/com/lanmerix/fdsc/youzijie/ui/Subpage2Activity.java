/*
 * A brand-area page that shows items in a two-column grid, a banner, a title and a live countdown
 * to the area's end time. requestData fetches the area JSON, parses the whole object into a
 * Subpage and its "items" array into SubpageItems, then on the main looper refills the shared list
 * and starts a Timer. The timer recomputes the time left each second and posts the text back with
 * runOnUiThread. The timer and task are cancelled on pull-to-refresh, before a new one is created,
 * and in onDestroy. The next button opens SubpageActivity for next_brand_area_id and closes this
 * page.
 */
package com.lanmerix.fdsc.youzijie.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.ImageUtil;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;
import com.lanmerix.fdsc.youzijie.adapter.SubRecyclerViewAdapter;
import com.lanmerix.fdsc.youzijie.bean.Subpage;
import com.lanmerix.fdsc.youzijie.bean.SubpageItems;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Subpage2Activity extends AppCompatActivity {

    private Handler handler = new Handler();

    // 计时器
    private Timer timer;
    /**
     * The task is replaced on each successful response; the previous one is cancelled first by the
     * refresh handler.
     */
    private TimerTask task;

    private SubRecyclerViewAdapter adapter;

    private PtrClassicFrameLayout myPtrCFL;
    private ImageView ivBack;
    private ImageView ivBanner;
    private TextView tvTitle;
    private TextView tvTis;
    private TextView tvEndTime;
    private TextView tvEndTis;
    private Button btNext;

    private RecyclerView recyclerView;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * then signalled with notifyDataSetChanged.
     */
    private List<SubpageItems> list;

    private String URL_YZ_SECOND;
    /**
     * Only read once, when the URL is built in onCreate.
     */
    private int page = 1;

    /**
     * Assigned on the request callback and read later by the posted UI runnable and by the next
     * button.
     */
    private Subpage subpage;

    private String time;
    /**
     * Same as time but with a 0 before the seconds, used when the seconds have one digit.
     */
    private String time2;
    /**
     * Parsed from end_time on each load; the timer task reads it once every second.
     */
    private Date dateEnd;

    private ImageView ivLoad;
    private AnimationDrawable animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subpage2);

        initView();

        // 上一级传来的brandAreaId
        int areaId = getIntent().getIntExtra("nextAreaId", 52410);
        // For example, areaId 100 ends the URL with "page=1&source=&tab=item&brand_area_id=100".
        URL_YZ_SECOND = "http://api.youzibuy.com/tae_item_list?myuid=0&tbuid=&device_id=YOUR_DEVICE_ID&platform=android&v=1.2.3&imei=YOUR_IMEI&bundleid=30&mode=0&app_id=YOUR_APP_ID&sdkversion=22&activity_id=1&item_id=0&page=" + page + "&source=&tab=item&brand_area_id=" + areaId;

        // recycleView
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        // The adapter starts empty and is filled through list when the response arrives.
        adapter = new SubRecyclerViewAdapter(this, list);
        recyclerView.setAdapter(adapter);

        // Data is requested before the listeners are set; the response is handled on a later post,
        // after onCreate returns.
        requestData();
        initEvent();
    }

    private void initEvent() {
        // 返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 点击跳转下一页
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the Subpage from the latest response.
                int nextAreaId = subpage.getNext_brand_area_id();
                // 跳转
                Intent intent = new Intent(Subpage2Activity.this, SubpageActivity.class);
                // SubpageActivity receives the next area under the "areaId" key.
                intent.putExtra("areaId", nextAreaId);
                startActivity(intent);
                // Finishing here means moving forward replaces this page instead of stacking on
                // it.
                finish();
            }
        });

        // 刷新
        myPtrCFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Before the first response has come, task and timer are still null.
                if (task != null) {
                    task.cancel();
                }
                if (timer != null) {
                    timer.cancel();
                }
                // Reloads the same URL; the success runnable creates and starts a fresh timer.
                requestData();
            }
        });
    }

    /**
     * 从网络请求数据
     */
    private void requestData() {
        OkhttpUtil.doGet(URL_YZ_SECOND, new YouziTask.IRequestCallback() {
            @Override
            public void error(String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        animation.stop();
                        ivLoad.setVisibility(View.GONE);
                        myPtrCFL.refreshComplete();
                    }
                });
            }

            @Override
            public void success(Object json) {
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    JSONArray items = jsonObject.getJSONArray("items");
                    // The whole response object, not just the items, gives name, end_time,
                    // brand_picture and next_brand_area_id.
                    subpage = Subpage.objectFromData(jsonObject.toString());

                    final List<SubpageItems> itemsList = SubpageItems.arraySubpageItemsFromData(items.toString());
                    // 在主线程更新UI
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 页面已销毁时不再开启定时器
                            if (isDestroyed()) {
                                return;
                            }
                            // Clearing first makes a refresh replace the items instead of
                            // appending to them.
                            if (list != null) {
                                list.clear();
                            }

                            animation.stop();
                            ivLoad.setVisibility(View.GONE);
                            myPtrCFL.refreshComplete();
                            tvEndTime.setVisibility(View.VISIBLE);
                            tvEndTis.setVisibility(View.VISIBLE);
                            tvTis.setVisibility(View.VISIBLE);
                            btNext.setVisibility(View.VISIBLE);

                            // Runs its task on the Timer's own background thread, which is why the
                            // text is set through runOnUiThread.
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    long currentTimeMillis = System.currentTimeMillis();

                                    // Milliseconds left; each unit below subtracts the larger
                                    // units already counted. For example, diff 90061000 gives 1
                                    // day, 1 hour, 1 minute and 1 second.
                                    long diff = dateEnd.getTime() - currentTimeMillis;
                                    // 天
                                    long days = diff / (1000 * 60 * 60 * 24);
                                    // 小时
                                    long hours = (diff / (1000 * 60 * 60)) - (days*24);
                                    // 分钟
                                    long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
                                    // 秒
                                    long seconds = (diff / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);

                                    // The digit count of the seconds picks the format below: 45
                                    // shows through time, 5 shows as "05" through time2.
                                    String sl = String.valueOf(seconds);

                                    // Hours and minutes are printed without padding, for example "
                                    // 1天 3 : 7 : 45".
                                    time = " " + days + "天 " + hours + " : " + minutes + " : " + seconds;
                                    time2 = " " + days + "天 " + hours + " : " + minutes + " : 0" + seconds;

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (sl.length() == 2) {
                                                tvEndTime.setText(time);
                                            } else {
                                                tvEndTime.setText(time2);
                                            }
                                        }
                                    });
                                }
                            };

                            // 解析显示时间
                            String endTime = subpage.getEnd_time();

                            // end_time must match this pattern; otherwise the ParseException is
                            // printed and the countdown is not scheduled.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            try {
                                dateEnd = simpleDateFormat.parse(endTime);
                                if (timer != null) {
                                    // First tick at once, then once every 1000 ms.
                                    timer.schedule(task, 0, 1000);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // 显示标题
                            tvTitle.setText(subpage.getName());
                            // 顶部图片
                            String pic = subpage.getBrand_picture();
                            if (!pic.isEmpty()) {
                                // Loads the banner through the shared ImageLoader with the default
                                // options from ImageUtil.
                                ImageLoader.getInstance().displayImage(pic, ivBanner, ImageUtil.getDefaultImgOpts());
                            }

                            // Refills the same list the adapter holds, then redraws the grid.
                            list.addAll(itemsList);
                            adapter.notifyDataSetChanged();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Goes through the error path so the animation and the refresh state are
                    // reset.
                    error(e.getMessage());
                }
            }
        });
    }

    private void initView() {
        myPtrCFL = (PtrClassicFrameLayout) this.findViewById(R.id.myPtrCLF);
        ivBack = (ImageView) this.findViewById(R.id.subpage2_youzi_back_iv);
        ivBanner = (ImageView) this.findViewById(R.id.subpage2_youzi_banner_iv);
        tvTitle = (TextView) this.findViewById(R.id.subpage2_youzi_title_tv);
        tvTis = (TextView) this.findViewById(R.id.subpage2_youzi_tis_tv);
        tvEndTis = (TextView) this.findViewById(R.id.subpage_youzi_endtis_tv);
        tvEndTime = (TextView) this.findViewById(R.id.subpage2_youzi_endtime_tv);
        btNext = (Button) this.findViewById(R.id.subpage2_youzi_next_bt);

        recyclerView = (RecyclerView) this.findViewById(R.id.subpage2_youzi_recycleview);

        // 加载
        ivLoad = (ImageView) this.findViewById(R.id.youzi_subpage2_loading_iv);

        // Started here, so the animation runs until a response or a failure stops it.
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
        ivLoad.setImageDrawable(animation);
        animation.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown thread once the activity is gone; the isDestroyed check in the
        // success runnable stops a late response from starting a new one.
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
