package com.lanmerix.fdsc.her.util;

import java.util.List;

/**
 * Adds the icon resource id shown before a menu_right_list title when the flag is set.
 */
public class SpecialImage {

    /**
     * Appends only when have is true, so the list holds icons in call order and stays unchanged
     * when the flag is off.
     */
    public static void addSpecialImage(boolean have, int iconId, List<Integer> icons) {

        if (have) {
            icons.add(iconId);
        }

    }
}
