/*
 * Shows a bottom share popup with two actions wired to Callback: the friend row calls
 * onSelectFriend and the code row calls onSaveCode. The cancel view only recycles the popup.
 * getMenuView inflates the layout and registers it with setShowView, and initMenuView attaches the
 * shared clickListener to both action rows.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.velrodex.R;

public class BottomShare2Menu extends GeneralSelectMenu {
    Activity activity;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onSelectFriend();
        void onSaveCode();
    }
    Callback callback;

    public BottomShare2Menu(Activity context ){
        super(context);
        activity = context ;
        // The bottom position is set once, at construction.
        setShowPosition(Gravity.BOTTOM,0,0);
    }

    View contentView ;
    @Override
    public View getMenuView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_bottom_share2, null);
        setShowView(contentView);
        return contentView;
    }

    public void show(){
        dealPopWindow();
    }


    /**
     * must set this. when menuView created
     */
    @Override
    public void initMenuView(View view) {
        view.findViewById(R.id.ll_wx_friend).setOnClickListener(clickListener);
        // 保存小程序码
        view.findViewById(R.id.ll_small_code).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclePopupWindow();
            }
        });
    }

    @Override
    public void onMenuViewDismiss() {
    }


    /**
     * Shared by both action rows and chooses the action by the tapped view's id. setCallback must
     * run before either row is tapped, and neither branch dismisses the popup.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_wx_friend:
                    callback.onSelectFriend();
                    break;
                case R.id.ll_small_code:
                    callback.onSaveCode();
                    break;
            }
        }
    };

}
