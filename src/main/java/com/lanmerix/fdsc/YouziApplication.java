/*
 * Sets up the shared image loader once at app start, before any screen asks it to show an image.
 */
package com.lanmerix.fdsc;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 初始化 ImageLoader
 */
public class YouziApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The default configuration is built from this application context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
