package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * Opens the article at the captured position through openItem. The item is read at click
 * time.
 */
final class SelectionClickListener  implements OnClickListener{

	SelectionClickListener(a_chihuo_main_activity a_chihuo_main_activity, ArrayList<Article> items,
			int k) {
		this.activity=a_chihuo_main_activity;
		this.items=items;
		this.position=k;
	}
	final a_chihuo_main_activity activity;
	private final ArrayList<Article> items;
	private final int position;

	@Override
	public final void onClick(View v) {
		a_chihuo_main_activity.openItem(activity, (Article)items.get(position));
	}

	}
