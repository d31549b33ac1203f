package com.calrilin.mydownloads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.database.AppDatabase;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeContentListFragment;
import com.calrilin.home.ListFlow;
import com.calrilin.home.model.MainMenuItem;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.login.LoginFlow;
import com.calrilin.video.MediaFlow;

import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * What the download tests do as the user: open a list of Home, tap a row's download button, open
 * My Downloads and use its rows; and how they look at the result (the downloads table, the files).
 */
final class DownloadFlow {

    static final String VIDEO = "Welcome to the product range";
    static final String VIDEO_2 = "Opening a sales call";
    static final String COURSE = "Objection handling course";

    private DownloadFlow() {
    }

    /** A device with this much free internal storage. */
    static void freeSpace(Context context, long bytes) {
        int blocks = (int) (bytes / 4096);
        ShadowStatFs.registerStats(context.getFilesDir(), blocks + 1000, blocks, blocks);
    }

    static void offline(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The list of a sales category: p1/c1 has the two videos, p1/c2 the podcast, the guide and a course. */
    static HomeContentListFragment openCategory(HomeActivity home, String category) {
        return ListFlow.show(home, HomeContentListFragment.newInstance("process_list_by_category", "", "p1", category,
                "Category", false, "Nothing here", "", false, false));
    }

    /** Taps the download button of the row with this title. */
    static void tapDownload(HomeContentListFragment list, String title) {
        View row = ListFlow.row(ListFlow.rows(list), title);
        row.findViewById(R.id.imageDownload).performClick();
    }

    /** My Downloads, opened from its row of Home's drawer menu. */
    static DownloadFragmentNotification openMyDownloads(HomeActivity home) {
        ExpandableListView menu = home.findViewById(R.id.navigationmenu);
        final int[] group = {-1};
        assertTrue("the drawer has no My downloads row", LoginFlow.waitFor(() -> {
            ExpandableListAdapter adapter = menu.getExpandableListAdapter();
            for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
                if ("My downloads".equals(((MainMenuItem) adapter.getGroup(i)).getMenuName())) {
                    group[0] = i;
                    return true;
                }
            }
            return false;
        }, ListFlow.WAIT));
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group[0]));
        menu.performItemClick(null, flat, menu.getExpandableListAdapter().getGroupId(group[0]));
        return MediaFlow.awaitShown(home, DownloadFragmentNotification.class);
    }

    /** The rows of My Downloads, laid out. */
    static RecyclerView rows(DownloadFragmentNotification screen) {
        RecyclerView list = screen.getView().findViewById(R.id.downloadedRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The row of My Downloads with this title, once the screen shows it. */
    static View row(DownloadFragmentNotification screen, String title) {
        final View[] found = new View[1];
        assertTrue("My Downloads does not list " + title, LoginFlow.waitFor(() -> {
            RecyclerView list = rows(screen);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.nameText);
                if (title.contentEquals(name.getText())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, ListFlow.WAIT));
        return found[0];
    }

    static RecomendedVideoResponse download(String id) {
        return AppDatabase.getAppDatabase().myDownloadsDao().getMediaById(id);
    }

    static int status(String id) {
        return AppDatabase.getAppDatabase().myDownloadsDao().getDownloadStatus(id, 0);
    }

    /** Waits until the item's download has this status. */
    static boolean awaitStatus(String id, int status) {
        return LoginFlow.waitFor(() -> status(id) == status, ListFlow.WAIT);
    }

    /** A file as the backend serves it. */
    static byte[] served(String name) throws IOException {
        return Files.readAllBytes(Paths.get("stubs/server/data/files", name));
    }
}
