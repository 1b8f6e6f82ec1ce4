/*
 * Shows a titled page whose text comes from the "title" extra. The "empty" extra, false by
 * default, chooses between the empty-state view and the developer view.
 */
package com.velrodex.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;

public class DeveloperActivity extends BaseActivity {

    @BindView(R.id.developer)
    View developerView;
    @BindView(R.id.rl_no_data)
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        boolean result = getIntent().getBooleanExtra("empty", false);
        tvTitle.setText(title);
        // Exactly one of the two views is visible. For example, "empty"=true shows rl_no_data and
        // hides developer.
        if (result) {
            emptyView.setVisibility(View.VISIBLE);
            developerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            developerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_developer);
        ButterKnife.bind(this);
    }
}
