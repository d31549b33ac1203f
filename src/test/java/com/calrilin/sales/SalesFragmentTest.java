package com.calrilin.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.home.HomeFragmentNewUi;
import com.calrilin.home.ListFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sales screen lists the categories of a sales process; a category opens its content list. In
 * the new UI it opens the list of every item of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesFragmentTest extends BackendTestBase {

    /** The sales screen of process p1, as the drawer's Sales row opens it. */
    private static SalesFragment openSales(HomeActivity home) {
        SalesFragment sales = new SalesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.Bundle.SALES_ID, "p1");
        bundle.putString(AppConstants.Bundle.CATEGORY_ID, "");
        bundle.putString(AppConstants.Bundle.TOP_TITLE, "Sales");
        bundle.putString(AppConstants.Bundle.NO_DATA_MSG, "Nothing here");
        sales.setArguments(bundle);
        return ListFlow.show(home, sales);
    }

    @Test
    public void aCategoryOpensItsContentList() {
        HomeActivity home = ListFlow.openHome();
        // The category list is the screen of the older UI; the new UI goes straight to the content.
        AppSharedPref.setString(home, "login_ui", "old");
        RecyclerView categories = openSales(home).getView().findViewById(R.id.recycler_list);

        assertTrue(LoginFlow.waitFor(() -> categories.getAdapter().getItemCount() == 3, ListFlow.WAIT));
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 2000);
        View closing = categories.getChildAt(2);
        assertEquals("Closing", ((TextView) closing.findViewById(R.id.title)).getText().toString());

        closing.performClick();
        home.getSupportFragmentManager().executePendingTransactions();

        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = ListFlow.rows(list);
        assertEquals(1, rows.getAdapter().getItemCount());
        ListFlow.row(rows, "Advanced closing");
    }

    @Test
    public void inTheNewUiSalesListsEveryItemOfTheProcess() {
        HomeActivity home = ListFlow.openHome();
        openSales(home);

        assertTrue(LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof HomeFragmentNewUi, ListFlow.WAIT));
        RecyclerView rows = ListFlow.rows(HomeFlow.current(home));
        assertEquals(6, rows.getAdapter().getItemCount());
        ListFlow.row(rows, "Podcast: customer stories");
        ListFlow.row(rows, "Advanced closing");
    }
}
