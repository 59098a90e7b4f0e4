/*
 * Adapter for the contact list, which can put the activity's recentContacts ahead of the full
 * contacts list and groups full contacts under letter headers. Names and icon URLs come from
 * contacts, while header letters come from the entry at the same index in pinyinContacts. The two
 * lists must therefore stay index-aligned and ordered by initial. The recentLoaded flag and
 * recentCount switch both the row count and the row mapping, so the list view needs refreshing
 * whenever they change.
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.KeyValue;
import com.bririvan.ui.WebImageView;

final class ContactListAdapter extends BaseAdapter
{
  final weibo_contact_activity activity;

  ContactListAdapter(weibo_contact_activity activity)
  {
    this.activity = activity;
  }

  /**
   * Shows the uppercased first character of the pinyin key at the given full-list index as the
   * header letter, on a dark grey background. An empty key would make substring throw.
   */
  private void bindSectionHeader(LinearLayout section, int position)
  {
    TextView indexName = (TextView)section.findViewById(R.id.index_name);
    section.setBackgroundColor(Color.parseColor("#262626"));
    String letter = ((KeyValue)activity.pinyinContacts.get(position)).key.substring(0, 1).toUpperCase();
    indexName.setText(letter);
  }

  @Override
  public final int getCount()
  {
    // With recents loaded, the row count is contacts plus recentCount; for example, 40 contacts
    // and 3 recents give 43 rows.
    int count;
    if (activity.recentLoaded)
      count = activity.contacts.size() + activity.recentCount;
    else
      count = activity.contacts.size();
    return count;
  }

  @Override
  public final Object getItem(int position)
  {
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
    if (convertView == null)
    {
      holder = new ContactViewHolder(activity);
      convertView = activity.getLayoutInflater().inflate(R.layout.weibocontact_listitem, null);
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
    if (activity.recentLoaded)
    {
      // Recent contacts come first, then the full list shifted by recentCount
      if (position == 0)
      {
        holder.section.setVisibility(View.VISIBLE);
        TextView indexName = (TextView)holder.section.findViewById(R.id.index_name);
        holder.section.setBackgroundColor(Color.parseColor("#262626"));
        indexName.setText("");
        holder.name.setText(((KeyValue)activity.recentContacts.get(position)).key);
        String iconUrl = ((KeyValue)activity.recentContacts.get(position)).value;
        if (!CommonUtils.isBlank(iconUrl))
          holder.icon.setUrl(iconUrl);
      }
      else if (position < activity.recentCount)
      {
        holder.section.setVisibility(View.GONE);
        holder.name.setText(((KeyValue)activity.recentContacts.get(position)).key);
        String iconUrl = ((KeyValue)activity.recentContacts.get(position)).value;
        if (!CommonUtils.isBlank(iconUrl))
          holder.icon.setUrl(iconUrl);
      }
      else if (position == activity.recentCount)
      {
        int index = position - activity.recentCount;
        String name = ((KeyValue)activity.contacts.get(index)).key;
        holder.section.setVisibility(View.VISIBLE);
        bindSectionHeader(holder.section, index);
        holder.name.setText(name);
        String iconUrl = ((KeyValue)activity.contacts.get(index)).value;
        if (!CommonUtils.isBlank(iconUrl))
          holder.icon.setUrl(iconUrl);
      }
      else
      {
        // Full-list rows are shifted back by recentCount. For example, with 3 recents, position 5
        // reads contacts[2], and a header is shown only when pinyinContacts[2] and
        // pinyinContacts[1] start with different uppercase letters.
        int index = position - activity.recentCount;
        String name = ((KeyValue)activity.contacts.get(index)).key;
        if (((KeyValue)activity.pinyinContacts.get(index)).key.toUpperCase().charAt(0)
            != ((KeyValue)activity.pinyinContacts.get(index - 1)).key.toUpperCase().charAt(0))
        {
          holder.section.setVisibility(View.VISIBLE);
          bindSectionHeader(holder.section, index);
        }
        else
        {
          holder.section.setVisibility(View.GONE);
        }
        holder.name.setText(name);
        String iconUrl = ((KeyValue)activity.contacts.get(index)).value;
        if (!CommonUtils.isBlank(iconUrl))
          holder.icon.setUrl(iconUrl);
      }
    }
    else
    {
      // Without recents, positions map straight onto contacts. A header appears at row 0 and
      // wherever the pinyin initial differs from the previous row's, so rows sorted by initial get
      // one header per letter.
      String name = ((KeyValue)activity.contacts.get(position)).key;
      char initial = ((KeyValue)activity.pinyinContacts.get(position)).key.toUpperCase().charAt(0);
      if (position == 0)
      {
        holder.section.setVisibility(View.VISIBLE);
        bindSectionHeader(holder.section, position);
      }
      else if (initial != ((KeyValue)activity.pinyinContacts.get(position - 1)).key.toUpperCase().charAt(0))
      {
        holder.section.setVisibility(View.VISIBLE);
        bindSectionHeader(holder.section, position);
      }
      else
      {
        holder.section.setVisibility(View.GONE);
      }
      holder.name.setText(name);
      String iconUrl = ((KeyValue)activity.contacts.get(position)).value;
      if (!CommonUtils.isBlank(iconUrl))
        holder.icon.setUrl(iconUrl);
    }
    return convertView;
  }
}
