/*
 * Renders feed posts with avatar, name, same-colleague and same-place labels, text, pictures,
 * date, praises and comments, and handles taps on a post's child views in onItemChildClick.
 * Praising or commenting records the row in refreshIndex before the request, and the shared
 * callback then calls refresh(). refresh() reloads the first pageNum*10 posts and replaces only
 * the row at refreshIndex with the entry at the same index of the reply. praiseView is set only
 * while a praise is pending, so the shared callback can tell a praise from a comment. Deleting a
 * post hands the reload to the owner through RefreshCall instead of editing the list here.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.circle.TaPageActivity;
import com.velrodex.bean.FriendCircleBean;
import com.velrodex.controller.FriendCircleControl;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.dialog.InputDialog;
import com.velrodex.dialog.PhotoDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.velrodex.view.BreakTextView;
import com.velrodex.view.ImgContainerView;
import com.velrodex.view.ReplyView;
import com.velrodex.view.ThumbsView;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendCircleAdapter extends BaseQuickAdapter<FriendCircleBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public FriendCircleAdapter(Context context, List<FriendCircleBean> data) {
        super(R.layout.item_circle_friend, data);
        this.context = context;
        // The context is cast to Activity, so the adapter must be built with an Activity or
        // construction throws ClassCastException.
        photoDialog = new PhotoDialog((Activity) context);
        // Child views registered with addOnClickListener in convert report their clicks to this
        // adapter's onItemChildClick.
        setOnItemChildClickListener(this);
    }


    FriendCircleControl control = new FriendCircleControl();
    Context context;
    /**
     * Position of the row that the last praise, comment or delete acted on. refresh() and
     * circleCallback read it, and a negative value makes circleCallback skip the update.
     */
    int refreshIndex = 0;
    /**
     * The current viewer's id, compared with each post's owner to choose between the labels and
     * the delete button.
     */
    public String userId;
    /**
     * Sent as the "type" parameter of every refresh request.
     */
    public int type;

    /**
     * True when the list shows one user's page; together with type 3 it adds the userId filter to
     * refresh.
     */
    boolean isPager;

    public void setPager(boolean pager) {
        isPager = pager;
    }

    public interface RefreshCall {
        void onRefresh();
    }

    /**
     * Number of pages loaded so far. refresh fetches them all as one page so that refreshIndex
     * still falls inside the result.
     */
    public int pageNum = 1;

    public void refresh() {
        HttpParams params = new HttpParams();
        params.put("pageNum", 1);
        // Example: with pageNum 3 the request asks for page 1 of size 30, which covers positions 0
        // to 29.
        params.put("pageSize", pageNum * 10);
        params.put("type", type);
        // The userId filter is sent only for type 3 on a user's own page, whose posts are all by
        // that user.
        if (type == 3 && isPager) {
            // The owner is read from the row at refreshIndex, so that row must still be in mData
            // when refresh runs.
            params.put("userId", mData.get(refreshIndex).getUserId());
        }
        control.getCircleList(params, circleCallback);
    }

    /**
     * Swaps in only the refreshed post, leaving the other rows and the scroll position untouched.
     */
    ResponseListCallback<FriendCircleBean> circleCallback = new ResponseListCallback<FriendCircleBean>() {
        @Override
        public void onSuccess(List<FriendCircleBean> beans) {
            if (refreshIndex < 0)
                return;
            // Removing and re-adding at the same index keeps the list length. The reply must hold
            // more than refreshIndex entries, or beans.get throws IndexOutOfBoundsException.
            mData.remove(refreshIndex);
            mData.add(refreshIndex, beans.get(refreshIndex));
            notifyItemChanged(refreshIndex);
        }

        @Override
        public void onError(String message) {
            // An empty first page means the tracked post is gone, so its row is dropped and the
            // whole list redrawn; a failed reload keeps the list as it is.
            if (pageNum == 1 && refreshIndex >= 0 && Objects.equals("EMPTY", message)) {
                mData.remove(refreshIndex);
                notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void convert(BaseViewHolder helper, FriendCircleBean item) {
        // Avatar and display name; getNotEmptyName supplies the shown name.
        ImageView im = helper.getView(R.id.cv_head);
        GlideUitl.load(context, item.getHeadImgUrl(), im);
        helper.setText(R.id.tv_name, item.getNotEmptyName());
        //他人的动态显示同事和老乡标签，本人的动态显示删除按钮
        if (!Objects.equals(userId, item.getUserId())) {
            if (item.isColleageue()) {
                helper.setVisible(R.id.tv_colleague, View.VISIBLE);
            } else {
                helper.setVisible(R.id.tv_colleague, View.GONE);
            }
            if (item.isNativeSamePlace()) {
                helper.setVisible(R.id.tv_native_samePlace, View.VISIBLE);
            } else {
                helper.setVisible(R.id.tv_native_samePlace, View.GONE);
            }
            helper.setVisible(R.id.tv_delete, View.GONE);
        } else {
            helper.addOnClickListener(R.id.tv_delete);
            helper.setVisible(R.id.tv_delete, View.VISIBLE);
        }

        BreakTextView breakTextView = helper.getView(R.id.btv_content);
        breakTextView.setData(item.getContent());

        ImgContainerView img = helper.getView(R.id.imgContainerView);

        img.fillData(item.getPictures());

        // The creation time is turned into a string and formatted by formatDate, which drops the
        // year for posts from the current year.
        helper.setText(R.id.tv_date, formatDate(item.getCreateTime() + ""));
        // Tapping iv_img opens the comment input for this post in onItemChildClick.
        helper.addOnClickListener(R.id.iv_img);

        ThumbsView thumbs = helper.getView(R.id.thumbsView);
        // A fresh ThumbsCall on each bind; tapping a praising user opens their page.
        thumbs.setCallback(new ThumbsCall());
        thumbs.setData(item.getCircleCopywritingPraiseListRBOList());
        // The divider between praises and comments is shown only when both lists are non-null.
        if (item.getCircleCopywritingPraiseListRBOList() == null || item.getCircleCopywritingCommentListRBOList() == null) {
            helper.setVisible(R.id.line_thumbs, View.GONE);
        } else {
            helper.setVisible(R.id.line_thumbs, View.VISIBLE);
        }

        // The praise and reply block is hidden only when both lists are null; one non-null list is
        // enough to show it.
        if (item.getCircleCopywritingPraiseListRBOList() == null && item.getCircleCopywritingCommentListRBOList() == null) {
            helper.setVisible(R.id.ll_thumbs_reply, View.GONE);
        } else {
            helper.setVisible(R.id.ll_thumbs_reply, View.VISIBLE);
        }

        ReplyView replyView = helper.getView(R.id.reply_view);
        replyView.fillData(item.getCircleCopywritingCommentListRBOList());
        // ReplyCall keeps this post so that a reply can find its row again through
        // getItemPosition.
        replyView.setCallback(new ReplyCall(item));

        helper.addOnClickListener(R.id.cv_head);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_zan);
        // An isPraise of 1 shows the filled praise icon; any other value shows the plain one.
        if (item.getIsPraise() == 1) {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_zan_circle_focus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_zan_circle);
        }
    }


    /**
     * Formats both today and the post time as a full date and compares their first four
     * characters, the year. The same year gives "MM月dd日 HH:mm"; any other year keeps the year in
     * the output.
     */
    public String formatDate(String str) {
        String nowTimes = DateUtils.getNewCurrentDate("yyyy年MM月dd日");
        String timeYear = DateUtils.formatDate(str, "yyyy年MM月dd日");//将时间转换为yyyy年MM月dd日
        if (timeYear.startsWith(nowTimes.substring(0, 4))) {//判断是否是今年
            return "" + DateUtils.formatDate(str, "MM月dd日 HH:mm");
        } else {
            return DateUtils.formatDate(str, "yyyy年MM月dd日 HH:mm");
        }
    }


    /**
     * The praise button whose request is in flight. A non-null value tells the shared callback
     * that the reply belongs to a praise.
     */
    View praiseView;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FriendCircleBean item = getItem(position);
        switch (view.getId()) {
            case R.id.iv_zan:
                // The button is disabled until callback re-enables it, so repeated taps cannot
                // send duplicate praise requests.
                praiseView = view;
                praiseView.setClickable(false);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("circleCopywritingId", item.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Found by item rather than by the click position, so the value is -1 if the item
                // is no longer in the list.
                refreshIndex = getItemPosition(item);
                control.praise(jsonObject, callback);
                break;
            case R.id.iv_img:
                // The comment dialog sets refreshIndex only when the user confirms, so cancelling
                // leaves the previous row tracked.
                InputDialog dialog = new InputDialog(context);
                dialog.showDialog(null);
                dialog.setMaxLength(100);
                dialog.setHint("请输入内容");
                dialog.setCallback(new InputDialog.Callback() {
                    @Override
                    public void sure(String content) {
                        // Empty input is rejected with a toast and no request is sent.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.getInstance().show("评论内容不为空");
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("userId", item.getUserId());
                            jsonObject.put("content", content);
                            jsonObject.put("circleCopywritingId", item.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        refreshIndex = position;
                        control.releaseComment(jsonObject, context, callback);
                    }
                });
                break;
            // Tapping the avatar or the name both open the post owner's page.
            case R.id.cv_head:
            case R.id.tv_name:
                Intent intent = new Intent(context, TaPageActivity.class);
                intent.putExtra("userId", item.getUserId());
                context.startActivity(intent);
                break;

            case R.id.tv_delete:
                // The row is recorded here, but the delete result goes through delCall, which
                // leaves reloading to the owner.
                refreshIndex = position;
                AlertDialog.Builder builder = new com.velrodex.dialog.AlertDialog.Builder(context);
                builder.setMessage("确定删除该条动态？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("circleCopywritingId", item.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Deletes only after the confirm button; the negative button just
                        // dismisses the dialog.
                        control.removeCircle(jsonObject, context, delCall);
                    }
                });
                //设置按钮文字颜色
                builder.setPositionColorId(R.color.red2);
                builder.create().show();
                break;
        }
    }


    /**
     * Shows the server's message and asks the owner, through call, to reload the list; nothing
     * happens if no RefreshCall is set.
     */
    ResponseCallback<String> delCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            ToastUtil.getInstance().show(data);
            if (call != null) {
                call.onRefresh();
            }
        }

        @Override
        public void onError(String message) {
            ToastUtil.getInstance().show(message);
        }
    };


    /**
     * Shared by praise, comment and reply requests. On success it re-fetches so the affected row
     * shows the new state.
     */
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            refresh();
            // A pending praise re-enables its button; a comment reply shows a toast.
            if (praiseView != null) {
                praiseView.setClickable(true);
                praiseView = null;
            } else {
                ToastUtil.getInstance().show(data);
            }
        }

        @Override
        public void onError(String message) {
            // On failure a pending praise gets its button back, and the list is not reloaded.
            if (praiseView != null) {
                praiseView.setClickable(true);
                praiseView = null;
            } else {
                ToastUtil.getInstance().show(message);
            }
        }
    };

    PhotoDialog photoDialog;

    /**
     * Opens commenters' pages and posts replies to a tapped comment of the post it holds.
     */
    class ReplyCall implements ReplyView.Callback {
        FriendCircleBean bean;

        public ReplyCall(FriendCircleBean bean) {
            this.bean = bean;
        }

        @Override
        public void onUserClick(String userId) {
            Intent intent = new Intent(context, TaPageActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }

        @Override
        public void onCommentClick(String id, String circleCopywritingId, String userId, String nickName) {
            // Recorded before the dialog opens, so a later successful reply refreshes this post's
            // row.
            refreshIndex = getItemPosition(bean);
            InputDialog dialog = new InputDialog(context);
            dialog.showDialog(null);
            dialog.setMaxLength(100);
            dialog.setHint("@" + nickName);
            dialog.setCallback(new InputDialog.Callback() {
                @Override
                public void sure(String content) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.getInstance().show("评论内容不为空");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The userId, post id and comment id come from the tapped comment as
                        // passed in by ReplyView.
                        jsonObject.put("userId", userId);
                        jsonObject.put("content", content);
                        jsonObject.put("circleCopywritingId", circleCopywritingId);
                        jsonObject.put("circleCopywritingCommentId", id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    control.releaseComment(jsonObject, context, callback);
                }
            });
        }
    }

    class ThumbsCall implements ThumbsView.Callback {
        @Override
        public void onItemClick(int position, String userId) {
            Intent intent = new Intent(context, TaPageActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }
    }

    /**
     * Set by the owner; delCall calls it after a successful delete.
     */
    public RefreshCall call;
}
