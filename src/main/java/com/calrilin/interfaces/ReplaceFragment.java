package com.calrilin.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the activity that hosts the screens; fragments ask it to show the next screen.
 */
public interface ReplaceFragment {

    void replaceFragment(Fragment fragment, String tag, boolean addToBackStack);

    void addFragment(Fragment fragment, String tag, boolean addToBackStack);

    void popBackstack();

    /**
     * Opens the content list of a sales category.
     */
    void replaceHomeFragmentFromSales(String processId, String categoryId, String title, String noDataMessage);
}
