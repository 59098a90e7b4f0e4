/*
 * Holds the section header, icon and name views of one contact row. The adapters fill these in
 * when a row is inflated and keep the holder in the row's tag for reuse.
 */
package com.bririvan.life.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.ui.WebImageView;

final class ContactViewHolder
{
  LinearLayout section;
  WebImageView icon;
  TextView name;
  final weibo_contact_activity activity;

  ContactViewHolder(weibo_contact_activity activity)
  {
    this.activity = activity;
  }
}
