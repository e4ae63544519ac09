/*
 * Holds one side-menu category (id, name, icon) and turns a JSON array of them into a list with
 * Gson, which fills the private fields by reflection, as there are no setters.
 */
package com.lanmerix.fdsc.youzijie.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单分类
 */
public class Sideslip {

    private int id;
    private String name;
    private String icon;

    public static List<Sideslip> arraySideslipFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds Sideslip objects rather than plain maps.
        Type listType = new TypeToken<ArrayList<Sideslip>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
