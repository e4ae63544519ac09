/*
 * Shows two lists for adding forums: categories on the left and the forums of the chosen category
 * on the right. Opening the screen fetches the categories. Once they are shown, the first
 * category's forums are fetched. Tapping a category fetches that category's forums into the
 * right-hand adapter. Both requests call back on an OkHttp worker thread, so every view update is
 * posted through the main-thread handler. The categories list is kept as a field so that a tap
 * position can be mapped back to a category id.
 */
package com.lanmerix.fdsc.her.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.her.adapter.RightAdapter;
import com.lanmerix.fdsc.her.bean.Menu;
import com.lanmerix.fdsc.her.util.Urls;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加圈子：左侧分类，右侧所选分类下的圈子
 */
public class AddMenuActivity extends AppCompatActivity {

    /**
     * Created with the activity on the main thread, so work posted to it runs where views may be
     * touched.
     */
    private Handler handler = new Handler();
    private ListView leftListView;
    private RightAdapter rightAdapter;
    /**
     * Assigned only after the category request succeeds; left-list positions index into it one to
     * one.
     */
    private List<Menu> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_menu);
        findViewById(R.id.add_menu_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftListView = (ListView) findViewById(R.id.add_menu_left_lv);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list adapter holds only names, so the id comes from the category at the same
                // position.
                requestRight(categories.get(position).getId());
            }
        });
        rightAdapter = new RightAdapter(this, 0);
        ((ListView) findViewById(R.id.add_menu_right_lv)).setAdapter(rightAdapter);
        requestLeft();
    }

    /**
     * 左侧分类，加载后显示第一个分类的圈子
     */
    private void requestLeft() {
        OkhttpUtil.doGet(Urls.HER_ADD_MENU_LEFT_URL, new YouziTask.IRequestCallback() {
            @Override
            public void success(Object data) {
                // Menu objects are parsed from the response under the key "categories".
                categories = Menu.arrayLeftFromData(data.toString(), "categories");
                final List<String> names = new ArrayList<>();
                for (Menu category : categories) {
                    names.add(category.getName());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        leftListView.setAdapter(new ArrayAdapter<>(AddMenuActivity.this,
                                R.layout.add_menu_left_item, R.id.add_menu_left_tv, names));
                        // Guards against an empty category list, where get(0) would throw.
                        if (!categories.isEmpty()) {
                            requestRight(categories.get(0).getId());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
            }
        });
    }

    /**
     * Fetches the forums of one category, reading the "forums" key of the response, and hands them
     * to the right-hand adapter on the main thread.
     */
    private void requestRight(int categoryId) {
        OkhttpUtil.doGet(Urls.getRightMenu(categoryId), new YouziTask.IRequestCallback() {
            @Override
            public void success(Object data) {
                final List<Menu> forums = Menu.arrayLeftFromData(data.toString(), "forums");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        rightAdapter.setData(forums);
                    }
                });
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
