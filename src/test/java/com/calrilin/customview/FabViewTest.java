package com.calrilin.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.calrilin.R;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The floating button over a content item: it offers notes only for items with notes enabled,
 * the conversation only when chat is enabled, and hands the item to the picked action.
 */
@RunWith(RobolectricTestRunner.class)
public class FabViewTest {

    @Test
    public void actionsFollowTheItemAndTheChatSetting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AppSharedPref.setString(activity, "is_chat_enabled", "0");
        FabView fabView = new FabView(activity);
        final RecomendedVideoResponse[] noted = new RecomendedVideoResponse[1];
        fabView.setNoteClickListener(item -> noted[0] = item);

        RecomendedVideoResponse item = new RecomendedVideoResponse();
        item.setNotesEnabled(true);
        fabView.setItem(item);
        fabView.findViewById(R.id.fab).performClick();

        View actions = fabView.findViewById(R.id.dialog);
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertEquals(View.VISIBLE, fabView.findViewById(R.id.llNoteDescription).getVisibility());
        assertEquals(View.GONE, fabView.findViewById(R.id.ivConver).getVisibility());

        fabView.findViewById(R.id.ivNote).performClick();
        assertSame(item, noted[0]);
        assertEquals(View.GONE, actions.getVisibility());

        // No notes and no chat: nothing to offer, the list stays closed.
        item.setNotesEnabled(false);
        fabView.findViewById(R.id.fab).performClick();
        assertEquals(View.GONE, actions.getVisibility());
    }
}
