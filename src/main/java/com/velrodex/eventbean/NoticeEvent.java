/*
 * Event object carrying one boolean flag set by its constructor.
 */
package com.velrodex.eventbean;

public class NoticeEvent {
    public boolean isRecommendOpen ;

    public NoticeEvent(boolean isRecommendOpen) {
        this.isRecommendOpen = isRecommendOpen;
    }
}
