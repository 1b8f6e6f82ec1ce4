/*
 * Shows one borrow record. setView inflates and binds the layout, reads the advanceId extra and
 * asks UserController for its BorrowDetailBean. The callback then fills the status image, amount,
 * payout account and contact row, and passes the status, company name, three formatted times and
 * the reject reason to the TimeLineView. Only a record whose advance status is 4 gets a visible
 * link, which opens a BorrowDialog filled with the same bean.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.BorrowDetailBean;
import com.velrodex.config.BorrowContants;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.BorrowDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.DateUtils;
import com.velrodex.view.TimeLineView;

public class BorrowDetailActivity extends BaseActivity {
    @BindView(R.id.iv_img_status)
    ImageView ivStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.tv_resident_name)
    TextView tvResidentName;
    @BindView(R.id.tv_look_borrow)
    TextView tvLookBorrow;
    @BindView(R.id.rl_phone)
    RelativeLayout rlView;
    @BindView(R.id.tlv)
    TimeLineView lineTimeView;
    UserController controller = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("借支记录");
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_borrow_detail);
        ButterKnife.bind(this);
        // The request is sent here, after binding, because the callback writes straight into the
        // bound views. The callback and controller fields are set at construction, so both are
        // ready.
        String advanceId = getIntent().getStringExtra("advanceId");
        controller.borrowInfo(advanceId, callback);
    }

    ResponseCallback<BorrowDetailBean> callback = new ResponseCallback<BorrowDetailBean>() {
        @Override
        public void onSuccess(final BorrowDetailBean bean) {
            // BorrowContants.getValue maps the status code to the image resource shown.
            ivStatus.setImageResource(BorrowContants.getValue(bean.getAdvanceStatus()));
            tvAmount.setText(bean.getTotalMoney() + "元");
            tvPayAccount.setText("支付宝账号:" + bean.alipaynickName);
            tvResidentName.setText("联系驻厂" + bean.getStationedName());
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.callPhone(bean.getStationedPhone(), activity);
                }
            });
            lineTimeView.setBorrowStatus(bean.getAdvanceStatus());
            lineTimeView.setPublicCompany(bean.getGroupAbbreviationName());
            // These times and the reason are plain fields on the view, so the invalidate call
            // below is what makes the timeline redraw with them.
            lineTimeView.applyTime = DateUtils.formatDate(bean.getApplyTime(), "yyyy年MM月dd日 HH:mm:ss");
            lineTimeView.stationDisposeTime = DateUtils.formatDate(bean.getStationDisposeTime(), "yyyy年MM月dd日 HH:mm:ss");
            lineTimeView.remitTime = DateUtils.formatDate(bean.getRemitTime(), "yyyy年MM月dd日 HH:mm:ss");
            lineTimeView.reason = bean.getRejectReason();
            lineTimeView.invalidate();
            // The link is hidden for every other status, so its visibility never depends on the
            // layout default.
            if (bean.getAdvanceStatus() == 4) {
                tvLookBorrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BorrowDialog borrowDialog = new BorrowDialog(activity);
                        borrowDialog.fillData(bean);
                        borrowDialog.showDialog(null);
                    }
                });
                tvLookBorrow.setVisibility(View.VISIBLE);
            } else {
                tvLookBorrow.setVisibility(View.GONE);
            }
        }

        // Errors are ignored: the views keep whatever the layout gives them and no message is
        // shown.
        @Override
        public void onError(String errMsg) {
        }
    };
}
