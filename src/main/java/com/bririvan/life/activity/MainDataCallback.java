/*
 * Async callback that loads the style lists for the main activity's three grid pages. On success
 * it caches the result in ApiConfig, sorts each style group into listOne, listTwo or listThree by
 * its message text, binds each list to its grid page and registers the shake listener. On failure
 * it shows the reload button in place of the pager.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.StyleListResult;
import com.bririvan.model.ListResult;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

/**
 * 
 * <p>異步回調類</p>
 */

final class MainDataCallback extends DispatchTask{
	final c_search_main_activity mainActivity;
	
	MainDataCallback(c_search_main_activity a,Context context){
		super(context);
		mainActivity=a;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Object result, int resultCode) {
		// A result code of 0 or a null result shows the reload button and hides the pager.
		if(resultCode==0){
			mainActivity.reloadButton.setVisibility(View.VISIBLE);
			mainActivity.viewPager.setVisibility(View.GONE);
		}else{
			StyleListResult rr=(StyleListResult)result;
			if(rr==null){
				mainActivity.viewPager.setVisibility(View.GONE);
				mainActivity.reloadButton.setVisibility(View.VISIBLE);
				return;
			}
			mainActivity.viewPager.setVisibility(View.VISIBLE);
			mainActivity.reloadButton.setVisibility(View.GONE);
			// ApiConfig.cachedStyles keeps the whole style result.
			ApiConfig.cachedStyles=rr;
			ArrayList<ListResult> listResult = rr.styles;
			// Groups are matched on their exact message text. Any group that is neither of the
			// first two goes to listThree, so if there are several such groups the last one wins,
			// and a missing group leaves its list as it was.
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
			c_search_main_activity.bindGridAdapter(mainActivity, 0, mainActivity.gridPage1, mainActivity.listOne);
			c_search_main_activity.bindGridAdapter(mainActivity, 1, mainActivity.gridPage2, mainActivity.listTwo);
			c_search_main_activity.bindGridAdapter(mainActivity, 2, mainActivity.gridPage3, mainActivity.listThree);
			c_search_main_activity.registerShakeListener(mainActivity);
		}
	}
}
