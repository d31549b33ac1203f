package com.calrilin.database.converter;

import androidx.room.TypeConverter;

import com.calrilin.home.model.MainMenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores the drawer menu list as one JSON text column of MenuEntity. null stays null both ways.
 */
public class MenuConverter {

    private static final Type MENU_LIST_TYPE = new TypeToken<List<MainMenuItem>>() {
    }.getType();

    @TypeConverter
    public static String fromListToString(List<MainMenuItem> menuItems) {
        if (menuItems == null) {
            return null;
        }
        return new Gson().toJson(menuItems, MENU_LIST_TYPE);
    }

    @TypeConverter
    public static List<MainMenuItem> fromStringToArray(String value) {
        if (value == null) {
            return null;
        }
        return new Gson().fromJson(value, MENU_LIST_TYPE);
    }
}
