/*
 * Gson model for the family-apps response, a "data" object holding a "list" of entries that each
 * have an app logo and an app name.
 */
package com.lanmerix.fdsc.me.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 家族应用列表
 */
public class MeetYouFamily {

    private DataBean data;

    public static MeetYouFamily objectFromData(String str) {

        // Gson throws JsonSyntaxException on malformed JSON. Keys missing from the JSON leave the
        // matching fields null.
        return new Gson().fromJson(str, MeetYouFamily.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String app_logo;
            private String app_name;

            public String getApp_logo() {
                return app_logo;
            }

            public String getApp_name() {
                return app_name;
            }
        }
    }
}
