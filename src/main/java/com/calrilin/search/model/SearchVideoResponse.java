package com.calrilin.search.model;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of search results (search_list): the items, the page number and the total number of
 * results. A new instance starts with an empty list so screens can gather pages into it.
 */
public class SearchVideoResponse {

    @SerializedName("data")
    private List<RecomendedVideoResponse> data = new ArrayList<>();

    @SerializedName("page")
    private int page;

    @SerializedName("total")
    private int total;

    public List<RecomendedVideoResponse> getData() {
        return data;
    }

    public void setData(List<RecomendedVideoResponse> data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
