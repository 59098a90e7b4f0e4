package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.ServiceListResult;
import com.bririvan.task.DispatchTask;

/**
 * Receives the service list for the self-setting screen, stores its services in tagList, then has
 * buildTagRows fill facilitiesLayout from them.
 */
final class SelfSettingRequestCallback extends DispatchTask {

	final d_selfsetting_activity activity;

	SelfSettingRequestCallback(d_selfsetting_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Object data, int status) {
		// A zero status or a null result leaves tagList and the layout untouched; tagList must be
		// set before buildTagRows runs.
		if(status != 0) {
			ServiceListResult result = (ServiceListResult)data;
			if(result != null) {
				this.activity.tagList = result.services;
				d_selfsetting_activity.buildTagRows(this.activity, this.activity.facilitiesLayout);
			}
		}

	}

}
