package com.velrodex.jpush;

/**
 * EventBus event: the message list was read or changed, so the unread badge is fetched again.
 */
public class MsgEvent {
}
