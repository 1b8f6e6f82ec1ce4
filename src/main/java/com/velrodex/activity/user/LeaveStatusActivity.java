/*
 * Loads one leave application and fills in its company, dates, reason, attachments, review time,
 * status badge and rejection reason. onCreate resolves jobDimissionId once, sets up the withdraw
 * button and starts the load. Both the load and the withdraw request use that same id. A
 * successful withdraw reloads through infoCallback, so the new status, the reject row and the
 * withdraw button all come from fresh data. All view fields must be bound in setView before
 * onCreate uses them.
 */
package com.velrodex.activity.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.JobRecord;
import com.velrodex.bean.LeaveInfoBean;
import com.velrodex.config.LeaveStatus;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.ImgHorizontalContainerView;

/**
 * Status of a leave application: the "jobDimissionId" extra, or the in-job "jobRecord"'s
 * jobDimissionId when only the record is passed. A pending application can be withdrawn.
 */
public class LeaveStatusActivity extends BaseActivity {

    TextView tvStatus;
    TextView tvCompany;
    TextView tvLeaveDate;
    TextView tvApplyDate;
    TextView tvDisposeTime;
    TextView tvReason;
    TextView tvReject;
    TextView tvCancel;
    View llDispose;
    View llReject;
    ImgHorizontalContainerView imgView;
    UserController controller = new UserController();
    /**
     * Set once in onCreate and shared by leaveInfo and cancelLeave.
     */
    String jobDimissionId;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_leave_status);
        tvStatus = findViewById(R.id.tv_status5);
        tvCompany = findViewById(R.id.tv_company);
        tvLeaveDate = findViewById(R.id.tv_leave_date);
        tvApplyDate = findViewById(R.id.tv_apply_date);
        tvDisposeTime = findViewById(R.id.tv_time);
        tvReason = findViewById(R.id.tv_reason);
        tvReject = findViewById(R.id.tv_reject);
        tvCancel = findViewById(R.id.tv_cancel_apply);
        llDispose = findViewById(R.id.ll_dispose);
        llReject = findViewById(R.id.ll_reject);
        imgView = findViewById(R.id.ihcv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("离职申请");
        jobDimissionId = getIntent().getStringExtra("jobDimissionId");
        JobRecord jobRecord = (JobRecord) getIntent().getSerializableExtra("jobRecord");
        // The explicit extra takes precedence. The record's id is used only when that extra is
        // missing or empty. If neither is present, the empty or null value is sent as it is.
        if (TextUtils.isEmpty(jobDimissionId) && jobRecord != null) {
            jobDimissionId = jobRecord.getJobDimissionId();
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal asks for confirmation first. Only the positive button sends
                // cancelLeave, and it dismisses the dialog before the request starts.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("确定撤销离职申请？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("撤销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        controller.cancelLeave(jobDimissionId, cancelCallback);
                    }
                });
                builder.create().show();
            }
        });
        controller.leaveInfo(jobDimissionId, infoCallback, activity);
    }

    ResponseCallback<LeaveInfoBean> infoCallback = new ResponseCallback<LeaveInfoBean>() {
        @Override
        public void onSuccess(LeaveInfoBean bean) {
            tvCompany.setText(bean.getFactoryAbbreviationName());
            // The leave date shows the day only. The apply and review times also show hours and
            // minutes.
            tvLeaveDate.setText(DateUtils.formatDate(bean.getDimissionTime(), "yyyy年MM月dd日"));
            tvApplyDate.setText(DateUtils.formatDate(bean.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
            tvReason.setText(bean.getRemark());
            // The review-time row is hidden whenever disposeTime is empty. It is shown again if a
            // reload brings one.
            if (TextUtils.isEmpty(bean.getDisposeTime())) {
                llDispose.setVisibility(View.GONE);
            } else {
                tvDisposeTime.setText(DateUtils.formatDate(bean.getDisposeTime(), "yyyy年MM月dd日 HH:mm"));
                llDispose.setVisibility(View.VISIBLE);
            }
            imgView.fillData(bean.getApplyUrl());
            // status is boxed and may be null. Each status check tests for null first, so unboxing
            // never throws. If no StatusItem is found, the badge keeps its previous text and
            // style.
            Integer status = bean.getStatus();
            LeaveStatus.StatusItem item = status == null ? null : LeaveStatus.getStatus(status);
            if (item != null) {
                tvStatus.setText(item.txt);
                tvStatus.setBackgroundResource(item.shapeBg);
                tvStatus.setTextColor(getResources().getColor(item.txtColor));
            }
            // The rejection reason is shown only for REJECT. In every other case the row is
            // hidden, so a reload clears a row left over from earlier data.
            if (status != null && status == LeaveStatus.REJECT) {
                tvReject.setText(bean.getRejectReason());
                llReject.setVisibility(View.VISIBLE);
            } else {
                llReject.setVisibility(View.GONE);
            }
            // Only an application still waiting for review can be withdrawn.
            tvCancel.setVisibility(status != null && status == LeaveStatus.CHECK_PENDING ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };

    ResponseCallback<Void> cancelCallback = new ResponseCallback<Void>() {
        @Override
        public void onSuccess(Void data) {
            showToast("已撤销离职申请");
            // Reloads so that the badge and the withdraw button follow the new status.
            controller.leaveInfo(jobDimissionId, infoCallback, activity);
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };
}
