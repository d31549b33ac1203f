/*
 * Carries the state of a bar of like, comment, seen-by and share actions, as Gson parses it from
 * the JSON keys given in each @SerializedName. Every field is a String, including the on/off flags
 * and the counts, so callers must compare or parse the text themselves instead of reading booleans
 * or numbers. Getters and setters only pass values through, and toString joins the fields into one
 * line of text.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

public class WorkPlaceBar
{
    /**
     * Flags such as this one are text, so whatever value the server sends for enabled must be
     * matched as a string. An absent key leaves null.
     */
    @SerializedName("isShareButtonEnabled")
    private String isShareButtonEnabled;

    @SerializedName("isSeenByEnabled")
    private String isSeenByEnabled;

    @SerializedName("commentURL")
    private String commentURL;

    @SerializedName("isLikeEnabled")
    private String isLikeEnabled;

    /**
     * Counts are kept as strings, so a caller that needs arithmetic has to parse them and handle
     * null or non-numeric text.
     */
    @SerializedName("likeCount")
    private String likeCount;

    @SerializedName("likeURL")
    private String likeURL;

    /**
     * This key and its accessors keep underscores, unlike the camelCase keys around it, so
     * renaming either side breaks the mapping.
     */
    @SerializedName("is_wp_icon")
    private String is_wp_icon;

    @SerializedName("isCommentEnabled")
    private String isCommentEnabled;

    @SerializedName("shareURL")
    private String shareURL;

    @SerializedName("seenCount")
    private String seenCount;

    @SerializedName("seenURL")
    private String seenURL;

    @SerializedName("commentCount")
    private String commentCount;

    public String getIsShareButtonEnabled ()
    {
        return isShareButtonEnabled;
    }

    public void setIsShareButtonEnabled (String isShareButtonEnabled)
    {
        this.isShareButtonEnabled = isShareButtonEnabled;
    }

    public String getIsSeenByEnabled ()
    {
        return isSeenByEnabled;
    }

    public void setIsSeenByEnabled (String isSeenByEnabled)
    {
        this.isSeenByEnabled = isSeenByEnabled;
    }

    public String getCommentURL ()
    {
        return commentURL;
    }

    public void setCommentURL (String commentURL)
    {
        this.commentURL = commentURL;
    }

    public String getIsLikeEnabled ()
    {
        return isLikeEnabled;
    }

    public void setIsLikeEnabled (String isLikeEnabled)
    {
        this.isLikeEnabled = isLikeEnabled;
    }

    public String getLikeCount ()
    {
        return likeCount;
    }

    public void setLikeCount (String likeCount)
    {
        this.likeCount = likeCount;
    }

    public String getLikeURL ()
    {
        return likeURL;
    }

    public void setLikeURL (String likeURL)
    {
        this.likeURL = likeURL;
    }

    public String getIs_wp_icon ()
    {
        return is_wp_icon;
    }

    public void setIs_wp_icon (String is_wp_icon)
    {
        this.is_wp_icon = is_wp_icon;
    }

    public String getIsCommentEnabled ()
    {
        return isCommentEnabled;
    }

    public void setIsCommentEnabled (String isCommentEnabled)
    {
        this.isCommentEnabled = isCommentEnabled;
    }

    public String getShareURL ()
    {
        return shareURL;
    }

    public void setShareURL (String shareURL)
    {
        this.shareURL = shareURL;
    }

    public String getSeenCount ()
    {
        return seenCount;
    }

    public void setSeenCount (String seenCount)
    {
        this.seenCount = seenCount;
    }

    public String getSeenURL ()
    {
        return seenURL;
    }

    public void setSeenURL (String seenURL)
    {
        this.seenURL = seenURL;
    }

    public String getCommentCount ()
    {
        return commentCount;
    }

    public void setCommentCount (String commentCount)
    {
        this.commentCount = commentCount;
    }

    /**
     * String concatenation turns any unset field into the text null, so building this string does
     * not throw when fields are missing.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [isShareButtonEnabled = "+isShareButtonEnabled+", isSeenByEnabled = "+isSeenByEnabled+", seenCount = "+seenCount+", commentURL = "+commentURL+", isLikeEnabled = "+isLikeEnabled+", likeURL = "+likeURL+", isCommentEnabled = "+isCommentEnabled+", likeCount = "+likeCount+", shareURL = "+shareURL+", seenURL = "+seenURL+", commentCount = "+commentCount+"]";
    }
}
