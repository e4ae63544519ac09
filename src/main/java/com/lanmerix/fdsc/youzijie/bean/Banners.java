/*
 * Gson model for a top-level JSON array of banners, each read for its picture URL.
 */
package com.lanmerix.fdsc.youzijie.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 */
public class Banners {

    private String picture_url;

    public static List<Banners> arrayBannersFromData(String str) {

        // The TypeToken keeps the generic list type that erasure would otherwise lose.
        Type listType = new TypeToken<ArrayList<Banners>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getPicture_url() {
        return picture_url;
    }
}
