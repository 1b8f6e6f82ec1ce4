/*
 * Lists wallet task cards, each with icon, titles and an action button whose color and
 * clickability follow the card's isFinish flag. Taps on the action button arrive in
 * onItemChildClick, which either starts the card's intent or, for a card with no intent, opens a
 * sign-in dialog seeded with the adapter's signDayCount and isCurrSign. The dialog's callback
 * marks the card finished, updates both fields and rebinds a row, so the caller should set those
 * public fields before the first tap. setActivity must also be called before binding, as colors
 * and the dialog use it.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.Card;
import com.velrodex.dialog.SignDialog;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<Card, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public WalletAdapter(List<Card> data) {
        super(R.layout.item_wallet, data);
        setOnItemChildClickListener(this);
    }
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, Card item) {
        // Hides the divider under the last card only; every other row shows it.
        if(getItemPosition(item)==getData().size()-1){
            helper.setVisible(R.id.line_view,View.GONE);
        }else{
            helper.setVisible(R.id.line_view,View.VISIBLE);
        }
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_sub_title,item.subTitle);
        helper.setImageResource(R.id.iv_icon,item.imageId);
        TextView textView = helper.getView(R.id.tv_action);
        // A finished card gets the color_bc background and its button listener cleared, while an
        // unfinished one is registered for child clicks and colored with yellow_color1.
        if(item.isFinish){
            textView.setBackgroundColor(activity.getResources().getColor(R.color.color_bc));
            helper.addOnClickListener(-1);
            textView.setOnClickListener(null);
        }else{
            helper.addOnClickListener(R.id.tv_action);
            textView.setBackgroundColor(activity.getResources().getColor(R.color.yellow_color1));
        }
        helper.setText(R.id.tv_action,item.action);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Card bean = (Card)getItem(position);
        if(bean.intent!=null){
            activity.startActivity(bean.intent);
        }else{
            SignDialog dialog = new SignDialog(activity);
            dialog.setCurrSign(isCurrSign);
            dialog.setSignDayCount(signDayCount);

            dialog.setCallback(new SignDialog.Callback() {
                // After a sign-in the day count grows by one, so 4 becomes 5, and isCurrSign
                // becomes true, so the next dialog is given both updated values.
                @Override
                public void signCall() {
                    bean.isFinish = true;
                    bean.action = "已签到";
                    isCurrSign = true;
                    signDayCount =signDayCount+1;
                    notifyItemChanged(1);
                }
            });
            dialog.show();
        }
    }
     /**
      * 签到天数
      */
    public int signDayCount;
    /**
     * 是否当天有签到
     */
    public boolean isCurrSign;
    class Listener  implements View.OnClickListener {
        Card bean;

        public Listener(Card bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if(bean.intent!=null){
                activity.startActivity(bean.intent);
            }else{
                SignDialog dialog = new SignDialog(activity);
                dialog.setCurrSign(isCurrSign);
                dialog.setSignDayCount(signDayCount);

                dialog.setCallback(new SignDialog.Callback() {
                    @Override
                    public void signCall() {
                        bean.isFinish = true;
                        bean.action = "已签到";
                        isCurrSign = true;
                        signDayCount =signDayCount+1;
                        notifyItemChanged(1);
                    }
                });
                dialog.show();
            }
        }
    }
}
