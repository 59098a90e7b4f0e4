/*
 * Applies the UI changes that SearchListLayout posts, running them on the handler's thread. Each
 * message code maps to a single widget update on the owner, and the adapter is told its data
 * changed after every message.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

final class SearchListHandler extends Handler
{
  final SearchListLayout owner;

  SearchListHandler(SearchListLayout layout)
  {
    this.owner = layout;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
      int i = this.owner.selectedPosition;
      this.owner.resultAdapter.setAdList((AppList)msg.obj, i);
      break;
    case 2:
      // msg.obj must be an Integer visibility constant, as setHeaderVisibility sends.
      this.owner.headerView.setVisibility(((Integer)msg.obj).intValue());
      break;
    case 3:
      this.owner.searchBar.setVisibility(((Integer)msg.obj).intValue());
      break;
    case 4:
      String str1 = msg.getData().getString("title1");
      String str2 = msg.getData().getString("title2");

      // An empty first title hides the whole title row and shows the divider in its place.
      if (str1.equals("")) {
        SearchListLayout.titleLayout.setVisibility(View.GONE);
        this.owner.divider.setVisibility(View.VISIBLE);
      } else {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString sp1 = new SpannableString(str1);
        // title1 is drawn at 25 px and title2 at 15 px, joined by a space; 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        sp1.setSpan(new AbsoluteSizeSpan(25), 0, str1.length(), 33);

        SpannableString sp2 = new SpannableString(str2);
        sp2.setSpan(new AbsoluteSizeSpan(15), 0, str2.length(), 33);

        ssb.append(sp1);
        ssb.append(" ");
        ssb.append(sp2);
        SearchListLayout.titleView.setText(ssb);
        SearchListLayout.titleLayout.setVisibility(View.VISIBLE);
        this.owner.divider.setVisibility(View.GONE);
      }
      break;
    case 5:
      this.owner.resultAdapter.setStyle(((Integer)msg.obj).intValue());
      // Setting the adapter rebuilds the list, so the scroll spot is restored afterwards, and only
      // when scrollPosition was recorded (not -1).
      this.owner.listView.setAdapter(this.owner.resultAdapter);

      if (this.owner.scrollPosition >= 0) {
        this.owner.listView.setSelectionFromTop(ScreenMetrics.lastBoundPosition, this.owner.scrollPosition);
      }

      this.owner.moreButton.setVisibility(View.VISIBLE);
      this.owner.loadingLayout.setVisibility(View.GONE);
      break;
    case 6:
      this.owner.searchAction.setVisibility(View.VISIBLE);
      break;
    case 7:
      this.owner.searchInput.setText((CharSequence)msg.obj);
    }

    // Runs after every code, including codes with no case above.
    this.owner.resultAdapter.notifyDataSetChanged();
  }
}
