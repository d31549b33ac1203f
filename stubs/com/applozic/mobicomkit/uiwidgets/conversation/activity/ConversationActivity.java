/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it and
 * its chat server can't be had. It must be declared in the app's manifest.
 *
 * What it does: a plain conversation screen (views built in code, no resources). Opened with the
 * extra "groupId" (a group, named by "groupName" when the device does not know it yet) or
 * "userId" (a one-to-one conversation), it shows the conversation's name (and a group's member
 * count) on a bar in "dapAppPrimaryColor", the messages kept on the device (ChatStore), oldest
 * first, and a text box with a Send button. Opening the screen marks the conversation read; Send
 * stores the text as a message from the registered chat user. There is no server, so nothing is
 * delivered to anyone else. The other extras the app passes (takeOrder, isDapApp) change nothing.
 */
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.uiwidgets.DAPThemePreference;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends Activity {

    private ChatStore store;
    /** The group shown, or null for a one-to-one conversation. */
    private Integer groupId;
    /** The other person of a one-to-one conversation. */
    private String userId;
    private TextView title;
    private TextView subtitle;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = ChatStore.get(this);

        int group = getIntent().getIntExtra("groupId", 0);
        if (group > 0) {
            groupId = group;
            store.saveChannel(group, store.getChannel(group) == null ? getIntent().getStringExtra("groupName") : null);
        } else {
            userId = getIntent().getStringExtra("userId");
            if (userId == null || userId.isEmpty()) {
                finish();
                return;
            }
            store.saveContact(userId, null);
        }

        int primaryColor = getIntent().getIntExtra("dapAppPrimaryColor",
                DAPThemePreference.getPrimaryColor(this, Color.DKGRAY));
        int textColor = DAPThemePreference.getTextColor(this, Color.WHITE);
        int padding = dp(12);

        title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(textColor);
        subtitle = new TextView(this);
        subtitle.setTextColor(textColor);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(primaryColor);
        bar.setPadding(padding, padding, padding, padding);
        bar.addView(title);
        bar.addView(subtitle);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setStackFromBottom(true);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        input = new EditText(this);
        input.setHint("Write a message");
        Button send = new Button(this);
        send.setText("Send");
        if (getIntent().hasExtra("dapAppSecondaryColor")) {
            send.setTextColor(getIntent().getIntExtra("dapAppSecondaryColor", Color.BLACK));
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        store.markRead(groupId, userId);
        refresh();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        String me = MobiComUserPreference.getInstance(this).getUserId();
        store.addMessage(groupId, groupId != null ? me : userId, me, text, System.currentTimeMillis(), true);
        input.setText("");
        refresh();
    }

    private void refresh() {
        String name;
        if (groupId != null) {
            Channel channel = store.getChannel(groupId);
            name = channel.getName();
            int members = store.getChannelMembers(groupId).size();
            subtitle.setText(members == 1 ? "1 member" : members + " members");
            subtitle.setVisibility(View.VISIBLE);
        } else {
            Contact contact = store.getContact(userId);
            name = contact.getDisplayName();
            subtitle.setVisibility(View.GONE);
        }
        title.setText(name);
        setTitle(name);

        List<String> rows = new ArrayList<>();
        for (Message message : store.getMessages(groupId, userId)) {
            String sender;
            if (message.isOutgoing()) {
                sender = "You";
            } else {
                Contact contact = store.getContact(message.getSenderId());
                sender = contact != null ? contact.getDisplayName() : message.getSenderId();
            }
            rows.add(sender + ": " + message.getMessage());
        }
        adapter.clear();
        adapter.addAll(rows);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
