/*
 * Lets the user pick a city, either from an indexed list filled by a district query or from the
 * city the device locates itself in, and returns the choice to the caller. setView binds the views
 * and prepares a one-shot location fix. onCreate uses those bound views, so setView must have run
 * before onCreate's own body. A tap on a list entry and a tap on the located-city label both
 * return an intent with "city" and "province" extras under result code 0, then finish. The
 * location client is shared by setView, the click handlers and onDestroy, which releases it.
 */
package com.velrodex.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velrodex.R;
import com.velrodex.adapter.AreaAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.AreaEntity;
import com.velrodex.controller.DistrictControl;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.PermissionUtils;
import com.velrodex.utils.TextUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityListActivity extends BaseActivity {


    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    /**
     * Runs the district query; its results arrive in responseListCallback.
     */
    DistrictControl control = new DistrictControl();
    AreaAdapter aapter;
    /**
     * Never assigned in this class, so the first query is sent with no keyword filter.
     */
    String keyword;
    /**
     * Backing list shared with the adapter; each refresh replaces its contents in place rather
     * than the reference, so the adapter keeps reading the same list object.
     */
    List<AreaEntity> listMenu;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_current_city)
    TextView tvCity;
    /**
     * Null until setView creates it. Stays null if creation throws, and is set back to null in
     * onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener;
    private PermissionUtils permissionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("期望城市");
        listMenu = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        indexableLayout.setLayoutManager(linearLayoutManager);
        aapter = new AreaAdapter(activity);
        // A list tap returns the entry's city field as "city" and its getName() as "province"; the
        // + "" turns a null into the text "null" instead of passing null.
        aapter.setCallback(new AreaAdapter.Callback() {
            @Override
            public void onSelectItem(AreaEntity item, int position) {
                Intent mintent = new Intent(activity, JobPreferenceActivity.class);
                mintent.putExtra("city", item.city + "");
                mintent.putExtra("province", item.getName() + "");
                setResult(0, mintent);
                finish();
            }
        });

        indexableLayout.setAdapter(aapter);
        //设置数据
        aapter.setDatas(listMenu);
        indexableLayout.setOverlayStyle_Center();
        // Sends subdistrict 2 as the depth of child nodes to return; keyword is null here, so no
        // keywords parameter is added.
        requestData(2, keyword);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);
        // Client creation can throw; the exception is only printed, and the null check below then
        // skips the rest of setView, including the click handlers on both location labels.
        try {
            mLocationClient = new AMapLocationClient(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == mLocationClient) {
            return;
        }


        // Configures a single fix in battery-saving mode for the sign-in purpose; the options only
        // take effect once they are set on the client below.
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(false);
        mLocationClient.setLocationOption(mLocationOption);

        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 marks a successful fix: the city goes into the label's text and the
                // province into its tag, which the label's click handler later reads back. On
                // failure the label keeps its previous text.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    tvCity.setText(amapLocation.getCity());
                    tvCity.setTag(amapLocation.getProvince());
                    mLocationClient.stopLocation();
                } else {
                    LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    // 获取GPS是否开启
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                }
            }

        };

        mLocationClient.setLocationListener(mLocationListener);

        permissionUtils = new PermissionUtils(activity);
        // Asks for coarse and fine location. Success starts a fix, a plain denial shows a toast
        // asking for location permission, and a "never ask again" denial does nothing.
        permissionUtils.requestPermission(new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mLocationClient.startLocation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                showToast("请打开位置权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        // Starts a fix right away as well, whatever the permission result turns out to be.
        mLocationClient.startLocation();
        // Tapping the location label asks for a fresh one-shot fix, which updates tvCity through
        // the listener above.
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocationClient.startLocation();
            }
        });
        // Returns what the label shows, with the province taken from its tag; before any fix
        // succeeds the tag is null, so "province" becomes the text "null".
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, JobPreferenceActivity.class);
                intent.putExtra("city", tvCity.getText() + "");
                intent.putExtra("province", tvCity.getTag() + "");
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result so the callbacks registered in setView fire.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Stops any pending fix, detaches the listener and destroys the client before teardown;
        // the null check covers both a failed creation and a second call.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Each response replaces the whole list and refreshes the adapter; an error leaves the current
     * list unchanged.
     */
    ResponseListCallback<AreaEntity> responseListCallback = new ResponseListCallback<AreaEntity>() {
        @Override
        public void onSuccess(List<AreaEntity> beans) {
            listMenu.clear();
            listMenu.addAll(beans);
            aapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String message) {

        }
    };


    /**
     * Builds the query parameters: subdistrict always, keywords only when non-empty, and the web
     * service key. For example, requestData(2, null) sends only subdistrict=2 and key.
     */
    public void requestData(int subdistrict, String keywords) {
        HttpParams params = new HttpParams();
        params.put("subdistrict", subdistrict);//返回下级节点
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);//查询关键词
        }
        params.put("key", "YOUR_AMAP_WEB_API_KEY");
        control.getData(params, responseListCallback);
    }

}
