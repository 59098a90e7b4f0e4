/*
 * Sets a loaded bitmap, wrapped in a BitmapDrawable, as the background of the review detail
 * activity's video area. A null bitmap leaves the background unchanged, and the url argument is
 * not read.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bririvan.life.util.BitmapCallback;

/**
 * 回调监听
 * <p>Title: ReviewDetailImageListener</p>
 */
final class ReviewDetailImageListener
  implements BitmapCallback
{
  final b_channel_program_review_detail_activity activity;

  ReviewDetailImageListener(b_channel_program_review_detail_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onBitmapLoaded(Bitmap bitmap, String url)
  {
    if (bitmap != null)
    {
      BitmapDrawable drawable = new BitmapDrawable(bitmap);
      activity.videoLayout.setBackgroundDrawable(drawable);
    }
  }
}
