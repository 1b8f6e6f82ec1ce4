/*
 * Maps education-level codes 0 to 5 to their Chinese labels, mirrored by educationFull indexed the
 * same way; getValue returns "" for any other code, such as -1 or 6.
 */
package com.velrodex.config;

import java.util.HashMap;
import java.util.Map;

public class EducationContants {
    static Map<Integer, String> map;
    public static String[] educationFull = {"小学", "初中", "高中", "大专", "本科", "本科以上"};
    static {
        map = new HashMap<>();
        map.put(0, "小学");
        map.put(1, "初中");
        map.put(2, "高中");
        map.put(3, "大专");
        map.put(4, "本科");
        map.put(5, "本科以上");
    }

    public static String getValue(int key) {
        if (map.containsKey(key)) return map.get(key);
        else return "";
    }
}
