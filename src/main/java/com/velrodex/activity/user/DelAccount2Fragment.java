/*
 * Second step of account deletion. It loads the user's profile to get the phone number. The user
 * requests an SMS code (a countdown runs), picks a reason from a radio group and types the code,
 * and all three go to the delete call. The delete label is enabled only while a reason is checked
 * and the code field is not empty; the text watcher and the radio listener keep this in step
 * through change(). A successful delete posts a DelAccountEvent with step 3; a failure shows the
 * server message.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.UserBaseBean;
import com.velrodex.config.AppContants;
import com.velrodex.controller.UserController;
import com.velrodex.eventbean.DelAccountEvent;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 删除账号第二步
 */
public class DelAccount2Fragment extends BaseFragment {
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.cet_phone)
    TextView cetPhone;
    @BindView(R.id.ed_code)
    TextView cetCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetCode;
    @BindView(R.id.rg_parent)
    RadioGroup rgParent;
    /**
     * Text of the checked radio button; stays null until one is checked, which blocks submission.
     */
    String reason;
    UserController controller = new UserController();
    /**
     * Phone from the loaded profile. Empty until UserBaseCall succeeds; both the SMS request and
     * the delete request send this value, not the text shown in cetPhone.
     */
    String phone = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // Profile request; its callback either enables the get-code label or greys it out.
        controller.getBaseUserInfo(getUser().getUserId(), activity, UserBaseCall);
        // Shows the locally stored phone at once, while the field phone is filled in only by the
        // profile response.
        cetPhone.setText(getUser().getPhone());

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = cetCode.getText().toString();
                // Checks run in the order phone, code, reason, and stop at the first empty one
                // with a toast.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请填写验证码");
                    return;
                }

                if (TextUtils.isEmpty(reason)) {
                    showToast("请选择一项原因");
                    return;
                }

                // Request body with keys authCode, reason and phone; a JSONException is only
                // printed, leaving whatever keys were already added.
                JSONObject json = new JSONObject();
                try {
                    json.put("authCode", code);
                    json.put("reason", reason);
                    json.put("phone", phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                controller.deleteAccount(json, callback, activity);
            }
        });
        // Starts disabled, since no reason is checked and no code has been typed yet.
        change(false);

        // A change to either field re-runs the enable check in watcher.
        cetCode.addTextChangedListener(watcher);
        cetPhone.addTextChangedListener(watcher);
        // Records the picked reason; the delete label's final state then depends on whether the
        // code field has text.
        rgParent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (inputEmpty) {
                    change(false);
                } else {
                    change(true);
                }
                // The label text of the picked button becomes the reason sent to the server.
                RadioButton rd = (RadioButton) rgParent.findViewById(checkedId);
                reason = rd.getText().toString();
                if (!TextUtils.isEmpty(cetCode.getText())) {
                    change(true);
                } else {
                    change(false);
                }
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format check and the SMS both use the server phone field, which stays ""
                // until the profile loads.
                if (AppUtils.isMobileNO(phone)) {
                    // Builds a countdown of AppContants.SMS_TIME milliseconds ticking once a
                    // second, which keeps the label untappable, and then asks the server for the
                    // code.
                    time = new TimeCount(AppContants.SMS_TIME, 1000);// 构造CountDownTimer对象
                    time.start();
                    controller.getSmsCode(phone);
                } else {
                    Toast.makeText(activity, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Single place that sets the delete label's look and clickability: true gives blue_color and
     * clickable, false gives blue_color30 and not clickable.
     */
    public void change(boolean isOk) {
        if (isOk) {
            tvDel.setBackgroundColor(getResources().getColor(R.color.blue_color));
        } else {
            tvDel.setBackgroundColor(getResources().getColor(R.color.blue_color30));
        }
        tvDel.setClickable(isOk);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_del_account2;
    }
    /**
     * Current countdown; each successful get-code tap replaces it with a new one.
     */
    private TimeCount time;

    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,倒计时的间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When time runs out, the label gets its get_code text back and can be tapped again.
            tvGetCode.setText(activity.getResources().getString(R.string.get_code));
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the remainder, so 42500 ms left shows "42".
            tvGetCode.setText(millisUntilFinished / 1000 + "");
            tvGetCode.setClickable(false);
        }
    }

    /**
     * Profile response. Success stores the phone and makes get-code tappable in blue; failure
     * greys it out with line_ab1 and makes it untappable, so no SMS can be requested.
     */
    ResponseCallback<UserBaseBean> UserBaseCall = new ResponseCallback<UserBaseBean>() {
        @Override
        public void onSuccess(UserBaseBean bean) {
            tvGetCode.setTextColor(getResources().getColor(R.color.blue_color));
            tvGetCode.setClickable(true);
            phone = bean.getPhone();
            cetPhone.setClickable(false);
        }

        @Override
        public void onError(String message) {
            tvGetCode.setTextColor(getResources().getColor(R.color.line_ab1));
            tvGetCode.setClickable(false);
        }
    };
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A checked id above 0 means a reason is picked, since the group reports -1 when none
            // is. Together with a non-empty code, this clears inputEmpty and enables delete.
            if (rgParent.getCheckedRadioButtonId() > 0 && !TextUtils.isEmpty(cetCode.getText().toString())) {
                inputEmpty = false;
                change(true);
            } else {
                inputEmpty = true;
                change(false);
            }

        }
    };
    /**
     * True when the last text change left either the reason or the code missing; read by the radio
     * listener.
     */
    boolean inputEmpty;
    /**
     * Delete response: success moves the activity to the final step by posting an event with step
     * 3.
     */
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String bean) {
            DelAccountEvent event = new DelAccountEvent();
            event.step = 3;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onError(String message) {
            showToast(message);

        }

    };


}
