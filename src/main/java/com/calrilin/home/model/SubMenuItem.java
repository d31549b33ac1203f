package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one child row of the drawer menu. templateCode is one of
 * AppConstants.TempleteType and tells which screen the row opens; processId and categoryId are
 * handed to that screen.
 */
public class SubMenuItem {

    @SerializedName("subMenuId")
    private String subMenuId;

    @SerializedName("subMenuName")
    private String subMenuName;

    @SerializedName("isEnabled")
    private boolean isEnabled;

    @SerializedName("template_code")
    private String templateCode;

    @SerializedName("process_id")
    private String processId;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("url")
    private String url;

    @SerializedName("messageToBeShown")
    private String messageToBeShown;

    public String getSubMenuId() {
        return subMenuId;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getProcessId() {
        return processId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getUrl() {
        return url;
    }

    public String getMessageToBeShown() {
        return messageToBeShown;
    }
}
