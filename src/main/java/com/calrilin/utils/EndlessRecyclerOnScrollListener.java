/*
 * Watches downward scrolls of a list laid out by a LinearLayoutManager and asks the subclass for
 * the next page when the end of the list draws near. The loading flag blocks further requests
 * until the item count rises above the count recorded when the flag last cleared. A request is
 * therefore answered by the list growing. If a page adds no items, loading stays set and no later
 * page is asked for.
 */
package com.calrilin.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when the list is scrolled down to within
 * VISIBLE_THRESHOLD rows of its end, once per growth of the list.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward and zero scrolls return at once, so only scrolling toward the end can ask for a
        // page.
        if (dy <= 0) {
            return;
        }
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // Example: previousTotal is 20 and a page of 10 arrives, so totalItemCount 30 > 20 clears
        // loading and stores 30.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with 30 items, 8 children on screen and first visible 17, 30 - 8 = 22 <= 17 + 5
        // = 22, so the page goes from 1 to 2 and page 2 is requested.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
