package com.bririvan.custom.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.life.activity.R;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;

/**
 * Row count and last-row colour depend on ApiConfig.loginUserId, which the constructor loads
 * from the "USERID" preference.
 */
final class MenuAdapter extends BaseAdapter {
	public MenuAdapter(MenuView menuView) {
		this.menuView = menuView;
		// Sets the shared ApiConfig.loginUserId each time an adapter is built, with 0 as the
		// default passed in.
		ApiConfig.loginUserId = (Integer) GuessPriceDao.getPref(
				menuView.context, "USERID", Integer.valueOf(0));
	}

	// Without a logged-in user the last item is hidden.
	@Override
	public final int getCount() {
		return ApiConfig.loginUserId == 0 ? menuView.menuItems.size() - 1
				: menuView.menuItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder holder;
		if (convertView == null) {
			convertView = menuView.inflater.inflate(R.layout.item_menu, null);
			holder = new MenuItemHolder(menuView);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.icon = (LinearLayout) convertView.findViewById(R.id.layout_middle);
			convertView.setTag(holder);
		} else {
			holder = (MenuItemHolder) convertView.getTag();
		}

		holder.title.setText((CharSequence) menuView.menuItems.get(position));
		// enabledFlags needs an entry for every visible position.
		if (menuView.enabledFlags[position])
			holder.icon.setVisibility(View.VISIBLE);
		else
			holder.icon.setVisibility(View.GONE);

		// The last entry is drawn red; when getCount hides it, this branch is never taken.
		if (position == menuView.menuItems.size() - 1)
			holder.title.setTextColor(Color.RED);
		else
			holder.title.setTextColor(Color.WHITE);

		return convertView;
	}

	final MenuView menuView;

}
