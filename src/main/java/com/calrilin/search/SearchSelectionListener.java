package com.calrilin.search;

/**
 * Receives the search category picked in SearchDialog: "course", "video" or "medipedia".
 */
public interface SearchSelectionListener {

    void onItemSelection(String type);
}
