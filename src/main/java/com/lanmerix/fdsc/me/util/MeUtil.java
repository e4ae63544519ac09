/*
 * Builds the request addresses for the "我的" screen and starts two of its network requests.
 * getNetVersion sends the update check through OkhttpUtil, and getMeetYouFamily wraps an HttpUtil
 * JSON fetch in a YouziTask. Each caller's callback is passed straight through to the helper.
 */
package com.lanmerix.fdsc.me.util;

import com.lanmerix.fdsc.other.util.HttpUtil;
import com.lanmerix.fdsc.other.util.OkhttpUtil;
import com.lanmerix.fdsc.other.util.YouziTask;

public class MeUtil {
    //"我的"界面所查询网络的接口地址
    public static final String URL_ABOUT_US = "http://h5.m.meiyou.com/about_us?myuid=12345678&tbuid=&device_id=00:00:00:00:00:00&platform=android&v=1.2.3&imei=000000000000000&bundleid=30&mode=0&app_id=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&sdkversion=22";
    /**
     * Not a full address on its own: getNetVersion puts the app version between this base and
     * URL_CHECK_UPDATE_SUFFIX.
     */
    public static final String URL_CHECK_UPDATE_BASE = "http://api.youzibuy.com/version?platform=android&v=";
    public static final String URL_CHECK_UPDATE_SUFFIX = "&app_id=YOUR_APP_ID&device_id=00%3A00%3A00%3A00%3A00%3A00";
    public static final String URL_ME_HELP = "http://h5.m.meiyou.com/help?myuid=12345678&tbuid=&device_id=00:00:00:00:00:00&platform=android&v=1.2.3&imei=000000000000000&bundleid=30&mode=0&app_id=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&sdkversion=22";
    public static final String URL_MY_LEVEL = "http://users.seeyouyima.com/userrank?myuid=12345678&tbuid=&device_id=00:00:00:00:00:00&platform=android&v=1.2.3&imei=000000000000000&bundleid=30&mode=0&app_id=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN&sdkversion=22";
    public static final String URL_APP_RECOMMEND = "http://api.youzibuy.com/door?platform=android&v=1.2.3&app_id=YOUR_APP_ID&device_id=00%3A00%3A00%3A00%3A00%3A00";

    /**
     * The version goes right after the base's v= parameter, so for "2.0" the query reads v=2.0
     * followed by the suffix's app_id and device_id parameters.
     */
    public static void getNetVersion(String appVersion, YouziTask.IRequestCallback callback) {
        OkhttpUtil.doGet(URL_CHECK_UPDATE_BASE + appVersion + URL_CHECK_UPDATE_SUFFIX, callback);
    }

    public static void getMeetYouFamily(YouziTask.IRequestCallback callback){
        // The request body calls HttpUtil.doGetForJson on URL_APP_RECOMMEND, and its return value
        // is handed to YouziTask together with the callback.
        new YouziTask(new YouziTask.IRequest() {
            @Override
            public Object request() {
                return HttpUtil.doGetForJson(URL_APP_RECOMMEND);
            }
        }, callback).execute();
    }

}
