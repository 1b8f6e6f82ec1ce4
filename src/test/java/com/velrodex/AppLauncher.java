/*
 * Drives the app one screen at a time: each pass waits, drains the main looper, prints the current
 * activity, taps the guide's start button and any dialog's OK button, then follows the next intent
 * the app started, until a pass starts none.
 */
package com.velrodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.velrodex.activity.LoadActivity;
import com.velrodex.activity.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The start command (README): the host's part under Robolectric. It starts the app from its launcher activity against
 * the backend replacement, lets the main looper run, opens each activity the app starts and prints each screen it
 * reaches (with a dialog over it) and the SMS outbox. Like a first-time user, it taps through the guide and accepts
 * the privacy notice. Not a test: run it with -Dtest=AppLauncher.
 */
public class AppLauncher extends AppCase {

    @Test
    public void run() {
        // Silences the java.util.logging logger named OkGo so its output does not mix with the
        // printed screens.
        Logger.getLogger("OkGo").setLevel(Level.OFF);
        server.printSms = true;
        System.out.println("backend replacement at " + server.url());
        Activity screen = launch(StartActivity.class);
        while (screen != null) {
            // Real time, not looper time: StartActivity moves on from a thread of its own, so its
            // work must land before settle drains the queue.
            sleep(400);
            settle();
            print(screen);
            if (screen instanceof LoadActivity) click(screen, R.id.tv_start);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog with a btn_ok is accepted; any other dialog is printed and
            // left open, and the screen is printed again after the tap.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null) {
                click(dialog.findViewById(R.id.btn_ok));
                print(screen);
            }
            // Each call takes one intent off the queue, so if a pass starts several activities the
            // rest are followed on later passes; null ends the loop.
            Intent intent = shadowOf(app).getNextStartedActivity();
            screen = intent == null ? null : launch(className(intent), intent);
        }
        System.out.println("== SMS outbox: " + server.outbox);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> className(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(texts(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            System.out.print(texts(dialog.getWindow().getDecorView()));
        }
    }
}
