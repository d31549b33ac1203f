package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one parent row of the drawer menu, with its child rows. The whole list is also
 * stored as JSON in MenuEntity. styleFormat "Bold" draws the label bold; menuId "1009" is the
 * logout row. templateCode is one of AppConstants.TempleteType for a row without children.
 */
public class MainMenuItem {

    @SerializedName("menuId")
    private String menuId;

    @SerializedName("menuName")
    private String menuName;

    @SerializedName("menuIconUrl")
    private String menuIconUrl;

    @SerializedName("styleFormat")
    private String styleFormat;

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

    @SerializedName("subMenu")
    private List<SubMenuItem> subMenuItems;

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuIconUrl() {
        return menuIconUrl;
    }

    public String getStyleFormat() {
        return styleFormat;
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

    /**
     * Never null: a row without children gives an empty list (DrawerAdaper needs a child list for
     * every parent id).
     */
    public List<SubMenuItem> getSubMenuItems() {
        if (subMenuItems == null) {
            subMenuItems = new ArrayList<>();
        }
        return subMenuItems;
    }
}
