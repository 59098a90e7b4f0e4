/*
 * Runnable that releases the main activity's pages other than the current one, then requests
 * garbage collection.
 */
package com.bririvan.life.activity;

final class MainMemoryCleanTask implements Runnable {
    final a_chihuo_main_activity activity;

    MainMemoryCleanTask(a_chihuo_main_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // currentIndex is read when the task runs, not when it is created.
        a_chihuo_main_activity.releaseOtherPages(this.activity, this.activity.currentIndex);
        System.gc();
    }
}
