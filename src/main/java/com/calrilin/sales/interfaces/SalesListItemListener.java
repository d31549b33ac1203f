package com.calrilin.sales.interfaces;

import com.calrilin.sales.model.SalesResponse;

/**
 * A tap on one sales category.
 */
public interface SalesListItemListener {

    void onItemClicked(SalesResponse salesResponse);
}
