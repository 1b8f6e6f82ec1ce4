/*
 * Shows goods tiles with title, point price, cover image and a sold-out marker when the remaining
 * quantity is zero or less. Tapping a tile opens MallDetailActivity with the commodity id and the
 * stored totalScore under "BlueCount". setActivity must be called before rows bind, because both
 * image loading and navigation use that activity. The score is read when a tile is tapped, so
 * setBlueCount may be called at any time before then.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.shopping.MallDetailActivity;
import com.velrodex.bean.GoodsBean;
import com.velrodex.utils.GlideUitl;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter(List<GoodsBean> data) {
        super(R.layout.item_goods, data);
    }
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getTitle());
        // The price is concatenated to a string so setText treats it as text, not as a resource
        // id.
        helper.setText(R.id.tv_request_count, item.getBuyIntegral() + "");
        ImageView im = helper.getView(R.id.iv_goods);
        GlideUitl.load(activity, item.getCoverIcon(), im);
        helper.itemView.setOnClickListener(new ClickLister(item));
        // Zero or negative stock shows tv_finish. The else branch hides it again on recycled rows.
        if (item.getSurplusQuantity() <= 0) {
            helper.setVisible(R.id.tv_finish, View.VISIBLE);
        } else {
            helper.setVisible(R.id.tv_finish, View.GONE);
        }
    }


    class ClickLister implements View.OnClickListener {
        GoodsBean item;

        public ClickLister(GoodsBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, MallDetailActivity.class);
            intent.putExtra("CommodityId", item.getMallCommodityId());
            // totalScore is read at click time, so a later setBlueCount also reaches rows that are
            // already bound.
            intent.putExtra("BlueCount", totalScore);
            activity.startActivity(intent);
        }
    }

    String totalScore;

    public void setBlueCount(String totalScore) {
        this.totalScore = totalScore;
    }
}
