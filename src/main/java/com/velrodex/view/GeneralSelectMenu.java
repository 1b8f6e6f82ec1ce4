/*
 * Base for popup menus whose content, setup and dismiss handling come from subclasses. The setters
 * store size, anchor, offsets and dismissal options, which are read only when dealPopWindow builds
 * a fresh PopupWindow, so changes apply at the next opening. dealPopWindow toggles: if no popup is
 * showing it builds and shows one, otherwise it dismisses it and drops the reference.
 */
package com.velrodex.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velrodex.R;

public abstract class GeneralSelectMenu {

    protected Activity activity;
    int gravity = Gravity.BOTTOM;

    protected int x = 0;
    protected int y = 0;

    int width = LinearLayout.LayoutParams.MATCH_PARENT;
    int height = LinearLayout.LayoutParams.MATCH_PARENT;

    boolean isClickOutsideDismiss = false;
    boolean isShowDropDown = false;

    protected PopupWindow popupWindow;

    public GeneralSelectMenu(Activity activity) {
        this.activity = activity;
    }

    public void setClickOutsideDismiss(boolean clickOutsideDismiss) {
        isClickOutsideDismiss = clickOutsideDismiss;
    }

    public void setShowDropDown(boolean showDropDown) {
        isShowDropDown = showDropDown;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    View tagView;

    public void setShowView(View tagView) {
        this.tagView = tagView;
    }

    public void setShowPosition(int gravity, int x, int y) {
        this.gravity = gravity;
        this.x = x;
        this.y = y;
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclePopupWindow();
        }
    };

    View menuView;
    View blankView;

    private void initPopupWindow() {
        menuView = getMenuView();
        initMenuView(menuView);

        // The menu layout may contain a view with id blank_view; tapping it closes the menu.
        blankView = menuView.findViewById(R.id.blank_view);
        if (blankView != null)
            blankView.setOnClickListener(listener);
        popupWindow = new PopupWindow(menuView, width, height);

        popupWindow.setFocusable(false);

        // Outside touches close the popup only after setClickOutsideDismiss(true). A background
        // drawable is set because older platform versions honour outside touches only for popups
        // that have a background.
        popupWindow.setOutsideTouchable(isClickOutsideDismiss);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onMenuViewDismiss();
            }
        });
    }

    public abstract void initMenuView(View v);

    public abstract void onMenuViewDismiss();

    public abstract View getMenuView();

    /**
     * Returns true only if a popup was showing. A popup closed by an outside touch keeps its
     * reference but is not showing, so dealPopWindow rebuilds it.
     */
    public boolean recyclePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return false;
    }

    /**
     * tagView must be set through setShowView first. Drop-down mode offsets the popup from the
     * anchor; otherwise gravity with x and y places it in the anchor's window.
     */
    private void showPopupWindow() {
        if (popupWindow != null) {
            if (isShowDropDown) {
                popupWindow.showAsDropDown(tagView, x, y);
            } else
                popupWindow.showAtLocation(tagView, gravity, x, y);
        }
    }

    public void dealPopWindow() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            initPopupWindow();
            showPopupWindow();
        } else if (popupWindow.isShowing()) {
            recyclePopupWindow();
        }
    }

    public boolean isClose() {
        return popupWindow == null || !popupWindow.isShowing();
    }
}
