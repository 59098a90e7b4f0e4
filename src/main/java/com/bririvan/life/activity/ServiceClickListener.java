package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Opens an article through openItem. The list and position are captured, and the item is
 * read only at click time.
 */
final class ServiceClickListener implements OnClickListener{

	ServiceClickListener(a_chihuo_main_activity a_chihuo_main_activity, ArrayList<Article> items,
			int position) {
		this.activity=a_chihuo_main_activity;
		this.items=items;
		this.position=position;
	}

	final a_chihuo_main_activity activity;
	private final ArrayList<Article> items;
	private final int position;
	@Override
	public final void onClick(View v) {
		a_chihuo_main_activity.openItem(activity, items.get(position));
	}
	
	}
