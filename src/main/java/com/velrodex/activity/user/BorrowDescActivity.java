/*
 * Shows a static screen: onCreate sets the title and setView inflates activity_borrow_desc, with
 * no data loaded.
 */
package com.velrodex.activity.user;

import android.os.Bundle;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;

public class BorrowDescActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("借支说明");
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_borrow_desc);
    }
}
