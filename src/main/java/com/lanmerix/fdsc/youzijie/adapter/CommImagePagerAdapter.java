/*
 * Pager adapter for a banner carousel. Page i shows imageViews[i] with the image loaded from
 * urls[i]. The page count follows the view list, so urls must have at least as many entries. Each
 * page's key object is its ImageView.
 */
package com.lanmerix.fdsc.youzijie.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmerix.fdsc.other.util.ImageUtil;

import java.util.List;

/**
 * 轮播图适配器：每页一个 ImageView，图片按对应的 url 加载
 */
public class CommImagePagerAdapter extends PagerAdapter {

    private List<ImageView> imageViews;
    private List<String> urls;

    public CommImagePagerAdapter(List<ImageView> imageViews, List<String> urls) {
        this.imageViews = imageViews;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null view list gives zero pages instead of throwing.
        return imageViews == null ? 0 : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        // The image is requested each time a page is created, so a page recreated after being
        // destroyed loads again.
        ImageLoader.getInstance().displayImage(urls.get(position), imageView, ImageUtil.getDefaultImgOpts());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets the same ImageView be added again later, since a view with a
        // parent cannot be added a second time.
        container.removeView((View) object);
    }
}
