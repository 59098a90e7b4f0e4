/*
 * Handles the search button by starting activity 301, passing either the trimmed keyword or, when
 * the field is empty, the hasCondition flag.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

/**
 * 
 * <p>關鍵詞搜索按鈕單擊事件</p>
 */

final class KeywordSearchClickListener implements View.OnClickListener {
	final c_search_main_activity mainActivity;
	
	KeywordSearchClickListener(c_search_main_activity activity){
		mainActivity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword=mainActivity.searchEdit.getText().toString().trim();
		// An empty or all-whitespace entry trims to "". That branch also calls resetSearchParams
		// after the launch, which the keyword branch does not.
		if(keyword==null||"".equals(keyword)){
			Bundle bundle = new Bundle();
			bundle.putBoolean("hasCondition", mainActivity.hasCondition);
			ActivityLauncher.startActivityById(mainActivity, 301,bundle);
			mainActivity.resetSearchParams();
			return;
		}
		
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		ActivityLauncher.startActivityById(mainActivity, 301,bundle);
	}
}
