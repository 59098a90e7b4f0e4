/*
 * Opens the plan detail screen for a tapped row by passing the plan item to ActivityLauncher with
 * id 411 as the plandetail extra.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

public final class PlanItemClickListener implements
		AdapterView.OnItemClickListener {
	final d_myplan_activity activity;

	public PlanItemClickListener(d_myplan_activity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		Bundle bundle = new Bundle();
		// The item must be Serializable, or this cast fails.
		bundle.putSerializable("plandetail", (Serializable) this.activity.planItems.get(position));
		ActivityLauncher.startActivityById(this.activity, 411, bundle);
	}
}
