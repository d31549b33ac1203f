/*
 * Drives SearchActivity against the backend of BackendTestBase, opened by tapping Home's search
 * area. One test types a short prefix to get suggestions, switches the result type, and submits a
 * longer query with the keyboard's search action. It then checks that tapping a matching row
 * finishes the activity with RESULT_OK and the chosen item under EXTRA_VIDEO. The other test
 * submits with nothing typed and checks the no-data message.
 */
package com.calrilin.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.ListFlow;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Search from Home's search tab: suggestions while typing, matching rows, the no-data message.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends BackendTestBase {

    /**
     * LoginFlow.next picks up the SearchActivity that the tap on laySearch started, so the test
     * goes through Home's real entry point.
     */
    private static SearchActivity openSearch() {
        HomeActivity home = ListFlow.openHome();
        home.findViewById(R.id.laySearch).performClick();
        return LoginFlow.next(SearchActivity.class);
    }

    @Test
    public void aSearchShowsTheMatchingRowsAndATappedRowIsHandedBack() {
        SearchActivity search = openSearch();
        EditText text = search.findViewById(R.id.searchEditText);
        RecyclerView suggestions = search.findViewById(R.id.recycler1);

        // Typing alone, with no search action, fills recycler1; the wait needs it both visible and
        // holding three entries because it fills later.
        text.setText("pro");
        assertTrue(LoginFlow.waitFor(() -> suggestions.getVisibility() == View.VISIBLE
                && suggestions.getAdapter().getItemCount() == 3, ListFlow.WAIT));

        // Other resources: items that are neither courses nor MediPedia.
        search.onItemSelection("video");
        // The query is set after choosing the type, and only the IME_ACTION_SEARCH submit fills
        // the results list recycler, not the suggestions.
        text.setText("product");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView rows = search.findViewById(R.id.recycler);
        assertTrue(LoginFlow.waitFor(() -> rows.getAdapter().getItemCount() == 2, ListFlow.WAIT));
        assertEquals(View.GONE, search.findViewById(R.id.notFound).getVisibility());
        // The row is found by its title text, and the click goes to its tv_header view rather than
        // the row itself.
        ListFlow.row(rows, "Product guide").findViewById(R.id.tv_header).performClick();

        // Choosing a row ends the search: the activity finishes and hands the chosen item back to
        // its caller, d301 for Product guide.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(search).getResultCode());
        RecomendedVideoResponse chosen = Shadows.shadowOf(search).getResultIntent().getParcelableExtra(SearchActivity.EXTRA_VIDEO);
        assertEquals("d301", chosen.getId());
    }

    @Test
    public void anEmptySearchShowsTheNoDataMessage() {
        SearchActivity search = openSearch();

        ((EditText) search.findViewById(R.id.searchEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Submitting with nothing typed shows notFound with the no_search_result string.
        TextView notFound = search.findViewById(R.id.notFound);
        assertEquals(View.VISIBLE, notFound.getVisibility());
        assertEquals(search.getString(R.string.no_search_result), notFound.getText().toString());
    }
}
