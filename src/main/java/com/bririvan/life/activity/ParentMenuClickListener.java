/*
 * Forwards a click to the hosting parent activity, which must be a mainActivity01, telling it to
 * snap its tab layout.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ParentMenuClickListener implements OnClickListener{

	ParentMenuClickListener(a_chihuo_main_activity a_chihuo_main_activity) {
		activity=a_chihuo_main_activity;
		
	}
	final a_chihuo_main_activity activity;
	@Override
	public final void onClick(View v) {
		((mainActivity01)activity.getParent()).snapTabLayout();
	}

	}
