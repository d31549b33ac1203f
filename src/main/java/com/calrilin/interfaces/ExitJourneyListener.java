/*
 * Declares one callback with no arguments for implementers to act on.
 */
package com.calrilin.interfaces;

public interface ExitJourneyListener {

    void onExitJourney();
}
