/*
 * Builds the home tab. One GET fetches a banner list and a brand item list, which fill an
 * auto-advancing ViewPager carousel with a dot indicator and a vertical RecyclerView. Setup runs
 * in onActivityCreated in a fixed order: find views, attach listeners, then make the first
 * request, because the listeners and the request use the views found in initView. Pull-to-refresh
 * is allowed only while the AppBarLayout is fully expanded, and it reruns the same request without
 * starting another carousel thread. A floating button appears once the list has been scrolled to
 * its thirteenth row. The carousel thread and the main thread share currentItem, flag and
 * bannerses.
 */
package com.lanmerix.fdsc.youzijie.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;
import com.lanmerix.fdsc.signin.ui.LoginActivity;
import com.lanmerix.fdsc.youzijie.adapter.CommImagePagerAdapter;
import com.lanmerix.fdsc.youzijie.adapter.YouziRecyclerViewAdapter;
import com.lanmerix.fdsc.youzijie.bean.Banners;
import com.lanmerix.fdsc.youzijie.bean.SideslipListItem;
import com.lanmerix.fdsc.youzijie.bean.ItemList;
import com.lanmerix.fdsc.youzijie.utils.IndexView;

import in.srain.cube.views.ptr.PtrCustomFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouzijieFragment extends Fragment {
	private AppBarLayout appBar;

	private View view;
	private CoordinatorLayout scroll;
	private RecyclerView recyclerView;
	private Handler handler = new Handler();
	private ImageView ivLoading;
	private AnimationDrawable animationLoad;
	private LinearLayout dataLayout;
	private List<Banners> bannerses;
	private ViewPager viewPager;
	private List<SideslipListItem> items;
	private YouziRecyclerViewAdapter adapter;
	private TextView tvTip;
	private TextView tvSign;
	private ImageView ivCons;
	private IndexView indexView;
	/**
	 * Banner position shared by the carousel thread and by page swipes. It is volatile so each
	 * thread sees the other's writes.
	 */
	private volatile int currentItem;
	private LinearLayout toTop;
	private TextView tvCurrItem;
	private PtrCustomFrameLayout youzi_ptr_fl;
	private TextView tvAllItem;
	private Toolbar toolbar;
	/**
	 * Latest scroll state from onScrollStateChanged. onScrolled uses it to update the counter only
	 * while the list is moving.
	 */
	private int state;
	/**
	 * The navigation icon asks HomeActivity to open its navigation only while this is true.
	 */
	boolean flagOpen = true;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// With a null parent, the root's layout_ attributes have no parent to build LayoutParams
		// from. The view is kept for the findViewById calls in initView.
		view = inflater.inflate(R.layout.fragment_youzi, null);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//初始化View
		initViews();
		//初始化事件
		initEvents();
		//显示数据
		initDatas();
	}

	/**
	 * Cleared in onDestroy to end the carousel loop started by startPlay.
	 */
	private volatile boolean flag = true;


	private void initViews() {
		initView();
		//开启加载动画
		animationLoad = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
		ivLoading.setImageDrawable(animationLoad);
		animationLoad.start();

		AnimationDrawable animationCons = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_youzi_coins);
		ivCons.setImageDrawable(animationCons);
		//开启宣传语金币摇动动画
		animationCons.start();
		//toolbar导航图标
		toolbar.setNavigationIcon(R.drawable.selector_home_top_nav);
		//设置toolbar标题字体颜色
		toolbar.setTitleTextColor(Color.WHITE);
	}

	private void initView() {
		scroll = (CoordinatorLayout) view.findViewById(R.id.scroll);
		tvCurrItem = (TextView) view.findViewById(R.id.curritem_tv);
		tvAllItem = (TextView) view.findViewById(R.id.allitem_tv);
		toTop = (LinearLayout) view.findViewById(R.id.to_top);
		ivLoading = (ImageView) view.findViewById(R.id.youzi_loading_iv);
		dataLayout = (LinearLayout) view.findViewById(R.id.youzi_data_ll);
		//列表数据
		recyclerView = (RecyclerView) view.findViewById(R.id.home_recyclerview);
		toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		viewPager = (ViewPager) view.findViewById(R.id.home_viewpager);
		tvTip = (TextView) view.findViewById(R.id.home_tv);
		tvSign = (TextView) view.findViewById(R.id.toolbar_tv);
		ivCons = (ImageView) view.findViewById(R.id.toolbar_cons_iv);
		indexView = (IndexView) view.findViewById(R.id.guide_index_view);
		appBar = (AppBarLayout) view.findViewById(R.id.app_bar);
		youzi_ptr_fl = (PtrCustomFrameLayout) view.findViewById(R.id.youzi_ptr_fl);

		ViewGroup headerView = (ViewGroup) youzi_ptr_fl.getHeaderView();
		ViewGroup childAt = (ViewGroup) headerView.getChildAt(0);


		if (childAt.getChildCount() == 2) {
			Log.e("ptr:", "modify:" + childAt.getChildCount());
			View itemView = childAt.getChildAt(1);
			//measure 未测量 lp 宽高0
			itemView.measure(0, 0);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
			int measuredHeight = itemView.getMeasuredHeight();
			// For example, a 40 px view with 8 px top and bottom margins keeps 56 px of the header
			// shown while loading.
			int updateHeight = measuredHeight + lp.topMargin + lp.bottomMargin;
			//根据childAt子view的高度设置一个偏移量预留出来展示childAt内容
			youzi_ptr_fl.setOffsetToKeepHeaderWhileLoading(updateHeight);
		}

	}


	private void initEvents() {
		tvSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);

			}
		});
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host must be a HomeActivity, otherwise this cast throws ClassCastException.
				HomeActivity activity = (HomeActivity) getActivity();

				if (flagOpen) {
					activity.setNavigationClick(true);
				}
			}
		});
		//用来判断appBar是否展开
		appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// An offset of 0 means fully expanded. Any collapse gives a nonzero value, which
				// turns refresh off through checkCanDoRefresh.
				int abs = Math.abs(verticalOffset);
				if (abs == 0) {
					//展开
					isAppBarExpanded = true;
				} else {
					isAppBarExpanded = false;
				}
			}
		});

		//监听ptr下拉刷新
		youzi_ptr_fl.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				//根据appBar是否展开 来决定是否可以进行刷新
				return isAppBarExpanded;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {

				//请求最新数据
				requestData(false);
			}
		});


		//监听viewPager变化
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				HomeActivity activity = (HomeActivity) getActivity();
				// HomeActivity also receives the position. Storing it in currentItem makes the
				// carousel continue from the page the user swiped to.
				activity.setPagerIndex(position);
				currentItem = position;
				//改变对应圆点颜色
				indexView.setCurrIndex(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Both callbacks recompute the last visible row. onScrollStateChanged switches the button
		// style when scrolling starts or stops, and onScrolled keeps the counter text current.
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				state = newState;
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				// Positions are zero-based, so the button shows once position 12, the thirteenth
				// row, is at least partly visible.
				if ((lastVisibleItem + 1) >= 13) {
					toTop.setVisibility(View.VISIBLE);
					// At rest the button becomes a back-to-top control; while scrolling it shows a
					// position counter and is not clickable.
					if (state == RecyclerView.SCROLL_STATE_IDLE) {
						//恢复成原来的样式
						toTop.setBackgroundResource(R.drawable.apk_up_normal);
						tvCurrItem.setVisibility(View.GONE);
						tvAllItem.setVisibility(View.GONE);
						//回到顶部
						toTop.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								recyclerView.scrollToPosition(0);
								// Expanding the app bar brings the banner back into view and
								// re-enables pull-to-refresh.
								appBar.setExpanded(true);
								toTop.setVisibility(View.GONE);
							}
						});
					} else {
						toTop.setBackgroundResource(R.drawable.apk_b2c_bt_page);
						tvCurrItem.setVisibility(View.VISIBLE);
						tvAllItem.setVisibility(View.VISIBLE);
						toTop.setClickable(false);
					}
				} else {
					toTop.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				int index = lastVisibleItem + 1;
				if (index >= 13) {
					toTop.setVisibility(View.VISIBLE);
					if (state != RecyclerView.SCROLL_STATE_IDLE) {
						toTop.setBackgroundResource(R.drawable.apk_b2c_bt_page);
						tvCurrItem.setVisibility(View.VISIBLE);
						tvAllItem.setVisibility(View.VISIBLE);
						// Shows the last visible row number against the total. For example, "13"
						// and "40" appear when row 13 is the last visible one of 40 items.
						tvCurrItem.setText(index + "");
						tvAllItem.setText(items.size() + "");
					}
				} else {
					toTop.setVisibility(View.GONE);
				}

			}
		});
	}

	boolean isAppBarExpanded = true;

	private void initDatas() {
		requestData(true);
	}


	/**
	 * Success parses everything before posting, then hands all view changes to handler. Error only
	 * ends the spinner and the pull refresh.
	 */
	private void requestData(final boolean scrollFlag) {
		OkhttpUtil.doGet("http://api.youzibuy.com/tae_brand_list?" +
						"myuid=10000001&tbuid=exampleuser" +
						"&device_id=02:00:00:00:00:01&platform=android" +
						"&v=1.2.3&imei=000000000000000&bundleid=30" +
						"&mode=0&app_id=YOUR_APP_ID" +
						"&auth=YOUR_AUTH_TOKEN&" +
						"sdkversion=22" +
						"&path=&timestamp=",
				//这里自己写需要的回调实现IRequestCallback接口
				new YouziTask.IRequestCallback() {
					@Override
					public void success(Object o) {
						try {
							JSONObject jsonObject = new JSONObject(o.toString());
							JSONArray banner = jsonObject.getJSONArray("banner");
							JSONArray itemListArray = jsonObject.getJSONArray("item_list");
							// Only the first element of item_list is used; an empty array throws
							// JSONException, which ends the loading as an error does.
							JSONObject itemList = itemListArray.getJSONObject(0);
							//解析实体类对象
							bannerses = Banners.arrayBannersFromData(banner.toString());
							final ItemList outItem = ItemList.objectFromData(itemList.toString());

							// Kept in a field so onScrolled can show the total row count.
							items = outItem.getItem_list();

							handler.post(new Runnable() {
								@Override
								public void run() {
									// 页面已离开（fragment已detach）时不再建view
									if (getActivity() == null) {
										return;
									}
									//关闭loading动画
									animationLoad.stop();
									ivLoading.setVisibility(View.GONE);
									//添加viewPager数据
									addBanner(bannerses);
									if (scrollFlag) {
										startPlay();
									}

									tvTip.setText(outItem.getUpdate_msg());

									//添加列表数据
									addListData(items);

									dataLayout.setVisibility(View.VISIBLE);
									indexView.setVisibility(View.VISIBLE);
									viewPager.setVisibility(View.VISIBLE);
									//恢复ptr下拉
									youzi_ptr_fl.refreshComplete();
								}
							});

						} catch (JSONException e) {
							e.printStackTrace();
							// Calling error here handles a bad response body the same way as a
							// failed request.
							error(e.getMessage());
						}

					}

					@Override
					public void error(String msg) {
						// 结束loading动画和下拉刷新
						handler.post(new Runnable() {
							@Override
							public void run() {
								animationLoad.stop();
								ivLoading.setVisibility(View.GONE);
								youzi_ptr_fl.refreshComplete();
							}
						});
					}
				});
	}

	/**
	 * Each load builds a new layout manager and adapter, so a refresh replaces the list instead of
	 * merging into it.
	 */
	private void addListData(List<SideslipListItem> items) {

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		//设置布局管理器
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new YouziRecyclerViewAdapter(getContext(), items);
		recyclerView.setAdapter(adapter);
	}

	private void addBanner(List<Banners> bannerses) {
		// The pager's width and height at this moment are copied into the LayoutParams of every
		// banner view.
		int width = viewPager.getWidth();
		int height = viewPager.getHeight();

		List<ImageView> imgViews = new ArrayList<>();
		List<String> urls = new ArrayList<>();

		for (int i = 0; i < bannerses.size(); i++) {
			final ImageView imgView = new ImageView(getContext());

			//直接设置图片的大小,图片会被拉伸
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
			lp.width = width;
			lp.height = height;
			imgView.setLayoutParams(lp);

			imgViews.add(imgView);

			//往集合里添加自动展示数据
			urls.add(bannerses.get(i).getPicture_url());

		}

		CommImagePagerAdapter commImagePagerAdapter =
				new CommImagePagerAdapter(imgViews, urls);
		viewPager.setAdapter(commImagePagerAdapter);
	}

	/**
	 * Background loop advancing the banner every 3 seconds until onDestroy clears flag. With no
	 * banners it turns no page.
	 */
	private void startPlay() {
		//自动轮播数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The loop sleeps before each step, so the first page change comes 3 s after
				// start. bannerses is read again each time, so a refresh that changes the banner
				// count also changes the wrap point.
				while (flag) {
					SystemClock.sleep(3_000);
					if (bannerses.isEmpty()) {
						continue;
					}
					// Wraps to 0 after the last page. For example, with 4 banners, 3 becomes
					// (3+1)%4 = 0.
					currentItem = (currentItem + 1) % bannerses.size();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (flag) {
								viewPager.setCurrentItem(currentItem);
							}
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The thread checks flag only after each 3 s sleep, so it can post once more after
		// destroy; that post sees flag cleared and does nothing.
		flag = false;
	}
}
