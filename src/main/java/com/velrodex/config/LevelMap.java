/*
 * Converts an administrative level name from "province" to "street" into its depth from 1 to 4.
 * The levels array lists the same names in that order.
 */
package com.velrodex.config;

import java.util.HashMap;

public class LevelMap {
    static HashMap<String, Integer> map = new HashMap<>();
    public static String[] levels = new String[]{"province", "city", "district", "street"};

    static {
        map.put("province", 1);
        map.put("city", 2);
        map.put("district", 3);
        map.put("street", 4);
    }

    public static int getLevel(String key){
        if(map.containsKey(key)){
            return map.get(key);
        }
        // Unknown names, and null, give -1.
        return -1;
    }
}
