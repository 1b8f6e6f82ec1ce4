/*
 * Wraps a RecyclerView that always uses a vertical LinearLayoutManager and a white background. It
 * adds helpers to build an empty-state view for a BaseQuickAdapter, to add divider decorations,
 * and to switch its own height between wrap-content and match-parent. setEmpty and setEmptyAction
 * store values that setEmptyView reads only when it inflates the empty layout, so they must be
 * called first.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrodex.R;
import com.velrodex.utils.TextUtils;

public class PackRecyclerView extends RecyclerView {
    /**
     * Zero means no custom image, so the layout's default image is kept.
     */
    int imgEmtypId;
    String textEmtyp;
    View.OnClickListener createListener;
    View.OnClickListener actionListener;
    String action;

    public PackRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        setLayoutManager(new LinearLayoutManager(context));
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setEmpty(int imgId, String empty) {
        imgEmtypId = imgId;
        textEmtyp = empty;
    }

    public void setCreateListener(OnClickListener listener) {
        createListener = listener;
    }

    public void setEmptyAction(String action, OnClickListener actionListener) {
        this.action = action;
        this.actionListener = actionListener;
    }

    public void setEmptyView(BaseQuickAdapter warappedAdapter, OnClickListener listener) {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Needs existing layout params, as a view inflated into a parent has. The height becomes
        // MATCH_PARENT so the empty view can fill the area.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setLayoutParams(layoutParams);
        // The parent supplies layout params, but attachToRoot is false because the adapter takes
        // ownership of the empty view.
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_nodata_recycler, (ViewGroup) this.getParent(), false);
        if (imgEmtypId != 0) {
            ImageView imageview = viewEmpty.findViewById(R.id.image1);
            imageview.setImageResource(imgEmtypId);
        }
        if (!TextUtils.isEmpty(textEmtyp)) {
            TextView textview = viewEmpty.findViewById(R.id.tv_show1);
            textview.setText(textEmtyp);
        }
        // The action button is shown only when both the label and its listener are set.
        if (!TextUtils.isEmpty(action) && actionListener != null) {
            TextView textview = viewEmpty.findViewById(R.id.tv_action);
            textview.setText(action);
            textview.setVisibility(VISIBLE);
            textview.setOnClickListener(actionListener);
        }
        // This listener covers the whole empty view and is separate from the action button's
        // listener.
        viewEmpty.setOnClickListener(listener);
        warappedAdapter.setEmptyView(viewEmpty);
    }


    public void setLongLine() {
        // Each call adds another decoration, so repeated calls draw the dividers more than once.
        this.addItemDecoration(new LineItemDecoration());
    }

    public void setShortLine() {
        this.addItemDecoration(new ShortItemDecoration());
    }

    public void setLine(int margin, boolean isH) {
        this.addItemDecoration(new Line2ItemDecoration(margin, isH));
    }

    public void setWrapContent() {
        // Like setEmptyView, this needs layout params to already exist.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setLayoutParams(layoutParams);
    }

    public void setFill() {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setLayoutParams(layoutParams);
    }
}
