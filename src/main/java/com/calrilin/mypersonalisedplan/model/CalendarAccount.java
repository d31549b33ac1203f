package com.calrilin.mypersonalisedplan.model;

/**
 * An account that owns calendars on the device (its e-mail address), as offered to the user when
 * an event is added to the device calendar.
 */
public class CalendarAccount {

    private final String email;

    public CalendarAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
