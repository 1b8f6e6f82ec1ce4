/*
 * Shows a vertical list of certificate rows: fill rebuilds the rows from a list, each showing the
 * name and the obtain date formatted as year.month, and tapping a row opens SkillActivity with
 * that row's bean under the "certificate" extra.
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
import com.velrodex.activity.user.SkillActivity;
import com.velrodex.bean.UserResumeCertificateList;
import com.velrodex.utils.DateUtils;

import java.util.List;

public class SkillView extends LinearLayout {
    public SkillView(Context context, AttributeSet attrs) {
        super(context, attrs);
     setOrientation(VERTICAL);
    }

    public void fill(List<UserResumeCertificateList> list){
        // Clearing first makes repeated calls replace the rows instead of appending; an empty list
        // leaves the view empty.
        removeAllViews();
        for (UserResumeCertificateList bean:list){
            View view=LayoutInflater.from(getContext()).inflate(R.layout.item_skill,null);
            TextView tvCertificate=view.findViewById(R.id.tv_certificate);
            TextView tvTime=view.findViewById(R.id.tv_certificate_time);
            tvCertificate.setText(bean.getCertificateName());
            tvTime.setText(DateUtils.formatDate(bean.getObtainDate(),"yyyy.MM"));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getContext(),SkillActivity.class);
                    // Sends the bean captured in this loop pass, so the bean type must be
                    // Serializable or Parcelable for this putExtra call.
                    intent.putExtra("certificate",bean);
                    getContext().startActivity(intent);

                }
            });
            addView(view);
        }
    }

}
