/*
 * Lists help topics by title, and tapping one opens HelpDetailActivity. The detail URL is built
 * from Config.HELP_DETAIL and the topic id, and the id is also passed under "sysHelpId". The
 * public context must be set before any click, because the listener starts the activity through
 * it.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.user.HelpDetailActivity;
import com.velrodex.bean.HelpBean;
import com.velrodex.config.Config;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {
    public HelpAdapter(List<HelpBean> data) {
        super(R.layout.item_help, data);
    }
    public Context context;

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        // A new listener per bind, so recycled rows open the topic they currently show.
        helper.itemView.setOnClickListener(new Listener(item));
    }

    class Listener implements View.OnClickListener {
        HelpBean bean;

        public Listener(HelpBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, HelpDetailActivity.class);
            // Example: a topic with id 7 gets Config.HELP_DETAIL followed by "?id=7".
            intent.putExtra("url", Config.HELP_DETAIL + "?id=" + bean.getId());
            intent.putExtra("sysHelpId",bean.getId());
            context.startActivity(intent);
        }
    }



}
