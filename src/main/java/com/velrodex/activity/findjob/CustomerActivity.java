/*
 * Shows a company's detail page. onCreate requests the factory record named by the "factoryId"
 * intent extra. The callback passes the reply to fillData, which fills the header texts and logo,
 * adds both content fragments to one container and loads the image banner. A two-title tab bar
 * stores the chosen title in selectTab and calls refreshData, which shows the intro fragment or
 * the job-list fragment and hides the other. The fragments are created in onCreate and get their
 * data through public fields that fillData writes.
 */
package com.velrodex.activity.findjob;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.CommBannerAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.FactoryBean;
import com.velrodex.config.CompanyNature;
import com.velrodex.config.CompanySize;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.StatusBarUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.TabView1;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//客户详情
public class CustomerActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabView1 tabLayout;
    @BindView(R.id.imageBanner)
    Banner imageBanner;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_company_information)
    TextView tvCompanyInformation;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.view_need_offset)
    View offsetView;

    /**
     * Tab titles in display order: index 0 is the company intro and index 1 the open positions.
     * refreshData and fillData compare selectTab with titles[0] to choose the fragment.
     */
    String[] titles=new String[]{"公司简介","正在招聘"};
    int selectTabId=0;
    /**
     * Field initializers run in textual order, so this must stay below titles and selectTabId,
     * which it reads.
     */
    String selectTab=titles[selectTabId];
    CustomerFragment customerFragment;
    CustomerPositionFragment positionFragment;
    FragmentManager fm;
    /**
     * A committed transaction cannot be reused, so refreshData and fillData each begin a new one
     * here.
     */
    public FragmentTransaction ft;
    /**
     * Gets the clicked tab's index, which must be a valid index into titles.
     */
    TabView1.Callback tabSelectedListener=new TabView1.Callback() {
        @Override
        public void onItemClick(int selectId) {
            selectTabId=selectId;
            selectTab=titles[selectId];
            refreshData();
        }
    };
    @Override
    protected void setView() {
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        fm=getSupportFragmentManager();
        tabLayout.setTabTitle(titles);
        tabLayout.setCallback(tabSelectedListener);
    }
    /**
     * Shows one fragment and hides the other in a fresh transaction. Both fragments must already
     * have been added by fillData; a tab click before the factory info arrives changes nothing.
     */
    private void refreshData() {
        if (!customerFragment.isAdded()||!positionFragment.isAdded()) return;
        ft=fm.beginTransaction();
        if (titles[0].equals(selectTab)){
            ft.show(customerFragment);
            ft.hide(positionFragment);
            ft.commit();
        }else {
            ft.show(positionFragment);
            ft.hide(customerFragment);
            ft.commit();
        }
    }

    /**
     * Errors are ignored. After a failed request no fragment is added, so refreshData returns
     * early on every tab click.
     */
    ResponseCallback<FactoryBean> callback=new ResponseCallback<FactoryBean>() {
        @Override
        public void onSuccess(FactoryBean t) {
            fillData(t);
        }

        @Override
        public void onError(String s) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PositionController().getFactoryInfo(getIntent().getStringExtra("factoryId"),callback);
        customerFragment=new CustomerFragment();
        positionFragment=new CustomerPositionFragment();
        tvTitle.setText("公司详情");
        initTransparentBar(false);
    }
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, offsetView);
    }
    void fillData(FactoryBean bean){
        if(bean==null)return;
        // Set before the add transaction so the jobs fragment has the company id when its initView
        // builds the first request.
        positionFragment.customerId=bean.id;
        tvCompany.setText(bean.abbreviationName);
        tvCompanyInformation.setText(CompanyNature.getNature(bean.status)+" · "
                +CompanySize.getValue(bean.scale));
        GlideUitl.load(activity,bean.iconUrl,R.mipmap.ic_default_header,ivCompanyLogo);
        ft=fm.beginTransaction();
        ft.add(R.id.fl_content,customerFragment);
        ft.add(R.id.fl_content, positionFragment);
        // The tab already picked decides which fragment starts out hidden; the intro comes first.
        ft.hide(titles[0].equals(selectTab) ? positionFragment : customerFragment);
        // commitAllowingStateLoss avoids the exception a plain commit throws when the reply
        // arrives after the activity has stopped.
        ft.commitAllowingStateLoss();
        // Commits run later on the main thread, so these fields are set before the intro fragment
        // reads them in onResume.
        customerFragment.address=bean.provinces+bean.address;
        customerFragment.desc=bean.introduction;
        List<String> list=new ArrayList<>();
        // detailsImgUrl holds a JSON array of objects with a "url" key. For example,
        // [{"url":"a.jpg"},5] yields ["a.jpg"] because non-object entries are skipped. An empty
        // value, "[]" or a parse error leaves the list empty, and the banner still gets an
        // adapter.
        if (!"[]".equals(bean.detailsImgUrl)&&!TextUtils.isEmpty(bean.detailsImgUrl)){
            try {
                JSONArray array=new JSONArray(bean.detailsImgUrl);
                for (int i=0;i<array.length();i++){
                    JSONObject object=array.optJSONObject(i);
                    if(object!=null){
                       list.add(object.optString("url"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The banner is rebuilt from the parsed list on each reply, with auto looping turned off.
        imageBanner.setIndicator(new RectangleIndicator(activity),true);
        CommBannerAdapter adapter=new CommBannerAdapter(list);
        imageBanner.isAutoLoop(false);
        imageBanner.setAdapter(adapter);
    }

    /**
     * Like MainActivity, keeps no state, so a restored screen does not get its content fragments
     * added a second time over the restored ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }
}
