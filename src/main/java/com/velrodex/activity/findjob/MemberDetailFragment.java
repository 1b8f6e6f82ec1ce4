/*
 * Shows one job position's details. When the layout is inflated, the fragment binds its views and,
 * if a PositionBean was assigned to bean beforehand, fills the text fields, welfare tags, table
 * and salary-type labels from it. Filling also asks PositionController for factory information;
 * the callback later fills the factory name, the nature and size line, the logo and the image
 * banner. The factory row's tag holds the factory id, which a tap later passes to
 * CustomerActivity, and a tap on the address row opens a map for the shown address. Taps on the
 * bonus row are forwarded to a ShareCall listener.
 */
package com.velrodex.activity.findjob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.adapter.CommBannerAdapter;
import com.velrodex.bean.FactoryBean;
import com.velrodex.bean.PositionBean;
import com.velrodex.bean.Table;
import com.velrodex.config.AppContants;
import com.velrodex.config.CompanyNature;
import com.velrodex.config.CompanySize;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.BottomBoundsMenu;
import com.velrodex.view.FillWelfaceView;
import com.velrodex.view.TableView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberDetailFragment extends Fragment {
    /**
     * Set this before onCreateView so initView fills the views; otherwise fillData has to be
     * called after the views are bound.
     */
    public PositionBean bean;
    @BindView(R.id.imageBanner)
    Banner flBanner;
    @BindView(R.id.tv_position_name)
    TextView tvPositionName;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_request_count)
    TextView tvRequestCount;
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.fill_view)
    FillWelfaceView fillView;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.table_view)
    TableView tableView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_info)
    TextView tvFactoryInfo;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.tv_public_date)
    TextView tvPublicDate;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.ll_bonus)
    LinearLayout llBonus;
    @BindView(R.id.ll_bonus_desc)
    LinearLayout llBonusDesc;
    /**
     * 数据控制层
     */
    PositionController controller = new PositionController();
    /**
     * Captured in onCreateView and used as the context for the bottom menu, logo loading, the
     * banner indicator and navigation.
     */
    Activity activity;
    /**
     * 图片广告adapter
     */
    CommBannerAdapter imgBannerAdapter;

    /**
     * 分享佣金
     */
    ShareCall shareCall;

    public void initView(View view) {
        // Binding has to happen before fillData, which writes straight into the bound view fields.
        ButterKnife.bind(this, view);
        if (bean != null) {
            fillData(bean);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_member_detail, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 填充数据
     *
     * @param bean
     */
    public void fillData(PositionBean bean) {
        // Placeholder background shown until the factory callback sets up the image banner.
        flBanner.setBackgroundResource(R.drawable.banner_normal);
        tvPositionName.setText(bean.getJobName());
        tvSalary.setText(bean.getMemberPrice());

        // An empty age range hides the line, so no blank row remains.
        if (TextUtils.isEmpty(bean.getAgeRange())) {
            tvSexAge.setVisibility(View.GONE);
        } else {
            tvSexAge.setText(bean.getAgeRange());
            tvSexAge.setVisibility(View.VISIBLE);
        }

        tvRequestCount.setText(bean.getRecruitSumFormat());

        // The bonus string is parsed to a number and the row is shown only for a value above zero:
        // "15" shows it with text 15, while "0" leaves the row as laid out.
        if (TextUtils.stringToDouble(bean.bonus) > 0) {
            llBonus.setVisibility(View.VISIBLE);
            tvBonus.setText("" + bean.bonus);
            llBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareCall.onCall();
                }
            });
        }

        // When hotspot content exists, a tap opens a bottom menu with the title and content of the
        // bean captured by the listener.
        if (!TextUtils.isEmpty(bean.getHotspotContent())) {
            tvHot.setText(bean.getHotspotTitle());
            llBonusDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomBoundsMenu menu = new BottomBoundsMenu(activity);
                    menu.title = bean.getHotspotTitle();
                    menu.hotspotContent = bean.hotspotContent;
                    menu.setShowView(v);
                    menu.show();
                }
            });
        } else {
            // Without content, the title is shown only when it differs from the fixed default
            // string; if it equals that string, the whole row is hidden.
            if (!Objects.equals(bean.getHotspotTitle(), "推荐奖金说明")) {
                tvHot.setText(bean.getHotspotTitle());
            } else {
                llBonusDesc.setVisibility(View.GONE);
            }
        }


        fillView.fillData(bean.getWelfareTag());
        // Both province and address must be non-empty, but the shown text is the combined full
        // address.
        if (TextUtils.isEmpty(bean.getProvinces()) || TextUtils.isEmpty(bean.getAddress())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setText(bean.getFullAddress());
            tvAddress.setVisibility(View.VISIBLE);
        }

        // Null, negative or out-of-range types skip the lookup, so PRICE_DATE is never indexed out
        // of bounds; for example, with a three-entry array only 0, 1 and 2 are used.
        if (bean.getConfirmSalaryType() != null && bean.getConfirmSalaryType() >= 0 && bean.getConfirmSalaryType() < AppContants.PRICE_DATE.length) {
            String string = AppContants.PRICE_DATE[bean.getConfirmSalaryType()];
            // Entries containing the marker text also change the time label; other entries leave
            // it as laid out.
            if (string.contains("当天")) {
                tvTimeType.setText("价格为准");
            }
            tvPriceType.setText(string);
        }
        // fillTable reads the field bean rather than this method's argument, so when the two
        // differ the table shows the field's data.
        fillTable();
        // The request is asynchronous: the factory views are filled later by callback, and they
        // stay as laid out on failure because onError does nothing.
        controller.getFactoryInfo(bean.getFactoryId(), callback);
        tvPublicDate.setText("更新于：" + DateUtils.formatDate(bean.getJobUpdateTime(), "yyyy-MM-dd HH:mm"));
        tvPublic.setText(String.format("该职位由%s发布", bean.getGroupAbbreviationName()));

    }

    /**
     * 填充表格
     */
    void fillTable() {
        // Guards direct calls made before any position is assigned.
        if (bean == null) {
            return;
        }

        List<Table> tableData = bean.getTableData();
        // getTableData is dereferenced directly, so it has to return a list; an empty list hides
        // both the table and its description.
        if (tableData.size() > 0) {
            tableView.setVisibility(View.VISIBLE);
            tableView.fillData(tableData);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tableView.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the factory lookup started in fillData; its parameter shadows the position field, so
     * inside it bean means the factory.
     */
    ResponseCallback<FactoryBean> callback = new ResponseCallback<FactoryBean>() {
        @Override
        public void onSuccess(FactoryBean bean) {
            // A null result leaves the whole factory section untouched.
            if (bean == null) {
                return;
            }

            tvFactoryName.setText(bean.abbreviationName);
            // Builds a line of the form nature · size, with each part mapped from a code by its
            // lookup class.
            StringBuilder builder = new StringBuilder();
            builder.append(CompanyNature.getNature(bean.status));
            builder.append(" · ");
            builder.append(CompanySize.getValue(bean.scale));
            tvFactoryInfo.setText(builder.toString());
            // The id is stored on the view so onclick can read it back when the factory row is
            // tapped.
            tvFactoryInfo.setTag(bean.id);
            // Falls back to the default logo when there is no icon URL or the activity is
            // finishing or destroyed, so no image load starts for an activity that is going away.
            if (TextUtils.isEmpty(bean.iconUrl) || activity.isFinishing() || activity.isDestroyed()) {
                ivCompanyLogo.setImageResource(R.mipmap.ic_default_header_squre);
            } else {
                GlideUitl.load(activity, bean.iconUrl, ivCompanyLogo);
            }

            if (TextUtils.isEmpty(bean.detailsImgUrl)) {
                flBanner.setBackgroundResource(R.drawable.banner_normal);
            } else {
                List<String> imageUrlList = new ArrayList<>();
                try {
                    // detailsImgUrl is read as a JSON array of objects with a url key; entries
                    // that are not objects are skipped, and an object without url adds an empty
                    // string.
                    JSONArray imageArray = new JSONArray(bean.detailsImgUrl);
                    for (int i = 0; i < imageArray.length(); i++) {
                        JSONObject jsonObject = imageArray.optJSONObject(i);
                        if (jsonObject != null) {
                            imageUrlList.add(jsonObject.optString("url"));
                        }

                    }
                } catch (JSONException e) {
                    // On malformed JSON, the URLs parsed before the error are kept and the banner
                    // is still set up, possibly with an empty list.
                    e.printStackTrace();
                }
                RectangleIndicator indicator = new RectangleIndicator(activity);
                flBanner.setIndicator(indicator, true);
                imgBannerAdapter = new CommBannerAdapter(imageUrlList);
                flBanner.setAdapter(imgBannerAdapter);
            }
        }

        @Override
        public void onError(String msg) {
        }
    };

    /**
     * 工厂信息 / 地址导航
     */
    @OnClick({R.id.rl_factory, R.id.rl_address})
    public void onclick(View view) {
        // Both rows share this handler, so any view other than the factory row is treated as the
        // address row.
        if (view.getId() == R.id.rl_factory) {
            Intent intent = new Intent(activity, CustomerActivity.class);

            // The factory id comes from the tag set in the factory callback; until that callback
            // runs, the tag has not been set.
            intent.putExtra("factoryId", TextUtils.getTagValue(tvFactoryInfo));
            startActivity(intent);
        } else {
            String addressWS = tvAddress.getText().toString();
            if (!TextUtils.isEmpty(addressWS)) {
                // Spaces are removed before navigation, so "Main St 5" becomes "MainSt5".
                String address = addressWS.replace(" ", "");
                AppUtils.goMap(activity, address);
            }
        }
    }

    /**
     * Implemented by the host to react to a tap on the bonus row.
     */
    public interface ShareCall {
        void onCall();
    }

}
