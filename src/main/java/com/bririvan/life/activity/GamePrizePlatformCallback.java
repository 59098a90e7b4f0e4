/*
 * Receives the prize list result for the game prize platform screen, stores it on the activity,
 * and asks the activity to show the prizes.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.GuessPriceReceivesResponse;
import com.bririvan.task.DispatchTask;

/**
 * 回调函数
 * <p>Title: GamePrizePlatformCallback</p>
 */
final class GamePrizePlatformCallback extends DispatchTask
{
  final b_channel_gameprizeplatform_activity activity;

  GamePrizePlatformCallback(b_channel_gameprizeplatform_activity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  protected final void onResult(Object data, int status)
  {
	// A zero status is ignored, and any other status stores the result, even when it is null,
	// before the null checks run.
	if(status != 0)
    {
      this.activity.prizeResult = ((GuessPriceReceivesResponse)data);
      // Prizes are shown only when both the response and its items are non-null.
      if(activity.prizeResult != null && activity.prizeResult.items != null){
    	  b_channel_gameprizeplatform_activity.showPrizes(this.activity);
      }
     
      
    }
  }
}
