/*
 * Holds one notification: id, title, content, creation time kept as text, and an int skipType that
 * decides how a tap on it is handled.
 */
package com.velrodex.bean;

/**
 * A message of the notification list (column/list); skipType 1 has a detail link; createTime in epoch ms.
 */
public class NotificationBean {

    private String id;
    private int skipType;
    private String notificationTitle;
    private String notificationContent;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
