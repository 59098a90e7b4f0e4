/*
 * Handles a tap on a search result: the row position indexes searchResults directly with no
 * offset, that entry's key is returned to the activity, and the entry is saved as a recent
 * contact.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.KeyValue;

final class ContactTabItemClickListener implements AdapterView.OnItemClickListener {
   final weibo_contact_activity contactActivity;

   ContactTabItemClickListener(weibo_contact_activity activity) {
      this.contactActivity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      weibo_contact_activity.returnContact(this.contactActivity, ((KeyValue)this.contactActivity.searchResults.get(position)).key);
      weibo_contact_activity.saveRecentContact(this.contactActivity, (KeyValue)this.contactActivity.searchResults.get(position));
   }
}
