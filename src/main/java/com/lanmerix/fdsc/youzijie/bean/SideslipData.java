/*
 * Holds one page of a categorised product list that Gson fills from JSON by reflection, matching
 * each key to a field with exactly the same name. Keys that are absent leave the int fields at 0
 * and leave item_list null. Gson reads the generic type of item_list, so every element of that
 * list is built as a SideslipListItem.
 */
package com.lanmerix.fdsc.youzijie.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品display
 *
 */

public class SideslipData {

    private int list_style;
    private int has_more;
    private int page;
    private List<SideslipListItem> item_list;

    public static SideslipData objectFromData(String str) {

        return new Gson().fromJson(str, SideslipData.class);
    }

    public static List<SideslipData> arraySideslipDataFromData(String str) {

        // The anonymous TypeToken subclass keeps ArrayList<SideslipData> visible at runtime.
        // Without it, erasure would hide the element type from Gson.
        Type listType = new TypeToken<ArrayList<SideslipData>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getList_style() {
        return list_style;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    public int getHas_more() {
        return has_more;
    }

    public void setHas_more(int has_more) {
        this.has_more = has_more;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<SideslipListItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<SideslipListItem> item_list) {
        this.item_list = item_list;
    }
}
