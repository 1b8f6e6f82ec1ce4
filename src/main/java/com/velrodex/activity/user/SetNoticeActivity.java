/*
 * Loads the user's notification and job-recommendation settings from the server, shows them on two
 * switches and sends every toggle back. All state lives in the shared jsonObject: the query fills
 * it with both flags and the id, and each toggle overwrites one flag and posts the whole object
 * through updateSettings. For both flags, 0 means on and 1 means off.
 */
package com.velrodex.activity.user;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.SetBean;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.NoticeDialog;
import com.velrodex.eventbean.NoticeEvent;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.NotifacitonPermission;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.view.SwitchView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SetNoticeActivity extends BaseActivity {


    /**
     * sv_notice drives messageSwitch, and sv_recommend drives jobRecommendSwitch.
     */
    @BindView(R.id.sv_notice)
    SwitchView swiTuisong;
    @BindView(R.id.sv_recommend)
    SwitchView svRecommend;
    NotifacitonPermission permission = new NotifacitonPermission();
    UserController userController = new UserController();
    /**
     * If getSettings fails, this object holds only the toggled keys, so updates go out without the
     * id.
     */
    JSONObject jsonObject = new JSONObject();

    ResponseCallback<SetBean> queryCall = new ResponseCallback<SetBean>() {
        @Override
        public void onSuccess(SetBean data) {

            try {

                // The ints are appended to "" so the stored values are strings, matching the "0"
                // and "1" the switch handlers write. Example: messageSwitch 1 and
                // jobRecommendSwitch 0 turn the push switch off and the recommend switch on.
                jsonObject.put("messageSwitch", data.getMessageSwitch() + "");
                jsonObject.put("jobRecommendSwitch", data.getJobRecommendSwitch() + "");
                if (data.getJobRecommendSwitch() == 0) {
                    svRecommend.setChecked(true);

                } else {
                    svRecommend.setChecked(false);
                }

                // The id is copied only when it is non-empty, so later updates carry it back to
                // the server.
                if (!TextUtils.isEmpty(data.getId())) {
                    jsonObject.put("id", data.getId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (data.getMessageSwitch() == 0) {
                swiTuisong.setChecked(true);
            } else {

                swiTuisong.setChecked(false);
            }

        }

        @Override
        public void onError(String msg) {

        }
    };
    /**
     * A failed update only shows the message, and success needs no action.
     */
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onError(String msg) {
            showToast(msg);
        }

        @Override
        public void onSuccess(String data) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userController.getSettings(queryCall);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_set_notice);
        ButterKnife.bind(this);
        swiTuisong.setOnCheckedChangeListener(new SwitchView.Callback() {
            @Override
            public void onCheckedChanged(boolean isOn) {
                if (isOn) {
                    // Turning push on also stores a local flag and, if the system has
                    // notifications blocked for the app, opens NoticeDialog.
                    UserSharedPreferencesUtil.saveBoolean(activity, "push", true);
                    if (!permission.isNotificationEnabled(activity)) {
                        NoticeDialog dialog = new NoticeDialog(activity);
                        dialog.showDialog(null);
                    }
                } else {
                    UserSharedPreferencesUtil.saveBoolean(activity, "push", false);
                }

                try {
                    if (isOn) {
                        jsonObject.put("messageSwitch", 0 + "");
                    } else {
                        jsonObject.put("messageSwitch", 1 + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sends both flags at once, so a toggle also resends the other switch's last known
                // value.
                userController.updateSettings(jsonObject, callback);

            }
        });

        svRecommend.setOnCheckedChangeListener(new SwitchView.Callback() {
            @Override
            public void onCheckedChanged(boolean isOn) {
                UserSharedPreferencesUtil.saveBoolean(activity, "recommend open", true);
                // Subscribers on the default EventBus get the new recommend state before the
                // server is updated.
                EventBus.getDefault().post(new NoticeEvent(isOn));
                LogUtil.d("click..." + isOn);
                try {
                    if (isOn) {
                        jsonObject.put("jobRecommendSwitch", 0 + "");
                    } else {
                        jsonObject.put("jobRecommendSwitch", 1 + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                userController.updateSettings(jsonObject, callback);
            }
        });


    }
}
