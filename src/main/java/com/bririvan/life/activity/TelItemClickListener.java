/*
 * Handles a tap in the number chooser: dismisses activity.telDialog, then starts ACTION_DIAL with
 * a tel: URI built from the tapped row's entry in activity.phones.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Row of the number chooser on screen 105: closes the chooser and opens the dialer with the
 * chosen number.
 */
final class TelItemClickListener implements AdapterView.OnItemClickListener
{
  final a_chihuo_restaurantdetail_activity activity;

  TelItemClickListener(a_chihuo_restaurantdetail_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    activity.telDialog.dismiss();
    // position indexes phones directly, so the chooser's rows must follow the array's order;
    // ACTION_DIAL only fills in the dialer and places no call.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phones[position]));
    activity.startActivity(intent);
  }
}
