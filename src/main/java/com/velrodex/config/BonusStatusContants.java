/*
 * Maps bonus status codes 0 to 3 to display labels; getValue returns null for any other code.
 */
package com.velrodex.config;

import java.util.HashMap;
import java.util.Map;

public class BonusStatusContants {
    static Map<Integer, String> map = new HashMap<>();
    static {
        map.put(0,"待发放");
        map.put(1,"部分发放");
        map.put(2,"已发放");
        map.put(3,"已关闭");
    }
    public static String getValue(int key){
        return map.get(key);
    }
}
