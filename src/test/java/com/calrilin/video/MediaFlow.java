package com.calrilin.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeContentListFragment;
import com.calrilin.home.ListFlow;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the media tests do as the user (open a list, tap a row) and how they look at the backend
 * afterwards (the signed-in user's history, completed items and stored podcast position), asking
 * it as the app does.
 */
public final class MediaFlow {

    private MediaFlow() {
    }

    /** Home's list of a sales category: p1/c2 has the podcast, the product guide (PDF) and a SCORM course. */
    public static HomeContentListFragment openCategoryList(HomeActivity home) {
        return ListFlow.show(home, HomeContentListFragment.newInstance("process_list_by_category", "", "p1", "c2",
                "Handling objections", false, "Nothing here", "", false, false));
    }

    /** Taps the title of the row with this title, as the user opens an item. */
    public static void tapRow(Fragment list, String title) {
        RecyclerView rows = ListFlow.rows(list);
        View row = ListFlow.row(rows, title);
        row.findViewById(R.id.tv_header).performClick();
        LoginFlow.waitFor(() -> true, 0);
    }

    /** The fragment shown in Home's container once it is of this type. */
    public static <T extends Fragment> T awaitShown(HomeActivity home, Class<T> type) {
        assertTrue("no " + type.getSimpleName() + " was opened", LoginFlow.waitFor(() -> {
            home.getSupportFragmentManager().executePendingTransactions();
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.getView() != null;
        }, ListFlow.WAIT));
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** The base URL of the files the backend serves. */
    public static String fileUrl(String name) {
        return System.getProperty("calrilin.base.url") + "files/" + name;
    }

    /** A route of the backend called with the signed-in user's token, as the app calls it. */
    public static JsonObject call(String route, Map<String, String> fields) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("token", AppSharedPref.getString(DAPApplication.getInstance(), "apiToken", ""));
        fields.forEach(body::addProperty);
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("calrilin.base.url") + "?_r=" + route).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** The ids in the user's history on the server. */
    public static Set<String> historyIds() throws IOException {
        Set<String> ids = new HashSet<>();
        JsonElement data = call("view_history", Map.of()).get("data");
        if (data != null && data.isJsonArray()) {
            for (JsonElement item : (JsonArray) data) {
                ids.add(item.getAsJsonObject().get("_id").getAsString());
            }
        }
        return ids;
    }

    /** True once the server has the item in the user's history. */
    public static boolean awaitInHistory(String id) {
        return LoginFlow.waitFor(() -> {
            try {
                return historyIds().contains(id);
            } catch (IOException e) {
                return false;
            }
        }, ListFlow.WAIT);
    }

    /** The item as the server describes it to the signed-in user. */
    public static JsonObject item(String id) throws IOException {
        JsonObject answer = call("get_content_info", Map.of("mid", id));
        assertNotNull(answer.get("data"));
        return answer.getAsJsonObject("data");
    }
}
