/*
 * Counts timer ticks while a location request is pending and stops the activity's whole timer on
 * either of two events: the tenth tick, reported as handler message 2, or pendingRetries no longer
 * equal to the requestId captured at construction, reported as message 1.
 */
package com.bririvan.life.activity;

import java.util.TimerTask;

/**
 * 定时计数：计满10次或定位次数变化后停止计时器
 *
 */
final class ResultMapPollTask extends TimerTask {
	final c_search_resultmap_activity activity;
    private final int requestId;

    ResultMapPollTask(final c_search_resultmap_activity activity_, int requestId_) {
    	this.activity = activity_;
        this.requestId = requestId_;
    }

    @Override
    public final void run() {
        c_search_resultmap_activity.requestCount = c_search_resultmap_activity.requestCount + 1;
        if (c_search_resultmap_activity.requestCount >= 10) {
        	this.activity.handler.sendEmptyMessage(2);
            c_search_resultmap_activity.requestCount = 0;
            cancel();
            activity.locationTimer.cancel();
        }

        // The two checks are independent, so a tick that is the tenth and also sees a new fix
        // sends 2 and then 1.
        if (requestId != c_search_resultmap_activity.pendingRetries) {
            c_search_resultmap_activity.requestCount = 0;
            activity.handler.sendEmptyMessage(1);
            cancel();
            activity.locationTimer.cancel();
        }
    }
}
