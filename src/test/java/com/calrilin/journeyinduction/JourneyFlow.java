package com.calrilin.journeyinduction;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.login.LoginFlow;

/**
 * What the journey and plan tests do as a journey user (JourneyTestBase): signing in to home and
 * waiting for its screens.
 */
public final class JourneyFlow {

    public static final long WAIT = 15000;

    private JourneyFlow() {
    }

    /** A new install started from the launcher and signed in: the home screen it opens. */
    public static HomeActivity logInToHome() {
        return HomeFlow.openHome(HomeFlow.logIn("demo", "Demo@1234"));
    }

    /** Waits until home shows a fragment of this type. */
    public static <T extends Fragment> T awaitShown(HomeActivity home, Class<T> type) {
        LoginFlow.waitFor(() -> type.isInstance(HomeFlow.current(home)), WAIT);
        Fragment shown = HomeFlow.current(home);
        assertEquals(type, shown == null ? null : shown.getClass());
        return type.cast(shown);
    }
}
