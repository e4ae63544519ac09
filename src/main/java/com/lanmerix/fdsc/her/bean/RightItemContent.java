/*
 * Maps one JSON record onto a plain Gson bean and offers static factories that build it, or a list
 * of it, from raw JSON text. The one-argument factories hand the whole string to Gson. The keyed
 * ones first parse the text with org.json, take the value under the key, and give that text to
 * Gson. Each field name matches its JSON key exactly, since no field carries @SerializedName.
 * Instances share no state, and every factory call makes a new Gson.
 */
package com.lanmerix.fdsc.her.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RightItemContent {

    /**
     * Primitive fields keep 0 or false when their key is absent from the JSON, so a missing count
     * and a real zero look the same.
     */
    private int id;
    private boolean is_elite;
    private int user_id;
    private String title;
    private String reviewed_date;
    private String published_date;
    private boolean is_original;
    /**
     * is_video is an int, unlike the boolean flags around it, so its JSON value must be a number
     * for Gson to bind it.
     */
    private int is_video;
    private int forum_id;
    private int total_view;
    private int total_review;
    private boolean is_recommended;
    private boolean for_help;
    private boolean is_ontop;
    private boolean is_feeds;
    private boolean is_anonymous;
    private boolean is_collect;
    /**
     * Filled by Gson from the nested "publisher" value using the same key-to-field rules; stays
     * null when the key is absent.
     */
    private Publisher publisher;
    private String share_url;
    private boolean is_new;
    private boolean is_hot;
    /**
     * Built by Gson from a JSON array of strings; null rather than an empty list when the key is
     * absent.
     */
    private List<String> images;

    public static RightItemContent objectFromData(String str) {

        // Gson parse errors here are unchecked and reach the caller, since nothing catches them.
        return new Gson().fromJson(str, RightItemContent.class);
    }

    /**
     * Reads the value under key with getString and parses that text with Gson, so
     * {"data":"{\"id\":7}"} with key "data" gives a bean with id 7.
     */
    public static RightItemContent objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), RightItemContent.class);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    public static List<RightItemContent> arrayRightItemContentFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<RightItemContent> type argument
        // that erasure would drop, so Gson builds RightItemContent elements instead of generic
        // maps.
        Type listType = new TypeToken<ArrayList<RightItemContent>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<RightItemContent> arrayRightItemContentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<RightItemContent>>() {}.getType();

            // For {"list":[{"id":1},{"id":2}]} and key "list", getJSONArray yields the two-element
            // array, toString re-serialises it, and Gson returns two beans with ids 1 and 2.
            return new Gson().fromJson(jsonObject.getJSONArray(key).toString(), listType);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Any JSONException, such as a missing key or a value that is not an array, is printed and
        // gives a new empty list, so this path returns an empty list rather than null.
        return new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIs_elite() {
        return is_elite;
    }

    public void setIs_elite(boolean is_elite) {
        this.is_elite = is_elite;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReviewed_date() {
        return reviewed_date;
    }

    public void setReviewed_date(String reviewed_date) {
        this.reviewed_date = reviewed_date;
    }

    public String getPublished_date() {
        return published_date;
    }

    public void setPublished_date(String published_date) {
        this.published_date = published_date;
    }

    public boolean isIs_original() {
        return is_original;
    }

    public void setIs_original(boolean is_original) {
        this.is_original = is_original;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public int getTotal_view() {
        return total_view;
    }

    public void setTotal_view(int total_view) {
        this.total_view = total_view;
    }

    public int getTotal_review() {
        return total_review;
    }

    public void setTotal_review(int total_review) {
        this.total_review = total_review;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    public boolean isFor_help() {
        return for_help;
    }

    public void setFor_help(boolean for_help) {
        this.for_help = for_help;
    }

    public boolean isIs_ontop() {
        return is_ontop;
    }

    public void setIs_ontop(boolean is_ontop) {
        this.is_ontop = is_ontop;
    }

    public boolean isIs_feeds() {
        return is_feeds;
    }

    public void setIs_feeds(boolean is_feeds) {
        this.is_feeds = is_feeds;
    }

    public boolean isIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(boolean is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public boolean isIs_hot() {
        return is_hot;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }


}
