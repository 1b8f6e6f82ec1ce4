/*
 * Labels company size ranges by position: the static block copies each index of size into sizeMap,
 * so getValue(0) gives the first label and any key outside 0 to 5 gives null.
 */
package com.velrodex.config;

import java.util.HashMap;

public class CompanySize {
    static HashMap<Integer, String> sizeMap = new HashMap<>();

    public static String[] size = {
            "少于15人",
            "15-49人",
            "50-149人",
            "150～499人",
            "500-2000人",
            "2000以上",
    };

    static {
        // sizeMap is filled once here; later writes to the public size array do not change it.
        for(int i = 0; i < size.length;i++) {
            sizeMap.put(i, size[i]);
        }
    }

    public static String getValue(int key){
        return sizeMap.get(key);
    }
}
