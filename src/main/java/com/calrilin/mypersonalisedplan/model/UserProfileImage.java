package com.calrilin.mypersonalisedplan.model;

/**
 * One initials avatar the user can pick on the profile screen: the initials and the colour they
 * are drawn on ("#RRGGBB").
 */
public class UserProfileImage {

    private final String image;
    private final String color;

    public UserProfileImage(String image, String color) {
        this.image = image;
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public String getColor() {
        return color;
    }
}
