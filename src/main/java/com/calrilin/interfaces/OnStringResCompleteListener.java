package com.calrilin.interfaces;

public interface OnStringResCompleteListener {

    /**
     * Called once the server strings are saved.
     */
    void onSaveComplete();
}
