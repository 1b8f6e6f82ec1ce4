/*
 * Shows a job feed with a banner, shortcut buttons, a tab and filter bar and a paged list, and
 * rebuilds one shared HttpParams from tab, city, location and filter state before each list
 * request. initView wires the views and sends the first requests; tab clicks, city picks, the
 * filter screen result, the one-shot location fix and settings events each change that state and
 * call refreshData or getAllJob again. The list callback reads pageNum to tell a fresh first page
 * from an appended page. A scroll listener moves the same tab bar between an in-page slot and a
 * floating header at the top.
 */
package com.velrodex.activity.findjob;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.velrodex.R;
import com.velrodex.adapter.FindJobAdapter;
import com.velrodex.adapter.HomeBannerAdapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.AdvertBean;
import com.velrodex.bean.IndustryBean;
import com.velrodex.bean.JobBean;
import com.velrodex.bean.MenuBean;
import com.velrodex.bean.SetBean;
import com.velrodex.config.AppContants;
import com.velrodex.config.Config;
import com.velrodex.controller.PositionController;
import com.velrodex.controller.UserController;
import com.velrodex.eventbean.NoticeEvent;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.AnimationHelp;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.NetworkUtils;
import com.velrodex.utils.PermissionUtils;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.StatusBarUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.view.HoverScrollview;
import com.velrodex.view.JobTypeView;
import com.velrodex.view.MenuCity;
import com.velrodex.view.PointIndicatorView;
import com.velrodex.view.RefreshLayout;
import com.velrodex.view.TabFilterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the feed state: pageNum is shared by the refresh, load-more and filter paths
 * and read by the list callback, so any path that resets it must set it before its request goes
 * out.
 */
public class FindJobFragment extends BaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Released in onDestroy after ButterKnife.bind in initView.
     */
    Unbinder unbinder;
    @BindView(R.id.fixed_bar1)
    TabFilterView fixedBar;
    @BindView(R.id.in_tabview)
    RelativeLayout inTabParentView;
    @BindView(R.id.hoverScrollview)
    HoverScrollview scrollview;
    @BindView(R.id.out_tab)
    RelativeLayout outTabParent;
    @BindView(R.id.indicator)
    PointIndicatorView pointIndicatorView;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 获取到位置Listener
     */
    public AMapLocationListener mLocationListener;
    /**
     * Set to scrollH at the end of each scroll event; only written here.
     */
    int lastScrolH;
    /**
     * 滚动到顶悬浮filter view
     */
    @BindView(R.id.ll_out_hover)
    LinearLayout outHoverView;
    /**
     * Latest vertical offset from the scroll listener, compared with topHeight to decide where the
     * tab bar sits.
     */
    int scrollH;
    /**
     * Guards the show and hide animations so they run once per crossing of topHeight, not on every
     * scroll event.
     */
    boolean isShowFilter;
    /**
     * True while the tab bar floats at the top; setRecycleViewHeight reads it to decide whether to
     * stretch the list.
     */
    boolean isTop;
    AnimationHelp animationHelp = new AnimationHelp();
    @BindView(R.id.banner)
    Banner flBanner;
    HomeBannerAdapter bannerAdapter;
    FindJobAdapter adapter;
    List<JobBean> beanList;
    @BindView(R.id.jobtype_view)
    JobTypeView jobTypeView;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_common_work)
    TextView tvCommonWork;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_practice)
    TextView tvPractice;
    /**
     * Read once in initView; when false no location client is made and openLocation and the local
     * tab skip location.
     */
    boolean agreeProtocol;
    PositionController controller = new PositionController();
    /**
     * Request parameters reused for every list request; keys are put and removed in place, so
     * values from earlier tab, city or filter changes stay until overwritten or removed.
     */
    HttpParams params;
    //默认招工
    int jobStatus = AppContants.employing;
    private MenuCity menuCity;
    List<MenuBean> cityList;
    /**
     * Comma-free string from the city menu; empty means nationwide, and refreshData then drops the
     * key.
     */
    String provinces = "";
    //默认推荐
    int distanceOrder = 1;
    /**
     * Count of advanced filters from FilterActivity, sent back to it and shown on the tab bar.
     */
    int filterCount;
    /**
     * Last filter set returned by FilterActivity, passed back in so the screen opens with the
     * earlier choices.
     */
    HttpParams httpParams;
    /**
     * Entry 0 is replaced at runtime with the recommend/hot title. queryCall and
     * recommendChangeForSet then set distanceOrder and value[0] to 1 or 2.
     */
    String[] tis = {"默认", "本地", "最新"};
    /**
     * Matches tis by index: tab 0 sends distanceOrder 1 or 2, tab 1 sends 0 and tab 2 sends -1.
     * For -1, refreshData drops the key from the request.
     */
    int[] value = {1, 0, -1};
    SkeletonScreen skeletonScreen;
    List<AdvertBean> bannerList;
    private double longitude;
    private double latitude;
    /**
     * Scroll offset, 240dp in pixels, at which the tab bar switches to the floating header.
     */
    private int topHeight;
    private PermissionUtils permissionUtils;
    UserController userController = new UserController();

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; needed for recommendChangeForSet to receive
        // NoticeEvent.
        EventBus.getDefault().register(this);
        // Lists are made before any request is sent, since the callbacks clear and fill them in
        // place.
        beanList = new ArrayList<>();
        cityList = new ArrayList<>();
        bannerList = new ArrayList<>();
        refreshCity();
        initTab(fixedBar);
        // Settings may switch tab 0 to the hot order; see queryCall.
        if (isLoginStatus())
            userController.getSettings(queryCall);
        controller.getAdvertList(advertCall);
        // The adapter holds bannerList itself, so advertCall refills that list and only notifies.
        bannerAdapter = new HomeBannerAdapter(bannerList);
        flBanner.setAdapter(bannerAdapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The pull-down refresh reloads page 1 of both jobs and adverts; load more only
                // asks for the next job page.
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.getAllJob(params, callback);
                controller.getAdvertList(advertCall);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is raised before the request; callback.onError lowers it again if that
                // page fails.
                pageNum++;
                params.put("pageNum", pageNum);
                controller.getAllJob(params, callback);
            }
        });
        refreshLayout.setAutoLoadMore(recycleView);
        adapter = new FindJobAdapter(activity, beanList);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
        // params must exist before refreshData at the end of initView; the jobStatus of 0 here is
        // replaced by the jobStatus field in refreshData.
        params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("jobStatus", 0);
        // Two placeholder rows cover the list until the first list callback calls hide.
        skeletonScreen = Skeleton.bind(recycleView)
                .adapter(adapter)
                .load(R.layout.item_supply_skeleton)
                .shimmer(false)  // 是否显示闪光效果
                .count(2)
                .angle(12)  // 配置闪光效果角度
                .frozen(false)  // 骨架屏显示时是否冻结列表
                .show();
        topHeight = ScreenUtil.dp2px(240);
        // Past topHeight the tab bar moves from inTabParentView into outTabParent and the floating
        // header shows; below it the bar moves back to index 0 of the in-page slot. The getParent
        // checks make each move happen once per crossing, since a view can have only one parent.
        scrollview.setScrollViewListener(new HoverScrollview.ScrollViewListener() {
            @Override
            public void onScrollChanged(HoverScrollview scrollView, int x, int scrollH, int oldX, int oldY) {
                FindJobFragment.this.scrollH = scrollH;
                if (FindJobFragment.this.scrollH >= topHeight) {//使得悬浮view刚好在顶部

                    if (!isShowFilter) {
                        isShowFilter = true;
                        animationHelp.setShowAnimation(outHoverView, 1000);
                        animationHelp.setHideAnimation(inTabParentView, 1000);
                    }
                    isTop = true;
                    if (fixedBar.getParent() != outTabParent) {
                        StatusBarUtil.setLightMode(activity);
                        // Nested scrolling is on only while the bar floats, so the list scrolls by
                        // itself there and with the page below.
                        recycleView.setNestedScrollingEnabled(true);
                        inTabParentView.removeView(fixedBar);
                        outTabParent.addView(fixedBar);
                        outHoverView.setVisibility(View.VISIBLE);
                        inTabParentView.setVisibility(View.GONE);
                    }
                } else {
                    if (isShowFilter) {
                        isShowFilter = false;
                        animationHelp.setHideAnimation(outHoverView, 1000);
                        animationHelp.setShowAnimation(inTabParentView, 1000);
                    }
                    if (fixedBar.getParent() != inTabParentView) {
                        outHoverView.setVisibility(View.GONE);
                        inTabParentView.setVisibility(View.VISIBLE);
                        recycleView.setNestedScrollingEnabled(false);
                        StatusBarUtil.setDarkMode(activity);
                        outTabParent.removeView(fixedBar);
                        inTabParentView.addView(fixedBar, 0);
                    }
                    isTop = false;
                }
                lastScrolH = FindJobFragment.this.scrollH;
            }
        });
        // Starts at the top so the first scroll event sees the in-page state.
        scrollview.scrollTo(0, 0);
        agreeProtocol = AppSharePreferencesUtil.getBooleanForAPP(activity, "agree protocol", false);
        if (agreeProtocol) {
            permissionUtils = new PermissionUtils(activity);
            // The client can fail to build; the null check below then skips location and the feed
            // loads without coordinates.
            try {
                mLocationClient = new AMapLocationClient(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mLocationClient != null) {
                initLocation();
            }
        }
        // Runs right away without coordinates; a location fix later calls refreshData again.
        refreshData();
        controller.getIndustry(insustryCallback);
        // Set after ButterKnife.bind, this listener replaces the bound onClick for tvCompany, so
        // this shortcut sends isLargeEnterprises=1 rather than a jobType tag.
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("isLargeEnterprises", 1);
                // Coordinates count as present when either is positive; both stay 0 until a fix
                // arrives.
                boolean aboutLonLat = longitude > 0 || latitude > 0;
                if (aboutLonLat) {
                    params.put("longitude", longitude);
                    params.put("latitude", latitude);
                }
                Intent intent = new Intent(getContext(), JobListActivity.class);
                intent.putExtra("haveLocation", aboutLonLat);
                intent.putExtra("title", "名企大厂");
                intent.putExtra("parmas", params);
                redirectActivity(intent, false);
            }
        });
        // The stored code is cleared before asking, so a failed request leaves it empty instead of
        // keeping an older value.
        if (isLoginStatus()) {
            HttpParams params = new HttpParams();
            params.put("userId", getUser().getUserId());
            params.put("url", Config.shareRegister);
            UserSharedPreferencesUtil.saveString(activity, "code", "");
            controller.getAppCode(params, codeCall);
        }
        flBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The separate point indicator follows the banner page, as initPointer in
                // advertCall sized it to the advert count.
                pointIndicatorView.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * One-shot fix in battery-saving mode: on success the coordinates are saved, passed to the
     * adapter and jobTypeView, and the client is stopped; on error the fields keep their old
     * values. Both branches end by reloading the list, so the first fix re-sorts it by distance.
     */
    void initLocation() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Once mode yields a single result per startLocation; openLocation calls startLocation
        // again to retry.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {//位置改变回调函数
                if (aMapLocation.getErrorCode() == 0) {
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    adapter.haveLocation = longitude > 0 || latitude > 0;
                    jobTypeView.setLocation(longitude, latitude);
                    mLocationClient.stopLocation();
                } else {
                    LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    //判断GPS定位功能是否开启
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    }
                }
                refreshData();
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Each shortcut text view carries its jobType in its tag; the title of the list screen is the
     * view's own text.
     */
    @OnClick({R.id.tv_company, R.id.tv_common_work, R.id.tv_skill, R.id.tv_practice})
    public void onClick(TextView view) {
        HttpParams params = new HttpParams();
        params.put("jobType", view.getTag().toString());
        boolean aboutLonLat = longitude > 0 || latitude > 0;
        if (aboutLonLat) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        Intent intent = new Intent(getContext(), JobListActivity.class);
        intent.putExtra("parmas", params);
        intent.putExtra("haveLocation", aboutLonLat);
        intent.putExtra("title", view.getText().toString());
        redirectActivity(intent, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //招工/求职
    public void refreshData() {
        params.put("jobStatus", jobStatus);
        params.put("pageNum", pageNum);
        params.put("provinces", provinces);
        // An empty province string means all regions, so the key is not sent at all.
        if (TextUtils.isEmpty(provinces)) {
            params.remove("provinces");
        }
        params.put("distanceOrder", distanceOrder);
        // Only longitude is tested here, unlike the either-positive test used for the shortcut
        // buttons.
        if (longitude > 0) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } else {
            params.remove("longitude");
            params.remove("latitude");
        }
        if (distanceOrder == -1) {
            params.remove("distanceOrder");
        }
        controller.getAllJob(params, callback);
    }

    /**
     * Industry list for the job type view, sent once from initView; failures leave it empty.
     */
    ResponseListCallback<IndustryBean> insustryCallback = new ResponseListCallback<IndustryBean>() {
        @Override
        public void onSuccess(List<IndustryBean> data) {
            jobTypeView.fillData(data);
        }

        @Override
        public void onError(String msg) {

        }
    };

    /**
     * While the bar floats and fewer than five rows came back, the list is stretched so the page
     * can keep the bar at the top. For example, with 2 rows, itemH 432px and a 2400px screen,
     * curHeight is 3 × 432 = 1296 and the screen minus one row is 1968, so the height becomes
     * 1968. With five or more rows, or when not at the top, the height goes back to wrap content.
     */
    public void setRecycleViewHeight(int size) {
        if (isTop) {
            if (size < 5) {//判断刷新的数据 是否少于五条
                int itemH = ScreenUtil.dp2px(144);
                int recycleViewHeight = ScreenUtil.getScreenHeight(activity) - itemH;
                // size is below 5 here, so this is 5 minus size rows of space.
                int curHeight = Math.abs(5 - size) * itemH;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recycleView.getLayoutParams(); //取控件recycleView当前的布局参数
                LogUtil.d("top set h==" + curHeight + "  he=" + recycleViewHeight);
                linearParams.height = curHeight >= recycleViewHeight ? curHeight :
                        recycleViewHeight;
                recycleView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件recycleView中
            } else {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recycleView.getLayoutParams(); //取控件recycleView当前的布局参数
                linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                recycleView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件recycleView中
            }
        } else {
            if (recycleView == null) return;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recycleView.getLayoutParams(); //取控件recycleView当前的布局参数
            linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            recycleView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件recycleView中
        }
    }

    /**
     * City menu data: a nationwide entry with an empty key is put first, then the server list, so
     * the menu always has at least that one entry after a success.
     */
    ResponseListCallback<MenuBean> responseListCallback = new ResponseListCallback<MenuBean>() {
        @Override
        public void onSuccess(List<MenuBean> dataList) {
            cityList.clear();
            cityList.add(new MenuBean("", "全国"));
            cityList.addAll(dataList);
        }

        @Override
        public void onError(String msg) {

        }
    };

    void initTab(TabFilterView tabView) {
        tabView.setFocusColor(getResources().getColor(R.color.blue_color));
        tabView.setNormalColor(getResources().getColor(R.color.color_333));
        tabView.isBold(true);
        tabView.setTabTitle(tis);//默认
        tabView.setCallback(new TabFilterView.Callback() {
            @Override
            public void onTabClick(int index) {
                // The local tab is the only one that asks for location, and only once the protocol
                // has been agreed.
                if (index == 1 && agreeProtocol) {
                    openLocation();
                }
                adapter.tabIndex = index;
                pageNum = 1;
                // value maps the tab to its order, so tab 1 sends 0 and tab 2 sends -1, which
                // refreshData then leaves out.
                distanceOrder = value[index];
                refreshData();
            }

            @Override
            public void onFilterClick(int pos) {
                // Filter position 1 opens the city menu; any other position opens the advanced
                // filter screen.
                if (pos == 1) {
                    // The menu is built once and reused; onDestroy recycles it.
                    if (menuCity == null)
                        menuCity = new MenuCity(activity);
                    menuCity.setData(cityList);
                    menuCity.setCallback(new MenuCity.Callback() {
                        @Override
                        public void onSelectItem(MenuBean bean, String names) {
                            provinces = names;
                            // Names over 8 characters are cut to 6 plus an ellipsis, so a
                            // 9-character name shows 6 characters and "...", while an 8-character
                            // name shows whole.
                            if (bean.name.length() > 8) {
                                String city = bean.name.substring(0, 6) + "...";
                                fixedBar.setCity(city);
                            } else
                                fixedBar.setCity(bean.name);
                            pageNum = 1;
                            refreshData();
                        }
                    });
                    menuCity.setShowView(tabView);
                    menuCity.show();
                } else {
                    Intent intent = new Intent(activity, FilterActivity.class);
                    intent.putExtra("params", httpParams);
                    intent.putExtra("filterCount", filterCount);
                    // Request code 12 is the one onActivityResult checks for.
                    redirectActivityResult(intent, 12);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press without a result gives null data and changes nothing.
        if (requestCode == 12 && data != null) {
            filterCount = data.getIntExtra("filterCount", 0);
            httpParams = (HttpParams) data.getSerializableExtra("params");
            fixedBar.setFilterCount(filterCount);
            // Earlier filter keys are removed before the new set is merged, so a filter cleared in
            // the filter screen no longer reaches the server.
            params.remove("sex");
            params.remove("ageMin");
            params.remove("ageMax");
            params.remove("educations");
            params.remove("groupIds");//高级筛选标签
            // Unlike refreshData this sends params as they stand, keeping the current tab, city
            // and coordinate keys.
            params.put(httpParams);
            pageNum = 1;
            params.put("pageNum", pageNum);
            controller.getAllJob(params, callback);
        }
    }

    /**
     * The permission dialog is asked for only once per install: the flag is saved right after the
     * request is made, whatever the answer. Later calls only restart location, and only while no
     * longitude has been found.
     */
    public void openLocation() {
        if (!agreeProtocol) {
            return;
        }
        if (!AppSharePreferencesUtil.getBooleanForAPP(activity, "execLocationCode  permission", false)) {
            //请求定位权限
            permissionUtils.requestPermissionFragment(new PermissionUtils.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    // After the grant, a new fix starts so the local tab can sort by distance.
                    if (mLocationClient != null) {
                        mLocationClient.startLocation();
                    }
                }

                @Override//请求Permission失败时执行
                public void onRequestPermissionFailure(List<String> deniedPermissions) {
                    showToast("请打开位置权限");
                }

                @Override//请求Permission失败并且为勾选友“不再提示”时执行
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {

                }
            }, this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION});
            AppSharePreferencesUtil.saveBooleanForAPP(activity, "execLocationCode  permission", true);
        } else {
            //尚未获取到位置时重新定位
            if (longitude <= 0 && mLocationClient != null) {
                mLocationClient.startLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the callbacks given in openLocation run.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_find_job;
    }

    @OnClick(R.id.tv_search)
    void searchClick() {
        redirectActivity(SearchJobActivity.class, false);
    }

    /**
     * Loads the city list for the current jobStatus into cityList through responseListCallback.
     */
    void refreshCity() {
        controller.getJobCity(0, jobStatus, responseListCallback);
    }

    ResponseListCallback<AdvertBean> advertCall = new ResponseListCallback<AdvertBean>() {
        @Override
        public void onSuccess(List<AdvertBean> dataList) {
            // A non-empty list sets a 3 second loop and 500ms page change and sizes the point
            // indicator; an empty list or an error shows the default banner image and stops
            // clicks.
            if (dataList != null && dataList.size() > 0) {
                flBanner.setLoopTime(3000);
                flBanner.setScrollTime(500);
                bannerList.clear();
                bannerList.addAll(dataList);
                pointIndicatorView.initPointer(dataList.size());
                flBanner.setIndicator(new RectangleIndicator(activity), false);
                flBanner.setClickable(true);
                bannerAdapter.notifyDataSetChanged();
            } else {
                flBanner.setBackgroundResource(R.drawable.banner_normal);
                flBanner.setClickable(false);
                StatusBarUtil.setLightMode(activity);
            }
        }

        @Override
        public void onError(String msg) {
            flBanner.setBackgroundResource(R.drawable.banner_normal);
            flBanner.setClickable(false);
            StatusBarUtil.setLightMode(activity);
        }
    };

    ResponseListCallback<JobBean> callback = new ResponseListCallback<JobBean>() {
        @Override
        public void onSuccess(List<JobBean> dataList) {
            // Guards against a reply that arrives after the host activity has finished or been
            // destroyed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            skeletonScreen.hide();
            // Page 1 replaces the list and ends the pull-down; later pages are appended and end
            // the load-more.
            if (pageNum == 1) {
                LogUtil.d("call back data " + isTop);
                setRecycleViewHeight(dataList.size());
                refreshLayout.setRefreshResult("刷新成功");
                refreshLayout.finishRefreshing();
                beanList.clear();
            } else
                refreshLayout.finishLoadmore();
            beanList.addAll(dataList);
            // Load more stays enabled by comparing the rows held with the total count the
            // controller kept from the last reply.
            refreshLayout.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            skeletonScreen.hide();
            // A failed first page clears the list and shows an empty view, whose text is changed
            // to the network message only when there is no connection.
            if (pageNum == 1) {
                beanList.clear();
                View emptyView = LayoutInflater.from(activity).inflate(R.layout
                        .layout_nodata_recycler, (ViewGroup) recycleView.getParent(), false);
                TextView tv = emptyView.findViewById(R.id.tv_show1);
                if (!NetworkUtils.isNetworkConnectionAvailable(activity)) {
                    tv.setText("网络已断开，请检查网络");
                }
                adapter.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefreshing();
                refreshLayout.setRefreshResult(msg);
            } else {
                // Steps back the page raised by onLoadMore, so the next load more asks for the
                // same page again.
                pageNum--;
                refreshLayout.finishLoadmore();
            }
            // Only messages that contain the word for permission are shown as a toast.
            if (!TextUtils.isEmpty(msg) && msg.lastIndexOf("权限") >= 0)
                showToast(msg);
        }
    };

    ResponseCallback<SetBean> queryCall = new ResponseCallback<SetBean>() {
        @Override
        public void onSuccess(SetBean data) {
            // Only a switch value of 1 changes the first tab to hot, with order 2; any other value
            // keeps the defaults.
            if (data.getJobRecommendSwitch() == 1) {
                tis[0] = "热门";
                // value[0] is written too, so a later tap on tab 0 keeps this order.
                distanceOrder = value[0] = 2;
                fixedBar.setTabTitle(tis);
                refreshData();
            }
        }

        @Override
        public void onError(String msg) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recommendChangeForSet(NoticeEvent event) {
        // Recommend open gives the recommend title and order 1; closed gives hot and order 2, and
        // the list reloads from page 1.
        if (event.isRecommendOpen)
            tis[0] = "推荐";
        else
            tis[0] = "热门";
        distanceOrder = value[0] = event.isRecommendOpen ? 1 : 2;
        fixedBar.setTabTitle(tis);
        pageNum = 1;
        refreshData();
    }


    /**
     * Reads four icon URLs from a JSON object and puts each on its shortcut view; optString gives
     * an empty string for a missing key, and a parse failure leaves the icons unchanged.
     */
    public void loadIcon(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            String famousIcon = object.optString("famousIcon");//名企大厂
            String generalIcon = object.optString("generalIcon");
            String artisanIcon = object.optString("artisanIcon");
            String practiceIcon = object.optString("practiceIcon");
            loadImg(famousIcon, tvCompany);
            loadImg(generalIcon, tvCommonWork);
            loadImg(artisanIcon, tvSkill);
            loadImg(practiceIcon, tvPractice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the image as a Drawable target rather than into an ImageView, so it can be set as the
     * top drawable of the text view.
     */
    public void loadImg(String url, TextView textView) {
        Glide.with(getContext()).load(url)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<?
                            super Drawable> transition) {
                        setDrawbleTop(textView, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    public void setDrawbleTop(TextView textView, Drawable drawable) {
        if (drawable == null) return;
        // setCompoundDrawables uses the drawable's own bounds, so they are set to 30dp square
        // first or the icon would not size as intended.
        drawable.setBounds(0, 0, ScreenUtil.dp2px(30), ScreenUtil.dp2px(30));
        textView.setCompoundDrawables(null, drawable, null, null);
    }


    /**
     * Stores the share code returned for the user under the same key cleared in initView.
     */
    ResponseCallback<String> codeCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            UserSharedPreferencesUtil.saveString(activity, "code", data);
        }

        @Override
        public void onError(String msg) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed here so no NoticeEvent reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // Pending requests are cancelled before the controller is dropped; replies that still
            // arrive are caught by the activity check in callback.
            controller.cancelRequest();
            controller = null;
        }
        if (params != null) {
            params.clear();
        }
        if (menuCity != null) {
            menuCity.recyclePopupWindow();
            menuCity = null;
        }
        if (cityList != null) {
            cityList.clear();
            cityList = null;
        }
        if (bannerList != null) {
            bannerList.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (animationHelp != null) {
            animationHelp.clear();
            animationHelp = null;
        }
        // Stopped and destroyed before the fields are set to null, so the location client does not
        // keep delivering to the listener.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationListener = null;
        mLocationClient = null;
        mLocationOption = null;
    }
}
