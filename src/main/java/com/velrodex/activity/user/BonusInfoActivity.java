/*
 * Shows the details of one recommendation bonus. The activity reads a RecommendExcelBean from its
 * launching intent, fills the header views from it, then asks PositionController for the
 * BonusInfoBean rows tied to that recommendation's jobRecommendId. The rows go into beanList,
 * which the BonusInfoAdapter on the PackRecyclerView displays, and the callback shows the list's
 * empty view when nothing comes back or the request fails. setView inflates the layout and binds
 * the fields, and onCreate uses those fields right after super.onCreate, so they must be bound by
 * then. Tapping the job row opens PositionDetailActivity for the same job.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.activity.findjob.PositionDetailActivity;
import com.velrodex.adapter.BonusInfoAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.BonusInfoBean;
import com.velrodex.bean.RecommendExcelBean;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.PackRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BonusInfoActivity extends BaseActivity {
    @BindView(R.id.tv_entry_info)
    TextView tvEntryInfo;
    @BindView(R.id.tv_jobName)
    TextView tvJobName;
    @BindView(R.id.tv_recommend_people)
    TextView tvPeople;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.civ_head)
    CircleImageView imageView;
    @BindView(R.id.pack_recyler)
    PackRecyclerView packRecyclerView;

    /**
     * The adapter shares this list, and the callback appends to it in place, so the adapter shows
     * the new rows once notifyDataSetChanged is called.
     */
    List<BonusInfoBean> beanList = new ArrayList<>();
    BonusInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("奖金详情");
        setRightText("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.callPhone(getString(R.string.call_service), activity);
            }
        });
        TextUtils.setDrawbleLeft(tvRight, R.drawable.ic_contact_customer);
        // Precondition: the intent must carry a non-null RecommendExcelBean under this key, or the
        // next line throws.
        RecommendExcelBean bean = (RecommendExcelBean) getIntent().getSerializableExtra("RecommendExcelBean");
        tvEntryInfo.setText(bean.getUserName() + "入职" + bean.getFactoryAbbreviationName());
        // Names over 15 characters are cut to their first 12 plus "...> ". A 20-character name
        // shows 12 characters, while a name of 13 to 15 characters is shown whole with a trailing
        // ">".
        if (bean.getJobName().length() > 15) {
            String jobName = bean.getJobName().substring(0, 12);
            tvJobName.setText(jobName + "...> ");
        } else {
            tvJobName.setText(bean.getJobName() + ">");
        }
        tvPeople.setText(bean.getRecommendUserName());
        tvBonus.setText(bean.getBonus() + "元");
        tvCode.setText(bean.getRecommendCode());
        tvTime.setText(DateUtils.formatDate(bean.getRecommendCreateTime(), "yyyy年MM月dd日 HH:mm:ss"));
        GlideUitl.load(activity, bean.recommendUserHeadImgUrl, imageView);
        PositionController controller = new PositionController();
        // The callback field is set when the activity is constructed, so it is non-null here even
        // though it is declared further down.
        controller.getBonusList(bean.getJobRecommendId(), callback);

        adapter = new BonusInfoAdapter(beanList);
        packRecyclerView.setAdapter(adapter);

        findViewById(R.id.ll_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PositionDetailActivity.class);
                intent.putExtra("jobId", bean.getJobId());
                redirectActivity(intent, false);
            }
        });
    }

    ResponseListCallback<BonusInfoBean> callback = new ResponseListCallback<BonusInfoBean>() {
        @Override
        public void onSuccess(List<BonusInfoBean> list) {
            if (list != null && list.size() > 0) {
                beanList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                packRecyclerView.setEmptyView(adapter, null);
            }
        }

        @Override
        public void onError(String errMsg) {
            packRecyclerView.setEmptyView(adapter, null);
        }
    };

    @Override
    protected void setView() {
        setContentView(R.layout.activity_bonus_info);
        ButterKnife.bind(this);
    }

}
