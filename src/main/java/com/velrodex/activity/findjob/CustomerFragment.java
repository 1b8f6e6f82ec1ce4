/*
 * Shows the company introduction and address that CustomerActivity places in the public desc and
 * address fields. The texts are applied on every onResume rather than once at view creation.
 * Tapping the address passes its displayed text to AppUtils.goMap.
 */
package com.velrodex.activity.findjob;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrodex.R;
import com.velrodex.base.BaseFragment;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.TextUtils;

public class CustomerFragment extends BaseFragment {
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    Unbinder unbinder;
    public String desc;
    public String address;

    @Override
    public int getLayout() {
        return R.layout.fragment_customer;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(address)) {
            // Spaces are removed before display, so "A Road 5" shows as "ARoad5". An empty or null
            // address leaves the layout's own text in place.
            String address1 = address.replace(" ", "");
            tvAddress.setText(address1);
        }
         tvDescribe.setText(desc);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_address)
    void click() {
        AppUtils.goMap(getContext(), tvAddress.getText().toString());
    }

}
