package com.velrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.Md5Util;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        A activity = controller.setup().get();
        settle();
        return activity;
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
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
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
