package com.calrilin.interfaces;

import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.network.Resource;

public interface OnICSDataListener {

    /**
     * Receives the calendar event (ICS) data fetched for the user.
     */
    void onDataReceived(Resource<CalenderEventResponse> resource);
}
