package net.jalnedor.appdriver.sdk;

import android.view.View;
import android.widget.AdapterView;

/**
 * Turns a row tap in the search list into a selection request to the layout's callback handler.
 */
final class SearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchListLayout owner;

  SearchItemClickListener(SearchListLayout layout)
  {
    this.owner = layout;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // position 0 is the list header
    if (position == 0) {
      return;
    }

    // List positions include the header row, so position - 1 is the data index; tapping the row
    // that is already selected sends nothing. For example, position 3 sends index 2 unless
    // selectedPosition is 2.
    if (position - 1 != this.owner.selectedPosition) {
      RequestMessage msg = new RequestMessage();
      msg.setExtra(4190000);
      msg.setWhat(4190002);
      msg.setPosition(position - 1);
      msg.sendTo(this.owner.callbackHandler);
    }
  }
}
