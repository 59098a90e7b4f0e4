/*
 * Runnable that releases the main activity's pages other than the one at currentIndex, read when
 * it runs.
 */
package com.bririvan.life.activity;

final class MainRefreshTask implements Runnable {
    final a_chihuo_main_activity activity;

    MainRefreshTask(a_chihuo_main_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        a_chihuo_main_activity.releaseOtherPages(this.activity, this.activity.currentIndex);
    }
}
