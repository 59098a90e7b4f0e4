/*
 * Receives the program parade result and passes it to showProgramParade only when the status is
 * non-zero and the response is non-null, and otherwise leaves the screen unchanged.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.ParadeResponse;
import com.bririvan.task.DispatchTask;

/**
 * 回调函数
 * <p>Title: ProgramParadeCallback</p>
 */
final class ProgramParadeCallback extends DispatchTask
{
	ProgramParadeCallback(b_channel_program_parade_activity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	final b_channel_program_parade_activity activity;

	@Override
	protected final void onResult(Object data, int status)
	{
		if(status != 0)
        {
			ParadeResponse result = (ParadeResponse)data;
			if (result != null) {
				b_channel_program_parade_activity.showProgramParade(activity, result);
			}
        }
	}
}
