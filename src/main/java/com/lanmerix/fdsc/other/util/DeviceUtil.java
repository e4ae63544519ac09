/*
 * Device helpers: the app's manifest version name and a dip-to-pixel conversion for the current
 * screen density.
 */
package com.lanmerix.fdsc.other.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备相关工具
 */
public class DeviceUtil {

    /**
     * 本地版本名称（清单中的 versionName）
     */
    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string, not null, is returned when the package lookup fails.
            return "";
        }
    }

    public static int dip2Px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0, so 5
        // px.
        return (int) (dip * density + 0.5f);
    }
}
