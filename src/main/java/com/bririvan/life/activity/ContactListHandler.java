/*
 * Applies list-loading results to the contact screen on the handler's thread: message codes
 * restore the load-more button with a status text, remove the footer, or refresh the list after a
 * load, resetting hasMore afterwards.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ContactListHandler extends Handler {
   final weibo_contact_activity contactActivity;

   ContactListHandler(weibo_contact_activity activity) {
      this.contactActivity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      switch(message.what) {
      case 100:
         // The button is restored only when hasMore is false; otherwise the message changes
         // nothing.
         if(!this.contactActivity.hasMore) {
            this.contactActivity.loadMoreButton.setText("更多...");
            this.contactActivity.loadMoreButton.setVisibility(View.VISIBLE);
            this.contactActivity.loadingView.setVisibility(View.GONE);
            return;
         }
         break;
      case 101:
         if(!this.contactActivity.hasMore) {
            this.contactActivity.loadMoreButton.setText("加载失败，点击重试");
            this.contactActivity.loadMoreButton.setVisibility(View.VISIBLE);
            this.contactActivity.loadingView.setVisibility(View.GONE);
            return;
         }
         break;
      case 102:
         if(this.contactActivity.contactList.getFooterViewsCount() > 0) {
            this.contactActivity.contactList.removeFooterView(this.contactActivity.loadMoreView);
            return;
         }
         break;
      case 103:
         // A footer is added only when the cursor is nonzero and no footer exists yet, so repeated
         // refreshes never stack footers.
         if(this.contactActivity.cursor != 0 && this.contactActivity.contactList.getFooterViewsCount() <= 0) {
            this.contactActivity.contactList.addFooterView(weibo_contact_activity.createLoadMoreView(this.contactActivity));
         }

         // When hasMore is set the adapter is attached anew; otherwise the existing adapter is
         // told its data changed.
         if(this.contactActivity.hasMore) {
            weibo_contact_activity.attachContactAdapter(this.contactActivity);
         } else {
            this.contactActivity.contactAdapter.notifyDataSetChanged();
         }

         weibo_contact_activity.clearHasMore(this.contactActivity, false);
      default:
      }
   }
}
