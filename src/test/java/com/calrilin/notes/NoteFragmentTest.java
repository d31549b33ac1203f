/*
 * Follows one note through its life on the test backend. The test shows the Training list, taps
 * the notes icon on the row 'Opening a sales call', writes and sends a note, then deletes it. Each
 * step waits for the backend round trip with LoginFlow.waitFor before it checks the empty-state
 * view and the notes list.
 */
package com.calrilin.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFragmentNewUi;
import com.calrilin.home.ListFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Notes on an item, opened from its row: written, saved to the backend and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteFragmentTest extends BackendTestBase {

    @Test
    public void aNoteIsSavedAndReadBack() {
        HomeActivity home = ListFlow.openHome();
        // Shows the list for type TRN and id 101, which contains the row used below.
        RecyclerView rows = ListFlow.rows(ListFlow.show(home, HomeFragmentNewUi.newInstance("TRN", "101", "", "", "Training",
                false, "Nothing here", "", false, false)));

        ListFlow.row(rows, "Opening a sales call").findViewById(R.id.imgNotes).performClick();
        // Fragment transactions commit asynchronously; running them here puts the note fragment in
        // the container before it is looked up.
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof NoteFragment);
        View notes = shown.getView();
        assertEquals("Opening a sales call", ((TextView) notes.findViewById(R.id.header)).getText().toString());
        View noNotes = notes.findViewById(R.id.tvNoItem);
        // The item starts with no notes, so the empty view must appear once the fetch returns.
        assertTrue(LoginFlow.waitFor(() -> noNotes.getVisibility() == View.VISIBLE, ListFlow.WAIT));

        ((EditText) notes.findViewById(R.id.et_notes)).setText("Ask about the budget first");
        notes.findViewById(R.id.sendBtn).performClick();

        RecyclerView list = notes.findViewById(R.id.rvNotes);
        // One note once the send has gone through; the input box must also have been cleared.
        assertTrue(LoginFlow.waitFor(() -> list.getAdapter().getItemCount() == 1, ListFlow.WAIT));
        assertEquals("", ((EditText) notes.findViewById(R.id.et_notes)).getText().toString());
        // RecyclerView creates child views only on layout, so it is measured and laid out at a
        // fixed 1080×2000 before getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("Ask about the budget first", ((TextView) list.getChildAt(0).findViewById(R.id.notes_detail)).getText().toString());

        list.getChildAt(0).findViewById(R.id.del_icon).performClick();
        // Deleting the only note empties the list and brings the empty view back.
        assertTrue(LoginFlow.waitFor(() -> list.getAdapter().getItemCount() == 0 && noNotes.getVisibility() == View.VISIBLE, ListFlow.WAIT));
    }
}
