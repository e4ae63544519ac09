/*
 * Holds the top-level JSON response of one listing screen as a plain bean that Gson fills by
 * reflection. The snake_case field names match the JSON keys directly, since a Gson instance
 * created with new Gson() applies no naming policy. Both static factories build a fresh Gson and
 * parse a JSON string, either into one object or into a list of objects. Keys that are absent
 * leave int fields at 0 and other fields at null, so callers must check the lists and strings
 * before using them.
 */
package com.lanmerix.fdsc.youzijie.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Youzijie {

    private String cart_url;
    private int cur_tab;
    private int display_tab2_dot;
    private String footer_picture;
    private String head_title;
    private String history_descript;
    private String history_icon;
    private String layer_tab;
    private int list_style;
    private String menu_name;
    private String next_update_msg;
    private int play_times;
    private int redirect_cart;
    private String tab1_title;
    private String tab2_title;
    /**
     * Parsed as a 32-bit int, so the JSON value must fit in int range or Gson fails with a number
     * format error.
     */
    private int timestamp;
    private String toast;
    private String top_right_corner_icon;
    private String top_right_corner_uri;
    /**
     * Each element is deserialized into a Banners object, matched field by field against that
     * class.
     */
    private List<Banners> banner;
    /**
     * With a wildcard element type, Gson fills this list with its generic JSON values (maps,
     * lists, strings, and numbers as Double) rather than typed beans; the same applies to
     * category_list, notify_list and shopwindow.
     */
    private List<?> brand_list;
    private List<?> category_list;
    /**
     * Elements are deserialized as ItemList beans; the getter hands back this same list reference,
     * so edits through it change this object.
     */
    private List<ItemList> item_list;
    private List<?> notify_list;
    private List<?> shopwindow;

    /**
     * Parses one JSON object into a new Youzijie. Malformed JSON makes Gson throw
     * JsonSyntaxException, which is not caught here.
     */
    public static Youzijie objectFromData(String str) {

        return new Gson().fromJson(str, Youzijie.class);
    }

    /**
     * Parses a JSON array whose elements each have the Youzijie shape. For example,
     * "[{\"cur_tab\":1},{}]" gives two objects, the second with every field left at its default.
     */
    public static List<Youzijie> arrayYouzijieFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic ArrayList<Youzijie> type at runtime;
        // passing a raw List.class instead would leave the elements as Gson's generic maps.
        Type listType = new TypeToken<ArrayList<Youzijie>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getCart_url() {
        return cart_url;
    }

    public void setCart_url(String cart_url) {
        this.cart_url = cart_url;
    }

    public int getCur_tab() {
        return cur_tab;
    }

    public void setCur_tab(int cur_tab) {
        this.cur_tab = cur_tab;
    }

    public int getDisplay_tab2_dot() {
        return display_tab2_dot;
    }

    public void setDisplay_tab2_dot(int display_tab2_dot) {
        this.display_tab2_dot = display_tab2_dot;
    }

    public String getFooter_picture() {
        return footer_picture;
    }

    public void setFooter_picture(String footer_picture) {
        this.footer_picture = footer_picture;
    }

    public String getHead_title() {
        return head_title;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public String getHistory_descript() {
        return history_descript;
    }

    public void setHistory_descript(String history_descript) {
        this.history_descript = history_descript;
    }

    public String getHistory_icon() {
        return history_icon;
    }

    public void setHistory_icon(String history_icon) {
        this.history_icon = history_icon;
    }

    public String getLayer_tab() {
        return layer_tab;
    }

    public void setLayer_tab(String layer_tab) {
        this.layer_tab = layer_tab;
    }

    public int getList_style() {
        return list_style;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getNext_update_msg() {
        return next_update_msg;
    }

    public void setNext_update_msg(String next_update_msg) {
        this.next_update_msg = next_update_msg;
    }

    public int getPlay_times() {
        return play_times;
    }

    public void setPlay_times(int play_times) {
        this.play_times = play_times;
    }

    public int getRedirect_cart() {
        return redirect_cart;
    }

    public void setRedirect_cart(int redirect_cart) {
        this.redirect_cart = redirect_cart;
    }

    public String getTab1_title() {
        return tab1_title;
    }

    public void setTab1_title(String tab1_title) {
        this.tab1_title = tab1_title;
    }

    public String getTab2_title() {
        return tab2_title;
    }

    public void setTab2_title(String tab2_title) {
        this.tab2_title = tab2_title;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getTop_right_corner_icon() {
        return top_right_corner_icon;
    }

    public void setTop_right_corner_icon(String top_right_corner_icon) {
        this.top_right_corner_icon = top_right_corner_icon;
    }

    public String getTop_right_corner_uri() {
        return top_right_corner_uri;
    }

    public void setTop_right_corner_uri(String top_right_corner_uri) {
        this.top_right_corner_uri = top_right_corner_uri;
    }

    public List<Banners> getBanner() {
        return banner;
    }

    public void setBanner(List<Banners> banner) {
        this.banner = banner;
    }

    public List<?> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<?> brand_list) {
        this.brand_list = brand_list;
    }

    public List<?> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<?> category_list) {
        this.category_list = category_list;
    }

    public List<ItemList> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemList> item_list) {
        this.item_list = item_list;
    }

    public List<?> getNotify_list() {
        return notify_list;
    }

    public void setNotify_list(List<?> notify_list) {
        this.notify_list = notify_list;
    }

    public List<?> getShopwindow() {
        return shopwindow;
    }

    public void setShopwindow(List<?> shopwindow) {
        this.shopwindow = shopwindow;
    }
}
