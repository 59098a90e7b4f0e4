package com.bririvan.life.activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls on each Timer tick for a new location fix on the recommend screen, comparing the static
 * locationCount with the count captured when the task was made, and gives up after ten ticks.
 */
final class LocationCheckTask extends TimerTask {

	final d_recommend_activity activity;
	private final Timer timer;
	private final int expectedLocationCount;

	LocationCheckTask(d_recommend_activity activity, Timer timer, int expectedLocationCount) {
		this.activity = activity;
		this.timer = timer;
		this.expectedLocationCount = expectedLocationCount;
	}

	@Override
	public final void run() {
		// waitCount is static, so every task shares it, and either exit resets it to 0.
		d_recommend_activity.waitCount++;
		if(d_recommend_activity.waitCount >= 10) {
			this.activity.handler.sendEmptyMessage(3);
			d_recommend_activity.waitCount = 0;
			this.cancel();
			this.timer.cancel();
		}

		// Both checks run on the same tick, so a tick that reaches ten and also sees a new fix
		// sends 3 and then 2.
		if(this.expectedLocationCount != d_recommend_activity.locationCount) {
			d_recommend_activity.waitCount = 0;
			this.activity.handler.sendEmptyMessage(2);
			this.cancel();
			this.timer.cancel();
		}

	}

}
