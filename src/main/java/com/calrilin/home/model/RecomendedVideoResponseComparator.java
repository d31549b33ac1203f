package com.calrilin.home.model;

import java.util.Comparator;

/**
 * Orders content items by priority when a list asks for it (bundle "order_by_priority"): the
 * server's "recommended" value is the item's priority number, lowest first. A missing or
 * non-numeric value throws NumberFormatException; the callers catch it and show the list as sent.
 */
public class RecomendedVideoResponseComparator implements Comparator<RecomendedVideoResponse> {

    @Override
    public int compare(RecomendedVideoResponse first, RecomendedVideoResponse second) {
        return Integer.compare(Integer.parseInt(first.getRecommended().trim()),
                Integer.parseInt(second.getRecommended().trim()));
    }
}
