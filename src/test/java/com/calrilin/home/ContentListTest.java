package com.calrilin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.NewUiApiFragmnet;
import com.calrilin.R;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The three content list screens load their rows from the backend by menu type, by sales
 * category and for MediPedia; an empty list shows the no-data message; pull to refresh loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentListTest extends BackendTestBase {

    @Test
    public void aMenuListShowsItsItems() {
        HomeActivity home = ListFlow.openHome();
        HomeFragmentNewUi list = ListFlow.show(home, HomeFragmentNewUi.newInstance("TRN", "101", "", "", "Training",
                false, "Nothing here", "", false, false));

        RecyclerView rows = ListFlow.rows(list);

        assertEquals(3, rows.getAdapter().getItemCount());
        ListFlow.row(rows, "Welcome to the product range");
        ListFlow.row(rows, "Objection handling course");
        assertEquals("Training", home.tvDistrubution.getText().toString());
    }

    @Test
    public void aSalesCategoryListShowsTheCategoryItems() {
        HomeActivity home = ListFlow.openHome();
        HomeContentListFragment list = ListFlow.show(home, HomeContentListFragment.newInstance("process_list_by_category", "",
                "p1", "c2", "Handling objections", false, "Nothing here", "", false, false));

        RecyclerView rows = ListFlow.rows(list);

        assertEquals(3, rows.getAdapter().getItemCount());
        ListFlow.row(rows, "Podcast: customer stories");
        ListFlow.row(rows, "Product guide");
    }

    @Test
    public void theMedipediaListShowsTheLevelItems() {
        HomeActivity home = ListFlow.openHome();
        NewUiApiFragmnet list = ListFlow.show(home, NewUiApiFragmnet.newInstance("MEDIPEDIA", "MEDIPEDIA", "k1", "l2",
                "Anatomy", false, "Nothing here", "", false, true));

        RecyclerView rows = ListFlow.rows(list);

        assertEquals(1, rows.getAdapter().getItemCount());
        ListFlow.row(rows, "Anatomy overview");
        assertEquals("Anatomy", ((TextView) list.getView().findViewById(R.id.tvtitle)).getText().toString());
    }

    @Test
    public void anEmptyListShowsTheNoDataMessage() {
        HomeActivity home = ListFlow.openHome();
        // A new user has put nothing on the watch-later list yet.
        HomeFragmentNewUi list = ListFlow.show(home, HomeFragmentNewUi.newInstance("WLC", "106", "", "", "Watch later",
                false, "Nothing saved to watch later", "", false, false));
        View emptyView = list.getView().findViewById(R.id.emptyView);
        TextView message = list.getView().findViewById(R.id.emptyViewDesc);

        assertTrue(LoginFlow.waitFor(() -> emptyView.getVisibility() == View.VISIBLE
                && "Nothing saved to watch later".equals(message.getText().toString()), ListFlow.WAIT));
        assertEquals(View.GONE, list.getView().findViewById(R.id.recycler_list).getVisibility());
        assertEquals(View.GONE, list.getView().findViewById(R.id.belowToolbar).getVisibility());
    }

    @Test
    public void pullingTheListDownLoadsItAgain() {
        HomeActivity home = ListFlow.openHome();
        HomeFragmentNewUi list = ListFlow.show(home, HomeFragmentNewUi.newInstance("RSS", "101", "", "", "Stories",
                false, "Nothing here", "", false, false));
        RecyclerView rows = ListFlow.rows(list);
        SwipeRefreshLayout pull = list.getView().findViewById(R.id.pullToRefresh);
        assertTrue(pull.isEnabled());

        // What SwipeRefreshLayout does when the user pulls the list down far enough.
        pull.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();

        assertTrue(LoginFlow.waitFor(() -> !pull.isRefreshing(), ListFlow.WAIT));
        assertEquals(2, rows.getAdapter().getItemCount());
        ListFlow.row(rows, "Opening a sales call");
        ListFlow.row(rows, "Podcast: customer stories");
    }
}
