/*
 * Builds one row of AccountListAdapter by hand inside a plain FrameLayout and binds it to the
 * second of two accounts. It checks both the e-mail shown and what the row's click listener hands
 * back.
 */
package com.calrilin.mypersonalisedplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.mypersonalisedplan.model.CalendarAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The calendar account chooser's rows: each shows an account's e-mail, and a tap hands that
 * account with the event to be added.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListAdapterTest {

    @Test
    public void tappingAnAccountChoosesItForTheEvent() {
        Context context = RuntimeEnvironment.getApplication();
        List<CalendarAccount> accounts = Arrays.asList(new CalendarAccount("demo@example.com"), new CalendarAccount("work@example.com"));
        CalenderEventResponse event = new CalenderEventResponse();
        Object[] chosen = new Object[2];
        // The listener keeps the account and event it receives, so the asserts can compare them by
        // identity with the list entry and the event passed in.
        AccountListAdapter adapter = new AccountListAdapter(context, accounts, event, (account, data) -> {
            chosen[0] = account;
            chosen[1] = data;
        });
        FrameLayout parent = new FrameLayout(context);

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder((AccountListAdapter.MyViewHolder) row, 1);
        TextView email = row.itemView.findViewById(R.id.titleDialog);
        assertEquals("work@example.com", email.getText().toString());

        email.performClick();
        assertSame(accounts.get(1), chosen[0]);
        assertSame(event, chosen[1]);
    }
}
