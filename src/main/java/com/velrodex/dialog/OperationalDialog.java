/*
 * Shows a pager of promotional images built from OperationBean data. handData must run before the
 * dialog is created, because onCreate reads the urls, viewW and maxImgHeight it fills. handData
 * parses each bean's image JSON and collects the extension ids into one comma-joined string.
 * onCreate sizes the pager, makes one ImageView per image and drives the dot indicator. Tapping an
 * image opens the bean's target, dismisses the dialog and reports the collected ids through
 * UserController.closeOperation.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.activity.findjob.PositionDetailActivity;
import com.velrodex.adapter.ImgPagerAdapter;
import com.velrodex.bean.ImgBean;
import com.velrodex.bean.OperationBean;
import com.velrodex.controller.UserController;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.view.PointIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationalDialog extends android.app.Dialog {

    @BindView(R.id.viewpager)
    ViewPager banner;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.indicator)
    PointIndicatorView indicatorView;
    /**
     * Position of the last selected page, updated by onPageSelected.
     */
    int index;

    List<ImgBean> urls = new ArrayList<>();

    public OperationalDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operational2_dialog);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Pager height is 499dp when any source image is at least 600 tall, otherwise 300dp; e.g.
        // heights 400 and 650 give maxImgHeight 650, so the pager gets 499dp.
        int maxHeight = ScreenUtil.dp2px(499);
        int finalHeight = maxImgHeight >= 600 ? maxHeight : ScreenUtil.dp2px(300);
        int d = maxHeight / maxImgHeight;

        layoutParams.height = finalHeight;
        banner.setLayoutParams(layoutParams);
        List<ImageView> imgs = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ImageView view = new ImageView(getContext());
            // Each page is viewW wide and as tall as its ImgBean.h.
            view.setLayoutParams(new ViewGroup.LayoutParams(viewW, urls.get(i).h));
            GlideUitl.load(getContext(), urls.get(i).url, view);
            view.setOnClickListener(new ImgLister(i));
            imgs.add(view);
        }
        ImgPagerAdapter adapter = new ImgPagerAdapter(imgs, getContext());
        banner.setAdapter(adapter);
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // With a single image the indicator stays hidden and is never moved.
                if (urls.size() > 1)
                    indicatorView.setCurrentPosition(i);
            }

            @Override
            public void onPageSelected(int i) {
                index = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Dots are shown and sized only when there are at least two pages.
        if (urls.size() > 1) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.initPointer(urls.size());
        }
    }


    List<OperationBean> datas = new ArrayList<>();
    int viewW;
    StringBuffer buffer = new StringBuffer();
    int maxImgHeight;

    public void handData(List<OperationBean> datas) {
        this.datas = datas;
        // Page width is the screen width minus 80dp of margin.
        viewW = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(80);
        for (OperationBean bean : datas) {
            try {
                // Ids are appended even when the JSON below fails to parse, so the id string can
                // list beans that have no page.
                buffer.append(bean.getSysExtensionId());
                buffer.append(",");
                JSONObject object = new JSONObject(bean.getHomePageImg());
                int i = object.optInt("height");
                int i1 = object.optInt("width");
                ImgBean e = new ImgBean();
                e.h = (int) (viewW * ((float) i1 / viewW));
                e.w = viewW;
                e.url = object.optString("img");
                urls.add(e);
                maxImgHeight = Math.max(i, maxImgHeight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing comma, e.g. ids 3 and 7 give "3,7," and then "3,7"; with no beans the
        // buffer stays empty.
        if (buffer.indexOf(",") >= 0) {
            buffer = buffer.deleteCharAt(buffer.length() - 1);
        }
    }

    public String getIds() {
        return buffer.toString();
    }


    /**
     * Click handler bound to one page position, which it uses to look up the matching entry in
     * datas.
     */
    class ImgLister implements View.OnClickListener {
        int index;

        public ImgLister(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            OperationBean bean = datas.get(index);
            // Jump type 0 does nothing: the dialog stays open and nothing is reported. Type 1
            // opens a job detail with the param as jobId, type 2 opens it as a web page, and any
            // other type goes to jumpToSecondPage.
            if (bean.getJumpType() == 0) return;
            if (bean.getJumpType() == 1) {
                Intent intent = new Intent(getContext(), PositionDetailActivity.class);
                intent.putExtra("jobId", bean.getJumpParam());
                getContext().startActivity(intent);
            } else if (bean.getJumpType() == 2) {
                AppUtils.jumpWebPage(getContext(), bean.getJumpParam(), "详细");
            } else {
                AppUtils.jumpToSecondPage(getContext(), bean.getJumpParam());
            }

            // Request body is {"sysExtensionIds": "<comma-joined ids>"}, reporting every shown
            // promotion, not just the tapped one.
            JSONObject object = new JSONObject();
            try {
                object.put("sysExtensionIds", getIds());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dismiss();
            new UserController().closeOperation(object);
        }
    }

    /**
     * ivClose is bound only in onCreate, so this must be called after the dialog has been created.
     */
    public void setCloseClick(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }
}
