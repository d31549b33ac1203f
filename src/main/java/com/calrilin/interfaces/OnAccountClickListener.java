package com.calrilin.interfaces;

import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.mypersonalisedplan.model.CalendarAccount;

public interface OnAccountClickListener {

    /**
     * Receives the calendar account picked for the event.
     */
    void onAccountSelected(CalendarAccount account, CalenderEventResponse eventData);
}
