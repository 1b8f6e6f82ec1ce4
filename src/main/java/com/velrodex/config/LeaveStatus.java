/*
 * Defines leave-request status codes and, for each one, the text color, background shape and label
 * used to draw it. The map is filled once when the class loads.
 */
package com.velrodex.config;

import com.velrodex.R;

import java.util.HashMap;
import java.util.Map;

public class LeaveStatus {
    public static int CHECK_PENDING = 0;
    public static int AGREE = 1;
    public static int REJECT = 2;
    public static int CANCEL = 3;

    public static class StatusItem{
        public int txtColor;
        public int shapeBg;
        public String txt;
    }




    /**
     * Keyed by the status codes 0 to 3. Entry 0 is put with a literal that matches CHECK_PENDING.
     */
    public static Map<Integer, StatusItem> map = new HashMap<>();
    static{
        // A new StatusItem is created before each put, so the four entries never share one object.
        StatusItem item = new StatusItem();
        item.txtColor = R.color.blue_color;
        item.shapeBg = R.drawable.blue_stroke_0radius;
        item.txt = "待审核";
        map.put(0, item);

        item = new StatusItem();
        item.txtColor = R.color.green2_color;
        item.shapeBg = R.drawable.green_stroke_0radius;
        item.txt = "已同意";
        map.put(AGREE, item);

        item = new StatusItem();
        item.txtColor = R.color.yellow_color1;
        item.shapeBg = R.drawable.orige_stroke_0radius;
        item.txt = "已驳回";
        map.put(REJECT, item);

        item = new StatusItem();
        item.txtColor = R.color.color_bc;
        item.shapeBg = R.drawable.gray_stroke_0radius;
        item.txt = "已取消";
        map.put(CANCEL, item);
    }

    /**
     * Returns null for any code outside 0 to 3, so callers must check the result before reading
     * its fields.
     */
    public static StatusItem getStatus(int id){
        return map.get(id);
    }
}
