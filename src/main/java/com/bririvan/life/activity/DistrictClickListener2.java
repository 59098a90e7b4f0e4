package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Shares the article at the captured position through shareItem. The position must still be
 * valid in items at click time.
 */
final class DistrictClickListener2 implements OnClickListener
{
	final a_chihuo_main_activity activity;
	private final ArrayList<Article> items;
	private final int position;
	DistrictClickListener2(a_chihuo_main_activity a_chihuo_main_activity, ArrayList<Article> items,
			int position)
	{
	    
		this.activity=a_chihuo_main_activity;
		this.items=items;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		a_chihuo_main_activity.shareItem(activity, (Article)items.get(position));
	}

}
