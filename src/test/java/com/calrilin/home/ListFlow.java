package com.calrilin.home;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.R;
import com.calrilin.login.LoginFlow;

import org.robolectric.util.ReflectionHelpers;

/**
 * What the list tests do as the user: sign in as the backend's demo user, open a list in Home,
 * wait for its rows and find a row by its title.
 */
public final class ListFlow {

    public static final long WAIT = 15000;

    private ListFlow() {
    }

    /** A new install signed in as the demo user, on the Home screen. */
    public static HomeActivity openHome() {
        return HomeFlow.logInToHome("demo", "Demo@1234");
    }

    /** Shows the fragment in Home's container the way Home opens a screen. */
    public static <T extends Fragment> T show(HomeActivity home, T fragment) {
        home.replaceFragment(fragment, fragment.getClass().getName(), true);
        home.getSupportFragmentManager().executePendingTransactions();
        LoginFlow.waitFor(() -> fragment.getView() != null, WAIT);
        return fragment;
    }

    /** The fragment's list once it shows at least one row. */
    public static RecyclerView rows(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_list);
        assertTrue("the list shows no rows", LoginFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, WAIT));
        return list;
    }

    /** Lays the whole list out, so that every row is bound, and returns the row with this title. */
    public static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.tv_header);
            TextView session = row.findViewById(R.id.tvVILTTitle);
            if (title.contentEquals(header.getText()) || title.contentEquals(session.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row titled " + title);
    }

    /**
     * Waits for a row that the backend lists once an earlier request of the app is through,
     * pulling the list down again while it is not there.
     */
    public static boolean showsAfterRefresh(Fragment fragment, String title) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_list);
        SwipeRefreshLayout pull = fragment.getView().findViewById(R.id.pullToRefresh);
        return LoginFlow.waitFor(() -> {
            if (list.getAdapter() != null && hasRow(list, title)) {
                return true;
            }
            if (!pull.isRefreshing()) {
                pull.setRefreshing(true);
                ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
            }
            return false;
        }, WAIT);
    }

    /** True when the list shows a row with this title. */
    public static boolean hasRow(RecyclerView list, String title) {
        try {
            row(list, title);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
