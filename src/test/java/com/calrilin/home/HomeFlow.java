package com.calrilin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.home.model.MainMenuItem;
import com.calrilin.home.model.SubMenuItem;
import com.calrilin.login.LoginFlow;

import org.robolectric.Robolectric;

/**
 * What the home tests do as the user: sign in from the launcher, open home, use the drawer.
 */
public final class HomeFlow {

    private HomeFlow() {
    }

    /** A new install started from the launcher and signed in: the intent of the home screen it opens. */
    public static Intent logIn(String userName, String password) {
        Intent intent = LoginFlow.logInFromStart(userName, password);
        assertNotNull("login opened nothing", intent);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A new install started from the launcher and signed in: the home screen it opens. */
    static HomeActivity logInToHome(String userName, String password) {
        return Robolectric.buildActivity(HomeActivity.class, logIn(userName, password)).setup().get();
    }

    /** Home created from this intent, once it shows its first fragment. */
    public static HomeActivity openHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        LoginFlow.waitFor(() -> current(home) != null, 5000);
        return home;
    }

    /** The fragment shown in home's container. */
    public static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static ExpandableListView drawerMenu(HomeActivity home) {
        return home.findViewById(R.id.navigationmenu);
    }

    /** Waits until the drawer shows a menu with the given number of rows. */
    static boolean awaitMenu(HomeActivity home, int rows) {
        return LoginFlow.waitFor(() -> drawerMenu(home).getExpandableListAdapter().getGroupCount() == rows, 15000);
    }

    /** Taps the drawer row with this label (a row of the top level). */
    static void tapRow(HomeActivity home, String label) {
        ExpandableListView menu = drawerMenu(home);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (label.equals(((MainMenuItem) adapter.getGroup(group)).getMenuName())) {
                int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
                menu.performItemClick(null, flat, adapter.getGroupId(group));
                LoginFlow.waitFor(() -> true, 0);
                return;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }

    /** Taps the child row with this label under the (expanded) row parent. */
    static void tapChildRow(HomeActivity home, String parent, String label) {
        ExpandableListView menu = drawerMenu(home);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (!parent.equals(((MainMenuItem) adapter.getGroup(group)).getMenuName())) {
                continue;
            }
            assertTrue("the row " + parent + " is not open", menu.isGroupExpanded(group));
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                if (label.equals(((SubMenuItem) adapter.getChild(group, child)).getSubMenuName())) {
                    int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                    menu.performItemClick(null, flat, adapter.getChildId(group, child));
                    LoginFlow.waitFor(() -> true, 0);
                    return;
                }
            }
        }
        throw new AssertionError("no drawer row " + parent + " / " + label);
    }
}
