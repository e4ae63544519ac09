/*
 * Shows one brand area. The area id from the launching intent chooses the item list URL, and one
 * GET fills a two-column grid, the title and the banner. It also starts a countdown to the area's
 * end time that ticks once a second. The network callback parses the JSON and posts all view work
 * through handler. That posted block starts a Timer whose task computes the remaining time and
 * hands the text back via runOnUiThread. Pull-to-refresh and onDestroy cancel the current timer,
 * and the next button replaces this screen with the following area.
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
import com.lanmerix.fdsc.other.util.LogUtil;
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

public class SubpageActivity extends AppCompatActivity {

	private RecyclerView recyclerView;
	private Handler handler = new Handler();
	private List<SubpageItems> list;
	private SubRecyclerViewAdapter adapter;
	/**
	 * Only read when URL_YZ_SECOND is built in onCreate, so every request made from that URL asks
	 * for page 1.
	 */
	private int page = 1;
	/**
	 * Built once in onCreate and reused by every refresh, so a refresh reloads the same area and
	 * page.
	 */
	private String URL_YZ_SECOND;
	/**
	 * Latest parsed response. It is written in the network callback and read on the main thread by
	 * the posted block and by the next button.
	 */
	private Subpage subpage;
	private ImageView ivBack;
	private TextView tvTitle;
	private ImageView ivBanner;
	private TextView tvEndTis;
	private TextView tvEndTime;
	private TextView tvTis;
	private Button btNext;
	private PtrClassicFrameLayout myPtrCFL;
	private TimerTask task;
	private Timer timer;
	private String time;
	private String time2;
	/**
	 * Parsed end time, read by the timer task on every tick to compute the remaining milliseconds.
	 */
	private Date dateEnd;
	private ImageView ivLoad;
	private AnimationDrawable animation;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subpage);

		initView();

		Intent intent = getIntent();
		// 52410 is only the fallback used when the intent carries no areaId extra.
		int areaId = intent.getIntExtra("areaId", 52410);
		LogUtil.e("areaId=" + areaId);
		URL_YZ_SECOND = "http://api.youzibuy.com/tae_item_list?" +
				"myuid=0&tbuid=&device_id=02:00:00:00:00:01&platform=android" +
				"&v=1.2.3&imei=000000000000000&bundleid=30&mode=0&app_id=YOUR_APP_ID" +
				"&sdkversion=22&activity_id=1&item_id=0&page=" + page + "&source=&tab=item" +
				"&brand_area_id=" + areaId;

		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);

		list = new ArrayList<>();
		// requestData later changes this list in place and calls notifyDataSetChanged, instead of
		// creating a new adapter.
		adapter = new SubRecyclerViewAdapter(this, list);
		recyclerView.setAdapter(adapter);

		//请求二级数据
		requestData();

		//初始化事件
		initEvent();

	}

	/**
	 * Parses on the callback thread, then posts all view work to the main thread through handler.
	 * On error the loading animation stops and a pull refresh completes.
	 */
	private void requestData() {
		//请求派发二级数据
		OkhttpUtil.doGet(URL_YZ_SECOND, new YouziTask.IRequestCallback() {
			@Override
			public void success(Object o) {
				try {
					JSONObject jsonObject = new JSONObject(o.toString());
					// A missing items array throws JSONException, which the catch below routes to
					// error so the spinner still stops.
					final JSONArray items = jsonObject.getJSONArray("items");

					//解析整个subpage的数据
					subpage = Subpage.objectFromData(jsonObject.toString());

					//解析items集合内的数据
					final List<SubpageItems> itemsList = SubpageItems.arraySubpageItemsFromData(items.toString());

					//数据刷新到界面
					handler.post(new Runnable() {
						@Override
						public void run() {
							// 页面已销毁时不再开启定时器
							if (isDestroyed()) {
								return;
							}
							if (list != null) {
								// Clearing first makes a refresh replace the grid contents rather
								// than append to them.
								list.clear();
							}

							//停止加载动画
							animation.stop();
							ivLoad.setVisibility(View.GONE);
							myPtrCFL.refreshComplete();
							tvEndTime.setVisibility(View.VISIBLE);
							tvEndTis.setVisibility(View.VISIBLE);
							tvTis.setVisibility(View.VISIBLE);
							btNext.setVisibility(View.VISIBLE);
							//解析时间
							final String end_time = subpage.getEnd_time();
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							try {
								// A malformed end_time throws ParseException, so no timer starts.
								// The title, banner and items below are still filled in.
								dateEnd = dateFormat.parse(end_time);
								//开启定时器
								timer = new Timer();
								task = new TimerTask() {
									@Override
									public void run() {
										long currentTimeMillis = System.currentTimeMillis();
										// Remaining milliseconds. For example, 90,061,000 gives
										// day 1, hour 25-24=1, min 1501-1440-60=1 and s
										// 90061-86400-3600-60=1.
										long millis = dateEnd.getTime() - currentTimeMillis;

										long day, hour, min, s;
										day = millis / (24 * 60 * 60 * 1000);
										hour = millis / (60 * 60 * 1000) - day * 24;
										min = millis / (60 * 1000) - day * 24 * 60 - hour * 60;
										s = millis / (1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
										final String sl = String.valueOf(s);
										time = " " + day + "天 " + hour + " : " + min + " : " + s;
										// Same text with a 0 put before the seconds. It is used
										// whenever s does not have exactly two digits, so the
										// example above shows " 1天 1 : 1 : 01".
										time2 = " " + day + "天 " + hour + " : " + min + " : 0" + s;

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
								if (timer != null) {

									// The first tick runs at once and then every 1000 ms on the
									// Timer's own thread, which is why the text update goes
									// through runOnUiThread.
									timer.schedule(task, 0, 1000);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}


							tvTitle.setText(subpage.getName());
							String url = subpage.getBrand_picture();
							// An empty picture URL skips the image load and leaves ivBanner
							// unchanged.
							if (!url.isEmpty()) {
								ImageLoader.getInstance().displayImage(url, ivBanner, ImageUtil.getDefaultImgOpts());

							}
							list.addAll(itemsList);
							adapter.notifyDataSetChanged();
						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
					// Calling error here handles a bad response body the same way as a failed
					// request.
					error(e.getMessage());
				}
			}

			@Override
			public void error(String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						animation.stop();
						ivLoad.setVisibility(View.GONE);
						myPtrCFL.refreshComplete();
					}
				});
			}
		});

	}

	private void initEvent() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the subpage from the latest successful response. The next screen receives
				// the id under the key nextAreaId, and finish removes this screen from the back
				// stack.
				int nextAreaId = subpage.getNext_brand_area_id();
				Intent intent = new Intent(SubpageActivity.this, Subpage2Activity.class);
				intent.putExtra("nextAreaId", nextAreaId);
				startActivity(intent);
				finish();
			}
		});
		//下拉刷新的设置监听器
		myPtrCFL.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				//停掉之前定时器
				if (task != null) {
					task.cancel();
				}
				if (timer != null) {
					timer.cancel();
				}
				//重新请求数据
				requestData();
			}
		});
	}

	private void initView() {
		//下拉刷新的
		myPtrCFL = (PtrClassicFrameLayout) findViewById(R.id.myPtrCLF);
		ivBack = (ImageView) findViewById(R.id.subpage_youzi_back_iv);
		ivBanner = (ImageView) findViewById(R.id.subpage_youzi_banner_iv);
		tvTitle = (TextView) findViewById(R.id.subpage_youzi_title_tv);
		tvEndTis = (TextView) findViewById(R.id.subpage_youzi_endtis_tv);
		tvEndTime = (TextView) findViewById(R.id.subpage_youzi_endtime_tv);
		tvTis = (TextView) findViewById(R.id.subpage_youzi_tis_tv);
		btNext = (Button) findViewById(R.id.subpage_youzi_next_bt);
		recyclerView = (RecyclerView) findViewById(R.id.subpage_youzi_recycleview);
		ivLoad = (ImageView) findViewById(R.id.youzi_subpage_loading_iv);
		// This same AnimationDrawable is stopped by both the success and error paths of
		// requestData.
		animation = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
		ivLoad.setImageDrawable(animation);
		//开启加载动画
		animation.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Timer threads keep running after the activity unless cancelled here. The posted success
		// block also checks isDestroyed so that it starts no new timer after this point.
		if (task != null) {
			task.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}
}
