/*
 * Async callback that, like MainDataCallback, fills and binds the three style grids from a style
 * result, registers the shake listener and caches the result in ApiConfig.cachedStyles.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.StyleListResult;
import com.bririvan.model.ListResult;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

final class MainListCallback extends DispatchTask{

	final c_search_main_activity mainActivity;
	
	MainListCallback(c_search_main_activity a,Context context){
		super(context);
		mainActivity=a;
	}
	
	
	@Override
	protected final void onResult(Object result, int resultCode) {
		// A result code of 0 only shows the reload button. Unlike MainDataCallback, it leaves the
		// visibility of the pager as it was.
		if(resultCode==0){
			mainActivity.reloadButton.setVisibility(View.VISIBLE);
		}else{
			StyleListResult rr=(StyleListResult)result;
			// A null result with a nonzero code hides the pager and shows the reload button, as
			// MainDataCallback does.
			if(rr==null){
				mainActivity.viewPager.setVisibility(View.GONE);
				mainActivity.reloadButton.setVisibility(View.VISIBLE);
				return;
			}
			mainActivity.reloadButton.setVisibility(View.GONE);
			mainActivity.viewPager.setVisibility(View.VISIBLE);
			ApiConfig.cachedStyles=rr;
			ArrayList<ListResult> listResult = rr.styles;
			// Each group goes to a list by exact message match. Unmatched groups go to listThree,
			// and the last such group wins.
			for (int i = 0; i < listResult.size(); i++) {
				ListResult result2 = listResult.get(i);
				if (result2.message.equals("就餐主题")) {
					mainActivity.listOne = result2.items;
				} else if (result2.message.equals("口味")) {
					mainActivity.listTwo = result2.items;
				} else {
					mainActivity.listThree = result2.items;
				}
			}
			// Indices 0 to 2 pair each list with its grid page. registerShakeListener is called
			// only on this success path, after all three grids are bound.
			c_search_main_activity.bindGridAdapter(mainActivity, 0, mainActivity.gridPage1, mainActivity.listOne);
			c_search_main_activity.bindGridAdapter(mainActivity, 1, mainActivity.gridPage2, mainActivity.listTwo);
			c_search_main_activity.bindGridAdapter(mainActivity, 2, mainActivity.gridPage3, mainActivity.listThree);
			c_search_main_activity.registerShakeListener(mainActivity);
		}
	}
}
