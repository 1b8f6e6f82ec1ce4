/*
 * Reacts to two JPush broadcast actions and ignores all others. A received notification posts an
 * event on the default EventBus, and an opened notification starts MainActivity with a jpush flag.
 */
package com.velrodex.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrodex.activity.MainActivity;
import com.velrodex.eventbean.JpushEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Push messages: a received one makes MainActivity refresh the unread badge (JpushEvent), an
 * opened notification shows the system messages (MainActivity with "jpush").
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            EventBus.getDefault().post(new JpushEvent());
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("jpush", true);
            // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TOP
            // reuses a running MainActivity by removing the activities above it.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
        }
    }
}
