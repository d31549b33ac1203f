/*
 * Declares two callbacks with no arguments: one for completion and one for its error case.
 */
package com.calrilin.interfaces;

public interface OnCourseComplete {

    void courseComplete();

    void courseCompleteError();
}
