// Stand-in for the city picker library (com.lljjcoder citypickerview, customised init(Context, json)).
// The json is the AMap district reply the app caches ({"districts":[{country, "districts":[provinces, each with
// "districts" of cities, each with "districts" of districts]}]}). showCityPicker() asks for the province, the city
// and the district in three list dialogs, one after the other, and then calls onSelected.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityPickerView {
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};

    private Context context;
    private JSONArray provinces = new JSONArray();
    private OnCityItemClickListener listener;

    public void init(Context context, String json) {
        this.context = context;
        try {
            provinces = new JSONObject(json).getJSONArray("districts").getJSONObject(0).getJSONArray("districts");
        } catch (Exception e) {
            // No district data cached yet: the picker has nothing to show.
            provinces = new JSONArray();
        }
    }

    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (provinces.length() > 0) {
            pick(0, provinces, new String[]{"", "", ""});
        }
    }

    /**
     * Shows the names of one level; a pick goes on to the children of the picked entry. After the district,
     * or when an entry has no children, the listener gets the names picked so far ("" for the rest).
     */
    private void pick(final int level, final JSONArray list, final String[] names) {
        if (level == TITLES.length || list == null || list.length() == 0) {
            if (listener != null) {
                listener.onSelected(new ProvinceBean(names[0]), new CityBean(names[1]), new DistrictBean(names[2]));
            }
            return;
        }
        final String[] items = new String[list.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.optJSONObject(i).optString("name");
        }
        new AlertDialog.Builder(context)
                .setTitle(TITLES[level])
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        names[level] = items[which];
                        pick(level + 1, list.optJSONObject(which).optJSONArray("districts"), names);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
