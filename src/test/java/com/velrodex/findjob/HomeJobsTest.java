/*
 * Tests the home job list, job search, the filter screen and the campaign popup against the seeded
 * backend. A test can set the velrodex.location system property to give the app a fixed location,
 * and the property is cleared after each test. names reads job names straight from a list's
 * BaseQuickAdapter, and bar reaches the filter bar's callback through reflection rather than
 * through taps. drag converts ages into touch positions on the age range bar.
 */
package com.velrodex.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.activity.findjob.FilterActivity;
import com.velrodex.activity.findjob.JobListActivity;
import com.velrodex.activity.findjob.PositionDetailActivity;
import com.velrodex.activity.findjob.SearchJobActivity;
import com.velrodex.bean.JobBean;
import com.velrodex.dialog.OperationalDialog;
import com.velrodex.view.RefreshLayout;
import com.velrodex.view.TabFilterView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

public class HomeJobsTest extends AppCase {

    /**
     * Removes the location so that later tests start without one.
     */
    @After
    public void clearLocation() {
        System.clearProperty("velrodex.location");
    }

    /**
     * The cast is unchecked. A list whose adapter is not a BaseQuickAdapter throws
     * ClassCastException here, and one holding other item types fails later, when the items are
     * read as JobBean.
     */
    @SuppressWarnings("unchecked")
    private static List<String> names(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return ((BaseQuickAdapter<JobBean, ?>) list.getAdapter()).getData().stream().map(JobBean::getJobName).collect(Collectors.toList());
    }

    private static List<String> names(MainActivity main) {
        return names(main.getWindow().getDecorView(), R.id.recycleView);
    }

    /** What a tap on the bar's tab or label does: this build draws with no text metrics, so the drawn hit areas are empty. */
    private static TabFilterView.Callback bar(MainActivity main) throws Exception {
        return (TabFilterView.Callback) field(main.findViewById(R.id.fixed_bar1), "callback");
    }

    @Test
    public void homeListPagesSortsByTabCityAndIndustry() throws Exception {
        // The location has four comma-separated parts: latitude, longitude, province and city.
        System.setProperty("velrodex.location", "22.67,113.82,广东省,深圳市");
        MainActivity main = home(null).get();
        // The first page holds 10 jobs, and loading more adds the remaining 1, making 11.
        assertEquals(10, names(main).size());
        assertEquals("SMT操作工", names(main).get(0));
        assertTrue(texts(main).contains("SMT操作工"));

        RefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.onLoadMore(refresh);
        settle();
        assertEquals(11, names(main).size());

        bar(main).onTabClick(1); // 本地: nearest first
        settle();
        assertEquals("电子厂暑期实习生", names(main).get(0));
        bar(main).onTabClick(2); // 最新
        settle();
        assertEquals(List.of("SMT操作工", "快递分拣员", "汽车零件装配工"), names(main).subList(0, 3));

        // Filter 1 opens a popup of cities. Picking one replaces the whole list with that city's 3
        // jobs.
        bar(main).onFilterClick(1);
        settle();
        click(find(popup(), "苏州市"));
        assertEquals(List.of("汽车零件装配工", "焊工", "质检员"), names(main));

        // The industry entries are the children of jobtype_view's first child. Entry 3 opens a
        // list screen that shows only that industry's jobs.
        ViewGroup industries = (ViewGroup) ((ViewGroup) main.findViewById(R.id.jobtype_view)).getChildAt(0);
        click(industries.getChildAt(3));
        JobListActivity logistics = next(JobListActivity.class);
        String shown = texts(logistics);
        assertTrue(shown, shown.contains("物流") && shown.contains("快递分拣员") && shown.contains("叉车司机"));
        assertFalse(shown.contains("SMT操作工"));
    }

    /**
     * Converts an age into an x position. The track starts at r, which is 12 dp, and spans w, the
     * width minus 2r, covering ages 16 to 60, a range of 44. For example, a width of 312 at
     * density 1 gives r 12 and w 288, so age 30 maps to 12 + 288 × 14 / 44 ≈ 103.6. The down, move
     * and up events share one timestamp and y of 10.
     */
    private void drag(View bar, float from, float to) {
        float r = 12 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth() - 2 * r;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r + w * (from - 16) / 44, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, r + w * (to - 16) / 44, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, r + w * (to - 16) / 44, 10, 0));
    }

    @Test
    public void filterBySexAgeEducationAndGroupNarrowsTheHomeList() throws Exception {
        MainActivity main = home(null).get();
        RefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.onLoadMore(refresh); // page 2 shown: the filtered list starts again at page 1
        settle();
        // Filter 0 starts FilterActivity. The request intent is kept so that the screen's result
        // can be handed back to main.
        bar(main).onFilterClick(0);
        Intent request = nextIntent();
        FilterActivity filter = launch(FilterActivity.class, request);
        click(find(filter.findViewById(R.id.sexview), "女"));
        // The first drag moves the lower thumb from 16 to 30, and the second moves the upper thumb
        // from 60 to 40.
        drag(filter.findViewById(R.id.rangeSeekbar), 16, 30);
        drag(filter.findViewById(R.id.rangeSeekbar), 60, 40);
        assertEquals("30岁-40岁", text(filter, R.id.tv_age_label));
        click(find(filter.findViewById(R.id.education_view), "高中"));
        click(find(filter.findViewById(R.id.labour), "蓝海劳务"));
        // The button counts the four chosen conditions: sex, age, education and group.
        assertEquals("确定 4", text(filter, R.id.tv_ok));
        assertMeasuredWidth(filter.findViewById(R.id.education_view));
        assertMeasuredWidth(filter.findViewById(R.id.labour));
        click(filter, R.id.tv_ok);
        assertTrue(filter.isFinishing());

        returnResult(main, filter, request);
        // The returned filter reloads the list from page 1, leaving only 2 matches.
        assertEquals(List.of("快递分拣员", "质检员"), names(main));
    }

    @Test
    public void searchByKeywordAndASearchThatFindsNothing() throws Exception {
        MainActivity main = home(null).get();
        click(main, R.id.tv_search);
        SearchJobActivity search = next(SearchJobActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("焊工");
        // The editor's search action runs the search the way the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("焊工"), names(search.getWindow().getDecorView(), R.id.packRecycler));

        // A word with no hits must show the empty text and drop the earlier result.
        box.setText("飞行员");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(texts(search).contains("暂无数据"));
        assertFalse(texts(search).contains("焊工"));
    }

    private static List<OperationalDialog> popups() {
        // Keeps only the OperationalDialog instances among the dialogs shown so far in this test,
        // in the order ShadowDialog returns them.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof OperationalDialog)
                .map(d -> (OperationalDialog) d).collect(Collectors.toList());
    }

    private List<String> closedBy(String phone) {
        // Gives the refIds of the user's reads of kind extension, which is how a closed campaign
        // is stored.
        return rows("reads", userId(phone)).stream().filter(r -> r.get("kind").getAsString().equals("extension"))
                .map(r -> r.get("refId").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void campaignPopupAfterLoginOpensItsJobAndAClosedOneDoesNotComeBack() throws Exception {
        MainActivity guest = home(null).get();
        // A guest sees no campaign popup.
        assertTrue(popups().isEmpty());
        login(guest, PHONE);
        // A fresh MainActivity with userType 0 is launched after login, and it shows the campaign
        // popup.
        launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("userType", 0));
        OperationalDialog popup = popups().get(0);
        assertTrue(popup.isShowing());
        // Closing the popup stores campaign 9141 as read for PHONE. Relaunching then adds no
        // popup, so the count stays at 1.
        click(popup.findViewById(R.id.iv_close));
        assertFalse(popup.isShowing());
        assertEquals(List.of("9141"), closedBy(PHONE));
        launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("userType", 0));
        assertEquals(1, popups().size());

        // PHONE_NAMED has not closed the campaign, so a new popup appears at index 1. Tapping its
        // page closes it, opens job 5001's detail and also records 9141 as read for that user.
        login(guest, PHONE_NAMED);
        launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("userType", 0));
        popup = popups().get(1);
        ViewGroup pages = popup.findViewById(R.id.viewpager);
        click(pages.getChildAt(0));
        assertFalse(popup.isShowing());
        assertEquals("5001", next(PositionDetailActivity.class).getIntent().getStringExtra("jobId"));
        assertEquals(List.of("9141"), closedBy(PHONE_NAMED));
    }
}
