/*
 * First step of account deletion: shows a notice naming the current user's phone number. A tap on
 * the continue label posts a DelAccountEvent with step 2 on the default EventBus. The fragment
 * never replaces itself; the screen changes wherever that event is handled, here
 * DelAccountActivity.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.base.BaseFragment;
import com.velrodex.eventbean.DelAccountEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除账号第一步
 */
public class DelAccount1Fragment extends BaseFragment {

    @BindView(R.id.tv_del_desc)
    TextView tvDelDesc;
    @BindView(R.id.tv_del1)
    TextView tvDel1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        // The %s is filled with getUser().getPhone() exactly as returned, so a null phone shows as
        // "null".
        tvDelDesc.setText(String.format("您正在申请注销 %s 所绑定的账号，注销以后，以下信息将被清空且无法找回。", getUser().getPhone()));
        tvDel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelAccountEvent event = new DelAccountEvent();
                // Step 2 is the value DelAccountActivity maps to the code-entry screen.
                event.step = 2;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_del_account1;
    }
}
