/*
 * Fragment that opens a TimeMenu anchored on its button when tapped, and during view setup fills
 * two string lists of hour and minute labels.
 */
package com.velrodex.activity.position;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.base.BaseFragment;
import com.velrodex.view.TimeMenu;

import java.util.ArrayList;
import java.util.List;

public class PositionFragment extends BaseFragment {
    List<String> listMax = new ArrayList<>();
    List<String> listMin = new ArrayList<>();

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        // Builds 13 two-character hour labels from 06 to 18: i=6 gives "06", i=10 gives "10".
        for (int i=6; i<=18; i++){
            if(i>9){
                listMin.add(""+i);
            }else {
                listMin.add("0"+i);
            }
        }
        listMax.add("00");
        listMax.add("30");
    }

    @OnClick(R.id.bt)
    public void click(View view) {
        TimeMenu timeMenu = new TimeMenu(activity);
        // Anchors the menu to the tapped button before show().
        timeMenu.setShowView(view);
        timeMenu.show();
    }

    @Override
    public int getLayout() {

        return R.layout.fragment_position;
    }
}
