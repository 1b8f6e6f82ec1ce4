/*
 * Shows a list of people, each row with an avatar, a nickname and a count taken from
 * getCopywritingSum. Tapping a row opens TaPageActivity for that person, passing the id under the
 * extra "userId". The context given to the constructor is used both to load images and to start
 * the activity, so it must be able to start activities.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.circle.TaPageActivity;
import com.velrodex.bean.FriendBean;
import com.velrodex.utils.GlideUitl;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

    public FriendAdapter(Context context, List<FriendBean> data) {
        super(R.layout.item_people, data);
        this.context = context;
    }

    Context context;


    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        // The avatar is loaded through GlideUitl using the adapter's stored context, not the row
        // view's context.
        ImageView im = helper.getView(R.id.iv_header);
        GlideUitl.load(context, item.getHeadImgUrl(), im);
        helper.setText(R.id.tv_name, item.getNickName());
        // The count is concatenated with an empty string, so setText gets the text overload rather
        // than being read as a resource id.
        helper.setText(R.id.tv_count, item.getCopywritingSum() + "");
        // A new listener is made on every bind because rows are recycled, so each click carries
        // the id of the item currently shown.
        helper.itemView.setOnClickListener(new ItemClick(item.getUserId()));
    }

    /**
     * Holds the user id captured at bind time and opens that user's page on click.
     */
    class ItemClick implements View.OnClickListener{
        String id;
        public ItemClick(String id){
            this.id=id;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, TaPageActivity.class);
            intent.putExtra("userId", id);
            context.startActivity(intent);
        }
    }
}
