/*
 * Progress percentage; VersionUpdateDialog treats 100 as finished and closes itself.
 */
package com.velrodex.eventbean;

/**
 * 下载进度
 */
public class VersionEvent {
    public int progress;

    public VersionEvent(int progress) {
        this.progress = progress;
    }
}
