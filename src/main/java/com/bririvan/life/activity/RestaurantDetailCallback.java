/*
 * Async callback that opens activity 105 with the fetched restaurant detail, passed as the
 * serializable extra "restaurantdetail".
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;

import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.task.DispatchTask;

/**
 * <p>獲取餐廳詳情數據事件</p>
 */
final class RestaurantDetailCallback extends DispatchTask {
	final c_search_resultlist_activity resultActivity;
	
	RestaurantDetailCallback(c_search_resultlist_activity a,Context context) {
		super(context);
		resultActivity = a;
	}

	@Override
	protected final void onResult(Object result, int resultCode) {
		// A result code of 0 or a null detail opens nothing, and this callback shows no message.
		if(resultCode==0){
			return;
		}
		RestaurantDetail detail=(RestaurantDetail)result;
		if(detail==null){
			return;
		}
		Bundle bundle=new Bundle();
		bundle.putSerializable("restaurantdetail", detail);
		ActivityLauncher.startActivityById(resultActivity, 105, bundle);		
	}
}
