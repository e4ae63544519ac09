/*
 * Models one JSON page of a brand area: display texts, timing strings, paging values, a banner
 * picture with its bp_ link settings, and the SubpageItems listed on it. Gson fills the fields by
 * matching each JSON key to a field of the same name, and it builds every element of items from
 * that list's generic type. No value is validated or derived; each getter returns what the parse
 * or the last setter stored.
 */
package com.lanmerix.fdsc.youzijie.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Subpage {

    /**
     * Absent keys leave String fields null and int fields 0, so a page with no toast key has toast
     * equal to null, not an empty string.
     */
    private String toast;
    private int page;
    private String name;
    /**
     * start_time, end_time and curr_time are held as unparsed text, and this class computes no
     * duration from them.
     */
    private String start_time;
    private String end_time;
    private String curr_time;
    private int list_style;
    /**
     * is_timer is an int and timer_type is a String, while SubpageItems keeps its own timer_type
     * as an int, so the two cannot be swapped without conversion.
     */
    private int is_timer;
    private String timer_type;
    private int brand_area_id;
    private String top_tag;
    private String description;
    private String promotion_text;
    private String pay_error_message;
    /**
     * has_more and page are plain ints copied from the JSON; this class neither advances page nor
     * interprets has_more.
     */
    private int has_more;
    private String brand_picture;
    /**
     * The bp_ values are stored apart from items, and this class does not link them to any
     * SubpageItems entry.
     */
    private int bp_link_type;
    private String bp_link_value;
    private int bp_redirect_type;
    private int bp_shop_type;
    /**
     * next_brand_area_id defaults to 0 when the key is absent, which cannot be told apart from a
     * real id of 0.
     */
    private int next_brand_area_id;
    private String next_brand_area_name;
    private String layer_tab;
    /**
     * Left null when the key is missing, so check for null before iterating.
     */
    private List<SubpageItems> items;

    /**
     * A null argument returns null, and malformed JSON throws JsonSyntaxException; each call uses
     * a fresh Gson instance.
     */
    public static Subpage objectFromData(String str) {

        return new Gson().fromJson(str, Subpage.class);
    }

    public static List<Subpage> arraySubpageFromData(String str) {

        // The TypeToken subclass keeps ArrayList<Subpage> at runtime, so each element becomes a
        // Subpage and its nested items list is typed as well.
        Type listType = new TypeToken<ArrayList<Subpage>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCurr_time() {
        return curr_time;
    }

    public void setCurr_time(String curr_time) {
        this.curr_time = curr_time;
    }

    public int getList_style() {
        return list_style;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    public int getIs_timer() {
        return is_timer;
    }

    public void setIs_timer(int is_timer) {
        this.is_timer = is_timer;
    }

    public String getTimer_type() {
        return timer_type;
    }

    public void setTimer_type(String timer_type) {
        this.timer_type = timer_type;
    }

    public int getBrand_area_id() {
        return brand_area_id;
    }

    public void setBrand_area_id(int brand_area_id) {
        this.brand_area_id = brand_area_id;
    }

    public String getTop_tag() {
        return top_tag;
    }

    public void setTop_tag(String top_tag) {
        this.top_tag = top_tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPromotion_text() {
        return promotion_text;
    }

    public void setPromotion_text(String promotion_text) {
        this.promotion_text = promotion_text;
    }

    public String getPay_error_message() {
        return pay_error_message;
    }

    public void setPay_error_message(String pay_error_message) {
        this.pay_error_message = pay_error_message;
    }

    public int getHas_more() {
        return has_more;
    }

    public void setHas_more(int has_more) {
        this.has_more = has_more;
    }

    public String getBrand_picture() {
        return brand_picture;
    }

    public void setBrand_picture(String brand_picture) {
        this.brand_picture = brand_picture;
    }

    public int getBp_link_type() {
        return bp_link_type;
    }

    public void setBp_link_type(int bp_link_type) {
        this.bp_link_type = bp_link_type;
    }

    public String getBp_link_value() {
        return bp_link_value;
    }

    public void setBp_link_value(String bp_link_value) {
        this.bp_link_value = bp_link_value;
    }

    public int getBp_redirect_type() {
        return bp_redirect_type;
    }

    public void setBp_redirect_type(int bp_redirect_type) {
        this.bp_redirect_type = bp_redirect_type;
    }

    public int getBp_shop_type() {
        return bp_shop_type;
    }

    public void setBp_shop_type(int bp_shop_type) {
        this.bp_shop_type = bp_shop_type;
    }

    public int getNext_brand_area_id() {
        return next_brand_area_id;
    }

    public void setNext_brand_area_id(int next_brand_area_id) {
        this.next_brand_area_id = next_brand_area_id;
    }

    public String getNext_brand_area_name() {
        return next_brand_area_name;
    }

    public void setNext_brand_area_name(String next_brand_area_name) {
        this.next_brand_area_name = next_brand_area_name;
    }

    public String getLayer_tab() {
        return layer_tab;
    }

    public void setLayer_tab(String layer_tab) {
        this.layer_tab = layer_tab;
    }

    /**
     * Returns the stored list itself, so a caller's changes affect this Subpage.
     */
    public List<SubpageItems> getItems() {
        return items;
    }

    public void setItems(List<SubpageItems> items) {
        this.items = items;
    }
}
