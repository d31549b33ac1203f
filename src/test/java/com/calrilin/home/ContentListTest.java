/*
 * Each test opens the home screen against the test backend and shows one list fragment built with
 * its ten-argument newInstance. It waits for the fragment's RecyclerView through ListFlow, then
 * checks row counts and titles against the seeded data. The empty-list test instead restarts the
 * backend with an altered menu and reaches the list through the drawer. The refresh test calls the
 * pull listener directly.
 */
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
 * category and for MediPedia; an empty list shows the no-data text of its drawer row; pull to refresh loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentListTest extends BackendTestBase {

    @Test
    public void aMenuListShowsItsItems() {
        HomeActivity home = ListFlow.openHome();
        // The fifth argument, Training, is the title the home toolbar shows at the end of this
        // test.
        HomeFragmentNewUi list = ListFlow.show(home, HomeFragmentNewUi.newInstance("TRN", "101", "", "", "Training",
                false, "Nothing here", "", false, false));

        RecyclerView rows = ListFlow.rows(list);

        // The seeded TRN list has three rows; the video row shows both its duration and its media
        // type icon.
        assertEquals(3, rows.getAdapter().getItemCount());
        View video = ListFlow.row(rows, "Welcome to the product range");
        assertEquals(View.VISIBLE, video.findViewById(R.id.duration).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivMediaType).getVisibility());
        ListFlow.row(rows, "Objection handling course");
        assertEquals("Training", home.tvDistrubution.getText().toString());
    }

    @Test
    public void aSalesCategoryListShowsTheCategoryItems() {
        HomeActivity home = ListFlow.openHome();
        // Lists category c2 of process p1 through process_list_by_category.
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

        // The MediPedia level list holds one row, and the fragment's own title view shows the
        // level name passed in.
        assertEquals(1, rows.getAdapter().getItemCount());
        ListFlow.row(rows, "Anatomy overview");
        assertEquals("Anatomy", ((TextView) list.getView().findViewById(R.id.tvtitle)).getText().toString());
    }

    @Test
    public void theNewUiSalesListWithNothingInItSaysWhyFromTheMenu() throws Exception {
        // The drawer's Sales row names a process without content.
        server.stop();
        // Only the Sales entry, index 2 of the seeded menu, is changed; its processId becomes p9.
        server = LoginFlow.startBackendWith(seed -> seed.getAsJsonArray("menu").get(2).getAsJsonObject().addProperty("processId", "p9"));
        HomeActivity home = ListFlow.openHome();
        assertTrue(HomeFlow.awaitMenu(home, 10));

        // The new UI's Sales row goes straight to the content list of the process.
        HomeFlow.tapRow(home, "Sales");
        // Waits for both the fragment and its view, since the view exists only some time after the
        // fragment becomes current.
        assertTrue(LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof HomeFragmentNewUi && HomeFlow.current(home).getView() != null, ListFlow.WAIT));
        View list = HomeFlow.current(home).getView();
        TextView message = list.findViewById(R.id.emptyViewDesc);

        // The empty message joins the row's title and description with a blank line between them;
        // it is polled because it appears only after the load returns.
        assertTrue(LoginFlow.waitFor(() -> list.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE
                && "No courses in this category\n\nCourses of this sales category will appear here.".equals(message.getText().toString()), ListFlow.WAIT));
        assertEquals(View.GONE, list.findViewById(R.id.recycler_list).getVisibility());
    }

    @Test
    public void pullingTheListDownLoadsItAgain() {
        HomeActivity home = ListFlow.openHome();
        HomeFragmentNewUi list = ListFlow.show(home, HomeFragmentNewUi.newInstance("RSS", "101", "", "", "Stories",
                false, "Nothing here", "", false, false));
        RecyclerView rows = ListFlow.rows(list);
        SwipeRefreshLayout pull = list.getView().findViewById(R.id.pullToRefresh);
        // Refresh is enabled on this list, so the pull gesture is available.
        assertTrue(pull.isEnabled());

        // What SwipeRefreshLayout does when the user pulls the list down far enough.
        pull.setRefreshing(true);
        // setRefreshing does not call the listener, so the private mListener field is read by
        // reflection and invoked the way a completed pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();

        // The spinner stops when the reload finishes; the list then holds the two rows the RSS
        // list returns.
        assertTrue(LoginFlow.waitFor(() -> !pull.isRefreshing(), ListFlow.WAIT));
        assertEquals(2, rows.getAdapter().getItemCount());
        ListFlow.row(rows, "Opening a sales call");
        ListFlow.row(rows, "Podcast: customer stories");
    }
}
