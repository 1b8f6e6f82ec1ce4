/*
 * Tests the circle screens against the seeded backend, always as PHONE's user, whose userId ME is.
 * Each test first calls openCircle, which logs in and then opens CircleActivity. The helpers go
 * from a fragment's root view to its inner RecyclerView, then to the adapter's posts or to one
 * bound row. Clicks settle the looper and the network before they return, so every assertion that
 * follows checks both the adapter's data and ME's rows in the backend tables.
 */
package com.velrodex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.circle.CircleActivity;
import com.velrodex.activity.circle.CircleFocusFragment;
import com.velrodex.activity.circle.CircleHomeFragment;
import com.velrodex.activity.circle.CircleMeFragment;
import com.velrodex.activity.circle.ReleaseNewsActivity;
import com.velrodex.activity.circle.TaPageActivity;
import com.velrodex.adapter.FriendCircleAdapter;
import com.velrodex.bean.FriendCircleBean;
import com.velrodex.view.BreakTextView;
import com.velrodex.view.WrapRecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

public class CircleTest extends AppCase {
    /** PHONE's userId in the seed. */
    private static final String ME = "10001";

    /**
     * The login comes before the activity is built, so the first feed load is made as PHONE's
     * user. The controller is returned so that tests can pause, resume or recreate the activity.
     */
    private ActivityController<CircleActivity> openCircle() throws Exception {
        login(PHONE);
        return open(CircleActivity.class, new Intent(app, CircleActivity.class));
    }

    /**
     * Returns the root view of the first attached fragment of that type. get() throws
     * NoSuchElementException when no such fragment is attached, for example a tab page that has
     * not been shown yet.
     */
    private static View page(CircleActivity circle, Class<?> type) {
        return circle.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Every page uses the id wrap_recyler, so pass a page's root view here rather than the
     * activity, or the first match in the activity would be used. The list itself is
     * WrapRecyclerView's public recyclerView field.
     */
    private static RecyclerView list(View page) {
        return ((WrapRecyclerView) page.findViewById(R.id.wrap_recyler)).recyclerView;
    }

    private static List<FriendCircleBean> posts(RecyclerView list) {
        return ((FriendCircleAdapter) list.getAdapter()).getData();
    }

    /**
     * Works only for positions that have a bound view holder. For a row that is off screen or not
     * yet laid out, findViewHolderForAdapterPosition returns null, and this line then throws
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only ME's rows are searched. Every one of them must have the key, because get(key) returns
     * null for a missing key and getAsString would then throw.
     */
    private static boolean has(String table, String key, String value) {
        return rows(table, ME).stream().anyMatch(r -> value.equals(r.get(key).getAsString()));
    }

    /**
     * Opens the row's comment dialog through iv_img, fills et_reason and presses tv_bt. Empty
     * content is submitted as it is, so the dialog's own check decides which toast appears.
     */
    private void comment(RecyclerView list, int position, String content) {
        click(row(list, position).findViewById(R.id.iv_img));
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_reason)).setText(content);
        click(input.findViewById(R.id.tv_bt));
    }

    /**
     * The interceptor is added to a copy of OkGo's client, and the copy is set as OkGo's client.
     * Any request whose path ends in copywriting/list then fails with IOException, while the
     * like's own request still reaches the server. The feed must keep its 4 posts with 9172 at
     * position 1.
     */
    @Test
    public void aLikeWhoseReloadFailsKeepsThePost() throws Exception {
        CircleActivity circle = openCircle().get();
        RecyclerView feed = list(page(circle, CircleHomeFragment.class));
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("copywriting/list")) throw new IOException("网络异常");
            return chain.proceed(chain.request());
        }).build());
        click(row(feed, 1).findViewById(R.id.iv_zan));
        assertTrue(has("praises", "circleCopywritingId", "9172"));
        assertEquals(4, posts(feed).size());
        assertEquals("9172", posts(feed).get(1).getId());
    }

    /**
     * Calling setData the way a recycled row is bound must request a new layout. Measuring with an
     * UNSPECIFIED width must then give a height of 0.
     */
    @Test
    public void aPostsTextIsMeasuredAgainWhenItsRowShowsAnotherPost() throws Exception {
        CircleActivity circle = openCircle().get();
        RecyclerView feed = list(page(circle, CircleHomeFragment.class));
        BreakTextView text = row(feed, 0).findViewById(R.id.btv_content);
        assertFalse(text.isLayoutRequested());
        text.setData(posts(feed).get(1).getContent()); // as a reused row is bound
        assertTrue(text.isLayoutRequested());
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        text.measure(unspecified, unspecified); // a parent that gives no width
        assertEquals(0, text.getMeasuredHeight());
    }

    /**
     * recreate() rebuilds the activity from its saved state, fragments included. Exactly one
     * CircleHomeFragment must remain, so the activity must not add a second feed on top of the
     * restored one.
     */
    @Test
    public void aRestoredCircleKeepsOneFeed() throws Exception {
        ActivityController<CircleActivity> host = openCircle();
        host.recreate();
        settle();
        assertEquals(1, host.get().getSupportFragmentManager().getFragments().stream().filter(CircleHomeFragment.class::isInstance).count());
    }

    @Test
    public void postWithAPictureShowsInTheFeedAndOnMyPageWhereIDeleteIt() throws Exception {
        ActivityController<CircleActivity> host = openCircle();
        CircleActivity circle = host.get();

        // Publishing with no content is refused with a toast, and the release screen stays open.
        click(circle, R.id.tv_right);
        ReleaseNewsActivity release = next(ReleaseNewsActivity.class);
        click(release, R.id.tv_right);
        assertEquals("请输入内容", toast());
        type(release, R.id.et_content, "新宿舍有空调");
        RecyclerView images = release.findViewById(R.id.ry_image);
        click(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_file));
        pickPhoto(release);
        await(() -> images.getAdapter().getItemCount() >= 2); // the picture is compressed on a thread of its own
        click(release, R.id.tv_right);
        assertEquals("发布成功", toast());
        assertTrue(release.isFinishing());
        // get() fails the test if no post with this content was saved. The post must be ME's, and
        // its pictures field must hold an uploaded file path.
        JsonObject saved = server.rows("posts").stream().filter(p -> "新宿舍有空调".equals(p.get("content").getAsString())).findFirst().get();
        assertEquals(ME, saved.get("userId").getAsString());
        assertTrue(saved.get("pictures").getAsString().contains("/files/"));

        host.pause().resume(); // back from the release screen
        settle();
        // On resume the feed reloads. The new post comes first and shows the delete action because
        // it is ME's own.
        RecyclerView feed = list(page(circle, CircleHomeFragment.class));
        assertEquals("新宿舍有空调", posts(feed).get(0).getContent());
        assertTrue(posts(feed).get(0).getPictures().contains("/files/"));
        assertTrue(texts(row(feed, 0)).contains("删除"));

        click(circle, R.id.menu_me);
        View page = page(circle, CircleMeFragment.class);
        // The count reads 1 because the seed has no posts for ME, so the new post is ME's only
        // one.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_news_count)).getText().toString());
        RecyclerView mine = list(page);
        assertEquals(1, posts(mine).size());
        // Delete asks for confirmation first, and only the positive button deletes. Afterwards the
        // server rows, the count and the list on this page are all empty, and the home feed is
        // back to 4 posts.
        click(row(mine, 0).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
        assertEquals("删除成功", toast());
        assertTrue(rows("posts", ME).isEmpty());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_news_count)).getText().toString());
        assertEquals(0, posts(mine).size());
        assertEquals(4, posts(feed).size());
    }

    @Test
    public void followFromAUsersPageShowsTheirPostsUnderFollowing() throws Exception {
        ActivityController<CircleActivity> host = openCircle();
        CircleActivity circle = host.get();
        click(circle, R.id.menu_love);
        RecyclerView following = list(page(circle, CircleFocusFragment.class));
        // Following holds one post before the follow.
        assertEquals(1, posts(following).size()); // 阿杰's, followed in the seed
        click(circle, R.id.men_home);
        RecyclerView feed = list(page(circle, CircleHomeFragment.class));
        assertEquals("10003", posts(feed).get(0).getUserId());

        // The feed's first post belongs to user 10003. Tapping its avatar opens that user's page,
        // where the fans count is 0 before the follow.
        click(row(feed, 0).findViewById(R.id.cv_head));
        TaPageActivity ta = next(TaPageActivity.class);
        assertEquals("王芳", text(ta, R.id.tv_name));
        assertEquals("0", text(ta, R.id.tv_fans_count));
        // This page has no fragments, so its list is found under the activity's content view.
        RecyclerView theirs = list(ta.findViewById(android.R.id.content));
        assertEquals("9171", posts(theirs).get(0).getId());
        assertFalse(texts(ta).contains("删除"));
        // Following changes the button text, raises the fans count from 0 to 1 and stores a
        // follows row from ME to 10003.
        click(ta, R.id.tv_focus);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(ta, R.id.tv_focus));
        assertEquals("1", text(ta, R.id.tv_fans_count));
        assertTrue(has("follows", "attentionUserId", "10003"));

        // Liking on the user's page must update post 9171 in place, at the same position.
        click(row(theirs, 0).findViewById(R.id.iv_zan));
        assertEquals("9171", posts(theirs).get(0).getId());
        assertEquals(1, posts(theirs).get(0).getIsPraise());

        host.pause().resume(); // back from the user's page
        settle();
        // After the follow, the following list shows the followed user's post 9171 ahead of 9172.
        click(circle, R.id.menu_love);
        assertEquals(Arrays.asList("9171", "9172"), posts(following).stream().map(FriendCircleBean::getId).collect(Collectors.toList()));
    }

    @Test
    public void likeAndCommentShowAtTheSamePlaceInTheFeed() throws Exception {
        CircleActivity circle = openCircle().get();
        RecyclerView feed = list(page(circle, CircleHomeFragment.class));
        assertEquals(4, posts(feed).size());
        assertEquals("9172", posts(feed).get(1).getId());

        // The like must update the bean at the same position. It has to stay 9172, with isPraise 1
        // and PHONE's nickname in its praise list, and the server must hold the praise row.
        click(row(feed, 1).findViewById(R.id.iv_zan));
        FriendCircleBean liked = posts(feed).get(1);
        assertEquals("9172", liked.getId());
        assertEquals(1, liked.getIsPraise());
        assertTrue(liked.getCircleCopywritingPraiseListRBOList().stream().anyMatch(p -> "小蓝".equals(p.getNickName())));
        assertTrue(has("praises", "circleCopywritingId", "9172"));

        // Empty content is refused with a toast. A real comment is added to the same bean and to
        // the comments table, the feed keeps its 4 posts, and no delete action is shown because
        // none of those posts is ME's.
        comment(feed, 1, "");
        assertEquals("评论内容不为空", toast());
        comment(feed, 1, "食堂几点开饭？");
        assertEquals("评论成功", toast());
        FriendCircleBean commented = posts(feed).get(1);
        assertEquals("9172", commented.getId());
        assertTrue(commented.getCircleCopywritingCommentListRBOList().stream().anyMatch(c -> "食堂几点开饭？".equals(c.getContent())));
        assertTrue(has("comments", "content", "食堂几点开饭？"));
        assertEquals(4, posts(feed).size());
        assertFalse(texts(circle).contains("删除"));
    }
}
