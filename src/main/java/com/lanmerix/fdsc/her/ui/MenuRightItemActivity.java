/*
 * Shows one forum's details as a list header, above its paged list of topics. The forum id comes
 * from the "id" intent extra and is used in every URL. The header and the first page of topics are
 * requested in parallel. More pages load as the user scrolls. Each further page is keyed on the
 * reviewed date of the last topic held by the adapter. The isLoading and hasMore flags keep the
 * scroll listener, which fires on every scroll frame, from starting overlapping or useless
 * requests. A loading animation is started here and stopped only through setAnimationStop.
 */
package com.lanmerix.fdsc.her.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.her.adapter.RightItemAdapter;
import com.lanmerix.fdsc.her.bean.RightItemContent;
import com.lanmerix.fdsc.her.bean.RightItemTop;
import com.lanmerix.fdsc.her.util.Urls;
import com.lanmerix.fdsc.other.util.ImageUtil;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;

import java.util.List;

/**
 * 圈子详情：顶部圈子信息，下方话题列表，滑到底部加载下一页
 */
public class MenuRightItemActivity extends AppCompatActivity {

    private Handler handler = new Handler();
    /**
     * Forum id from the intent. It is 0 when the extra is absent.
     */
    private int id;
    private View topView;
    private RightItemAdapter adapter;
    private ImageView ivLoad;
    private AnimationDrawable animation;
    //正在加载下一页
    private boolean isLoading;
    //还有下一页
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_right_item);
        id = getIntent().getIntExtra("id", 0);
        findViewById(R.id.right_item_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivLoad = (ImageView) findViewById(R.id.right_item_loading_iv);
        // The drawable is cast to AnimationDrawable, so R.drawable.loading must be a frame
        // animation.
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
        ivLoad.setImageDrawable(animation);
        animation.start();

        ListView listView = (ListView) findViewById(R.id.right_item_lv);
        topView = getLayoutInflater().inflate(R.layout.right_item_top, listView, false);
        // The header counts in totalItemCount but not in adapter.getCount(), so the two differ by
        // one.
        listView.addHeaderView(topView);
        adapter = new RightItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //最后一行可见时加载下一页
                if (adapter.getCount() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    requestMore();
                }
            }
        });
        requestTop();
        // The first page uses the plain topics URL. Later pages use the date-based URL built in
        // requestMore.
        requestTopics(Urls.getRightMenuItem(id));
    }

    private void requestTop() {
        // Fills the header from the "forum" object. A null parse result leaves the header
        // untouched.
        OkhttpUtil.doGet(Urls.getRightMenuItemTop(id), new YouziTask.IRequestCallback() {
            @Override
            public void success(Object data) {
                final RightItemTop top = RightItemTop.objectFromData(data.toString(), "forum");
                if (top == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) findViewById(R.id.right_item_title_tv)).setText(top.getName());
                        ((TextView) topView.findViewById(R.id.right_top_name_tv)).setText(top.getName());
                        ((TextView) topView.findViewById(R.id.right_top_intro_tv)).setText(top.getIntroduction());
                        ((TextView) topView.findViewById(R.id.right_top_count_tv)).setText(
                                "成员 " + top.getTotal_user() + "  话题 " + top.getTotal_post());
                        // The icon is drawn with the circular display options.
                        ImageLoader.getInstance().displayImage(top.getIcon2(),
                                (ImageView) topView.findViewById(R.id.right_top_iv), ImageUtil.getCircleImgOpts());
                    }
                });
            }

            @Override
            public void error(String error) {
            }
        });
    }

    private void requestMore() {
        // onScroll keeps firing while the last row stays visible, so only one request may run at a
        // time. After an empty page, no more requests are sent.
        if (isLoading || !hasMore) {
            return;
        }
        // The cast assumes RightItemAdapter stores RightItemContent items. The last one's reviewed
        // date marks where the next page starts.
        RightItemContent last = (RightItemContent) adapter.getItem(adapter.getCount() - 1);
        requestTopics(Urls.getRightMenuItemMore(id, last.getReviewed_date()));
    }

    private void requestTopics(String url) {
        // Set before the call is queued, so a scroll event during the request is ignored.
        isLoading = true;
        OkhttpUtil.doGet(url, new YouziTask.IRequestCallback() {
            @Override
            public void success(Object data) {
                final List<RightItemContent> topics = RightItemContent.arrayRightItemContentFromData(data.toString(), "topics");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page means the end was reached. hasMore is then false, and
                        // later scrolls send nothing.
                        hasMore = !topics.isEmpty();
                        adapter.setData(topics);
                        isLoading = false;
                    }
                });
            }

            @Override
            public void error(String error) {
                // Clearing the flag on failure lets the next scroll retry the same page.
                isLoading = false;
            }
        });
    }

    /**
     * 数据加载完成，停止加载动画
     */
    public void setAnimationStop() {
        // Both the animation and its view are stopped and hidden together, so the spinner does not
        // keep running behind a hidden view.
        animation.stop();
        ivLoad.setVisibility(View.GONE);
    }
}
