/*
 * Result callback for a ranking favorite: a non-null ArrayList opens screen 101 with the record's
 * name, its path and the list, while a null list shows a failure toast.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.bririvan.model.RecordBean;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

final class RankingDataCallback extends DispatchTask {
	final d_myfavorite_activity activity;
	private final RecordBean item;

	RankingDataCallback(d_myfavorite_activity activity, Context context,
			RecordBean item) {
		super(context);
		this.activity = activity;
		this.item = item;
	}

	protected final void onResult(Object object, int n) {
		// A result code n of 0 ends here with no screen and no toast.
		if (n == 0)
			return;
		ArrayList localArrayList = (ArrayList) object;
		if (localArrayList != null) {
			Bundle bundle = new Bundle();
			bundle.putString("title", this.item.name);
			bundle.putString("summary", this.item.path);
			bundle.putSerializable("rankingdata", localArrayList);
			ActivityLauncher.startActivityById(this.activity, 101, bundle);
			return;
		}
		Toast.makeText(this.appContext, "获取数据失败，请稍后再试！", Toast.LENGTH_SHORT).show();
	}
}
