/*
 * Feeds an alphabetically indexed list of areas. The library asks for two row kinds: title rows
 * show an index letter and content rows show a city name. Each content row gets its own click
 * listener holding its AreaEntity, and a click forwards that entity to the Callback set by the
 * owner. A check icon marks entries whose isSelect flag is set, so the selection is shown by
 * changing the entities and rebinding.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.bean.AreaEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class AreaAdapter extends IndexableAdapter<AreaEntity> {
    private LayoutInflater mInflater;

    /**
     * May stay null; clicks are then ignored.
     */
    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public AreaAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_area, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_area, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH indexVH = (IndexVH) holder;
        indexVH.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, AreaEntity entity) {
        ContentVH contentVH = (ContentVH) holder;
        contentVH.tv.setText(entity.city);
        contentVH.rootView.setOnClickListener(new Listener(entity));
        // 选中时显示勾选图标
        if (entity.isSelect) {
            contentVH.iv.setVisibility(View.VISIBLE);
        } else {
            contentVH.iv.setVisibility(View.INVISIBLE);
        }
    }

    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tv;

        IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {

        TextView tv;
        ImageView iv;
        View rootView;

        ContentVH(View itemView) {
            super(itemView);
            rootView = itemView;
            tv = (TextView) itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.iv_select);
        }
    }


    /**
     * A new listener is made on each bind so that it carries the entity of the row's current
     * binding.
     */
    class Listener implements View.OnClickListener {

        AreaEntity bean;

        public Listener(AreaEntity bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                // The second argument is always 0, whatever the row's place in the list.
                callback.onSelectItem(bean,0);
            }
        }
    }

    public interface Callback {
        void onSelectItem(AreaEntity bean, int pos);
    }
}
