/*
 * Maps one JSON record of settings, counters and flags onto a Gson bean, with the same four static
 * factories as RightItemContent: whole-text parsing into one object or an ArrayList, and keyed
 * variants that first parse with org.json and pass the value under the key to Gson. Field names
 * equal the JSON keys except switchX, which @SerializedName binds to "switch". Nested
 * special_topic entries are typed, while expert and help_ranking_list are wildcard lists left to
 * Gson's default element types. No state is shared between instances, and every factory call
 * builds a fresh Gson.
 */
package com.lanmerix.fdsc.her.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RightItemTop {

    /**
     * Primitive fields default to 0 or false when the key is missing from the JSON; String and
     * List fields stay null.
     */
    private int id;
    private String name;
    private String introduction;
    private int total_user;
    private String icon;
    private String icon2;
    private String icon3;
    private int total_post;
    private int total_updates;
    private int has_checkin;
    private int expert_show_type;
    /**
     * switch is a Java keyword and can't be a field name, so the field is called switchX and this
     * annotation makes Gson read and write it under the JSON key "switch".
     */
    @SerializedName("switch")
    private int switchX;
    private boolean is_open_share;
    private boolean is_show_image;
    /**
     * Several is_ fields here (is_falls, is_aitao, is_identity_show) are ints while others are
     * booleans, so each must match the JSON's number or true/false form for Gson to bind it.
     */
    private int is_falls;
    private int is_aitao;
    private String order_by;
    private int limit_image;
    private int must_tag;
    private int join_reply;
    private int reply_image;
    private boolean is_open_mood;
    private int is_identity_show;
    private String identity_appid;
    private int status_code;
    private int newest_topic_id;
    private String newest_topic_title;
    private boolean is_checkin;
    private boolean is_joined;
    private boolean is_help_expert;
    private int open_cache;
    private boolean is_anonymous;
    private boolean is_upto_level;
    private int limit_publish_rate;
    private int anonymous_level;
    /**
     * Gson builds a Special_topic for each array element from the declared type argument; null
     * when the key is absent.
     */
    private List<Special_topic> special_topic;
    /**
     * A wildcard element type gives Gson no class to bind to, so elements come back as its generic
     * values: maps for objects, Double for numbers, plus strings, booleans and nested lists.
     */
    private List<?> expert;
    private List<?> help_ranking_list;

    /**
     * Passes the whole text to Gson; a syntax error surfaces as Gson's unchecked exception, which
     * nothing here catches.
     */
    public static RightItemTop objectFromData(String str) {

        return new Gson().fromJson(str, RightItemTop.class);
    }

    /**
     * Reads the value under key with getString and parses that text with Gson, so
     * {"forum":"{\"id\":7}"} with key "forum" yields a bean with id 7; a missing key or malformed
     * outer text is printed and gives null.
     */
    public static RightItemTop objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), RightItemTop.class);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    public static List<RightItemTop> arrayRightItemTopFromData(String str) {

        // The TypeToken subclass keeps the ArrayList<RightItemTop> type argument past erasure so
        // Gson creates RightItemTop elements.
        Type listType = new TypeToken<ArrayList<RightItemTop>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<RightItemTop> arrayRightItemTopFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<RightItemTop>>() {}.getType();

            // Unlike RightItemContent's keyed list factory, this reads the value with getString
            // rather than getJSONArray, so {"list":"[{\"id\":1},{\"id\":2}]"} with key "list"
            // gives two beans with ids 1 and 2.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // On JSONException the stack trace is printed and a new empty list is returned, so this
        // path never yields null.
        return new ArrayList<>();
    }

    /**
     * Returns the stored list reference, so edits by the caller change this bean.
     */
    public List<Special_topic> getSpecial_topic() {
        return special_topic;
    }

    public void setSpecial_topic(List<Special_topic> special_topic) {
        this.special_topic = special_topic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getTotal_user() {
        return total_user;
    }

    public void setTotal_user(int total_user) {
        this.total_user = total_user;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon2() {
        return icon2;
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }

    public String getIcon3() {
        return icon3;
    }

    public void setIcon3(String icon3) {
        this.icon3 = icon3;
    }

    public int getTotal_post() {
        return total_post;
    }

    public void setTotal_post(int total_post) {
        this.total_post = total_post;
    }

    public int getTotal_updates() {
        return total_updates;
    }

    public void setTotal_updates(int total_updates) {
        this.total_updates = total_updates;
    }

    public int getHas_checkin() {
        return has_checkin;
    }

    public void setHas_checkin(int has_checkin) {
        this.has_checkin = has_checkin;
    }

    public int getExpert_show_type() {
        return expert_show_type;
    }

    public void setExpert_show_type(int expert_show_type) {
        this.expert_show_type = expert_show_type;
    }

    /**
     * Holds the JSON "switch" value; the name differs only because of the field's annotation.
     */
    public int getSwitchX() {
        return switchX;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }

    public boolean isIs_open_share() {
        return is_open_share;
    }

    public void setIs_open_share(boolean is_open_share) {
        this.is_open_share = is_open_share;
    }

    public boolean isIs_show_image() {
        return is_show_image;
    }

    public void setIs_show_image(boolean is_show_image) {
        this.is_show_image = is_show_image;
    }

    public int getIs_falls() {
        return is_falls;
    }

    public void setIs_falls(int is_falls) {
        this.is_falls = is_falls;
    }

    public int getIs_aitao() {
        return is_aitao;
    }

    public void setIs_aitao(int is_aitao) {
        this.is_aitao = is_aitao;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public int getLimit_image() {
        return limit_image;
    }

    public void setLimit_image(int limit_image) {
        this.limit_image = limit_image;
    }

    public int getMust_tag() {
        return must_tag;
    }

    public void setMust_tag(int must_tag) {
        this.must_tag = must_tag;
    }

    public int getJoin_reply() {
        return join_reply;
    }

    public void setJoin_reply(int join_reply) {
        this.join_reply = join_reply;
    }

    public int getReply_image() {
        return reply_image;
    }

    public void setReply_image(int reply_image) {
        this.reply_image = reply_image;
    }

    public boolean isIs_open_mood() {
        return is_open_mood;
    }

    public void setIs_open_mood(boolean is_open_mood) {
        this.is_open_mood = is_open_mood;
    }

    public int getIs_identity_show() {
        return is_identity_show;
    }

    public void setIs_identity_show(int is_identity_show) {
        this.is_identity_show = is_identity_show;
    }

    public String getIdentity_appid() {
        return identity_appid;
    }

    public void setIdentity_appid(String identity_appid) {
        this.identity_appid = identity_appid;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getNewest_topic_id() {
        return newest_topic_id;
    }

    public void setNewest_topic_id(int newest_topic_id) {
        this.newest_topic_id = newest_topic_id;
    }

    public String getNewest_topic_title() {
        return newest_topic_title;
    }

    public void setNewest_topic_title(String newest_topic_title) {
        this.newest_topic_title = newest_topic_title;
    }

    public boolean isIs_checkin() {
        return is_checkin;
    }

    public void setIs_checkin(boolean is_checkin) {
        this.is_checkin = is_checkin;
    }

    public boolean isIs_joined() {
        return is_joined;
    }

    public void setIs_joined(boolean is_joined) {
        this.is_joined = is_joined;
    }

    public boolean isIs_help_expert() {
        return is_help_expert;
    }

    public void setIs_help_expert(boolean is_help_expert) {
        this.is_help_expert = is_help_expert;
    }

    public int getOpen_cache() {
        return open_cache;
    }

    public void setOpen_cache(int open_cache) {
        this.open_cache = open_cache;
    }

    public boolean isIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(boolean is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public boolean isIs_upto_level() {
        return is_upto_level;
    }

    public void setIs_upto_level(boolean is_upto_level) {
        this.is_upto_level = is_upto_level;
    }

    public int getLimit_publish_rate() {
        return limit_publish_rate;
    }

    public void setLimit_publish_rate(int limit_publish_rate) {
        this.limit_publish_rate = limit_publish_rate;
    }

    public int getAnonymous_level() {
        return anonymous_level;
    }

    public void setAnonymous_level(int anonymous_level) {
        this.anonymous_level = anonymous_level;
    }

    /**
     * Elements are Gson's generic values, so callers must cast each one, for example to a Map,
     * before reading its fields.
     */
    public List<?> getExpert() {
        return expert;
    }

    public void setExpert(List<?> expert) {
        this.expert = expert;
    }

    /**
     * Same element typing as getExpert; null when the JSON had no such key.
     */
    public List<?> getHelp_ranking_list() {
        return help_ranking_list;
    }

    public void setHelp_ranking_list(List<?> help_ranking_list) {
        this.help_ranking_list = help_ranking_list;
    }

}
