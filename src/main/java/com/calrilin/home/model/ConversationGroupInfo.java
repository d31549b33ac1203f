package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Chat group of a content item (group_info). The item itself is attached locally after the
 * reply arrives and is never sent or parsed.
 */
public class ConversationGroupInfo {

    @SerializedName("groupId")
    private int groupId;

    private transient RecomendedVideoResponse recomendedVideoResponse;

    public int getGroupId() {
        return groupId;
    }

    public void setRecomendedVideoResponse(RecomendedVideoResponse recomendedVideoResponse) {
        this.recomendedVideoResponse = recomendedVideoResponse;
    }
}
