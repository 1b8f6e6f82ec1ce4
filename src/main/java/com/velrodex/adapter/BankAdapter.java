/*
 * Lists bank cards and, when isDelete is set, lets a long press delete one. The long press records
 * the card's position in index, stores its userBankInfoId on the shared alertDialog, and shows a
 * confirmation. Confirming sends a remove request. Its callback drops the row at the recorded
 * index, shows the server's message and notifies the optional ChangeCall. Because index and
 * alertDialog are single fields, they describe only the most recent long press.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.BankBean;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {
    Activity activity;
    AlertDialog alertDialog;
    public boolean isDelete;
    UserController controller = new UserController();
    /**
     * Position captured in onLongClick and read again when the delete succeeds.
     */
    int index;

    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The id comes from the dialog's action field, set in onLongClick. A JSONException is
            // only printed, and the request is still sent with whatever the object holds.
            JSONObject json = new JSONObject();
            try {
                json.put("userBankInfoId", alertDialog.action);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            controller.bankRemove(json,activity,callback);
            dialog.dismiss();
        }
    };

    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            // Uses the position recorded at long-press time, not one looked up when the response
            // arrives.
            remove(index);
            notifyItemChanged(index);
            // The success toast shows the text the server returned; a failure shows a fixed
            // message instead.
            ToastUtil.getInstance().show(data);
            if (changeCall != null) {
                changeCall.change();
            }
        }

        @Override
        public void onError(String message) {
            ToastUtil.getInstance().show("删除失败，请稍后再试");
        }
    };

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public BankAdapter(List<BankBean> data) {
        super(R.layout.item_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean item) {
        RelativeLayout relation = helper.getView(R.id.rl_bg);
        relation.setBackgroundResource(item.bgShape);
        helper.setText(R.id.tv_bank_name, item.name);
        ImageView imageView = helper.getView(R.id.iv_card_icon);
        imageView.setImageResource(item.icon);
        ImageView iv_watermark = helper.getView(R.id.iv_watermark);
        iv_watermark.setImageResource(item.watermarkId);
        helper.setText(R.id.tv_card_no, item.cardNo);
        // The long-press listener is attached only when isDelete is true at the moment the row is
        // bound.
        if (isDelete) {
            helper.itemView.setOnLongClickListener(new ClickLister(item));
        }
    }

    class ClickLister implements View.OnLongClickListener {

        BankBean item;

        public ClickLister(BankBean item) {
            this.item = item;
        }

        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("是否删除银行卡？");
            builder.setNegativeButton("取消", negativeListener);
            builder.setPositiveButton("确定", positiveListener);
            alertDialog = builder.create();
            alertDialog.action = item.userBankInfoId;
            index = getItemPosition(item);
            alertDialog.show();
            // Returning false leaves the long press unconsumed, so other handlers on the view may
            // still react.
            return false;
        }
    }

    ChangeCall changeCall;

    public void setChangeCall(ChangeCall changeCall) {
        this.changeCall = changeCall;
    }

    public interface ChangeCall {
        void change();
    }
}
