/*
 * Binds a job-record list that uses two row layouts. Entry rows (JobRecord.ENTRY_TYPE) show the
 * user's avatar, employer, entry date, salary, on-site contact, contract actions and a salary-card
 * prompt. Every other row shows a position card whose extra lines depend on the adapter-wide
 * status label. The host must set activity, userBean, status, isAuth and cancelCall before rows
 * are bound or tapped, because binding and click handling read them directly. Buttons registered
 * with addOnClickListener in convert are routed to onItemChildClick, which shows dialogs, calls
 * PositionController or ContractController, or starts activities.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.WebViewContractActivity;
import com.velrodex.activity.findjob.PositionDetailActivity;
import com.velrodex.activity.user.AddCardActivity;
import com.velrodex.bean.JobRecord;
import com.velrodex.bean.UserBean;
import com.velrodex.config.AppContants;
import com.velrodex.config.BankTypeContants;
import com.velrodex.controller.ContractController;
import com.velrodex.controller.PositionController;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobRecordAdapter extends BaseMultiItemQuickAdapter<JobRecord, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Host activity used for image loading, colour lookups, dialogs and intents; set it through
     * setActivity before any row binds.
     */
    Activity activity;

    /**
     * Supplies the avatar URL for entry rows, so it must be assigned before an entry row is bound.
     */
    public UserBean userBean;
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Status label shared by all non-entry rows. handler switches on it, so every position row in
     * one list gets the same extra lines. It must be non-null before such a row binds, because
     * switching on a null String throws NullPointerException.
     */
    public String status;
    /**
     * Decides whether tapping the sign button calls ContractController at once or first asks the
     * user to authenticate.
     */
    public boolean isAuth;
    /**
     * Registers one layout per item type, so getItemType on each JobRecord decides which layout
     * convert receives. The adapter also listens to its own child clicks.
     */
    public JobRecordAdapter(List<JobRecord> data) {
        super(data);
        addItemType(JobRecord.ENTRY_TYPE, R.layout.item_job_record_entry);
        addItemType(JobRecord.OTHER_TYPE, R.layout.item_job_record2);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobRecord item) {
        // Entry rows fill the employment summary; every other item type falls through to the
        // position-card branch.
        if (JobRecord.ENTRY_TYPE == item.getItemType()) {
            CircleImageView circleImageView = helper.getView(R.id.civ_head);

            GlideUitl.load(activity, userBean.getHeadImgUrl(), circleImageView);
            helper.setText(R.id.tv_usename, item.getUserName());

            // The insurance label is shown only when insuranceName has text, and is hidden
            // explicitly otherwise so a recycled row does not keep an earlier label.
            if (!TextUtils.isEmpty(item.insuranceName)) {
                helper.setVisible(R.id.tv_insure, View.VISIBLE);
                helper.setText(R.id.tv_insure, item.insuranceName);
            } else {
                helper.setVisible(R.id.tv_insure, View.GONE);
            }
            helper.setText(R.id.tv_company, item.getFactoryAbbreviationName() + "");
            // The entry time is formatted with a year-month-day pattern and followed by the entry
            // suffix.
            helper.setText(R.id.tv_date, DateUtils.formatDate(item.getEntryTime(), "yyyy年MM月dd日") + "入职");
            helper.setText(R.id.tv_salary, "薪资：" + item.getSalary());
            helper.setText(R.id.tv_resident_info, "驻厂人员：" + item.getName() + " " + item.getPhone());
            // Registering the phone view makes its taps reach onItemChildClick, which dials the
            // on-site contact's number.
            helper.addOnClickListener(R.id.tv_resident_phone);

            // In the contract row, status 2 shows only the view button and status 1 shows only the
            // sign button, and only the shown button is registered for clicks. Any other status
            // changes neither button.
            if (item.hasContract()) {
                helper.setVisible(R.id.rl_contract, View.VISIBLE);
                if (item.getContractStatus() == 2) {
                    helper.setVisible(R.id.tv_look_contract, View.VISIBLE);
                    helper.setVisible(R.id.tv_sign1, View.GONE);
                    helper.addOnClickListener(R.id.tv_look_contract);
                } else if (item.getContractStatus() == 1) {
                    helper.setVisible(R.id.tv_look_contract, View.GONE);
                    helper.setVisible(R.id.tv_sign1, View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_sign1);
                }
            } else {
                helper.setVisible(R.id.rl_contract, View.GONE);
            }

            // The salary-card prompt needs a bank type and is suppressed only when isExistCard is
            // exactly 0. For example, bankType set with isExistCard 0 hides the row, while
            // isExistCard 1 or null shows it.
            if (item.bankType != null && (item.isExistCard == null || item.isExistCard != 0)) {
                helper.setVisible(R.id.rl_salary_card, View.VISIBLE);
                RelativeLayout rlSalaryCard = helper.getView(R.id.rl_salary_card);
                // When the contract row is hidden, the card row gets 15dp left and right margins.
                if (!item.hasContract()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlSalaryCard.getLayoutParams();
                    layoutParams.setMargins(ScreenUtil.dp2px(15), 0, ScreenUtil.dp2px(15), 0);
                    rlSalaryCard.setLayoutParams(layoutParams);
                }
                // The bank name comes from BankTypeContants.getBank(bankType) and is inserted into
                // the card description text.
                String information = String.format("本人%s储蓄卡", BankTypeContants.getBank(item.bankType).name);
                helper.setText(R.id.tv_desc1, new SpannableStringBuilder(information));
                helper.addOnClickListener(R.id.tv_upload_card);

            } else {
                helper.setVisible(R.id.rl_salary_card, View.GONE);
            }


        } else {
            // In the position-card branch, the whole row opens position details through
            // PositionListener, and handler adds the status-specific lines.
            helper.setText(R.id.tv_position_name, item.getJobName());
            helper.setText(R.id.tv_company, item.getFactoryAbbreviationName());
            ImageView ivIcon = helper.getView(R.id.biv_icon);


            GlideUitl.load(activity, item.getFactoryIconUrl(), ivIcon);

            helper.setText(R.id.tv_price, item.getSalary());
            helper.itemView.setOnClickListener(new PositionListener(item));
            handler(helper, item);
        }
    }

    /**
     * Colours the card first, then hides the cancel button and tip icon so a recycled row starts
     * clean; each status case re-shows what it needs. A status not listed here leaves tv_date and
     * tv_time2 as they were last bound.
     */
    void handler(BaseViewHolder helper, JobRecord item) {
        chageColor(helper, item);
        helper.setVisible(R.id.tv_cancel_apply, View.GONE);

        helper.setVisible(R.id.iv_tip, View.GONE);
        switch (status) {
            // Pre-registration shows the apply time and expected start date and enables the cancel
            // button, whose taps go to onItemChildClick.
            case "预报名":
                TextView tvDate = helper.getView(R.id.tv_date);
                String date = DateUtils.formatDate(item.getApplyTime(), "MM月dd日 HH:mm");
                tvDate.setText("报名时间：" + date);

                // Reassigning the same layout params after changing padding and gravity makes the
                // view request a new layout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvDate.getLayoutParams();
                tvDate.setPadding(0, 0, 0, ScreenUtil.dp2px(4));
                tvDate.setGravity(Gravity.CENTER_VERTICAL);
                tvDate.setLayoutParams(layoutParams);
                helper.addOnClickListener(R.id.tv_cancel_apply);
                helper.setVisible(R.id.tv_cancel_apply, View.VISIBLE);
                helper.setVisible(R.id.tv_time2, View.VISIBLE);
                helper.setText(R.id.tv_time2, "预计到岗：" + item.getEstimateEntryTime());
                break;
            // Reported state shows the report time and a tip icon whose tap opens an explanatory
            // dialog.
            case "已报到":
                String interviewTime = item.getInterviewTime();
                TextView tvDate1 = helper.getView(R.id.tv_date);
                tvDate1.setPadding(0, 0, 0, ScreenUtil.dp2px(4));
                tvDate1.setText("报备时间：" + DateUtils.formatDate(interviewTime, "MM月dd日 HH:mm"));
                helper.setImageResource(R.id.iv_tip, R.drawable.ic_tips);
                helper.addOnClickListener(R.id.iv_tip);
                helper.setVisible(R.id.iv_tip, View.VISIBLE);
                helper.setVisible(R.id.tv_time2, View.VISIBLE);
                helper.setText(R.id.tv_time2, "预计到岗：" + item.getEstimateEntryTime());

                break;
            // Eliminated state shows the full date with time, plus the remark as the reason.
            case "已淘汰":
                String eliminationTime = item.getEliminationTime();
                TextView tvDate2 = helper.getView(R.id.tv_date);
                tvDate2.setPadding(0, 0, 0, ScreenUtil.dp2px(4));
                tvDate2.setText("淘汰时间：" + DateUtils.formatDate(eliminationTime, "yyyy年MM月dd日 HH:mm"));
                helper.setVisible(R.id.tv_time2, View.VISIBLE);
                helper.setText(R.id.tv_time2, "淘汰原因：" + item.getRemark());
                break;
            // Resigned state shows the leaving date and the days employed from
            // getCountEmploymentTime; a count of 30 renders as 在职时长：30天.
            case "离职":
                String dimissionTime = item.getDimissionTime();
                TextView tvDate3 = helper.getView(R.id.tv_date);
                tvDate3.setPadding(0, 0, 0, ScreenUtil.dp2px(4));
                tvDate3.setText("离职日期：" + DateUtils.formatDate(dimissionTime, "yyyy年MM月dd日"));
                helper.setVisible(R.id.tv_time2, View.VISIBLE);
                helper.setText(R.id.tv_time2, String.format("在职时长：%s天", item.getCountEmploymentTime()));
                break;
        }
    }

    /**
     * Rows whose jobStatus equals AppContants.finsh get the shelf marker and the muted color_bc on
     * name, price and company; all other rows get the normal colours. PositionListener uses the
     * same test, so the muted rows are exactly those whose tap does nothing.
     */
    public void chageColor(BaseViewHolder helper, JobRecord item) {
        if (item.jobStatus != null && item.jobStatus == AppContants.finsh) {
            helper.setVisible(R.id.iv_shelf, View.VISIBLE);
            helper.setTextColor(R.id.tv_position_name, activity.getResources().getColor(R.color.color_bc));
            helper.setTextColor(R.id.tv_price, activity.getResources().getColor(R.color.color_bc));
            helper.setTextColor(R.id.tv_company, activity.getResources().getColor(R.color.color_bc));
        } else {
            helper.setVisible(R.id.iv_shelf, View.GONE);
            helper.setTextColor(R.id.tv_position_name, activity.getResources().getColor(R.color.color_33));
            helper.setTextColor(R.id.tv_price, activity.getResources().getColor(R.color.yellow_color1));
            helper.setTextColor(R.id.tv_company, activity.getResources().getColor(R.color.font_gray_color));
        }
    }

    /**
     * Applies the normal colour scheme unconditionally, matching the else branch of chageColor.
     */
    public void chageColor1(BaseViewHolder helper, JobRecord item) {
        helper.setVisible(R.id.iv_shelf, View.GONE);
        helper.setTextColor(R.id.tv_position_name, activity.getResources().getColor(R.color.color_33));
        helper.setTextColor(R.id.tv_price, activity.getResources().getColor(R.color.yellow_color1));
        helper.setTextColor(R.id.tv_company, activity.getResources().getColor(R.color.font_gray_color));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only views registered with addOnClickListener in convert reach here, and the view id
        // picks the action for the tapped row's record.
        JobRecord bean = (JobRecord) getItem(position);
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_tip:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setOnlyPositiveButton(true);
                builder.setMessage("报备 : 指你的服务机构将你报名的信息提交给用工单位的驻厂人员。此时，你只需要等待驻厂人员联系你即可");
                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();


                break;

            // Sends a JSON object holding jobApplyId to PositionController.applyCancel; the
            // outcome is delivered to cancelCall, which the host assigns.
            case R.id.tv_cancel_apply:
                PositionController positionController = new PositionController();
                JSONObject object = new JSONObject();
                try {
                    object.put("jobApplyId", bean.getJobApplyId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                positionController.applyCancel(object, cancelCall, activity);
                break;
            case R.id.tv_resident_phone:
                AppUtils.callPhone(bean.getPhone(), activity);
                break;
            // Opens the record's PDF view URL in WebViewContractActivity.
            case R.id.tv_look_contract:
                intent = new Intent(activity, WebViewContractActivity.class);
                intent.putExtra("url", bean.getViewpdfUrl());
                activity.startActivity(intent);
                break;
            // Passes the record's bank type to AddCardActivity under the key bankType.
            case R.id.tv_upload_card:
                intent = new Intent(activity, AddCardActivity.class);
                intent.putExtra("bankType", bean.bankType);
                activity.startActivity(intent);
                break;
            // Authenticated users sign directly, and signCall then opens the returned page. Other
            // users get a dialog whose positive button leads to authentication.
            case R.id.tv_sign1:
                if (isAuth) {
                    contractController.signContract(bean.getContractId(), signCall);
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setMessage("为了保证是本人签署合同，请先认证");
                    builder1.setNegativeButton("取消", negativeListener);
                    builder1.setPositiveButton("去认证", positiveListener);
                    builder1.create().show();
                }

                break;
        }

    }

    /**
     * Receives the result of cancelling an application; the host must set it before the cancel
     * button is tapped.
     */
    public ResponseCallback cancelCall;

    ContractController contractController = new ContractController();
    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    /**
     * Reads the stored authentication URL from app preferences, opens it in
     * WebViewContractActivity and finishes the host activity.
     */
    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            String url = AppSharePreferencesUtil.getStringForApp(activity, "auth url");
            Intent intent = new Intent(activity, WebViewContractActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
            activity.finish();
        }
    };

    /**
     * On success the returned string is used as the signing page URL: it is opened in
     * WebViewContractActivity and the host activity is finished.
     */
    ResponseCallback<String> signCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Intent intent = new Intent(activity, WebViewContractActivity.class);
            intent.putExtra("url", result);
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void onError(String message) {

        }
    };

    /**
     * Opens PositionDetailActivity with the job id as a String extra, only when the job is not
     * marked AppContants.finsh; a null jobStatus counts as open.
     */
    class PositionListener implements View.OnClickListener {

        JobRecord bean;

        public PositionListener(JobRecord bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (bean.jobStatus == null || bean.jobStatus != AppContants.finsh) {
                Intent intent = new Intent(activity, PositionDetailActivity.class);
                intent.putExtra("jobId", bean.getJobId() + "");
                activity.startActivity(intent);
            }

        }
    }

    /**
     * Hands the stored location text to AppUtils.goMap together with the host activity.
     */
    class MapListener implements View.OnClickListener {
        String location;

        public MapListener(String location) {
            this.location = location;
        }

        @Override
        public void onClick(View v) {
            AppUtils.goMap(activity, location);
        }
    }


}
