/*
 * A vertical list of work-experience cards, with one card inflated per UserResumeJobList. Tapping
 * a card opens ExperienceActivity with that bean passed under "experience". fill replaces all
 * existing cards, while fillData appends one.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.activity.user.ExperienceActivity;
import com.velrodex.bean.UserResumeJobList;
import com.velrodex.utils.DateUtils;

import java.util.List;

/**
 * 经历自定义view
 */
public class ExperienceView extends LinearLayout {
    public ExperienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void fillData(final UserResumeJobList bean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_experience, null);
        TextView tvCompanyName = view.findViewById(R.id.tv_company);
        TextView tvPosition = view.findViewById(R.id.tv_position);
        TextView tvDateDuring = view.findViewById(R.id.tv_date_during);
        TextView tvWorkContent = view.findViewById(R.id.tv_work_content);
        tvCompanyName.setText(bean.getFactoryName());
        tvPosition.setText(bean.getPosition());
        // Shows the range as start and end, each formatted "yyyy.MM", joined by "-".
        tvDateDuring.setText(DateUtils.formatDate(bean.getEntryStartDate(), "yyyy.MM") + "-" + DateUtils.formatDate(bean.getEntryEndDate(), "yyyy.MM"));
        tvWorkContent.setText(bean.getContent());
        // Keeps the bean on the content view for later lookup.
        tvWorkContent.setTag(bean);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ExperienceActivity.class);
                // The bean is passed itself as the extra, under the key "experience".
                intent.putExtra("experience", bean);
                getContext().startActivity(intent);
            }
        });
        addView(view);
    }


    public void fill(List<UserResumeJobList> list) {
        // Clears the old cards first so that a refill does not add duplicates.
        removeAllViews();
        for (UserResumeJobList experienceBean : list) {
            fillData(experienceBean);
        }
    }

}
