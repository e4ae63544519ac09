package com.lanmerix.fdsc.her.bean;

/**
 * 圈子的专题
 */
public class Special_topic {
}
