/*
 * Feeds the side-slip menu list. Index 0 is a header row that shows a fixed image and no name.
 * Each later index shows one Sideslip's name and icon, and index 1 is given the accent colour. The
 * constructor inserts an empty Sideslip at the front of the caller's list to reserve the header
 * slot, so every real entry sits one index higher.
 */
package com.lanmerix.fdsc.youzijie.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.other.util.ImageUtil;
import com.lanmerix.fdsc.youzijie.bean.Sideslip;

import java.util.List;

/**
 * Description   : 有姿界侧滑栏ListView适配器
 * PackageName   : com.lanmerix.fdsc.youzijie.adapter
 */
public class SlideLefyAdapter extends BaseAdapter {

    private Activity activity;
    private List<Sideslip> sideslipList;

    /**
     * Mutates the passed list: an empty Sideslip is inserted at index 0, so the caller's list
     * grows by one.
     */
    public SlideLefyAdapter(Activity activity,List<Sideslip> sideslipList){
        this.activity = activity;
        this.sideslipList = sideslipList;
        // placeholder entry for the header image row
        this.sideslipList.add(0,new Sideslip());
    }

    @Override
    public int getCount() {
        return sideslipList == null ? 0 : sideslipList.size();
    }

    @Override
    public Sideslip getItem(int i) {
        return sideslipList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call instead of reusing the passed view, so settings made
        // for one position, such as the accent colour, never carry over to another.
        View view1 = activity.getLayoutInflater()
                .inflate(R.layout.slide_list_item,viewGroup,false);

        ImageView ivHead = (ImageView) view1.findViewById(R.id.slide_head);
        TextView tvName = (TextView) view1.findViewById(R.id.slide_name);

        Sideslip sideslip = sideslipList.get(i);

        if(i == 0){
            ivHead.setImageResource(R.drawable.edit_bg);
            // FIT_XY stretches the header image to the view's bounds without keeping its aspect
            // ratio.
            ivHead.setScaleType(ImageView.ScaleType.FIT_XY);
            tvName.setVisibility(View.GONE);
        }else{
            tvName.setText(sideslip.getName());
            ImageLoader.getInstance().displayImage(sideslip.getIcon(),ivHead, ImageUtil.getDefaultImgOpts());
         }

        if(i == 1){
            tvName.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }

        return view1;
    }
}
