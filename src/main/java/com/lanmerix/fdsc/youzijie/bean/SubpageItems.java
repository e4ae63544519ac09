/*
 * Represents one product entry of a Subpage items list, filled by Gson through reflection so that
 * each JSON key must match a field name exactly. objectFromData and arraySubpageItemsFromData
 * parse a single object or an array; Subpage also reaches this class through its items field. Many
 * keys here share names with SideslipListItem, but some of their Java types differ, so the two
 * classes are not interchangeable.
 */
package com.lanmerix.fdsc.youzijie.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubpageItems {
    /**
     * Missing keys leave numeric fields at 0 and String and List fields null. For example, item
     * JSON without a stock key gives getStock() == 0, the same result as an explicit 0.
     */
    private int id;
    /**
     * Held as a double like the other prices, so a value such as 0.1 is stored only approximately
     * and should be rounded before it is shown.
     */
    private double coin_price;//融豆价格
    private int activity_id;
    private int brand_id;
    private String name;
    private String sub_name;
    private String picture;
    private String is_active;
    private String start_at;
    private String end_at;
    private String item_id;
    private String open_id;
    private String tag_icon;
    private String promotion_ids;
    private int coin_amount;
    /**
     * Gson reads both a quoted "9.9" and a bare 9.9 into this double, but non-numeric text throws
     * JsonSyntaxException.
     */
    private double purchase_price;//夺宝价格
    private double original_price;
    private double tb_price;
    /**
     * A String, unlike the doubles beside it, so it is not parsed and holds whatever text the JSON
     * carries.
     */
    private String vip_price;
    private int stock;
    private int tb_stock;
    /**
     * redirect_type is an int here but a String in SideslipListItem. A quoted "5" still parses
     * here, while non-numeric text throws JsonSyntaxException.
     */
    private int redirect_type;
    /**
     * shop_type is a String here, the reverse of SideslipListItem, where it is an int.
     */
    private String shop_type;
    private int order_count;
    private String promotion_custom;
    private String item_type;
    private String promotion_type;
    private int tb_order_count;
    private int weekly_click_count;
    /**
     * coin_item_id and need_coin_amount default to 0 when absent, and this class does not check
     * need_coin_amount against coin_amount.
     */
    private int coin_item_id;//融豆抽奖id
    private int need_coin_amount;//融豆抽奖消耗融豆数量
    private int is_new;//是否新品
    private int is_liked;//是否喜欢
    /**
     * discount is text rather than a number, and this class derives nothing from the prices to
     * fill it.
     */
    private String discount;
    /**
     * type is stored separately from item_type and promotion_type, and the three are never
     * reconciled here.
     */
    private String type;
    private String purchase_btn;//购买按钮文字
    private String sttag_text; // 促销标签
    private int sttag_type; // 促销标签类型
    /**
     * An int here, whereas Subpage stores its timer_type as a String.
     */
    private int timer_type;//商品类型判断
    /**
     * down_count holds the number parsed from the JSON and does not change as time passes unless
     * setDown_count is called.
     */
    private int down_count;//倒计时
    private String redirect_url;//redirect_type为5的时候跳转天猫url
    /**
     * Built as a List of String from the field's generic type; an absent key leaves it null rather
     * than empty.
     */
    private List<String> promotion_text_arr; // 活动文字列表（存储规则：例：差价补偿）

    /**
     * Returns null for a null argument, and throws JsonSyntaxException for malformed JSON or for
     * non-numeric text in an int field. A new Gson instance is made on each call.
     */
    public static SubpageItems objectFromData(String str) {

        return new Gson().fromJson(str, SubpageItems.class);
    }

    public static List<SubpageItems> arraySubpageItemsFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type, so Gson builds SubpageItems
        // objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<SubpageItems>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getCoin_price() {
        return coin_price;
    }

    public void setCoin_price(double coin_price) {
        this.coin_price = coin_price;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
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

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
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

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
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

    public int getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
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

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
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

    public int getCoin_item_id() {
        return coin_item_id;
    }

    public void setCoin_item_id(int coin_item_id) {
        this.coin_item_id = coin_item_id;
    }

    public int getNeed_coin_amount() {
        return need_coin_amount;
    }

    public void setNeed_coin_amount(int need_coin_amount) {
        this.need_coin_amount = need_coin_amount;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPurchase_btn() {
        return purchase_btn;
    }

    public void setPurchase_btn(String purchase_btn) {
        this.purchase_btn = purchase_btn;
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

    public int getTimer_type() {
        return timer_type;
    }

    public void setTimer_type(int timer_type) {
        this.timer_type = timer_type;
    }

    public int getDown_count() {
        return down_count;
    }

    /**
     * Overwrites the stored count directly with no lower bound, so a negative value is kept.
     */
    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    /**
     * Returns the stored list itself, so a caller's edits show up in this item.
     */
    public List<String> getPromotion_text_arr() {
        return promotion_text_arr;
    }

    /**
     * Stores the reference as it is given; null is accepted.
     */
    public void setPromotion_text_arr(List<String> promotion_text_arr) {
        this.promotion_text_arr = promotion_text_arr;
    }
}
