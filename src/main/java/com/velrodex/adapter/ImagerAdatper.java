/*
 * Lists picked images followed by a single add button in a RecyclerView, inflating each row from
 * the layout id passed to the constructor. During binding, each row's position is stored as the
 * tag of its views. One shared click handler, the adapter itself, reads that tag back and forwards
 * it with a ViewName to the registered listener. Image rows decode their file from its path and
 * show a delete icon, while the trailing row shows the add drawable and hides the delete icon.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 添加图片的recycleview适配器
 */
public class ImagerAdatper extends RecyclerView.Adapter<ImagerAdatper.MyViewHoler> implements View.OnClickListener {
    private List<ImageItem> files;
    private Context context;
    private int resourceID;
    private OnItemClickListener mOnItemClickListener;//点击事件监听
    /**
     * Number of trailing non-image rows. With 3 images, getItemCount is 4: rows 0 to 2 are images
     * and row 3 is the add button.
     */
    private int FOOTER = 1;//末尾添加按钮的数量
    /**
     * Stored by setMaxCount; it is -1 until set.
     */
    int maxCount = -1;

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    ;

    //自定义一个回调接口来实现Click和LongClick事件
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int pos);

        void onItemLongClick(View view);
    }

    /**
     * @param files      存放图片类
     * @param context    上下文环境
     * @param resourceID 资源文件的ID
     */
    public ImagerAdatper(List<ImageItem> files, Context context, int resourceID) {
        this.files = files;
        this.context = context;
        this.resourceID = resourceID;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 创建布局
     */
    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes of the row's root view are not
        // applied from a parent.
        View view = LayoutInflater.from(context).inflate(resourceID, null);
        view.setOnClickListener(this);
        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoler holer, int position) {
        //图片部分
        if (position < getItemCount() - FOOTER) {
            holer.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Drawable.createFromPath decodes the file on every bind and yields null when it
            // cannot be read, which leaves the view empty.
            holer.imageView.setImageDrawable(Drawable.createFromPath(files.get(position).path));
            // The tags carry the position to onClick, which casts them to int, so every clickable
            // view must be tagged here before it can be tapped.
            holer.imageView.setTag(position);
            holer.itemView.setTag(position);
            holer.imgDelete.setTag(position);
            holer.imgDelete.setVisibility(View.VISIBLE);
            holer.imgDelete.setClickable(true);
        }
        //添加按钮部分
        if (position == getItemCount() - FOOTER) {
            holer.imgDelete.setVisibility(View.GONE);
            holer.imgDelete.setClickable(false);
            holer.imageView.setImageResource(R.drawable.add);
            holer.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holer.imageView.setTag(position);
            holer.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return files.size() + FOOTER;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Relies on the tag written in onBindViewHolder, which holds the position from the view's
        // last bind.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {

            // A view whose id is ry_image reports PRACTISE; the image view, the delete view and
            // any other id report ITEM.
            if (v.getId() != R.id.ry_image) { //item
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            } else {//practise
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            }
        }
    }

    /**
     * 自定义图片显示控件类
     */
    class MyViewHoler extends RecyclerView.ViewHolder {
        private ImageView imgDelete;
        View view;
        private ImageView imageView;


        public MyViewHoler(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_file);
            imageView.setOnClickListener(ImagerAdatper.this);
            imgDelete = (ImageView) view.findViewById(R.id.img_delete);
            imgDelete.setOnClickListener(ImagerAdatper.this);
        }
    }


    /* 供外界实现的，点击回调 */
    public interface OnRecycleViewItemClickListener {
        void OnItemClick(View view, int position);
    }
}
