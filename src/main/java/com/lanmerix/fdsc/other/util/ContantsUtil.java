/*
 * Holds string constants shared across the app: keys for user, account and address fields, intent
 * extra keys for the web screens, field names for an update JSON, and full request URLs. Each URL
 * is used exactly as written, so anything a caller appends lands after the last parameter name in
 * the string.
 */
package com.lanmerix.fdsc.other.util;

/**
 * 静态常量
 */
public class ContantsUtil {

    //QQ登录platform的名字
    public static final String PLATFORM_QQ= "QQ";
    //sina登录platform的名字
    public static final String PLATFORM_SINA= "sina";
    //手机号登录platform的名字
    public static final String PLATFORM_PHONE= "phone";
    //微信登录platform的名字
    public static final String PLATFORM_WECHAT= "wechat";
    //用户信息
    public static final String USER = "user";
    //用户level
    public static final String USER_LEVEL = "level";
    //用户性别
    public static final String USER_GENDER = "gender";
    //用户昵称
    public static final String USER_NICKNAME = "nickname";
    //用户头像
    public static final String USER_ICON = "usericon";
    //用户id
    public static final String USER_ID = "id";
    //用户是否登录
    public static final String USER_IS_LOGIN = "isLogin";

    //第三方用户的有限时间
    public static final String USER_ACCOUNT_EXPIRES = "expires";
    //手机号用户的token
    public static final String USER_ACCOUNT_TOKEN = "token";
    //第三方用户的platform
    public static final String USER_ACCOUNT_PLATFORM = "platform";

    //地址
    public static final String ADDRESS_NUMBER = "number";
    public static final String ADDRESS_PERSON = "person";
    public static final String ADDRESS_CODE = "code";
    public static final String ADDRESS_DISTRICT = "district";
    public static final String ADDRESS_DETAIL = "detail";
    public static final String ADDRESS_IS_SAVED = "is_saved";

    //关于页面传递的网址
    public static final String FLAG_URL = "url";
    /**
     * Used with FLAG_URL by JumpManager.jump2Web, which puts both as extras for WebActivity;
     * jumpToWebYZ reuses only FLAG_URL.
     */
    public static final String FLAG_BTN_CONTENT = "btn_content";

    //把json存json的时候的处理
    public static final String JSON_UPDATE_TITLE = "title";
    public static final String JSON_UPDATE_DOWNLOAD_URL = "download_url";
    public static final String JSON_UPDATE_VERSION_NAME = "version_name";
    public static final String JSON_UPDATE_DESCRIPTION = "description";

    /**
     * Requested with a GET by HomeActivity.requestData, whose callback parses the response as a
     * JSON array of side menu entries.
     */
    public static final String URL_SIDESLIP = "http://api.youzibuy.com/tae_catalog_list?" +
            "myuid=YOUR_UID&tbuid=YOUR_TBUID" +
            "&device_id=YOUR_DEVICE_ID" +
            "&platform=android&v=1.2.3&imei=YOUR_IMEI&bundleid=30" +
            "&mode=0&app_id=YOUR_APP_ID&auth=YOUR_AUTH_TOKEN" +
            "&sdkversion=22";

    /**
     * Ends with empty path and timestamp parameters, so text appended to this string becomes the
     * timestamp value.
     */
    public static final String URL_YOUZI = "http://api.youzibuy.com/tae_brand_list?" +
            "myuid=YOUR_UID&tbuid=YOUR_TBUID" +
            "&device_id=YOUR_DEVICE_ID" +
            "&platform=android&v=1.2.3" +
            "&imei=YOUR_IMEI&bundleid=30&mode=0" +
            "&app_id=YOUR_APP_ID" +
            "&auth=YOUR_AUTH_TOKEN" +
            "&sdkversion=22" +
            "&path=" +
            "&timestamp=";

    /**
     * Carries a fixed timestamp value written into the string rather than one computed per
     * request.
     */
    public static final String URL_HER = "http://circle.seeyouyima.com/community?" +
            "platform=android&v=1.2.3" +
            "&timestamp=1466750952327" +
            "&device_id=YOUR_DEVICE_ID" +
            "&mode=0";

    /**
     * Ends with an empty brand_area_id parameter, so an appended value fills it; page is fixed at
     * 1 within the string.
     */
    public static final String URL_YZ_SECOND = "http://api.youzibuy.com/tae_item_list?myuid=0&tbuid=&device_id=YOUR_DEVICE_ID&platform=android&v=1.2.3&imei=YOUR_IMEI&bundleid=30&mode=0&app_id=YOUR_APP_ID&sdkversion=22&activity_id=1&item_id=0&page=1&source=&tab=item&brand_area_id=";
}
