/*
 * Binds a list of notification records into recycler rows, showing read state as the background
 * colour, an optional icon, the subject, an HTML description and a formatted timestamp. Each bind
 * gives the description its own link-handling movement method that holds that row's record. A
 * tapped web link is reported with its resolved URL to the shared click listener and then opened
 * in an in-app web view. Taps on the row or on the description away from a link report the same
 * record with an empty URL.
 */
package com.calrilin.notification.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrilin.R;
import com.calrilin.interfaces.NotificationAdapterClickListener;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.network.RetrofitConfig;
import com.calrilin.notification.model.NotificationResponse;
import com.calrilin.utils.DateUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationHolder> {

    /**
     * Used for image loading, reading the stored token and building the web view intent.
     */
    private Context mContext;
    /**
     * Held by reference, so row count and binding always reflect the caller's current list
     * contents.
     */
    private List<NotificationResponse> mList;
    private NotificationAdapterClickListener mListener;

    public NotificationListAdapter(Context ctx, List<NotificationResponse> data, NotificationAdapterClickListener listener) {
        mContext = ctx;
        mListener = listener;
        mList = data;
    }

    /**
     * Parses a numeric timestamp string, for example "12345" gives 12345, while "abc" is logged
     * and yields 0, which binding treats as no date.
     */
    private long getDateInLong(String dateString) {
        long dateLong = 0;
        try {
            dateLong = Long.parseLong(dateString);
        } catch (NumberFormatException ex) {
            LogManager.printStackTrace(ex);
        }
        return dateLong;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final NotificationHolder holder, int position) {
        // Each field below is set inside its own try block, so a missing value only leaves that
        // part unbound while the rest of the row still binds.
        final NotificationResponse data = mList.get(position);
        try {
            // Any status other than "read", compared case-insensitively, gets the highlighted
            // colour.
            if (data.getIsRead().equalsIgnoreCase("read")) {
                holder.notificationParentLayout.setBackgroundResource(R.color.white);
            } else {
                holder.notificationParentLayout.setBackgroundResource(R.color.colorSecondary);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        try {
            // Clearing on an empty image keeps a recycled row from showing the icon of an earlier
            // item.
            if (!data.getImage().isEmpty()) {
                Glide.with(mContext)
                        .load(data.getImage())
                        .apply(new RequestOptions().override(holder.img.getWidth(),holder.img.getHeight()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                        .into(holder.img);
            } else {
                Glide.with(mContext).clear(holder.img);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        // Visibility only; the subject text is still set below either way.
        if (data.getSubShow()) {
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.GONE);
        }

        try {
            holder.nameText.setText(data.getNotificationSubject());
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        try {
            if (data!=null && data.getNotificationDesc()!=null && !data.getNotificationDesc().isEmpty()) {
                // Rewrites the closing-tag form of a line break into the self-closing form before
                // HTML parsing.
                String replacedHtml = data.getNotificationDesc().replaceAll("</br>", "<br/>");
                SpannableString spanText;
                // The parsed text is wrapped in a SpannableString so its URLSpans stay queryable
                // by the movement method below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanText = new SpannableString(HtmlCompat.fromHtml(replacedHtml, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    holder.desc.setText(spanText, TextView.BufferType.SPANNABLE);
                } else {
                    spanText = new SpannableString(Html.fromHtml(replacedHtml));
                    holder.desc.setText(spanText);
                }
            } else {
                holder.desc.setText("");
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        // Created per bind because it must carry this row's record to the listener.
        final SensibleLinkMovementMethod linkMovementMethod = new SensibleLinkMovementMethod(data);
        holder.desc.setMovementMethod(linkMovementMethod);

        try {
            holder.notificationParentLayout.setTag(data.getNotificationId());
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        try {
            holder.notificationParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(data, "");
                    }
                }
            });
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        try {
            holder.desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(data, "");
                    }
                }
            });
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        try {
            // A missing, non-numeric or non-positive value, such as "0", leaves the date blank.
            String date = data.getNotificationDateTime();
            if (date == null || date.isEmpty()) {
                holder.date.setText("");
            } else {
                long dateInLong = getDateInLong(date);
                if (dateInLong > 0) {
                    date = DateUtils.getFormattedTime(dateInLong);
                    holder.date.setText(date);
                } else {
                    holder.date.setText("");
                }
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification, parent, false);
        // View lookups happen once here and are reused each time the holder is rebound.
        NotificationHolder mvh = new NotificationHolder(v); // pass the view to View Holder
        return mvh;
    }

    public static class NotificationHolder extends RecyclerView.ViewHolder {

        //declaring objects in xml row file
        CardView cardParent;
        TextView nameText;
        TextView desc;
        TextView date;
        View notificationParentLayout;
        ImageView img;

        NotificationHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvNotificationTitle);
            notificationParentLayout = itemView.findViewById(R.id.notificationParentLayout);
            desc = itemView.findViewById(R.id.tvDescription);
            img = itemView.findViewById(R.id.imgNotiIcon);
            date = itemView.findViewById(R.id.tvDate);
            cardParent = itemView.findViewById(R.id.cardParent);
        }

    }

    /**
     * On finger lift, maps the touch point to a character offset and, if a URLSpan lies there,
     * handles the link itself and consumes the event instead of the default link behaviour.
     */
    class SensibleLinkMovementMethod extends LinkMovementMethod {
        /**
         * Both fields are reset on every finger lift.
         */
        private String mClickedLink;
        private boolean mLinkClicked;
        NotificationResponse data;

        public SensibleLinkMovementMethod(NotificationResponse data) {
            this.data = data;
        }

        public String getClickedLink() {
            return mClickedLink;
        }

        public boolean isLinkClicked() {
            return mLinkClicked;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                mLinkClicked = false;
                mClickedLink = null;
                // Touch coordinates are in view space; removing padding and adding scroll converts
                // them to layout space, for example x of 50 with 16 padding and no scroll gives
                // 34.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // A zero-width range at the offset returns the spans covering that character.
                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Only the first span found is used.
                        String url = link[0].getURL().trim();

                        if (url.startsWith("www"))
                            url = "http://" + url;

                        if (url.startsWith("https://") || (url.startsWith("http://"))) {
                            try {
                                String apiToken = AppSharedPref.getString(mContext, "apiToken", "");
                                // The session token goes only to the app's own server.
                                if (RetrofitConfig.getInstance().isServerUrl(url)) {
                                    // A URL with no query gets "?mToken=<token>&appback=yes"; one
                                    // with a query but no mToken gets the same pair joined with
                                    // "&"; one already containing mToken is left unchanged.
                                    if (!url.contains("?") && !url.contains("&"))
                                        url = url + "?mToken=" + apiToken + "&appback=yes";
                                    else {
                                        if (!url.contains("mToken"))
                                            url = url + "&mToken=" + apiToken + "&appback=yes";
                                    }
                                }
                                // The listener is notified before the web view is launched, with
                                // the token-appended URL when the server check matched.
                                if (mListener != null) {
                                    mListener.onItemClick(data, url);
                                }
                                // The web view reads the URL from "url_path" and the source from
                                // "is_from_journey".
                                Intent intent = new Intent(mContext, RewardWorkWebViewActivity.class);
                                intent.putExtra("url_path", url);
                                intent.putExtra("is_from_journey", "Notification");
                                widget.getContext().startActivity(intent);
                            } catch (Exception ex) {
                                // Any exception while building or starting the intent ends in this
                                // toast instead of propagating.
                                Toast.makeText(widget.getContext(), "Couldn't open url", Toast.LENGTH_LONG).show();
                            }

                        }
                    } else {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }

                    return true;
                }
            }
            // Other actions and lifts that miss a link fall back to the default movement handling.
            return super.onTouchEvent(widget, buffer, event);
        }

    }

}
