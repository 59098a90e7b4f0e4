package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Shares an article through shareItem. The item is read from the captured list at click time.
 */
final class AreaClickListener2 implements OnClickListener{
	AreaClickListener2(a_chihuo_main_activity a_chihuo_main_activity, ArrayList<Article> items,
			int j) {
		this.activity=a_chihuo_main_activity;
		this.items=items;
		this.position=j;
	}
	final a_chihuo_main_activity activity;
	private final ArrayList<Article> items;
	private final int position;
	@Override
	public final void onClick(View v) {
		a_chihuo_main_activity.shareItem(activity, (Article)items.get(position));
	}

	}
