/*
 * Checks the pages reached from home and from web content: banner adverts, category tiles, invite
 * records, help questions with their feedback, the version update download, and contract signing
 * from the me tab. What a WebView was asked to load is read through Robolectric's shadow and
 * compared with the test server, while get fetches the same address directly to compare bodies or
 * downloaded bytes. The update test starts the download service by hand from the intent the dialog
 * sent, then polls until the finished download closes the dialog.
 */
package com.velrodex.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.InviteRecordActivity;
import com.velrodex.activity.MainActivity;
import com.velrodex.activity.WebViewActivity;
import com.velrodex.activity.WebViewContractActivity;
import com.velrodex.activity.findjob.JobListActivity;
import com.velrodex.activity.user.HelpActivity;
import com.velrodex.activity.user.HelpDetailActivity;
import com.velrodex.bean.VersionBean;
import com.velrodex.dialog.VersionUpdateDialog;
import com.velrodex.service.ApkDownLoadService;
import com.velrodex.view.WrapRecyclerView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WebPagesTest extends AppCase {

    /**
     * Reads a URL's whole body through the JDK stream, closing it even when reading fails; used to
     * fetch what the server serves at the address the app loaded.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void homeBannerAdvertsOpenTheirPages() throws Exception {
        MainActivity main = home(null).get();
        Banner banner = main.findViewById(R.id.banner);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, so the shown advert is
        // clicked through the holder at getCurrentItem().
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // first shown: the advert with a link of its own
        click(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        WebViewActivity link = next(WebViewActivity.class);
        assertEquals("http://m.jobsite.example/famous.html", shadowOf((WebView) link.findViewById(R.id.web_view)).getLastLoadedUrl());

        pass(3500); // the banner turns to the advert whose page is its content on the server
        click(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        WebViewActivity page = next(WebViewActivity.class);
        assertTrue(texts(page).contains("新人报名领红包"));
        // This advert's page is given as data with a base URL rather than by address, so its text
        // comes from the last loadDataWithBaseURL call, not getLastLoadedUrl.
        String html = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("首次报名并入职满7天，可领取100元红包"));
    }

    @Test
    public void homeCategoryTilesListOnlyThatCategorysJobs() throws Exception {
        MainActivity main = home(null).get();
        click(main, R.id.tv_practice);

        String list = texts(next(JobListActivity.class));
        assertTrue(list, list.contains("实习生") && list.contains("电子厂暑期实习生") && list.contains("储备干部（实习）"));
        // The excluded jobs make this a filter check: a list showing every job would pass the
        // contains test above.
        assertFalse(list, list.contains("SMT操作工") || list.contains("焊工"));

        click(main, R.id.tv_skill);
        list = texts(next(JobListActivity.class));
        assertTrue(list, list.contains("技工") && list.contains("设备维修技术员") && list.contains("焊工"));
        assertFalse(list, list.contains("SMT操作工") || list.contains("实习生"));
    }

    @Test
    public void inviteRecordsListEveryInvitee() throws Exception {
        MainActivity main = home(null).get();
        login(main, PHONE);
        tap(main.findViewById(R.id.nav_view), "rectSet", 1); // the invite tab
        click(main, R.id.tv_look);

        String records = texts(next(InviteRecordActivity.class));
        // Invitee phones are shown masked, so the check looks for 138****0003 and 138****0004, one
        // per invitee.
        assertTrue(records, records.contains("邀请记录") && records.contains("138****0003") && records.contains("138****0004"));
    }

    @Test
    public void helpCategoriesQuestionAndFeedback() throws Exception {
        Intent intent = new Intent(app, HelpActivity.class).putExtra("title", "使用帮助");
        HelpActivity help = launch(HelpActivity.class, intent);
        login(help, PHONE);
        String questions = texts(help);
        assertTrue(questions, questions.contains("蓝豆与商城") && questions.contains("报名后多久会有人联系我？"));
        assertFalse(questions, questions.contains("蓝豆怎么获得？"));

        RecyclerView list = ((WrapRecyclerView) help.findViewById(R.id.wrap_recyler)).recyclerView;
        click(list.findViewHolderForAdapterPosition(0).itemView);
        HelpDetailActivity detail = next(HelpDetailActivity.class);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("?id=9161"));
        click(detail, R.id.tv_useless);

        assertEquals("感谢您的反馈", toast());
        JsonObject feedback = server.rows("helpFeedbacks").get(0);
        assertEquals("9161", feedback.get("sysHelpId").getAsString());
        // Pressing tv_useless records isSolve 0 for 9161, the id the detail page loaded, under the
        // user logged in above.
        assertEquals(0, feedback.get("isSolve").getAsInt());
        assertEquals("10001", feedback.get("userId").getAsString());
    }

    @Test
    public void versionCheckOffersTheUpdateAndTheDownloadReportsProgress() throws Exception {
        server.setVersion("2.0.0", 1, "修复报名问题;优化职位搜索");
        home(null);
        VersionUpdateDialog dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        String offer = texts(dialog.getWindow().getDecorView());
        // Notes are split on ';' and shown with a full-width '；': 修复报名问题;优化职位搜索 shows 修复报名问题；.
        assertTrue(offer, offer.contains("V2.0.0版本更新") && offer.contains("修复报名问题；"));

        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_progress).getVisibility());
        Intent start = shadowOf(app).getNextStartedService();
        // Robolectric only records startService, so the service is built and started by hand from
        // the recorded intent, with flags 0 and start id 1.
        Robolectric.buildService(ApkDownLoadService.class, start).create().startCommand(0, 1);
        // Polls at most 500 times, about 5 s of real sleep, running posted work each round, until
        // the finished download closes the dialog.
        for (int i = 0; i < 500 && dialog.isShowing(); i++) {
            sleep(10);
            settle();
        }

        assertFalse(dialog.isShowing());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_current)).getText().toString());
        // The file is named after the offered version, hg_app_2.0.0.apk for 2.0.0, in the app's
        // external Downloads directory.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "hg_app_2.0.0.apk");
        // The saved file must match, byte for byte, what the server serves at the URL in the
        // VersionBean the service was started with.
        assertArrayEquals(get(((VersionBean) start.getSerializableExtra("VersionBean")).getUrl()), Files.readAllBytes(apk.toPath()));
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void signingTheCurrentContractFromTheMeTab() throws Exception {
        ActivityController<MainActivity> home = home(null);
        MainActivity main = home.get();
        login(main, PHONE_NAMED);
        tap(main.findViewById(R.id.nav_view), "rectSet", 3); // the me tab
        View banner = main.findViewById(R.id.ll_sign_go);
        assertEquals(View.VISIBLE, banner.getVisibility());

        click(banner);
        WebViewContractActivity contract = next(WebViewContractActivity.class);
        // Pausing home, as if the contract screen covered it, lets the resume() below run its
        // return refresh, after which the sign banner must be gone.
        home.pause();
        String url = shadowOf((WebView) contract.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()));
        // the signing page, as the WebView would open it
        assertTrue(new String(get(url), StandardCharsets.UTF_8).contains("合同签署成功"));
        // After the page fetch the first contracts row must hold status 2, so loading the signing
        // page is what records the signature.
        assertEquals(2, server.rows("contracts").get(0).get("status").getAsInt());

        click(contract, R.id.iv_back);
        assertTrue(contract.isFinishing());
        home.resume();
        settle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
