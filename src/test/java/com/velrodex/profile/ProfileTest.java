/*
 * Covers the profile screens of a logged-in user: real-name verification, personal info rows, job
 * preference with the city picker, resume experiences and certificates, and personal tags. Most
 * tests start with onHome, which logs in on a launched main screen. row and edit find label-list
 * rows by their left label, and pickers are driven through popup, pick and ShadowDialog. The
 * velrodex.ocr and velrodex.location system properties inject scan results and a location fix, and
 * clearSettings removes both after every test. Results are checked on the server through
 * userByPhone and through per-user tables, where 10001 is PHONE's id.
 */
package com.velrodex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.msd.ocr.idcard.ScanActivity;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.AuthenticationActivity;
import com.velrodex.activity.user.CityListActivity;
import com.velrodex.activity.user.ExperienceActivity;
import com.velrodex.activity.user.JobPreferenceActivity;
import com.velrodex.activity.user.PersonalActivity;
import com.velrodex.activity.user.SkillActivity;
import com.velrodex.activity.user.TagPersonalActivity;
import com.velrodex.activity.user.VitaActivity;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.view.WheelView;
import com.ycuwq.datepicker.date.DatePicker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** Real name, personal info, job preference with the city list, the resume and its parts, personal tags. */
public class ProfileTest extends AppCase {

    @After
    public void clearSettings() {
        System.clearProperty("velrodex.ocr");
        System.clearProperty("velrodex.location");
    }

    @Test
    public void realNameTakesTheNumberFromTheIdCardScan() throws Exception {
        onHome(PHONE);
        // open returns the ActivityController so the resume screen can be paused now and resumed
        // after verification, which shows whether it re-reads the user when it returns.
        ActivityController<VitaActivity> vita = open(VitaActivity.class, new Intent(app, VitaActivity.class));
        assertEquals(View.GONE, vita.get().findViewById(R.id.iv_sex_mark).getVisibility()); // no sex before the real name
        vita.pause();
        PersonalActivity personal = launch(PersonalActivity.class);
        click(row(personal, "实名认证"));
        AuthenticationActivity auth = next(AuthenticationActivity.class);

        click(auth, R.id.tv_ok);
        assertEquals("请填写姓名", toast());
        type(auth, R.id.et_name, "张三");
        // A name is required before the id is checked; "12345" fails the format check.
        type(auth, R.id.et_identity, "12345");
        click(auth, R.id.tv_ok);
        assertEquals("身份证号码格式不正确", toast());

        // The injected scan carries an 18-digit number that ScanActivity's result writes into the
        // identity field.
        System.setProperty("velrodex.ocr", "{\"num\":\"110101199003077777\"}");
        click(auth, R.id.iv_photo);
        Intent scan = nextIntent();
        returnResult(auth, launch(ScanActivity.class, scan), scan);
        assertEquals("110101199003077777", text(auth, R.id.et_identity));
        click(auth, R.id.tv_ok);
        assertEquals("实名认证成功", toast());
        assertTrue(auth.isFinishing());
        JsonObject user = server.userByPhone(PHONE);
        assertEquals("张三", user.get("name").getAsString());
        assertEquals("110101199003077777", user.get("identityCode").getAsString());
        // Resume then settle lets the returning screen finish reloading before the sex mark is
        // checked.
        vita.resume();
        settle();
        assertEquals(View.VISIBLE, vita.get().findViewById(R.id.iv_sex_mark).getVisibility());
    }

    @Test
    public void personalInfoSavesEachRow() throws Exception {
        onHome(PHONE);
        // A second instance is kept aside to replay a late base-info answer at the end of the
        // test.
        PersonalActivity earlier = launch(PersonalActivity.class);
        PersonalActivity personal = launch(PersonalActivity.class);
        click(row(personal, "昵称"));
        Dialog label = ShadowDialog.getLatestDialog();
        ((EditText) label.findViewById(R.id.et_label66)).setText("蓝天");
        click(label.findViewById(R.id.tv_bt));
        click(row(personal, "最高学历"));
        // Confirming without moving the wheels saves the default choices, read back below as
        // education 0 and 汉族.
        click(popup().findViewById(R.id.tv_ok));
        click(row(personal, "民族"));
        click(popup().findViewById(R.id.tv_ok));
        click(row(personal, "参加工作时间"));
        ((DatePicker) popup().findViewById(R.id.datePicker)).getYearPicker().setSelectedYear(2018, true);
        click(popup().findViewById(R.id.tv_ok));

        // The detailed address cannot be edited until an area is chosen.
        click(row(personal, "详细地址"));
        assertEquals("请先选择所在地区", toast());
        click(row(personal, "所在地区"));
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        click(row(personal, "详细地址"));
        label = ShadowDialog.getLatestDialog();
        ((EditText) label.findViewById(R.id.et_label66)).setText("科技园南路1号");
        click(label.findViewById(R.id.tv_bt));
        assertEquals("修改成功", toast());

        String shown = texts(personal);
        // The area is joined with single spaces, the same string stored in residenceProvinces.
        assertTrue(shown, shown.contains("蓝天") && shown.contains("广东省 深圳市 南山区") && shown.contains("2018年"));
        JsonObject user = server.userByPhone(PHONE);
        assertEquals("蓝天", user.get("nickName").getAsString());
        assertEquals(0, user.get("education").getAsInt());
        assertEquals("汉族", user.get("nation").getAsString());
        assertTrue(user.has("initialWorkTime"));
        assertEquals("广东省 深圳市 南山区", user.get("residenceProvinces").getAsString());
        assertEquals("科技园南路1号", user.get("residenceAddress").getAsString());


        // a base-info answer that comes after the user info has drawn the rows still shows the saved start
        ((UserController) field(earlier, "controller")).getBaseUserInfo(userId(PHONE), earlier, (ResponseCallback<?>) field(earlier, "UserBaseCall"));
        settle();
        assertTrue(texts(earlier), texts(earlier).contains("2018年"));
    }

    @Test
    public void avatarIsUploadedFromTheImagePicker() throws Exception {
        onHome(PHONE);
        PersonalActivity personal = launch(PersonalActivity.class);
        click(personal, R.id.ll_header);
        pickPhoto(personal);
        // The upload finishes asynchronously, so the test polls until the stored avatar URL points
        // under /files/.
        await(() -> server.userByPhone(PHONE).get("headImgUrl").getAsString().contains("/files/"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void jobPreferenceSavesCitySalaryTypeAndStartTime() throws Exception {
        onHome(PHONE);
        JobPreferenceActivity preference = launch(JobPreferenceActivity.class);
        assertTrue(texts(preference).contains("深圳市"));
        click(row(preference, "期望城市"));
        Intent request = nextIntent();
        CityListActivity cities = launch(CityListActivity.class, request);
        click(item(cities.findViewById(R.id.indexableLayout), "苏州市"));
        returnResult(preference, cities, request);
        click(row(preference, "期望月薪"));
        // The default salary choice is saved as 2000 and 3000 and shown as 2000-3000元.
        click(popup().findViewById(R.id.tv_ok));
        click(row(preference, "求职类型"));
        // 技工 is stored as jobType 1 and 两周内可入职 as entryTimeState 1, as asserted below.
        click(item(popup(), "技工"));
        click(row(preference, "到岗时间"));
        click(item(popup(), "两周内可入职"));

        String shown = texts(preference);
        assertTrue(shown, shown.contains("苏州市") && shown.contains("2000-3000元") && shown.contains("技工"));
        JsonObject intention = rows("intentions", "10001").get(0);
        // The province and city are stored together, separated by a space.
        assertEquals("江苏省 苏州市", intention.get("provinces").getAsString());
        assertEquals("2000", intention.get("salaryMin").getAsString());
        assertEquals("3000", intention.get("salaryMax").getAsString());
        assertEquals(1, intention.get("jobType").getAsInt());
        assertEquals(1, intention.get("entryTimeState").getAsInt());

        // the open-ended 10000元以上 moves the maximum to "--" and is saved as 11000 with no maximum
        click(row(preference, "期望月薪"));
        WheelView min = popup().findViewById(R.id.wheel_min);
        // Scrolling eight item heights moves index 8, the open-ended choice, under the selection;
        // startScrollerTask and pass(500) let the wheel settle before confirming.
        min.scrollTo(0, min.getItemHeight() * 8);
        min.startScrollerTask();
        pass(500);
        click(popup().findViewById(R.id.tv_ok));
        intention = rows("intentions", "10001").get(0);
        assertEquals("11000", intention.get("salaryMin").getAsString());
        assertEquals("", intention.get("salaryMax").getAsString());
    }

    @Test
    public void cityListOffersTheLocatedCity() throws Exception {
        // The injected fix is latitude, longitude, province and city, separated by commas.
        System.setProperty("velrodex.location", "30.27,120.15,浙江省,杭州市");
        onHome(PHONE);
        JobPreferenceActivity preference = launch(JobPreferenceActivity.class);
        click(row(preference, "期望城市"));
        Intent request = nextIntent();
        CityListActivity cities = launch(CityListActivity.class, request);
        assertEquals("杭州市", text(cities, R.id.tv_current_city));
        click(cities, R.id.tv_current_city);
        returnResult(preference, cities, request);
        assertTrue(texts(preference).contains("杭州市"));
        assertEquals("浙江省 杭州市", rows("intentions", "10001").get(0).get("provinces").getAsString());
    }

    @Test
    public void theCurrentCityTakenBeforeAFixLeavesThePreferenceAndResumeReadable() throws Exception {
        onHome(PHONE);
        JobPreferenceActivity preference = launch(JobPreferenceActivity.class);
        click(row(preference, "期望城市"));
        Intent request = nextIntent();
        CityListActivity cities = launch(CityListActivity.class, request);
        click(cities, R.id.tv_current_city); // no location setting: no fix, so no city and no province
        returnResult(preference, cities, request);
        // Without a fix, the province is stored as the text null followed by the separator and an
        // empty city.
        assertEquals("null ", rows("intentions", "10001").get(0).get("provinces").getAsString());
        assertTrue(texts(launch(JobPreferenceActivity.class)).contains("期望城市"));
        // The resume still renders and keeps the salary range even though the stored province is
        // unreadable.
        assertTrue(texts(launch(VitaActivity.class)).contains("5000-8000"));
    }

    @Test
    public void resumeShowsIntentionExperiencesAndCertificates() throws Exception {
        // PHONE_NAMED has a seeded resume with an intention, an experience and a certificate.
        onHome(PHONE_NAMED);
        String shown = texts(launch(VitaActivity.class));
        assertTrue(shown, shown.contains("李强") && shown.contains("技工") && shown.contains("深圳市"));
        assertTrue(shown, shown.contains("华瑞汽车零部件有限公司") && shown.contains("焊工证（初级）"));
    }

    @Test
    public void experienceIsAddedEditedAndDeleted() throws Exception {
        onHome(PHONE);
        click(launch(VitaActivity.class), R.id.rl_exp);
        ExperienceActivity add = next(ExperienceActivity.class);
        click(add, R.id.tv_sure);
        assertEquals("填写公司名称", toast());
        edit(add, "公司名称", "蓝鲸电子");
        edit(add, "担任职位", "操作工");
        click(row(add, "入职日期"));
        ((DatePicker) popup().findViewById(R.id.datePicker)).getYearPicker().setSelectedYear(2020, true);
        click(popup().findViewById(R.id.tv_ok));
        click(row(add, "离职日期"));
        // The leave date is confirmed with the picker's default.
        click(popup().findViewById(R.id.tv_ok));
        type(add, R.id.et_content, "负责贴片机上料");
        click(add, R.id.tv_sure);
        assertEquals("保存成功", toast());
        assertTrue(add.isFinishing());
        assertEquals("蓝鲸电子", rows("resumeJobs", "10001").get(0).get("factoryName").getAsString());

        // Tapping the listed experience by company name opens the same screen in edit mode.
        click(item(launch(VitaActivity.class).findViewById(R.id.exview), "蓝鲸电子"));
        ExperienceActivity change = next(ExperienceActivity.class);
        edit(change, "担任职位", "班组长");
        click(change, R.id.tv_sure);
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals("班组长", rows("resumeJobs", "10001").get(0).get("position").getAsString());

        click(item(launch(VitaActivity.class).findViewById(R.id.exview), "蓝鲸电子"));
        ExperienceActivity remove = next(ExperienceActivity.class);
        // On an existing entry, the title bar's right button deletes it.
        click(remove.tvRight);
        assertEquals("删除成功", toast());
        assertTrue(remove.isFinishing());
        assertTrue(rows("resumeJobs", "10001").isEmpty());
        // With no experiences left, the add entry is shown again.
        assertTrue(launch(VitaActivity.class).findViewById(R.id.rl_exp).isShown());
    }

    @Test
    public void certificateIsAddedWithItsPhotoEditedAndDeleted() throws Exception {
        onHome(PHONE);
        click(launch(VitaActivity.class), R.id.rl_skill);
        SkillActivity add = next(SkillActivity.class);
        edit(add, "证书名称", "电工证");
        click(add, R.id.tv_sure);
        // Validation runs in order: name, then issue date, then photo.
        assertEquals("选择发证时间", toast());
        click(row(add, "发证时间"));
        click(popup().findViewById(R.id.tv_ok));
        click(add, R.id.tv_sure);
        assertEquals("证书照片不能为空", toast());
        click(add, R.id.img_add);
        pickPhoto(add);
        // The photo uploads asynchronously; the delete icon appears only once it is attached.
        await(() -> add.findViewById(R.id.iv_del).isShown());
        click(add, R.id.tv_sure);
        assertTrue(add.isFinishing());
        JsonObject certificate = rows("certificates", "10001").get(0);
        assertEquals("电工证", certificate.get("certificateName").getAsString());
        assertTrue(certificate.get("certificateUrl").getAsString().contains("/files/"));

        click(item(launch(VitaActivity.class).findViewById(R.id.skill_view), "电工证"));
        SkillActivity change = next(SkillActivity.class);
        edit(change, "证书名称", "高级电工证");
        click(change, R.id.tv_sure);
        assertTrue(change.isFinishing());
        assertEquals("高级电工证", rows("certificates", "10001").get(0).get("certificateName").getAsString());

        click(item(launch(VitaActivity.class).findViewById(R.id.skill_view), "高级电工证"));
        SkillActivity remove = next(SkillActivity.class);
        click(remove.tvRight);
        assertTrue(remove.isFinishing());
        assertTrue(rows("certificates", "10001").isEmpty());
    }

    @Test
    public void personalTagsAreSavedAndShownOnTheResume() throws Exception {
        onHome(PHONE);
        click(launch(VitaActivity.class), R.id.tv_add_tag);
        TagPersonalActivity tags = next(TagPersonalActivity.class);
        click(find(tags.findViewById(R.id.wrv), "无纹身"));
        click(find(tags.findViewById(R.id.wrv), "接受倒班"));
        click(tags, R.id.tv_sure);
        assertTrue(tags.isFinishing());
        // Compared as sets because the test does not fix the order of the comma-separated tags.
        assertEquals(new HashSet<>(Arrays.asList("无纹身", "接受倒班")),
                new HashSet<>(Arrays.asList(server.userByPhone(PHONE).get("tags").getAsString().split(","))));
        assertTrue(texts(launch(VitaActivity.class)).contains("接受倒班"));
    }

    /** Logged in on the main screen, which keeps the area data the city picker reads. */
    private void onHome(String phone) throws Exception {
        // The main screen is launched without a user and then passed to login with the phone.
        login(home(null).get(), phone);
    }

    /** The row of the screen's label list whose left label is this. */
    private View row(Activity activity, String label) {
        // Screens built on full_view list their rows there, so the label text alone finds a row.
        return item(activity.findViewById(R.id.full_view), label);
    }

    /**
     * The text is set straight on the row's right-hand EditText rather than typed.
     */
    private void edit(Activity activity, String label, String text) {
        ((EditText) row(activity, label).findViewById(R.id.et_right)).setText(text);
    }
}
