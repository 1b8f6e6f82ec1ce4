/*
 * Bottom-anchored popup built on GeneralSelectMenu. It shows a title and a scrollable body fixed
 * at three quarters of the screen height, with a close icon that recycles the popup. The body
 * comes from hotspotContent, a JSON object whose type selects plain text (0) or a JSON array of
 * image URLs, each loaded by GlideUitl. title and hotspotContent are read inside initMenuView, so
 * they take effect only if set before it runs.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrodex.R;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomBoundsMenu extends GeneralSelectMenu {
    Activity activity;
    View contentView;
    public String title;
    TextView tvTitle;
    public BottomBoundsMenu(Activity context) {
        super(context);
        this.activity=context;
        setShowPosition(Gravity.BOTTOM,0,0);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View getMenuView() {
        // Inflated without a parent and handed to setShowView before being returned.
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_bottom_webview,  null);
        setShowView(contentView);
        return contentView;
    }
    public String html;
    public void show() {
        // Display is delegated to the base class's dealPopWindow.
        dealPopWindow();
    }
    LinearLayout llContent;
    NestedScrollView scrollView;

    @Override
    public void onMenuViewDismiss() {

    }

    public String hotspotContent;
    @Override
    public void initMenuView(View menuView) {
        tvTitle = menuView.findViewById(R.id.tv_web_title);
        llContent=menuView.findViewById(R.id.ll_content);
        scrollView = menuView.findViewById(R.id.nsl);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        // The cast truncates; a 2000-pixel-high screen gives a 1500-pixel scroll area.
        layoutParams.height = (int) (ScreenUtil.getScreenHeight(activity)*0.75F);
        scrollView.setLayoutParams(layoutParams);
        menuView.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclePopupWindow();
            }
        });
        tvTitle.setText(title);

        // With null or empty content, the body stays empty.
        if (!TextUtils.isEmpty(hotspotContent)){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(hotspotContent);
                // optInt returns 0 when "type" is absent, so such content is shown as text;
                // optString likewise yields an empty string.
                int type = jsonObject.optInt("type");
                String content = jsonObject.optString("content");
                if (type==0){
                    TextView tv =new TextView(activity);
                    tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

                    tv.setText(content);
                    tv.setTextColor(activity.getResources().getColor(R.color.color_565566));
                    tv.setTextSize(15);
                    tv.setGravity(Gravity.LEFT);
                    tv.setBackground(null);
                    llContent.addView(tv);
                }else {
                    // Any non-zero type treats content as a JSON array of URL strings; each one
                    // gets an img_upload item with its delete control hidden.
                    if (!TextUtils.isEmpty(content)) {
                        JSONArray array = new JSONArray(content);
                        View view;
                        for (int i = 0; i < array.length(); i++) {
                            view = LayoutInflater.from(activity).inflate(R.layout.img_upload, null);
                            // Inserting at the current child count appends, so images keep the
                            // array's order.
                            int index = llContent.getChildCount();
                            ImageView imageView = view.findViewById(R.id.iv_img2);
                            view.findViewById(R.id.tv_del3).setVisibility(View.GONE);

                            GlideUitl.load(activity, array.getString(i), imageView);

                            llContent.addView(view, index);
                            // The params exist only after addView, when llContent assigns
                            // LinearLayout params; each item gets a 5dp bottom margin.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                            lp.bottomMargin = ScreenUtil.dp2px(5);
                            view.setLayoutParams(lp);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and parsing stops; images already added before the
                // failure stay in the body.
                e.printStackTrace();
            }
        }
    }


}
