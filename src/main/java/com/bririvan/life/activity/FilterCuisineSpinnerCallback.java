/*
 * Async callback that fills the filter activity's area spinner with district names from a fetched
 * list of business circles, and keeps that list in ApiConfig.cachedItems.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.BusinessCircleList;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

/**
 * 商圈下拉框數據異步回調類
 */
final class FilterCuisineSpinnerCallback extends DispatchTask {
	final c_search_filter_activity filterActivity;

	FilterCuisineSpinnerCallback(c_search_filter_activity a,Context context) {
		super(context);
		filterActivity=a;
	}

	@Override
	protected final void onResult(Object result, int resultCode) {
		if(resultCode==0){
			return;
		}
		// The cast is unchecked, and the shared cache is replaced before the null check, so a null
		// result clears it.
		ApiConfig.cachedItems=(ArrayList<BusinessCircleList>)result;		
		if(ApiConfig.cachedItems==null){
			return;
		}
		// Names are copied in list order, so spinner index i matches cachedItems.get(i); an empty
		// list gives an empty spinner.
		String[] list = new String[ApiConfig.cachedItems.size()];
		for (int i = 0; i < ApiConfig.cachedItems.size(); i++) {
			list[i] = ((BusinessCircleList) ApiConfig.cachedItems.get(i)).districtName;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				filterActivity, R.layout.spinner_style, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		filterActivity.areaSpinner.setAdapter(adapter);
		// The first district is selected each time data arrives.
		filterActivity.areaSpinner.setSelection(0);
	}
}
