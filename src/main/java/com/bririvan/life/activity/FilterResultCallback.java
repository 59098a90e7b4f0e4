/*
 * Async callback that stores the fetched service list in the filter activity's areas field and
 * then calls access$300 with serviceFacilities.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.ServiceListResult;
import com.bririvan.task.DispatchTask;

/**
 * 
 * <p>筛選條件異步回調類</p>
 */

final class FilterResultCallback extends DispatchTask{
	final c_search_filter_activity filterActivity;
	
	FilterResultCallback(c_search_filter_activity a,Context context){
		super(context);
		filterActivity=a;
	}

	@Override
	protected final void onResult(Object result, int resultCode) {
		// A result code of 0 or a null result leaves areas unchanged and skips the access$300
		// call.
		if(resultCode==0){
			return;
		}
		ServiceListResult rr=(ServiceListResult)result;
		if(rr==null){
			return;
		}
		filterActivity.areas=rr.services;
		c_search_filter_activity.access$300(filterActivity, filterActivity.serviceFacilities);
	}
}
