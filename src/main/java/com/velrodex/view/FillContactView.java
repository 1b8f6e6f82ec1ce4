/*
 * A header that parses a JSON array of objects with "name" and "phone" and shows them two per row
 * as "name: phone". fillData returns true when it hides the view for empty or unparsable input,
 * and false otherwise. An empty array still returns false, with no rows added.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.utils.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写联系人和电话的自定义Header view
 */
public class FillContactView extends LinearLayout {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    Context context;
    View view;

    public FillContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.header_fill_contanct, this);
    }

    public boolean fillData(String json) {
        if (TextUtils.isEmpty(json)) {
            setVisibility(GONE);
            // True signals that the header was hidden.
            return true;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            setVisibility(GONE);
            return true;
        }
        for (int i = 0; i <= jsonArray.length() - 1; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // optString yields an empty string when a key is missing.
            String name = jsonObject.optString("name");
            String phone = jsonObject.optString("phone");
            view = LayoutInflater.from(context).inflate(R.layout.fill_contanct_layout, null);
            // 必须加，view才能绑定
            ButterKnife.bind(this, view);
            tvLeft.setText(name + ": " + phone);
            // Together with the loop's own increment this steps two entries per row. With three
            // contacts, row one holds 0 and 1, and row two holds 2 with its right slot INVISIBLE.
            i++;
            if (i > jsonArray.length() - 1) {
                tvRight.setVisibility(INVISIBLE);
                addView(view);
                break;
            } else {
                JSONObject jsonObjectNext = jsonArray.optJSONObject(i);
                String name1 = jsonObjectNext.optString("name");
                String phone1 = jsonObjectNext.optString("phone");
                tvRight.setText(name1 + ": " + phone1);
            }
            addView(view);
        }
        return false;
    }

    public int getViewCount() {
        // The count also includes whatever the header layout added in the constructor.
        return getChildCount();
    }
}
