/*
 * Final step of account deletion: it only inflates its layout and binds, with no views or actions
 * of its own.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.base.BaseFragment;

/*
 * 删除账号第3步
 */
public class DelAccount3Fragment extends BaseFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        // There are no @BindView fields here, so binding assigns nothing.
        ButterKnife.bind(this, view);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_del_account3;
    }
}
