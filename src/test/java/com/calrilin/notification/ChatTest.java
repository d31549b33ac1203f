package com.calrilin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.calrilin.R;
import com.calrilin.chat.repository.AppLozicLoginRepository;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.notification.adapter.ConversationListAdapter;
import com.calrilin.notification.viewmodel.UnreadChatListViewModel;
import com.calrilin.utils.AppUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import androidx.lifecycle.ViewModelProvider;

/**
 * Chat through the chat SDK stand-in: signed in at login, messages pushed to the device, unread
 * counts on home and in the conversation list, and the team's group conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTestBase {

    @Test
    public void chatIsSignedInAtLoginCountsUnreadMessagesAndOpensTheTeamsGroup() throws Exception {
        // A user with chat (the demo user's team group is 3001).
        server.stop();
        server = LoginFlow.startBackendWith(seed -> seed.getAsJsonObject("defaults").getAsJsonObject("flags").addProperty("chat", "1"));
        Intent afterLogin = HomeFlow.logIn("demo", "Demo@1234");
        Context app = RuntimeEnvironment.getApplication();
        MobiComUserPreference chatUser = MobiComUserPreference.getInstance(app);
        assertTrue(LoginFlow.waitFor(() -> chatUser.isRegistered() && AppUtils.getGlobalChatGroupId(app) == 3001, 15000));
        assertEquals("demo", chatUser.getUserId());

        // Two messages arrive in the team's group.
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        push.onMessageReceived(chatPush("3001", "Team", "u2001", "Hello team"));
        push.onMessageReceived(chatPush("3001", "Team", "u2002", "Welcome"));

        // Home counts the conversations with unread messages on its chat button.
        ActivityController<HomeActivity> homeScreen = NotificationFlow.home(afterLogin);
        HomeActivity home = homeScreen.get();
        TextView chatCount = home.findViewById(R.id.layChatCount).findViewById(R.id.count);
        assertTrue(LoginFlow.waitFor(() -> chatCount.getVisibility() == View.VISIBLE && "1".equals(chatCount.getText().toString()), 15000));

        // The conversation list of unread chats shows the group with its count of both messages.
        UnreadChatListViewModel unread = new ViewModelProvider(home).get(UnreadChatListViewModel.class);
        unread.init();
        unread.getUnreadChatList();
        assertTrue(LoginFlow.waitFor(() -> unread.init().getValue() != null && unread.init().getValue().status == 0, 15000));
        List<Message> conversations = unread.init().getValue().data;
        assertEquals(1, conversations.size());
        final Channel[] tapped = new Channel[1];
        final Contact[] tappedContact = new Contact[1];
        ConversationListAdapter adapter = new ConversationListAdapter(home, conversations, (channel, contact) -> {
            tapped[0] = channel;
            tappedContact[0] = contact;
        });
        @SuppressWarnings({"rawtypes", "unchecked"})
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(home), 0);
        TextView rowCount = row.itemView.findViewById(R.id.count);
        assertTrue(LoginFlow.waitFor(() -> {
            rows.bindViewHolder(row, 0);
            return "2".equals(rowCount.getText().toString());
        }, 15000));
        assertEquals("Team", ((TextView) row.itemView.findViewById(R.id.header)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.count).getVisibility());
        row.itemView.findViewById(R.id.conversationParent).performClick();
        assertEquals(Integer.valueOf(3001), tapped[0].getKey());
        assertNull(tappedContact[0]);

        // Home's chat button joins the team's group: the conversation screen opens on it.
        home.findViewById(R.id.layChatCount).performClick();
        Intent conversation = LoginFlow.awaitStarted(15000);
        assertNotNull("no conversation was opened", conversation);
        assertEquals(ConversationActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals(3001, conversation.getIntExtra("groupId", 0));
        assertEquals("Team", conversation.getStringExtra("groupName"));

        // Logging out of the app logs out of chat: the registration and the chat on the device go,
        // and home, shown again, counts no unread chat.
        AppLozicLoginRepository.getInstance().logoutFromApplozic();
        assertTrue(LoginFlow.waitFor(() -> {
            homeScreen.pause().resume();
            return !chatUser.isRegistered() && chatCount.getVisibility() == View.GONE;
        }, 15000));
    }

    /** A chat message pushed by the chat service for a group. */
    private static RemoteMessage chatPush(String groupId, String groupName, String sender, String text) {
        return new RemoteMessage.Builder("chat@fcm.googleapis.com")
                .addData("chat_message", text)
                .addData("chat_sender", sender)
                .addData("chat_group_id", groupId)
                .addData("chat_group_name", groupName)
                .build();
    }
}
