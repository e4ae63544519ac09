/*
 * Gson model for the home response: an update message and the list of goods items.
 */
package com.lanmerix.fdsc.youzijie.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 首页商品列表及更新提示
 */
public class ItemList {

    private String update_msg;
    private List<SideslipListItem> item_list;

    public static ItemList objectFromData(String str) {

        // Keys missing from the JSON leave the fields null.
        return new Gson().fromJson(str, ItemList.class);
    }

    public String getUpdate_msg() {
        return update_msg;
    }

    public List<SideslipListItem> getItem_list() {
        return item_list;
    }
}
