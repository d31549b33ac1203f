package com.calrilin.web;

import static org.junit.Assert.assertNotNull;

import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.login.LoginFlow;

/**
 * What the web dashboard tests do as the user: sign in to home and go back.
 */
final class WebFlow {

    private WebFlow() {
    }

    /** A new install started from the launcher and signed in: the home screen it opens. */
    static HomeActivity logInToHome(String userName, String password) {
        HomeActivity home = HomeFlow.openHome(HomeFlow.logIn(userName, password));
        assertNotNull("home shows no tab: " + home.getSupportFragmentManager().getFragments(), HomeFlow.current(home));
        return home;
    }

    /** The system back key. */
    static void back(HomeActivity home) {
        home.onBackPressed();
        LoginFlow.waitFor(() -> true, 0);
    }
}
