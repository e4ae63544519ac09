package com.lanmerix.fdsc.her.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds request URLs by plain string concatenation; ids are inserted as decimal text and only the
 * paging date is percent-encoded here.
 */
public class Urls {

    /**
     * her url
     */
    public final static String HER_URL= "http://circle.seeyouyima.com/community?timestamp=1466998824763&platform=android&v=1.2.3&device_id=58%3A44%3A98%3A20%3Ade%3A47&mode=0";


    /**
     * 左侧栏菜单url
     */
    public final static String HER_ADD_MENU_LEFT_URL= "http://circle.seeyouyima.com/get_forum_category.php?platform=android&v=1.2.3&device_id=40%3Ac6%3A2a%3A2a%3A75%3Ac7";

    /**
     * 右侧栏菜单url
     */
    public static String getRightMenu(int categoryId){

        return "http://circle.seeyouyima.com/get_forum.php?platform=android&v=1.2.3&category_id="+categoryId+"&device_id=40%3Ac6%3A2a%3A2a%3A75%3Ac7";
    }

    /**
     * 右侧栏菜单item  url
     */
    public static String getRightMenuItem(int id){

        return "http://circle.seeyouyima.com/forum/topic-list?platform=android&v=1.2.3&" +
                "filter_by=newest&forum_id="+id+"&device_id=58%3A44%3A98%3A20%3Ade%3A47&order_by=reviewed_date_desc&size=20";
    }

    /**
     * 右侧栏菜单item  More  url
     */
    public static String getRightMenuItemMore(int id ,String last ){
        // Stays null if encoding throws, so callers can receive null.
        String   url =null;
        try {
               // last is percent-encoded before insertion; a null last makes URLEncoder throw
               // rather than return null.
               url= "http://circle.seeyouyima.com/forum/topic-list?platform=android&v=1.2.3&" +
                    "filter_by=newest&last="+ URLEncoder.encode(last,"utf-8")+"&forum_id="+id+"&" +
                    "device_id=58%3A44%3A98%3A20%3Ade%3A47&order_by=reviewed_date_desc&size=20";
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }

        return url;
    }
    /**
     * 右侧栏菜单item  顶部头显示url
     */
    public static String getRightMenuItemTop(int id){

        // The same id fills is_joined, forum_id and is_checkin; for id = 7 all three become 7.
        return "http://circle.seeyouyima.com/get_forum_detail.php?" +
                "platform=android&v=1.2.3&device_id=58%3A44%3A98%3A20%3Ade%3A47&is_joined="+id+"&forum_id="+id+"&is_checkin="+id;
    }
    /**
     * 右侧栏菜单item  Add
     */
    public static String getRightAdd(int id){

        return "http://circle.seeyouyima.com/join_forum.php?platform=android&v=1.2.3&" +
                "device_id=58%3A44%3A98%3A20%3Ade%3A47&ids="+id;
    }
    /**
     * 右侧栏菜单item  Exit
     */
    public static String getRightExit(int id){

        // Produces exactly the same URL as getRightAdd for the same id.
        return "http://circle.seeyouyima.com/join_forum.php?platform=android&v=1.2.3&" +
                "device_id=58%3A44%3A98%3A20%3Ade%3A47&ids="+id;
    }


}
