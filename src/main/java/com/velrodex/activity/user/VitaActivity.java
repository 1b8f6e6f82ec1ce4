/*
 * Shows the signed-in user's résumé and opens an editor screen for each section. onCreate builds
 * an index-to-label table for education. onResume queries the résumé again every time the screen
 * becomes visible, so changes made in an editor show on return. jobCall1 fills each section. Each
 * section has a filled view and an empty-state placeholder, and exactly one of the two is shown
 * depending on the data. The raw tag string from the last successful query is kept for the tag
 * editor.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.adapter.TagAapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.IntentionMap;
import com.velrodex.bean.MenuBean;
import com.velrodex.bean.ResumeBean;
import com.velrodex.config.AppContants;
import com.velrodex.config.EducationContants;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.ExperienceView;
import com.velrodex.view.PackRecyclerView;
import com.velrodex.view.SkillView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class VitaActivity extends BaseActivity {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_sex_mark)
    ImageView ivSex;
    @BindView(R.id.tv_salary1)
    TextView tvSalary;
    @BindView(R.id.tv_entry)
    TextView tvEntry;
    @BindView(R.id.rl_job_need)
    RelativeLayout rlJob;
    @BindView(R.id.rl_intent)
    RelativeLayout rlIntent;
    @BindView(R.id.exview)
    ExperienceView experienceView;
    @BindView(R.id.rl_exp)
    RelativeLayout rlExp;
    @BindView(R.id.tv_add_expr)
    TextView tvAddExp;
    @BindView(R.id.skill_view)
    SkillView skillView;
    @BindView(R.id.rl_skill)
    RelativeLayout rlSkill;
    @BindView(R.id.tv_add_skill)
    TextView tvSkill;
    @BindView(R.id.prv)
    PackRecyclerView prv;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.tv_add_tag)
    TextView tvTag;

    /**
     * Keys are the indexes of EducationContants.educationFull as strings ("0", "1", …), so they
     * match the ""+education lookup in jobCall1.
     */
    TreeMap<String,String> map=new TreeMap<>();
    UserController controller=new UserController();
    /**
     * Number of work experiences in the last loaded résumé; once it reaches 10 the add button is
     * hidden.
     */
    int curExperienceCount=0;
    /**
     * Comma-joined tags from the last successful query, passed to TagPersonalActivity for
     * preselection; null before the first result.
     */
    String tags;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_vita);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("简历");
        for (int i=0;i<EducationContants.educationFull.length;i++){
            map.put(""+i,EducationContants.educationFull[i]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate reloads the résumé after returning from any editor
        // opened by click.
        controller.queryResume(getUserBean().getUserId(),jobCall1);
    }

    ResponseCallback<ResumeBean> jobCall1=new ResponseCallback<ResumeBean>() {
        @Override
        public void onSuccess(ResumeBean object) {
            tvName.setText(object.userInfoMap.formatName());
            // An education value with no entry in map returns null, and the line then shows "--"
            // in its place.
            String s = map.get("" + object.userInfoMap.education);
            if(com.velrodex.utils.TextUtils.isEmpty(s)){
                s="--";
            }
            // Age, nation and education are joined by " / ". For example, education 2 shows
            // educationFull[2] as the third part.
            String s1=object.userInfoMap.age()+" / "+object.userInfoMap.formatNation()+" / "+s;
            tvInfo.setText(s1);
            GlideUitl.load(activity, object.userInfoMap.headImgUrl, civHead);
            // A null sex hides the icon. A value of 1 shows the woman icon, and any other value
            // shows the man icon.
            if(object.userInfoMap.sex!=null) {
                ivSex.setVisibility(View.VISIBLE);
                if (object.userInfoMap.sex == 1) {
                    ivSex.setImageResource(R.drawable.ic_woman);
                } else {
                    ivSex.setImageResource(R.drawable.ic_man);
                }
            }else {
                ivSex.setVisibility(View.GONE);
            }
            // Non-empty list: hide the placeholder and show the list, with the add button shown
            // only below 10 entries (9 shows it, 10 hides it). Empty list: show only the
            // placeholder, which opens the same editor.
            if(object.getUserResumeJobList().size()>0){
                rlExp.setVisibility(View.GONE);
                experienceView.setVisibility(View.VISIBLE);
                curExperienceCount=object.getUserResumeJobList().size();
                experienceView.fill(object.getUserResumeJobList());
                if(curExperienceCount>=10){
                    tvAddExp.setVisibility(View.GONE);
                }else {
                    tvAddExp.setVisibility(View.VISIBLE);
                }
            }else {
                rlExp.setVisibility(View.VISIBLE);
                experienceView.setVisibility(View.GONE);
                tvAddExp.setVisibility(View.GONE);
            }
            // Certificates follow the same pattern without a cap: list plus add button when
            // present, placeholder alone when empty.
            if(object.getUserResumeCertificateList().size()>0){
                skillView.setVisibility(View.VISIBLE);
                skillView.fill(object.getUserResumeCertificateList());
                rlSkill.setVisibility(View.GONE);
                tvSkill.setVisibility(View.VISIBLE);
            }else {
                skillView.setVisibility(View.GONE);
                rlSkill.setVisibility(View.VISIBLE);
                tvSkill.setVisibility(View.GONE);
            }
            if(object.getIntentionMap()!=null) {
                rlJob.setVisibility(View.VISIBLE);
                rlIntent.setVisibility(View.GONE);
                IntentionMap intent = object.getIntentionMap();
                // A null job type shows "--", otherwise it is used as an index into
                // PROFESSION_TYPE. formatSalary() is appended directly with no separator.
                String s2=(intent.getJobType()!=null?AppContants.PROFESSION_TYPE[intent.getJobType()]:"--")+intent.formatSalary();
                tvSalary.setText(s2);
                String s3 = intent.getCity();
                // The entry line is the city followed by four spaces and the entryTimes label for
                // the state, or the city followed directly by "--" when the state is null.
                if(intent.getEntryTimeState()!=null){
                    s3+="    "+AppContants.entryTimes[intent.getEntryTimeState()];
                }else {
                    s3+="--";
                }
                tvEntry.setText(s3);
            }else {
                rlJob.setVisibility(View.GONE);
                rlIntent.setVisibility(View.VISIBLE);
            }
            // The raw string is stored before the local array below, which shadows the field's
            // name inside the else branch.
            tags = object.userInfoMap.tags;
            if(TextUtils.isEmpty(object.userInfoMap.tags)) {
                prv.setVisibility(View.GONE);
                rlTag.setVisibility(View.VISIBLE);
                tvTag.setVisibility(View.GONE);
            }else{
                // Each comma-separated piece becomes a MenuBean with an empty id, shown in a
                // three-column grid through an adapter built with false.
                String[] tags = object.userInfoMap.tags.split(",");
                List<MenuBean> list=new ArrayList<>();
                for (int i=0;i<tags.length;i++){
                    list.add(new MenuBean("",tags[i]));
                }
                TagAapter aapter = new TagAapter(list,false);
                aapter.setActivity(activity);
                prv.setAdapter(aapter);
                prv.setLayoutManager(new GridLayoutManager(activity,3));
                prv.setVisibility(View.VISIBLE);
                rlTag.setVisibility(View.GONE);
                tvTag.setVisibility(View.VISIBLE);
            }
        }

        // Failures are ignored, so the views keep whatever the previous load showed.
        @Override
        public void onError(String msg) {
        }
    };

    /**
     * Each placeholder and its add button open the same editor; rl_base opens the basic profile
     * screen.
     */
    @OnClick({R.id.rl_base, R.id.rl_exp, R.id.rl_job_need,R.id.rl_intent,R.id.rl_skill,R.id.rl_tag,R.id.tv_add_expr,R.id.tv_add_tag,R.id.tv_add_skill})
    void click(View view){
        switch (view.getId()){
            case R.id.rl_base:
                redirectActivity(PersonalActivity.class,false);
                break;
            case R.id.rl_exp:
            case R.id.tv_add_expr:
                redirectActivity(ExperienceActivity.class,false);
                break;
            case R.id.rl_job_need:
            case R.id.rl_intent:
                redirectActivity(JobPreferenceActivity.class,false);
                break;
            case R.id.rl_skill:
            case R.id.tv_add_skill:
                redirectActivity(SkillActivity.class,false);
                break;
            case R.id.rl_tag:
            case R.id.tv_add_tag:
                Intent intent = new Intent(activity, TagPersonalActivity.class);
                // Passing the stored string lets TagPersonalActivity preselect the current tags.
                intent.putExtra("tags",tags);
                redirectActivity(intent,false);
                break;
        }
    }
}
