/*
 * Lets the user pick personal tags from a fixed list of labels and saves the choice to the
 * profile. onCreate turns each label into a MenuBean and marks the ones named in the comma-joined
 * "tags" extra, which VitaActivity sends. It then shows them in a three-column grid. The confirm
 * button joins the adapter's selections with commas and sends them as the "tags" field through
 * UserController. On success the screen shows the server's message and closes.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.TagAapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.MenuBean;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.PackRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TagPersonalActivity extends BaseActivity {
    @BindView(R.id.wrv)
    PackRecyclerView wrv;

    /**
     * The fixed label set offered for selection; its position in the array becomes each MenuBean
     * id.
     */
    String[] tags = {"无纹身", "无大面积伤疤", "无犯罪记录", "身体健康", "认识26个字母", "接受倒班", "接受站班", "吃苦耐劳", "电子厂", "模具厂","食品厂","服装厂","塑料厂",
    "机械制造","汽车制造厂","建筑工地","熟悉流水线"};
    List<MenuBean> listMenu;
    UserController userController=new UserController();

    @Override
    protected void setView() {
        setContentView(R.layout.activity_tag_personal);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人标签");
        // This local shadows the tags field, so the array is reached as this.tags below; null or
        // empty means nothing is preselected.
        String tags = getIntent().getStringExtra("tags");
        listMenu = new ArrayList<>();
        for (int i=0;i< this.tags.length;i++){
            // The id is the label's index as a string, "0" for the first label up to "16" for the
            // seventeenth.
            listMenu.add(new MenuBean(""+i,this.tags[i]));
        }

        if(!TextUtils.isEmpty(tags)) {
            String[] split = tags.split(",");
            for (String s : split) {
                for (MenuBean menuBean : listMenu) {
                    // The match is an exact string match against the label, so a saved tag missing
                    // from the fixed list is never marked and a repeated tag just marks the same
                    // item again.
                    if(menuBean.name.equals(s)){
                        menuBean.isSelect=true;
                    }
                }
            }
        }
        // The résumé screen builds the same adapter with false for its display-only tag grid.
        TagAapter aapter = new TagAapter(listMenu,true);
        aapter.setActivity(activity);
        wrv.setLayoutManager(new GridLayoutManager(activity,3));
        wrv.setAdapter(aapter);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer tags1=new StringBuffer();
                // With selections A and B this builds "A,B," and then drops the trailing comma to
                // give "A,B". With no selections an empty string is sent, which clears the saved
                // tags.
                if(aapter.selects.size()>0) {
                    for (MenuBean select : aapter.selects) {
                        tags1.append(select.name);
                        tags1.append(",");
                    }
                    tags1.deleteCharAt(tags1.length()-1);
                }else{
                    tags1.append("");
                }
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("tags",tags1.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The result goes to callback, so the screen only closes once the update succeeds.
                userController.updateUserInfo(jsonObject, activity, callback);
            }
        });
    }
    ResponseCallback<String> callback=new ResponseCallback<String>() {
        @Override
        public void onSuccess(String object) {
            // On success the toast shows the returned text. On error the screen stays open so the
            // user can retry.
            showToast(object);
            finish();
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };
}
