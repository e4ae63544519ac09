/*
 * Provides Universal Image Loader display options and bitmap cropping helpers. Each of the four
 * option factories caches in memory and on disk with EXACTLY scaling; they differ in pixel format,
 * loading placeholder and circular or rounded display. The cropping helpers differ in what happens
 * to the input afterwards: cutImageIntoRect recycles it, cutImageIntoSquare recycles it unless the
 * result is the same object, centerSquareScaleBitmap recycles only its scaled intermediate, and
 * cutIntoTwoThird leaves it alone. Callers must not draw an input after a call that recycled it.
 * getBitmapByWidth loads by URL and crops to a square before display.
 */
package com.lanmerix.fdsc.other.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lanmerix.fdsc.R;

/**
 * 异步加载图片工具
 */

public class ImageUtil {
    /**
     * RGB_565 uses 2 bytes per pixel and has no alpha channel, which is half the memory of
     * ARGB_8888.
     */
    public static DisplayImageOptions getDefaultImgOpts() {
        return new DisplayImageOptions.Builder()
                //设置图片的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                //设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.apk_first_meetyouicon_home)
                                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                        //设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    public static DisplayImageOptions getCircleImgOpts() {

        return new DisplayImageOptions.Builder()
                //设置图片的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                        //设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.apk_first_meetyouicon_home)
                        //圆形显示
                .displayer(new CircleBitmapDisplayer())
                        //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                        //设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Same as getCircleImgOpts but decodes in ARGB_8888, which uses 4 bytes per pixel and keeps
     * alpha.
     */
    public static DisplayImageOptions getClearCircleImgOpts() {
        return new DisplayImageOptions.Builder()
                //设置图片的解码类型
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                        //设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.apk_first_meetyouicon_home)
                .displayer(new CircleBitmapDisplayer())
                .cacheInMemory(true)
                        //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                        //设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Shows no loading placeholder and draws the image with corners rounded to a 50 pixel radius.
     */
    public static DisplayImageOptions getClearRoundImgOpts() {
        return new DisplayImageOptions.Builder()
                //设置图片的解码类型
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheInMemory(true)
                        //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                        //设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new RoundedBitmapDisplayer(50))
                .build();
    }

    /**
     * 截取图片中间一半高度的矩形
     *
     * @param bitmap 原图
     * @return 裁剪后的图像
     */
    public static Bitmap cutImageIntoRect(Bitmap bitmap) {
        Bitmap newbmp = null;
        if (bitmap == null) {
            return newbmp;
        }
        // Keeps the full width and the middle half of the height, so a 400x800 image gives rows
        // 200 to 599. A height of 1 gives a crop height of 0, which createBitmap rejects with an
        // exception.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int retX = 0;
        int retY = h / 4;
        // 下面这句是关键
        newbmp = Bitmap.createBitmap(bitmap, retX, retY, w, h / 2);
        // Every non-null input is recycled here, so callers must not use it after this call.
        bitmap.recycle();
        return newbmp;
    }

    //剪切成方形
    public static Bitmap cutImageIntoSquare(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        int retX, retY;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The square side is the shorter edge, and the longer edge is trimmed equally from both
        // ends: 600x400 gives a 400 square starting at x = 100.
        int wh = h < w ? h : w;
        if (w > h) {
            retX = (w - h) / 2;
            retY = 0;
        } else {
            retX = 0;
            retY = (h - w) / 2;
        }
        Bitmap newbmp = Bitmap.createBitmap(bitmap, retX, retY, wh, wh);
        // 原图已是方形时createBitmap可能返回原图本身，此时不能回收
        if (newbmp != bitmap) {
            bitmap.recycle();
        }
        return newbmp;
    }

    /**
     * 缩放并截取图片的中心正方形区域
     *
     * @param srcBitmap    原图
     * @param edgeLength   目标边长
     * @return 缩放剪切后的正方形图像
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap srcBitmap, int edgeLength) {
        if (null == srcBitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap dstBitmap = srcBitmap;
        int widthOrg = srcBitmap.getWidth();
        int heightOrg = srcBitmap.getHeight();

        // Scales only when both sides exceed edgeLength; otherwise the source is returned as it
        // is, and then it need not be square or edgeLength in size.
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                // A thrown Exception yields null, not the unscaled source.
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                dstBitmap = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // 缩放图已是目标大小时createBitmap可能返回它本身，此时不能回收
                if (dstBitmap != scaledBitmap) {
                    scaledBitmap.recycle();
                }
            } catch (Exception e) {
                return null;
            }
        }

        return dstBitmap;
    }

    /**
     * 剪切指定bitmap的下方2/3
     *
     * @param bitmap 原图
     * @return 裁剪后的图像
     */
    public static Bitmap cutIntoTwoThird(Bitmap bitmap) {
        Bitmap newBitmap = null;
        if (bitmap == null) {
            return newBitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // y is rounded down, so the kept band starts at h/3 and is 2*(h/3) tall: h = 10 keeps rows
        // 3 to 8 and drops the last row. The input is not recycled.
        int y = h / 3;
        // 下面这句是关键
        newBitmap = Bitmap.createBitmap(bitmap, 0, y, w, y * 2);
        return newBitmap;
    }

    /**
     * 功能：使用imageloader获取图片bitmap并剪切成方形
     *
     * @param url       图片url
     * @param imageView 显示图片的控件
     */
    public static void getBitmapByWidth(final String url, final ImageView imageView) {
        // Needs ImageLoader to be initialized first; the load runs asynchronously and the listener
        // fires when it finishes.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                 /*宽度和高度中的最小值*/
                if (loadedImage != null) {
                    // Uses the same centering as cutImageIntoSquare, but loadedImage itself is
                    // left unrecycled.
                    int w = loadedImage.getWidth();
                    int h = loadedImage.getHeight();
                    int wh = h < w ? h : w;

                    int retX, retY;
                    if (w > h) {// 宽度大于高度利用x坐标截图
                        retX = (w - h) / 2;
                        retY = 0;
                    } else {
                        retX = 0;
                        retY = (h - w) / 2;
                    }
                /*在网络请求中，由于在发出请求之后再返回的之前，有可能有新的请求发出，
                 * 这样的话，后来的请求返回之后就可以有可能先显示了，若之前的请求返回之后，这时holder中的getTag(0)已经被修改了，所以需要再次判断一下*/
                    if (url.equals(imageView.getTag())) {
                        /*截取宽度/重新设置ImageView图片*/
                        Bitmap newBitmap = Bitmap.createBitmap(loadedImage, retX, retY, wh, wh);
                        // Reached only while the ImageView's tag still equals url, so the caller
                        // must set the tag to url before calling or nothing is shown.
                        imageView.setImageBitmap(newBitmap);
                    }
                }
            }
        });
    }
}
