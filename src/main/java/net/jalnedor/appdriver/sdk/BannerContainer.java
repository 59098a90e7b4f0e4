/*
 * A plain ViewFlipper with just the Context constructor, so it is built in code rather than
 * inflated from XML.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.widget.ViewFlipper;

/**
 * Holds the banner images of a BannerView; showNext moves to the next one.
 */
final class BannerContainer extends ViewFlipper
{
  BannerContainer(Context context)
  {
    super(context);
  }
}
