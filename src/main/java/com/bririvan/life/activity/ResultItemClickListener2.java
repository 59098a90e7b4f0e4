/*
 * Handles a click on a result row. If the activity was opened from launch, it returns the
 * restaurant to the caller with result code 400 and finishes; otherwise it requests details by the
 * row's count field.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.TravelPlan;

import java.io.Serializable;

/**
 * 
 * <p>商家列表單擊選項事件</p>
 */

final class ResultItemClickListener2 implements AdapterView.OnItemClickListener {
	final c_search_resultlist_activity resultActivity;

	ResultItemClickListener2(c_search_resultlist_activity activity) {
		resultActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the list size, such as a footer row, are ignored.
		if(position>=resultActivity.resultList.size()){
			return;
		}
		if(resultActivity.isFromLaunch){
			Intent intent=new Intent();
			intent.putExtra("restaurant", (Serializable) resultActivity.resultList.get(position));
			resultActivity.setResult(400, intent);
			resultActivity.finish();
		}else{
			c_search_resultlist_activity.sendItemRequest(resultActivity, ((TravelPlan)resultActivity.resultList.get(position)).count);
		}
	}
}
