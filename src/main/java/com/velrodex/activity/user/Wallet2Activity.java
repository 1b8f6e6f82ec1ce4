/*
 * Shows a wallet screen with a two-tab header. One tab shows a blue-bean panel with a list of task
 * cards; the other shows a bonus panel. Totals for both come from the server. setView inflates and
 * binds the layout, reads isCurrSign, signDayCount and userBaseBean from the intent, builds four
 * task cards and starts the bonus-statistics request. onCreate configures the list and tabs and
 * starts the points request. Both response callbacks write into bound views, and the points
 * callback also edits the last card, so they rely on the views, cards and adapter that setView
 * prepared.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.activity.InviteActivity;
import com.velrodex.activity.MainActivity;
import com.velrodex.adapter.WalletAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.Card;
import com.velrodex.bean.Integral;
import com.velrodex.bean.RecommendStaticBean;
import com.velrodex.bean.UserBaseBean;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.BonusDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.StatusBarUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.TabView2;
import com.velrodex.view.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Wallet2Activity extends BaseActivity {
    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecylerView;
    WalletAdapter adapter;
    /**
     * Backing list handed to the adapter; its order matters because the points callback treats the
     * last entry as the profile-completion card.
     */
    List<Card> cards = new ArrayList<>();
    @BindView(R.id.view_need_offset)
    View offsetView;
    /**
     * Copied from the intent in setView and passed on to the adapter; it decides whether the
     * sign-in card starts as finished.
     */
    boolean isCurrSign;
    int signDayCount;
    @BindView(R.id.tv_blue_bean_count)
    TextView tvCount;
    @BindView(R.id.tab_wallet)
    TabView2 tabWallet;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_expect_amount)
    TextView tvExpectAmount;
    @BindView(R.id.tv_blue_record)
    TextView tvRecord;
    @BindView(R.id.tv_bonus_desc)
    TextView tvBonusDesc;
    @BindView(R.id.rl_bonus)
    View rlBonus;
    @BindView(R.id.blean_view)
    View rlblean;
    UserBaseBean userBaseBean;
    UserController controller = new UserController();

    /**
     * Fills the bonus panel. The expected amount gets a prefix and currency suffix, and an empty
     * realityMoneySum is shown as "0" rather than a blank field. Errors leave both texts as the
     * layout had them.
     */
    ResponseCallback<RecommendStaticBean> recommendCall = new ResponseCallback<RecommendStaticBean>() {
        @Override
        public void onSuccess(RecommendStaticBean bean) {
            tvExpectAmount.setText("预获奖金：" + bean.getBonusSum() + "元");
            if (TextUtils.isEmpty(bean.realityMoneySum)) {
                tvTotalAmount.setText("0");
            } else {
                tvTotalAmount.setText(bean.realityMoneySum);
            }

        }

        @Override
        public void onError(String message) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTransparentBar(true);
        setTitle("我的钱包");
        setWhiteBack();
        // The list holds a fixed set of four cards, so pull-to-refresh and load-more are turned
        // off.
        wrapRecylerView.enableRefresh(false);
        wrapRecylerView.setEnableLoadmore(false);
        controller.getIntegral(callback);
        tabWallet.setLineColor(R.color.white);
        tabWallet.setTabTitle(new String[]{"蓝豆", "奖金"});
        tabWallet.setFocusColor(R.color.white);
        tabWallet.setNormalColor(R.color.white99);
        tabWallet.invalidate();
        tabWallet.setCallback(new TabView2.Callback() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is the blue-bean tab: it shows the card list and bean panel and hides
                // the bonus description and panel. Any other position does the reverse. The record
                // label set here is also the state that the record click handler reads.
                if (position == 0) {
                    tvRecord.setText("蓝豆记录");
                    wrapRecylerView.setVisibility(View.VISIBLE);
                    tvBonusDesc.setVisibility(View.GONE);
                    rlblean.setVisibility(View.VISIBLE);
                    rlBonus.setVisibility(View.GONE);
                } else {
                    tvRecord.setText("奖金明细");
                    wrapRecylerView.setVisibility(View.GONE);
                    tvBonusDesc.setVisibility(View.VISIBLE);
                    rlblean.setVisibility(View.GONE);
                    rlBonus.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_wallet2);
        ButterKnife.bind(this);
        // Missing extras fall back to false and 0; userBaseBean is null when the extra is absent.
        isCurrSign = getIntent().getBooleanExtra("isCurrSign", false);
        signDayCount = getIntent().getIntExtra("signDayCount", 0);
        userBaseBean = (UserBaseBean) getIntent().getSerializableExtra("userBaseBean");
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the destination from the label text. A label containing 蓝豆 opens
                // ScoreActivity and anything else opens RecommendBonusActivity, so changing the
                // tab label strings changes the routing.
                if (tvRecord.getText().toString().contains("蓝豆")) {
                    redirectActivity(ScoreActivity.class, false);
                } else {
                    redirectActivity(RecommendBonusActivity.class, false);
                }
            }
        });
        findViewById(R.id.tv_bonus_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BonusDialog(activity).showDialog(null);
            }
        });
        // 第一个
        Card card = new Card();
        card.imageId = R.drawable.ic_visite;
        card.title = "邀请好友注册";
        card.subTitle = "可得68蓝豆，好友得20蓝豆";
        card.action = "去邀请";
        Intent intent = new Intent(activity, InviteActivity.class);
        intent.putExtra("title", "完善简历");
        card.intent = intent;
        cards.add(card);
        // 第二个
        Card card2 = new Card();
        card2.imageId = R.drawable.ic_sign_in;
        card2.title = "每日签到";
        // When today's sign-in is already done, the card starts marked finished with the done
        // label.
        if (isCurrSign) {
            card2.action = "已签到";
            card2.isFinish = true;
        } else {
            card2.action = "去签到";
        }
        // The sign-in card has no target screen; the adapter receives isCurrSign and signDayCount
        // just below.
        card2.intent = null;
        card2.subTitle = "可得5蓝豆，连续签到7天得68蓝豆";
        cards.add(card2);
        // 第三个
        Card card3 = new Card();
        card3.imageId = R.drawable.ic_card_sign;
        card3.intent = new Intent(activity, MainActivity.class);
        card3.title = "报名职位";
        card3.subTitle = "报名一次可得10蓝豆";
        card3.action = "去报名";
        cards.add(card3);
        // 第四个
        Card card4 = new Card();
        card4.imageId = R.drawable.ic_improve_information;
        // Must stay the last card added: the points callback finds it by index cards.size() - 1.
        card4.intent = new Intent(activity, PersonalActivity.class);
        card4.title = "完善信息";
        card4.subTitle = "实名认证得20蓝豆，其他得5蓝豆/项";
        card4.action = "去完善";
        cards.add(card4);

        // The adapter wraps this same list, so later edits to a Card appear once the adapter is
        // notified.
        adapter = new WalletAdapter(cards);
        adapter.setActivity(activity);
        adapter.isCurrSign = isCurrSign;
        adapter.signDayCount = signDayCount;
        wrapRecylerView.setAdapter(adapter);

        controller.recommendStatistics(recommendCall);
    }

    /**
     * Shows the bean total and updates the profile card. With four cards the last index is 3, so
     * only row 3 is redrawn. isPerfectAll == 1 sets that card to unfinished with "去完善"; any other
     * value sets it finished with "已完善". On error the total shows "0" and the card keeps its
     * earlier state.
     */
    ResponseCallback<Integral> callback = new ResponseCallback<Integral>() {
        @Override
        public void onSuccess(Integral data) {
            tvCount.setText(data.totalScore + "");
            Card card4 = cards.get(cards.size() - 1);
            if (data.isPerfectAll == 1) {
                card4.isFinish = false;
                card4.action = "去完善";
            } else {
                card4.isFinish = true;
                card4.action = "已完善";
            }
            adapter.notifyItemChanged(cards.size() - 1);
        }

        @Override
        public void onError(String message) {
            tvCount.setText("0");
        }
    };

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, offsetView);
    }
}
