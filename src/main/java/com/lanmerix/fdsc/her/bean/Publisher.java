/*
 * Holds the screen name of a topic's poster, read through one getter.
 */
package com.lanmerix.fdsc.her.bean;

/**
 * 话题发布者
 */
public class Publisher {

    private String screen_name;

    public String getScreen_name() {
        return screen_name;
    }
}
