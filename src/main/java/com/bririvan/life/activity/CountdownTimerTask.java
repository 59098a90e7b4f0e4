/*
 * Timer tick for FullAdActivity's countdown: each run lowers countdownSeconds by one and hands the
 * outcome to activity.handler as a message.
 */
package com.bririvan.life.activity;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask
{

    final FullAdActivity activity;

    CountdownTimerTask(FullAdActivity fulladactivity)
    {
        super();
        activity = fulladactivity;
    }

    public final void run()
    {
        FullAdActivity adactivity = activity;
        adactivity.countdownSeconds = adactivity.countdownSeconds - 1;
        android.os.Message message = activity.handler.obtainMessage();
        // Example: starting at 3, the first three runs leave 2, 1 and 0 and send what 1; the
        // fourth leaves -1 and sends what 2.
        if(activity.countdownSeconds >= 0)
        {
            message.what = 1;
        } else
        {
            message.what = 2;
        }
        activity.handler.sendMessage(message);
    }
}
