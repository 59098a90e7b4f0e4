/*
 * Holds a prize history row's title, date and weekday texts, stored as the row's tag by
 * PrizeHistoryAdapter.getView.
 */
package com.bririvan.life.activity;

import android.widget.TextView;

final class PrizeHistoryItemHolder
{

    TextView dateText;
    TextView titleText;
    TextView weekText;
    final PrizeHistoryAdapter adapter;

    PrizeHistoryItemHolder(PrizeHistoryAdapter prizehistoryadapter)
    {
        super();
        adapter = prizehistoryadapter;
    }
}
