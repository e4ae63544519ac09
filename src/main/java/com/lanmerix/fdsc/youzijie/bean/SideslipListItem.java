/*
 * Maps one product entry of a list onto plain fields, which Gson fills from JSON by matching each
 * key to a field of the same name with no renaming, so renaming a field stops it from receiving
 * its value. objectFromData parses a single object and arraySideslipListItemFromData parses a JSON
 * array; SideslipData also reaches this class through its item_list field. No value is checked or
 * derived: times stay strings, and each getter returns only what the last parse or setter stored.
 */
package com.lanmerix.fdsc.youzijie.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品item
 *
 */

public class SideslipListItem {

    /**
     * Keys missing from the JSON leave int and double fields at 0 and String and List fields at
     * null, so a 0 here cannot be told apart from an absent key.
     */
    private int brand_area_id;
    private String name;
    private int id;
    private int brand_id;
    /**
     * item_id is a String while id and brand_id are ints. Gson accepts either a quoted or a bare
     * number for an int field, but text such as "x12" in an int field throws JsonSyntaxException.
     */
    private String item_id;
    private String picture;
    /**
     * start_at and end_at keep the raw text from the JSON; this class does not parse them or
     * compare them with the current time.
     */
    private String start_at;
    private String end_at;
    /**
     * redirect_type is a String here, whereas SubpageItems declares a field of the same name as an
     * int, so any code that handles both classes has to convert one form to the other.
     */
    private String redirect_type;
    private String tag_icon;
    private String promotion_ids;
    private int coin_amount;
    /**
     * Prices are doubles, so an amount such as 19.9 is held only approximately in binary floating
     * point and needs rounding before it is shown or summed.
     */
    private double purchase_price;
    /**
     * is_active is text rather than a boolean, so Gson's string reading turns a JSON true into the
     * string "true".
     */
    private String is_active;
    private int order_count;
    private String promotion_custom;
    /**
     * shop_type is an int here but a String in SubpageItems, even though Gson fills both from a
     * key with the same name.
     */
    private int shop_type;
    private int redirect_brand_area_id;
    private String is_redirect_detail;
    private String status;
    private double tb_price;
    /**
     * vip_price is a String, unlike the double price fields beside it, so it has to be parsed
     * before it can be compared with purchase_price or original_price.
     */
    private String vip_price;
    private double original_price;
    /**
     * stock and tb_stock are stored separately; this class never combines or compares them.
     */
    private int stock;
    private int tb_stock;
    private String open_id;
    private String specs;
    private String promotion_type;
    private String jingqi_item_id;
    private String item_type;
    private int tb_order_count;
    private int weekly_click_count;
    /**
     * The four brand_area_ fields are plain strings filled independently of brand_area_id, and
     * nothing here checks that they agree with it.
     */
    private String brand_area_is_active;
    private String brand_area_start_at;
    private String brand_area_end_at;
    private String brand_area_name;
    private int activity_id;
    /**
     * is_new and is_liked are ints, so a JSON true or false in either key makes Gson throw
     * JsonSyntaxException instead of converting it.
     */
    private int is_new;
    private int is_liked; //是否喜欢
    private String link_value;   //组合商详go_on传这个字段过去
    private String item_count_msg; // 显示在画面左下角的 剩余/已售
    private String redirect_url;
    private String item_shop_type; // 判断天猫商品 直接调用天猫详情页面
    /**
     * Gson builds this as a list of strings from the field's generic type; if the key is absent,
     * the field stays null rather than empty.
     */
    private List<String> promotion_text_arr; // 活动文字列表（存储规则：例：差价补偿）
    private String sttag_text; // 促销标签
    private int sttag_type;  // 促销标签类型
    private String purchase_btn;  //购买按钮文字

    /**
     * A null argument returns null, and malformed JSON throws JsonSyntaxException. Each call
     * creates a new Gson instance, so calls share no state.
     */
    public static SideslipListItem objectFromData(String str) {

        return new Gson().fromJson(str, SideslipListItem.class);
    }

    /**
     * The anonymous TypeToken subclass records ArrayList<SideslipListItem> at runtime, so each
     * array element is built as a SideslipListItem rather than as a generic map.
     */
    public static List<SideslipListItem> arraySideslipListItemFromData(String str) {

        Type listType = new TypeToken<ArrayList<SideslipListItem>>() {
        }.getType();

        // A JSON null input yields null here, not an empty list.
        return new Gson().fromJson(str, listType);
    }

    public int getBrand_area_id() {
        return brand_area_id;
    }

    public void setBrand_area_id(int brand_area_id) {
        this.brand_area_id = brand_area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getTag_icon() {
        return tag_icon;
    }

    public void setTag_icon(String tag_icon) {
        this.tag_icon = tag_icon;
    }

    public String getPromotion_ids() {
        return promotion_ids;
    }

    public void setPromotion_ids(String promotion_ids) {
        this.promotion_ids = promotion_ids;
    }

    public int getCoin_amount() {
        return coin_amount;
    }

    public void setCoin_amount(int coin_amount) {
        this.coin_amount = coin_amount;
    }

    public double getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(double purchase_price) {
        this.purchase_price = purchase_price;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public String getPromotion_custom() {
        return promotion_custom;
    }

    public void setPromotion_custom(String promotion_custom) {
        this.promotion_custom = promotion_custom;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getRedirect_brand_area_id() {
        return redirect_brand_area_id;
    }

    public void setRedirect_brand_area_id(int redirect_brand_area_id) {
        this.redirect_brand_area_id = redirect_brand_area_id;
    }

    public String getIs_redirect_detail() {
        return is_redirect_detail;
    }

    public void setIs_redirect_detail(String is_redirect_detail) {
        this.is_redirect_detail = is_redirect_detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getTb_price() {
        return tb_price;
    }

    public void setTb_price(double tb_price) {
        this.tb_price = tb_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getTb_stock() {
        return tb_stock;
    }

    public void setTb_stock(int tb_stock) {
        this.tb_stock = tb_stock;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getJingqi_item_id() {
        return jingqi_item_id;
    }

    public void setJingqi_item_id(String jingqi_item_id) {
        this.jingqi_item_id = jingqi_item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public int getTb_order_count() {
        return tb_order_count;
    }

    public void setTb_order_count(int tb_order_count) {
        this.tb_order_count = tb_order_count;
    }

    public int getWeekly_click_count() {
        return weekly_click_count;
    }

    public void setWeekly_click_count(int weekly_click_count) {
        this.weekly_click_count = weekly_click_count;
    }

    public String getBrand_area_is_active() {
        return brand_area_is_active;
    }

    public void setBrand_area_is_active(String brand_area_is_active) {
        this.brand_area_is_active = brand_area_is_active;
    }

    public String getBrand_area_start_at() {
        return brand_area_start_at;
    }

    public void setBrand_area_start_at(String brand_area_start_at) {
        this.brand_area_start_at = brand_area_start_at;
    }

    public String getBrand_area_end_at() {
        return brand_area_end_at;
    }

    public void setBrand_area_end_at(String brand_area_end_at) {
        this.brand_area_end_at = brand_area_end_at;
    }

    public String getBrand_area_name() {
        return brand_area_name;
    }

    public void setBrand_area_name(String brand_area_name) {
        this.brand_area_name = brand_area_name;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getSttag_text() {
        return sttag_text;
    }

    public void setSttag_text(String sttag_text) {
        this.sttag_text = sttag_text;
    }

    public int getSttag_type() {
        return sttag_type;
    }

    public void setSttag_type(int sttag_type) {
        this.sttag_type = sttag_type;
    }

    /**
     * Only the stored value is returned; setIs_liked changes it locally and sends nothing
     * anywhere.
     */
    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public String getLink_value() {
        return link_value;
    }

    public void setLink_value(String link_value) {
        this.link_value = link_value;
    }

    public String getItem_count_msg() {
        return item_count_msg;
    }

    public void setItem_count_msg(String item_count_msg) {
        this.item_count_msg = item_count_msg;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getItem_shop_type() {
        return item_shop_type;
    }

    public void setItem_shop_type(String item_shop_type) {
        this.item_shop_type = item_shop_type;
    }

    public String getPurchase_btn() {
        return purchase_btn;
    }

    public void setPurchase_btn(String purchase_btn) {
        this.purchase_btn = purchase_btn;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen by every other
     * holder of this object.
     */
    public List<String> getPromotion_text_arr() {
        return promotion_text_arr;
    }

    /**
     * Stores the given reference as it is; passing null makes later getPromotion_text_arr calls
     * return null.
     */
    public void setPromotion_text_arr(List<String> promotion_text_arr) {
        this.promotion_text_arr = promotion_text_arr;
    }
}
