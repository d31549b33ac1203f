package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's team chat group (get_connect_group_info). Null when the server sends none.
 */
public class ConnectWithTeamResponse {

    @SerializedName("chGroupId")
    private Integer chGroupId;

    public Integer getChGroupId() {
        return chGroupId;
    }
}
