package com.calrilin.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.calrilin.database.converter.MenuConverter;
import com.calrilin.home.model.MainMenuItem;

import java.util.List;

/**
 * Room entity for a fetched drawer menu (table MenuEntity). The id is given by the database; the
 * menu list is kept as JSON through MenuConverter.
 */
@Entity
@TypeConverters(MenuConverter.class)
public class MenuEntity {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private List<MainMenuItem> mainMenuItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<MainMenuItem> getMainMenuItems() {
        return mainMenuItems;
    }

    public void setMainMenuItems(List<MainMenuItem> mainMenuItems) {
        this.mainMenuItems = mainMenuItems;
    }
}
