/*
 * Adapter that lists the activity's searchResults, each a KeyValue whose key is shown as the
 * contact name and whose value is the icon URL. Rows reuse one layout and a ContactViewHolder kept
 * in the view's tag. Unlike ContactListAdapter, these rows never show a section header.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.KeyValue;
import com.bririvan.ui.WebImageView;

final class ContactAdapter extends BaseAdapter
{
  final weibo_contact_activity activity;

  ContactAdapter(weibo_contact_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    return activity.searchResults.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // Returns the position itself rather than the KeyValue, so callers must look the item up in
    // searchResults by position.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ContactViewHolder holder;
    // A fresh row is inflated and its child views are looked up once. Recycled rows get them back
    // from the tag, which avoids repeated findViewById calls.
    if (convertView == null)
    {
      convertView = activity.getLayoutInflater().inflate(R.layout.weibocontact_listitem, null);
      holder = new ContactViewHolder(activity);
      holder.section = ((LinearLayout)convertView.findViewById(R.id.section));
      holder.name = ((TextView)convertView.findViewById(R.id.contact_name));
      holder.icon = ((WebImageView)convertView.findViewById(R.id.contact_icon));
      holder.icon.setCallback(activity);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ContactViewHolder)convertView.getTag();
    }
    holder.section.setVisibility(View.GONE);
    holder.name.setText(((KeyValue)activity.searchResults.get(position)).key);
    String iconUrl = ((KeyValue)activity.searchResults.get(position)).value;
    // The icon URL is only set when it is not blank.
    if (!CommonUtils.isBlank(iconUrl))
      holder.icon.setUrl(iconUrl);
    return convertView;
  }
}
