package com.velrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velrodex.activity.MainActivity;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.Md5Util;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

/**
 * Base of the app's tests. It does the host's part: one backend replacement for the JVM (seeded afresh before each
 * test) that Config points at before it loads, activities started from the intents the app sends, the main looper
 * and the network let run until both are quiet.
 */
@RunWith(AppRunner.class)
public abstract class AppCase {
    /** The seed's user with a password (123456), a profile but no real name. */
    protected static final String PHONE = "13800000001";
    /** The seed's real-named user, with a group, WeChat and Alipay bound. */
    protected static final String PHONE_NAMED = "13800000002";

    protected static final BackendServer server = Backend.get();

    protected Application app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void resetBackend() throws Exception {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper and waits for the app's network calls until nothing is left to do. */
    protected void settle() {
        int quiet = 0;
        for (int round = 0; quiet < 3 && round < 2000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
                sleep(5);
            }
        }
    }

    /** Lets time pass on the main looper (delayed posts run), then settles. */
    protected void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (on the real clock, settling) until done holds, and fails if it never does. */
    protected void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            sleep(10);
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Builds, sets up and settles the activity, kept to be destroyed after the test; for tests that drive its lifecycle. */
    protected <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        controller.setup();
        settle();
        return controller;
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        return open(type, intent).get();
    }

    /**
     * Ends the test's screens as the end of the app's process would: each is destroyed, and what still listens on
     * the app's event bus (a static that outlives the test) is let go.
     */
    @After
    public void closeScreens() throws Exception {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).destroy();
        }
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field(EventBus.getDefault(), "typesBySubscriber")).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    protected <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(app, type));
    }

    /** The intent of the next activity the app started; fails when it started none. */
    protected Intent nextIntent() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** Opens the next activity the app started, which must be of the given type, as the host would. */
    protected <A extends Activity> A next(Class<A> type) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Hands what a finished activity set as its result back to the activity that started it for one. */
    protected void returnResult(Activity caller, Activity finished, Intent request) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible views under root, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(text.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The view was measured to a width that is a size: not 0, and with no measure-spec mode bits in it. */
    protected static void assertMeasuredWidth(View view) {
        assertTrue(view.getMeasuredWidth() > 0);
        assertEquals(view.getMeasuredWidth(), view.getMeasuredWidthAndState());
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The entry under root that shows exactly this text: its list row (a RecyclerView's child), else the child of root. */
    protected static View item(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " not shown", view);
        while (view.getParent() != root && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The content of the latest popup window. */
    protected View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Picks an entry of the latest list dialog by its text. */
    protected void pick(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(item));
        settle();
    }

    /** Chooses "相册" in the photo dialog and the device's one picture in the image picker, handed back to activity. */
    protected void pickPhoto(Activity activity) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "photo.png"));
        pick("相册");
        Intent request = nextIntent();
        ImageGridActivity picker = launch(ImageGridActivity.class, request);
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.performItemClick(null, 0, 0);
        click(find(picker.getWindow().getDecorView(), "完成"));
        returnResult(activity, picker, request);
    }

    /** The value of the owner's field of this name (declared by its own class), however private. */
    protected static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Draws a view that makes its touch areas (its List<Rect> field named areas) while drawing, then touches the middle of area i. */
    @SuppressWarnings("unchecked")
    protected void tap(View view, String areas, int i) throws Exception {
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        Rect r = ((List<Rect>) field(view, areas)).get(i);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        settle();
    }

    /** The userId of the server's user with this phone. */
    protected static String userId(String phone) {
        return server.userByPhone(phone).get("userId").getAsString();
    }

    /** The rows of the server's table that belong to this user. */
    protected static List<JsonObject> rows(String table, String userId) {
        return server.rows(table).stream().filter(r -> userId.equals(r.get("userId").getAsString())).collect(Collectors.toList());
    }

    /** Logs the user in by password through the app's own login call, as the login screen does. */
    protected void login(Activity activity, String phone) throws Exception {
        JSONObject params = new JSONObject();
        params.put("phone", phone);
        params.put("password", Md5Util.md5("123456"));
        final boolean[] done = new boolean[1];
        new UserController().login(params, activity, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        settle();
        if (!done[0]) throw new AssertionError("login did not answer");
    }

    /** Logs the user in from a plain activity of its own, before the test opens its screens. */
    protected void login(String phone) throws Exception {
        login(launch(Activity.class), phone);
    }

    /** The main screen with the guide and the consent done, the user with this phone (unless null) logged in first. */
    protected ActivityController<MainActivity> home(String phone) throws Exception {
        AppSharePreferencesUtil.saveBooleanForAPP(app, "guide", false);
        AppSharePreferencesUtil.saveBooleanForAPP(app, "is first show dialog", false);
        AppSharePreferencesUtil.saveBooleanForAPP(app, "agree protocol", true);
        if (phone != null) login(phone);
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** What WeChat hands the app's entry activity after the user acts there: the answer in the intent its SDK reads. */
    protected void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp", wx = "com.tencent.mm";
        Intent intent = new Intent(app, entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", wx)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, wx));
        launch(entry, intent);
    }

    /** The JVM's one backend replacement, started before any test's Config loads. */
    static final class Backend {
        private static BackendServer server;

        static synchronized BackendServer get() {
            if (server == null) {
                server = BackendServer.start(0);
                System.setProperty("velrodex.domain", server.url());
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(server.port()));
            }
            return server;
        }
    }
}
