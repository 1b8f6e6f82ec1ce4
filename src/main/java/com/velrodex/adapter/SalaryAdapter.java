/*
 * Binds salary records into list rows built from item_salary: each row shows a formatted month
 * title and the paid amount, and holds an expandable detail view. The adapter fills the detail
 * view while binding and attaches a click listener that swaps between the detail view and the
 * summary amount row.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.user.SalaryDetailView;
import com.velrodex.bean.SalaryBean;
import com.velrodex.utils.DateUtils;

import java.util.List;

public class SalaryAdapter extends BaseQuickAdapter<SalaryBean, BaseViewHolder> {
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SalaryAdapter(List<SalaryBean> data) {
        super(R.layout.item_salary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryBean item) {
        helper.setText(R.id.tv_month_salary, DateUtils.formatDate(item.getYearsMonth(), "yyyy年MM月") + "工资单");
        helper.setText(R.id.tv_real_salary, item.getRealityMoney() + "");
        SalaryDetailView svSalary = helper.getView(R.id.view_salary);
        View realView = helper.getView(R.id.ll_real_salary);
        svSalary.fillData(item.getSalarySheetJson(),item.getRealityMoney()+"");
        TextView tvLook = helper.getView(R.id.tv_look);
        tvLook.setOnClickListener(new Listener(svSalary,realView,tvLook));
    }

    class Listener implements View.OnClickListener {
        SalaryDetailView salaryDetailView;
        View realView;
        TextView tvLook;
        public Listener(SalaryDetailView salaryDetailView, View realView, TextView tvLook) {
            this.salaryDetailView = salaryDetailView;
            this.realView = realView;
            this.tvLook = tvLook;
        }

        @Override
        public void onClick(View v) {
           if(salaryDetailView.getVisibility()== View.GONE){
               salaryDetailView.setVisibility(View.VISIBLE);
               tvLook.setText("折起");
               realView.setVisibility(View.GONE);
           }else{
               salaryDetailView.setVisibility(View.GONE);
               realView.setVisibility(View.VISIBLE);
               tvLook.setText("查看全部");
           }
        }
    }
}
