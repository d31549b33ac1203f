package com.calrilin.shareexpertise.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to posting a share-expertise upload's details (post_expertise): the id of the content item
 * the upload became.
 */
public class Data {

    @SerializedName("_id")
    private String id;

    public String getId() {
        return id;
    }
}
