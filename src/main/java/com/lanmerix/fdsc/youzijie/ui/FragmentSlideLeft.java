/*
 * A list fragment that loads the side navigation menu from the network when it attaches, then
 * shows each entry through SlideLefyAdapter. The request starts in onAttach, and the adapter is
 * installed later through a Handler post once the JSON array has been parsed into Sideslip beans.
 * Clicks are mapped by row position: row 0 is ignored, row 1 only closes the navigation in
 * HomeActivity, and every later row opens SlideLeftToActivity with that entry's id and name.
 */
package com.lanmerix.fdsc.youzijie.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.lanmerix.fdsc.other.ui.HomeActivity;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;
import com.lanmerix.fdsc.youzijie.adapter.SlideLefyAdapter;
import com.lanmerix.fdsc.youzijie.bean.Sideslip;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentSlideLeft extends ListFragment {

    /**
     * Created with the looper of the thread that constructs the fragment; posts to it move adapter
     * installation off the request callback.
     */
    private Handler handler = new Handler();

    private SlideLefyAdapter adapter;
    private List<Sideslip> sideslipList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The request starts before the fragment has a view; setListAdapter runs later through the
        // posted runnable.
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        OkhttpUtil.doGet("http://api.youzibuy.com/tae_catalog_list?myuid=YOUR_UID&tbuid=YOUR_TBUID&device_id=YOUR_DEVICE_ID&platform=android&v=1.2.3&imei=YOUR_IMEI&bundleid=30&mode=0&app_id=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&sdkversion=22",
                new YouziTask.IRequestCallback() {
                    // On failure nothing is shown: the list keeps no adapter and the error text is
                    // dropped.
                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void success(Object json) {
                        // 解析listView数据
                        try {
                            // Parsing into a JSONArray first rejects a response that is not an
                            // array, with a JSONException that is caught below.
                            JSONArray itemArray = new JSONArray(json.toString());
                            // The list is stored in a field so onListItemClick can look up the
                            // clicked entry by position.
                            sideslipList = Sideslip.arraySideslipFromData(itemArray.toString());
                            adapter = new SlideLefyAdapter(getActivity(), sideslipList);

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setListAdapter(adapter);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置ListView左边距
        getListView().setPadding(40,0,0,0);
    }

    /**
     * 设置ListView点击事件
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The first row takes no action at all, not even closing the navigation.
        if (position == 0){
           return;
        }
        HomeActivity activity = (HomeActivity) getActivity();

        // Positions index sideslipList directly, which holds only while the list view has no
        // header rows.
        Sideslip sideslip = sideslipList.get(position);
        if (position == 1){
            // The second row just closes the navigation and opens nothing.
            activity.setNavigationClick(false);
        }else {
            int requestId = sideslip.getId();
            String name = sideslip.getName();

            Intent intent = new Intent(activity,SlideLeftToActivity.class);
            // SlideLeftToActivity reads these extras under the same "requestId" and "name" keys.
            intent.putExtra("requestId", requestId);
            intent.putExtra("name",name);
            startActivity(intent);
            activity.setNavigationClick(false);
        }


        super.onListItemClick(l, v, position, id);
    }
}
