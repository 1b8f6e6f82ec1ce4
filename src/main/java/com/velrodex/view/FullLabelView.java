/*
 * Shows a vertical list of FullLabelBean items in a RecyclerView inflated from view_full_label,
 * with a FullLabelAdapter built over the view's own fullLabelBeanList. fillData refills that same
 * list in place and notifies the adapter.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.adapter.FullLabelAdapter;
import com.velrodex.bean.FullLabelBean;

import java.util.ArrayList;
import java.util.List;

public class FullLabelView extends LinearLayout {

    public List<FullLabelBean> fullLabelBeanList = new ArrayList<>();
    public FullLabelAdapter adapter;
    RecyclerView recyclerView;

    public FullLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_full_label, this);
        recyclerView = findViewById(R.id.recycleView_label);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FullLabelAdapter(fullLabelBeanList);
        adapter.context = context;
        recyclerView.setAdapter(adapter);
    }

    public void fillData(List<FullLabelBean> data) {
        // Null or empty data is ignored, so the items already shown remain; the list object is
        // mutated here, not replaced.
        if (data!=null&&data.size()>0){
            fullLabelBeanList.clear();
            fullLabelBeanList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}
