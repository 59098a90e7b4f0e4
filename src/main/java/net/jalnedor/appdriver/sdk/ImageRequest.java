/*
 * Pairs a target ImageView with the URL to load into it; both fields stay null until assigned.
 */
package net.jalnedor.appdriver.sdk;

import android.widget.ImageView;

final class ImageRequest
{
  public ImageView imageView;
  public String url;
}
