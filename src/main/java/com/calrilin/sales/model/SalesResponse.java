package com.calrilin.sales.model;

import com.google.gson.annotations.SerializedName;

/**
 * One category of the sales menu (process_list_by_category): its id, name and icon URL.
 */
public class SalesResponse {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("icon_url")
    private String categoryIcon;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }
}
