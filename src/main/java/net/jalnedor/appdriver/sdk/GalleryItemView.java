/*
 * Image view whose getId and setId use a private int, starting at 0, instead of the View's own id;
 * GalleryItemClickListener reads that value as the item position.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.widget.ImageView;

final class GalleryItemView extends ImageView {
	
	final RecommendView gallery;
	private int itemId;
	
	public GalleryItemView(RecommendView recommendView, Context context) {
		super(context);
		itemId = 0;
		gallery = recommendView;
	}

	@Override
	public final int getId()
	{
		return itemId;
	}

	@Override
	public final void setId(int id)
	{
		itemId = id;
	}
}
