/*
 * Places a bitmap that arrives after getView. onBitmapLoaded finds the view tagged with the URL in
 * the adapter's gridView and sets the picture if the view is found.
 */
package com.bririvan.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bririvan.life.util.BitmapCallback;

/**
 * 类ThemeImageCallback       
 */
final class ThemeImageCallback implements BitmapCallback {
	
	final ThemeGridAdapter adapter;
	
	ThemeImageCallback(ThemeGridAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap pic, String url){
		if(pic!=null){
			// findViewWithTag returns only the first match, so when two cells share a URL only one
			// is updated.
			ImageView imageView = (ImageView)adapter.gridView.findViewWithTag(url);
			//对应的视图可能已被复用，此时找不到
			if(imageView != null){
				imageView.setImageBitmap(pic);
			}
		}
	}
}
