/*
 * Shows a list of image files as grid cells followed by one extra add cell. The item count is the
 * file count plus one, so the last position is always the add cell. onBindViewHolder stores each
 * cell's position as a view tag, and the single onClick reads that tag back and reports it to the
 * registered OnItemClickListener. Image cells decode their file from disk and show a delete icon;
 * the add cell hides it.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;

import java.io.File;
import java.util.List;

public class ImageAdatper extends RecyclerView.Adapter<ImageAdatper.MyViewHoler> implements View.OnClickListener {
    private List<File> files;
    private Context context;
    private int resourceID;
    /**
     * Number of trailing cells after the files; with 2 files the count is 3, positions 0 and 1 are
     * images and 2 is the add cell.
     */
    private int FOOTER = 1;

    private OnItemClickListener mOnItemClickListener;

    public ImageAdatper(List<File> files, Context context, int resourceID) {
        this.files = files;
        this.context = context;
        this.resourceID = resourceID;
    }

    @NonNull
    @Override
    public MyViewHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root view, the image view and the delete icon all use this adapter as their click
        // listener.
        View view = LayoutInflater.from(context).inflate(resourceID, null);
        view.setOnClickListener(this);
        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHoler holer, int position) {

        // Positions before the footer are image cells.
        if (position < getItemCount() - FOOTER) {
            holer.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The file is decoded from its path on every bind, with no caching.
            Drawable d = Drawable.createFromPath(files.get(position).getAbsolutePath());
            holer.imageView.setImageDrawable(d);

            // Position tags let onClick report which cell was tapped, since one listener serves
            // every cell.
            holer.imageView.setTag(position);
            holer.itemView.setTag(position);
            holer.imgDelete.setTag(position);
            holer.imgDelete.setVisibility(View.VISIBLE);
            holer.imgDelete.setClickable(true);
        }

        // Footer cell: the delete icon is hidden and not clickable, and the image shows the add
        // drawable.
        if (position == getItemCount() - FOOTER) {
            holer.imgDelete.setVisibility(View.INVISIBLE);
            holer.imgDelete.setClickable(false);
            holer.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add));
            holer.imageView.setTag(position);
            holer.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return files.size() + FOOTER;
    }

    class MyViewHoler extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView imgDelete;
        View view;
        public MyViewHoler(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.img_file);
            this.imageView.setOnClickListener(ImageAdatper.this);
            this.imgDelete = view.findViewById(R.id.img_delete);
            this.imgDelete.setOnClickListener(ImageAdatper.this);
        }

    }

    public interface OnRecycleViewItemClickListener {
        void OnItemClick(View v, int index);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View v);
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    @Override
    public void onClick(View v) {
        // Assumes the clicked view was tagged with an Integer position in onBindViewHolder.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // Views other than ry_image are reported as ITEM; ry_image is reported as PRACTISE.
            if (v.getId() != R.id.ry_image) {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);

            } else {
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            }
        }

    }
}
