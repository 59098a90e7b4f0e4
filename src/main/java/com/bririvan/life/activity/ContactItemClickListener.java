/*
 * Turns a tap on the contact list into a chosen contact: the row is mapped to either the
 * recent-contacts list or the full contact list, its key is returned to the activity, and the
 * entry is recorded as recent.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.KeyValue;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
   final weibo_contact_activity contactActivity;

   ContactItemClickListener(weibo_contact_activity activity) {
      this.contactActivity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // Rows at or past totalCount, such as a footer, are ignored.
      if(position < this.contactActivity.totalCount) {
         if(position < this.contactActivity.recentCount) {
            weibo_contact_activity.returnContact(this.contactActivity, ((KeyValue)this.contactActivity.recentContacts.get(position)).key);
            weibo_contact_activity.saveRecentContact(this.contactActivity, (KeyValue)this.contactActivity.recentContacts.get(position));
         } else {
            // Rows after the recent block index the full list; with recentCount 3, position 5
            // picks contacts.get(2).
            position -= this.contactActivity.recentCount;
            weibo_contact_activity.returnContact(this.contactActivity, ((KeyValue)this.contactActivity.contacts.get(position)).key);
            weibo_contact_activity.saveRecentContact(this.contactActivity, (KeyValue)this.contactActivity.contacts.get(position));
         }
      }

   }
}
