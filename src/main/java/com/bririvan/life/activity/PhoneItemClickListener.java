/*
 * Handles a tap in the number chooser: dismisses activity.phoneDialog, then starts ACTION_DIAL
 * with a tel: URI built from the tapped row's entry in activity.phoneNumbers.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Row of the number chooser on screen 109: closes the chooser and opens the dialer with the
 * chosen number.
 */
final class PhoneItemClickListener implements AdapterView.OnItemClickListener
{
  final a_chihuo_otherdetail_activity activity;

  PhoneItemClickListener(a_chihuo_otherdetail_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    activity.phoneDialog.dismiss();
    // position indexes phoneNumbers directly, so the chooser's rows must follow the array's order;
    // ACTION_DIAL only fills in the dialer and places no call.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneNumbers[position]));
    activity.startActivity(intent);
  }
}
