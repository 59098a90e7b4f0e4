/*
 * Keeps one Drawable decoded from raw image bytes; null bytes or any exception during decoding
 * leave it null, so getDrawable may return null.
 */
package com.jalnedor.kiri.api;

import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;

public final class DrawableHolder {
	private Drawable drawable = null;
	
	public final Drawable getDrawable() {
		return this.drawable;
	}
	
	public final void setImageBytes(byte[] bytes) {
		if (bytes == null) {
			this.drawable = null;
			return;
		}
		try {
			System.gc();
			this.drawable = Drawable.createFromStream(new ByteArrayInputStream(bytes), null);
		} catch (Exception exception) {
			this.drawable = null;
		}
	}
}
