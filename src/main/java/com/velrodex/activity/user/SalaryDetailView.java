/*
 * Vertical layout that turns a JSON array of name/content objects into one inflated key-value row
 * per kept entry, replacing any rows from an earlier call.
 */
package com.velrodex.activity.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.utils.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalaryDetailView extends LinearLayout {
    Context context;
    public SalaryDetailView(Context context,   AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.context=context;
    }

    public void fillData(String detailJson,String total){
        // An empty string returns before removeAllViews, so the previous rows stay on screen.
        if(TextUtils.isEmpty(detailJson))return;
        removeAllViews();
        try {
            JSONArray jsonArray=new JSONArray(detailJson);
            int length=jsonArray.length();
            for(int i=0;i<length;i++){
                JSONObject object=jsonArray.optJSONObject(i);
                // Array entries that are not objects get no row.
                if(object==null)continue;
                String name=object.optString("name");
                //屏蔽掉姓名、身份证、工资月份三条数据
                if(!TextUtils.isEmpty(name)&&(name.indexOf("姓名")>=0
                        ||name.indexOf("身份证")>=0||name.indexOf("工资月份")>=0)){
                    continue;
                }
                String content=object.optString("content");
                View childView= LayoutInflater.from(context).inflate(R.layout.view_salary_detail,null);
                ((TextView)childView.findViewById(R.id.tv_key)).setText(name);
                ((TextView)childView.findViewById(R.id.tv_value)).setText(""+content);

                // The divider is hidden by array index, so it is hidden only when the final array
                // element itself produces a row.
                if(i==length-1){
                    childView.findViewById(R.id.line_salary).setVisibility(GONE);
                }
                addView(childView);
            }

        } catch (JSONException e) {
            // A malformed array fails in the JSONArray constructor, after removeAllViews, so it is
            // only logged and the view is left empty.
            e.printStackTrace();
        }

    }
}
