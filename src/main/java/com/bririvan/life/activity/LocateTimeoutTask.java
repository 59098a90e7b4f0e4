/*
 * Timer tick that checks for a location fix, using the static counters it shares with the map
 * navigation screen and LocationReceiver.
 */
package com.bririvan.life.activity;

import java.util.TimerTask;

final class LocateTimeoutTask extends TimerTask {
	final a_map_navigation_activity activity;

	private final int sequence;

	LocateTimeoutTask(a_map_navigation_activity activity, int sequence) {
		this.activity = activity;

		this.sequence = sequence;
	}

	@Override
	public final void run() {
		// gives up after ten ticks, succeeds once a newer location has arrived
		a_map_navigation_activity.pollCount += 1;
		// pollCount is static, so it counts ticks since its last reset; Timer.cancel stops the
		// whole timer, so a later attempt needs a new Timer.
		if (a_map_navigation_activity.pollCount >= 10){
			this.activity.handler.sendEmptyMessage(2);
			a_map_navigation_activity.pollCount = 0;
			cancel();
			this.activity.timer.cancel();
		}
		if (this.sequence != a_map_navigation_activity.elapsedSeconds) {
			a_map_navigation_activity.pollCount = 0;
			this.activity.handler.sendEmptyMessage(1);
			cancel();
			this.activity.timer.cancel();
		}
	}
}
