/*
 * Shows a list of RecomendedVideoResponse items as cards in a RecyclerView. Each bind picks one of
 * two cards by the item's source: a VILT session card or a content card. The content card is
 * shaped by the source type, the item's flags, two shared-preference switches (chat and workplace
 * bar), the local download status and the unread chat count. Taps are passed to
 * VideoListItemListener or to the watch-later click listener, and workplace actions open
 * RewardWorkWebViewActivity. The adapter keeps three pieces of state that bindings read: a
 * checkbox selection list, the current playing item and a deep-link id, and changes to the last
 * two show only when a card is bound again.
 */
package com.calrilin.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses one view type. Both card layouts sit in the same inflated row, and each bind shows one of
 * them and hides the other.
 */
public class HomeContentListAdapter extends RecyclerView.Adapter<HomeContentListAdapter.MyViewHolder> {

    private static final String TAG = HomeContentListAdapter.class.getSimpleName();
    private final boolean isForVideoPlayer;
    /**
     * The constructor stores the caller's list reference as is. getItemCount and onBindViewHolder
     * read it directly, so the caller's changes to that list are what later binds see.
     */
    private List<RecomendedVideoResponse> mList;
    private Context mContext;
    /**
     * A card is dimmed when its id equals this object's id. When this is null, every content card
     * is drawn at full opacity.
     */
    private RecomendedVideoResponse mCurrentPlayingObject;
    /**
     * Receives content-card and session-button taps. It is called without a null check, so it must
     * be set before any listener that uses it can fire.
     */
    private VideoListItemListener mListener;
    /**
     * Strings collected by the bookmark checkbox listener. getSelectedListItem joins them with
     * commas, and resetSelected empties the list.
     */
    private List<String> mSelectedList;
    /**
     * One shared listener placed on every bookmark icon. Each icon's tag holds the adapter
     * position at bind time, so the listener can tell which row was tapped.
     */
    private View.OnClickListener watchLaterListener;
    private String templateCode;
    /**
     * Compared case-insensitively with each VILT item's getVideoId to pick which session card gets
     * the highlighted border.
     */
    private String mDeepLinkVideoId;

    /**
     * templateCode is the list's template code, where "106" turns on multi-delete. deepLinkId
     * marks the VILT session to highlight. The selection starts empty.
     */
    public HomeContentListAdapter(Context context, List<RecomendedVideoResponse> list, VideoListItemListener videoListItemListener, String templateCode, View.OnClickListener onClickListener, String deepLinkId, boolean isForVideoPlayer) {
        this.mContext = context;
        this.mList = list;
        this.templateCode = templateCode;
        this.mSelectedList = new ArrayList();
        this.mListener = videoListItemListener;
        this.watchLaterListener = onClickListener;
        this.mDeepLinkVideoId = deepLinkId;
        this.isForVideoPlayer = isForVideoPlayer;
    }

    /**
     * Sets the workplace bar's icon, like, comment, seen-by and share controls for one item and
     * attaches their tap handlers. Each visibility block has its own try, so an exception in one
     * block (for example a null getWorkplace()) skips only that block. Any view a failed block
     * does not reach keeps the state it had from the holder's previous item.
     */
    private void addWorkplaceCondition(RecomendedVideoResponse courseListItem, MyViewHolder myViewHolder) {
        try {
            // Only the exact lowercase string "true" shows the icon, so "TRUE" or "1" leave it
            // hidden. INVISIBLE keeps the icon's space in the row, unlike the GONE used by the
            // other controls.
            if (courseListItem.getWorkplace().getIs_wp_icon() == null || courseListItem.getWorkplace().getIs_wp_icon().isEmpty()) {
                myViewHolder.layout_wp_icon.setVisibility(View.INVISIBLE);
            } else if (courseListItem.getWorkplace().getIs_wp_icon().equals("true")) {
                myViewHolder.layout_wp_icon.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.layout_wp_icon.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the flag is null or empty, the like control's visibility is not touched at all.
            // With the flag "true", a likeCount of "12" shows "12" and a likeCount of "0" shows
            // "0".
            if (courseListItem.getWorkplace().getIsLikeEnabled() != null && !courseListItem.getWorkplace().getIsLikeEnabled().isEmpty()) {
                if (courseListItem.getWorkplace().getIsLikeEnabled().equals("true")) {
                    myViewHolder.layout_like.setVisibility(View.VISIBLE);
                    if (!courseListItem.getWorkplace().getLikeCount().equals("0"))
                        myViewHolder.tv_like_count.setText(courseListItem.getWorkplace().getLikeCount());
                    else
                        myViewHolder.tv_like_count.setText("0");
                } else {
                    myViewHolder.layout_like.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Handles the comment control the same way as the like control, using the comment flag
            // and the comment count.
            if (!courseListItem.getWorkplace().getIsCommentEnabled().isEmpty() && courseListItem.getWorkplace().getIsCommentEnabled() != null) {
                if (courseListItem.getWorkplace().getIsCommentEnabled().equals("true")) {
                    myViewHolder.layout_comment.setVisibility(View.VISIBLE);
                    if (!courseListItem.getWorkplace().getCommentCount().equals("0"))
                        myViewHolder.tv_comment_count.setText(courseListItem.getWorkplace().getCommentCount());
                    else
                        myViewHolder.tv_comment_count.setText("0");
                } else {
                    myViewHolder.layout_comment.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Handles the seen-by control the same way, using the seen count.
            if (courseListItem.getWorkplace().getIsSeenByEnabled() != null && !courseListItem.getWorkplace().getIsSeenByEnabled().isEmpty()) {
                if (courseListItem.getWorkplace().getIsSeenByEnabled().equals("true")) {
                    myViewHolder.layout_seen_by.setVisibility(View.VISIBLE);
                    if (!courseListItem.getWorkplace().getSeenCount().equals("0"))
                        myViewHolder.tv_seen_by_count.setText(courseListItem.getWorkplace().getSeenCount());
                    else
                        myViewHolder.tv_seen_by_count.setText("0");
                } else {
                    myViewHolder.layout_seen_by.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The share control has no count, so only its visibility follows the flag.
            if (courseListItem.getWorkplace().getIsShareButtonEnabled() != null && !courseListItem.getWorkplace().getIsShareButtonEnabled().isEmpty()) {
                if (courseListItem.getWorkplace().getIsShareButtonEnabled().equals("true")) {
                    myViewHolder.layout_share.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.layout_share.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listeners are attached whatever the flags say. A hidden control simply gets no taps,
        // and a failure while building the URL is caught and logged inside the click.
        myViewHolder.layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The suffix starts with '&', so the stored URL is expected to already have a
                    // query string. For example, a like URL ending in "?id=5" becomes
                    // "?id=5&device=Android&app_version=" followed by the version code.
                    String path = courseListItem.getWorkplace().getLikeURL() + "&device=Android&app_version=" + AppUtils.getAppVersionCode();
                    // The web screen reads the finished address from the "url_path" extra.
                    Intent i = new Intent(HomeContentListAdapter.this.mContext, RewardWorkWebViewActivity.class);
                    i.putExtra("url_path", path);
                    HomeContentListAdapter.this.mContext.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same as the like handler, but built from the comment URL.
        myViewHolder.layout_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String path = courseListItem.getWorkplace().getCommentURL() + "&device=Android&app_version=" + AppUtils.getAppVersionCode();
                    Intent i = new Intent(HomeContentListAdapter.this.mContext, RewardWorkWebViewActivity.class);
                    i.putExtra("url_path", path);
                    HomeContentListAdapter.this.mContext.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Same pattern, built from the seen-by URL.
        myViewHolder.layout_seen_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String path = courseListItem.getWorkplace().getSeenURL() + "&device=Android&app_version=" + AppUtils.getAppVersionCode();
                    Intent i = new Intent(HomeContentListAdapter.this.mContext, RewardWorkWebViewActivity.class);
                    i.putExtra("url_path", path);
                    HomeContentListAdapter.this.mContext.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same pattern, built from the share URL.
        myViewHolder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String path = courseListItem.getWorkplace().getShareURL() + "&device=Android&app_version=" + AppUtils.getAppVersionCode();
                    Intent i = new Intent(HomeContentListAdapter.this.mContext, RewardWorkWebViewActivity.class);
                    i.putExtra("url_path", path);
                    HomeContentListAdapter.this.mContext.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Binds every part of the content card in a fixed order. A null item returns at once, so a
     * recycled holder keeps whatever its previous item drew.
     */
    private void drawCourseListUI(RecomendedVideoResponse obj, MyViewHolder holder, int position) {
        if (obj == null) return;

        try {

            // A locked course has all its tap listeners removed, so taps on it do nothing. An
            // unlocked course gets new listeners bound to this item, which replace those left by
            // the holder's previous item.
            if (obj.isCourseLocked()) {
                setClickListeners(holder, obj, false);
            } else {
                setClickListeners(holder, obj, true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        // Dims the card of the item that is currently playing. mCurrentPlayingObject.getId() must
        // not be null for this comparison.
        if (mCurrentPlayingObject != null && mCurrentPlayingObject.getId().equals(obj.getId())) {
            holder.llCoursesParent.setAlpha(0.5f);
        } else {
            holder.llCoursesParent.setAlpha(1.0f);
        }


        // An empty or non-numeric group id leaves groupId at 0. That hides the join link and skips
        // the unread lookup. For example, "42" becomes 42, while "abc" is logged and stays 0.
        int groupId = 0;
        try {
            if (!obj.getGroupId().isEmpty()) {
                groupId = Integer.parseInt(obj.getGroupId());
            }
        } catch (NumberFormatException e) {
            LogManager.printStackTrace(e);
        }

        // The default is "1", so chat features stay on unless the preference has been saved with
        // another value.
        String is_chat_enabled = AppSharedPref.getString(mContext, "is_chat_enabled", "1");

        // The join-conversation link is offered for items with a chat group while chat is on.
        holder.llJoinConversation.setVisibility(is_chat_enabled.equalsIgnoreCase("1") && groupId > 0 ? View.VISIBLE : View.GONE);

        if (is_chat_enabled.equalsIgnoreCase("1")) {
            try {
                // The unread count comes from the chat library's message database for channel
                // groupId, and it is only queried when groupId is greater than 0. The badge and
                // divider3 are shown only when that count is positive.
                int conversationCount = 0;
                if (groupId > 0)
                    conversationCount = new MessageDatabaseService(mContext).getUnreadMessageCountForChannel(groupId);

                if (conversationCount > 0) {
                    holder.conversationCount.setVisibility(View.VISIBLE);
                    holder.divider3.setVisibility(View.VISIBLE);
                } else {
                    holder.conversationCount.setVisibility(View.GONE);
                    holder.divider3.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            // The download block further down sets divider3 again. Because it runs later, it
            // decides divider3's final visibility on every bind.
            holder.divider3.setVisibility(View.GONE);
        }


        // Only template code "106" shows the multi-delete checkbox.
        if (templateCode != null && templateCode.equals(AppConstants.TempleteType.WATCH_LATER)) {
            holder.cbDeleteMulBookMark.setVisibility(View.VISIBLE);
        } else {
            holder.cbDeleteMulBookMark.setVisibility(View.GONE);

        }

        // The badge image is loaded with Glide only when a course logo value is present. Otherwise
        // the view is hidden, so a recycled holder does not show the previous item's logo.
        if (obj.getCourseLogo() != null && !obj.getCourseLogo().isEmpty()) {
            Glide.with(mContext).load(obj.getCourseLogo()).into(holder.libraBadgeLogo);
            holder.libraBadgeLogo.setVisibility(View.VISIBLE);
        } else {
            holder.libraBadgeLogo.setVisibility(View.GONE);
        }
        addWorkplaceCondition(obj, holder);

        // Restores the checkbox for this item by looking up its id in the selection. The
        // checked-change listener was attached earlier in this bind, so when this call changes the
        // box's state it also runs that listener.
        if (mSelectedList != null && !mSelectedList.isEmpty() && mSelectedList.contains(obj.getId())) {
            holder.cbDeleteMulBookMark.setChecked(true);
        } else {
            holder.cbDeleteMulBookMark.setChecked(false);
        }
        // Virtual-tour items show their status in brackets after the title. For example, title
        // "Tour A" with status "Open" shows "Tour A(Open)".
        if ("Virtualtour".equalsIgnoreCase(obj.getSource()) && obj.getStatusVT() != null && !obj.getStatusVT().isEmpty()) {
            String courseTitle = obj.getTitle() + "(" + obj.getStatusVT() + ")";
            holder.header.setText(courseTitle);
        } else {
            holder.header.setText(obj.getTitle());
        }
        // For medipedia items the tick reflects the viewed flag. For every other source it shows
        // only when getVcs() is exactly 1.
        if ("medipedia".equalsIgnoreCase(obj.getSource())) {
            if (obj.isViewedMedipedia()) {
                holder.ivTickMark.setVisibility(View.VISIBLE);
            } else {
                holder.ivTickMark.setVisibility(View.GONE);
            }
        } else {
            if (obj.getVcs() == 1) {
                holder.ivTickMark.setVisibility(View.VISIBLE);
            } else {
                holder.ivTickMark.setVisibility(View.GONE);
            }
        }

        // Each optional action icon is shown or hidden together with the divider beside it.
        if (obj.isRatingEnabled()) {
            holder.imgRating.setVisibility(View.VISIBLE);
            holder.divider1.setVisibility(View.VISIBLE);
        } else {
            holder.imgRating.setVisibility(View.GONE);
            holder.divider1.setVisibility(View.GONE);
        }

        if (obj.isNotesEnabled()) {
            holder.imgNotes.setVisibility(View.VISIBLE);
            holder.divider2.setVisibility(View.VISIBLE);
        } else {
            holder.imgNotes.setVisibility(View.GONE);
            holder.divider2.setVisibility(View.GONE);


        }

        // The right-hand column appears if either the certificate row or the bookmark icon inside
        // it may be needed.
        if ((obj.getIsCertification() != null && obj.getIsCertification().equalsIgnoreCase("true")) || obj.isEdWatchLater()) {
            holder.rlRightView.setVisibility(View.VISIBLE);
        } else {
            holder.rlRightView.setVisibility(View.GONE);
        }


        // A bookmark value of "1" shows the filled icon and any other value the outline icon. The
        // tag and listener are set even when the icon is hidden.
        if (obj.isEdWatchLater()) {
            holder.ivWatchLater.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(obj.getIsWatchLater())) {
                holder.ivWatchLater.setImageResource(R.drawable.ic_bookmark_2);
            } else {
                holder.ivWatchLater.setImageResource(R.drawable.ic_bookmark);
            }
        } else {
            holder.ivWatchLater.setVisibility(View.GONE);
        }
        holder.ivWatchLater.setTag(position);
        holder.ivWatchLater.setOnClickListener(watchLaterListener);

        // The row is shown if any of these holds: rating on, notes on, chat preference not "0", or
        // a download URL present. With the default chat value "1" it is shown unless the
        // preference holds "0". INVISIBLE keeps the row's height.
        if (obj.isRatingEnabled() || obj.isNotesEnabled() || !is_chat_enabled.equals("0")
                || (obj.getDownloadUrl() != null && !obj.getDownloadUrl().isEmpty())) {
            holder.buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.buttonsLayout.setVisibility(View.INVISIBLE);
        }


        // Each count falls back to "0" when the item's value is null or empty. Otherwise the
        // server string is shown unchanged, with no number formatting.
        String rating = "0";
        String views = "0";
        String userCount = "0";

        try {
            rating = (obj.getAvgRating() != null && !obj.getAvgRating().isEmpty()) ? obj.getAvgRating() : "0";
            if (obj.getViewCount() != null && !obj.getViewCount().isEmpty()) {
                views = obj.getViewCount();
            }
            userCount = (obj.getTotalUsersRated() != null && !obj.getTotalUsersRated().isEmpty()) ? obj.getTotalUsersRated() : "0";
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        holder.rating.setText(rating);
        holder.views.setText(views);
        holder.userCount.setText(userCount);


        // Media decoration depends on the source. The first if/else-if chain covers video, pdf,
        // html, SCORM and audio. Separate checks then handle medipedia and the document-like
        // types. The final else runs for every source outside the document set, including ones
        // already drawn above. For example, "video" keeps its media icon and duration there
        // because keepsMedia is true, while "pdf" has its media icon hidden and its play icon
        // hidden by showPlayIcon.
        try {
            if (obj.getSource() != null && !obj.getSource().isEmpty()) {
                if (obj.getSource().equalsIgnoreCase("video")) {
                    holder.ivMediaType.setVisibility(View.VISIBLE);
                    holder.ivMediaType.setImageResource(R.drawable.ic_video);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.ivDownCount.setVisibility(View.GONE);
                    holder.tv_down_count.setVisibility(View.GONE);

                    // The accessibility label is the server string for the key, falling back to
                    // the bundled resource, with the title appended directly and no separator.
                    holder.accessibilityLayout.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("play_video"), mContext.getString(R.string.play_video)) + obj.getTitle());
                    holder.accessibilityLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    Glide
                            .with(mContext)
                            .load(obj.getImgDefault())
                            .apply(new RequestOptions()
                                    .override(holder.image.getWidth(), holder.image.getHeight())
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                            )
                            .into(holder.image);
                    // The duration is shown only when it is present and not exactly "0". Otherwise
                    // it is hidden, so a recycled holder does not show a stale duration.
                    if (obj != null && obj.getVideoDuration() != null && !obj.getVideoDuration().isEmpty() && !obj.getVideoDuration().equalsIgnoreCase("0")) {
                        holder.duration.setText(obj.getVideoDuration());
                        holder.duration.setVisibility(View.VISIBLE);
                    } else {
                        holder.duration.setVisibility(View.GONE);
                    }

                } else if (obj.getSource().equalsIgnoreCase("pdf")) {
                    holder.ivMediaType.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.duration.setVisibility(View.GONE);
                    holder.ivDownCount.setVisibility(View.GONE);
                    holder.tv_down_count.setVisibility(View.GONE);
                    holder.accessibilityLayout.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("view_pdf"), mContext.getString(R.string.view_pdf)) + obj.getTitle());
                    holder.accessibilityLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    // A PDF whose thumbnail fails to load shows the PDF icon as its error image
                    // instead of the generic placeholder.
                    Glide
                            .with(mContext)
                            .load(obj.getImgDefault())
                            .apply(new RequestOptions()
                                    .override(holder.image.getWidth(), holder.image.getHeight())
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(ContextCompat.getDrawable(mContext, R.drawable.ic_pdf)))
                            .into(holder.image);
                    showPlayIcon(obj, holder);
                } else if (obj.getSource().equalsIgnoreCase("html")) {
                    holder.ivMediaType.setVisibility(View.GONE);
                    holder.duration.setVisibility(View.GONE);
                    holder.ivDownCount.setVisibility(View.GONE);
                    holder.tv_down_count.setVisibility(View.GONE);
                    holder.accessibilityLayout.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("view_html"), mContext.getString(R.string.view_HTML)) + obj.getTitle());
                    holder.accessibilityLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    // HTML items always show the bundled HTML drawable and ignore the item's
                    // default image.
                    Glide
                            .with(mContext)
                            .load(ContextCompat.getDrawable(mContext, R.drawable.ic_html))
                            .apply(new RequestOptions()
                                    .override(holder.image.getWidth(), holder.image.getHeight()))
                            .into(holder.image);

                    showPlayIcon(obj, holder);
                } else if (obj.getSource().equalsIgnoreCase("SCORM")) {
                    holder.ivMediaType.setVisibility(View.GONE);
                    // Duration is made visible first, then the check below hides it again when no
                    // usable value exists.
                    holder.duration.setVisibility(View.VISIBLE);
                    holder.ivDownCount.setVisibility(View.GONE);
                    holder.tv_down_count.setVisibility(View.GONE);
                    holder.accessibilityLayout.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("play_ascomm"), mContext.getString(R.string.play_ascomm)) + obj.getTitle());
                    holder.accessibilityLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    Glide
                            .with(mContext)
                            .load(obj.getImgDefault())
                            .apply(new RequestOptions()
                                    .override(holder.image.getWidth(), holder.image.getHeight())
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                            )
                            .into(holder.image);
                    if (obj != null && obj.getVideoDuration() != null && !obj.getVideoDuration().isEmpty() && !obj.getVideoDuration().equalsIgnoreCase("0")) {
                        holder.duration.setText(obj.getVideoDuration());
                        holder.duration.setVisibility(View.VISIBLE);
                    } else {
                        holder.duration.setVisibility(View.GONE);

                    }
                } else if (obj.getSource().equalsIgnoreCase("audio")) {
                    // This branch does not touch the progress bar. The final else further down
                    // hides it for audio.
                    holder.ivMediaType.setVisibility(View.VISIBLE);
                    holder.ivDownCount.setVisibility(View.GONE);
                    holder.tv_down_count.setVisibility(View.GONE);


                    holder.ivMediaType.setImageResource(R.drawable.ic_music);
                    holder.accessibilityLayout.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("play_ascomm"), mContext.getString(R.string.play_ascomm)) + obj.getTitle());
                    holder.accessibilityLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    Glide
                            .with(mContext)
                            .load(obj.getImgDefault())
                            .apply(new RequestOptions()
                                    .override(holder.image.getWidth(), holder.image.getHeight())
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                            )
                            .into(holder.image);
                    if (obj.getVideoDuration() != null && !obj.getVideoDuration().isEmpty() && !obj.getVideoDuration().equalsIgnoreCase("0")) {
                        holder.duration.setText(obj.getVideoDuration());
                        holder.duration.setVisibility(View.VISIBLE);
                    } else {
                        holder.duration.setVisibility(View.GONE);
                    }

                }

                // Medipedia is not part of the chain above, so only this block draws it. It then
                // passes through the final else with keepsMedia true.
                if (obj.getSource().equalsIgnoreCase("medipedia")) {
                    holder.ivMediaType.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.ivDownCount.setVisibility(View.GONE);
                    holder.tv_down_count.setVisibility(View.GONE);
                    holder.accessibilityLayout.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("play_video"), mContext.getString(R.string.play_video)) + obj.getTitle());
                    holder.accessibilityLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    Glide
                            .with(mContext)
                            .load(obj.getImgDefault())
                            .apply(new RequestOptions()
                                    .override(holder.image.getWidth(), holder.image.getHeight())
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                            )
                            .into(holder.image);
                    if (obj != null && obj.getVideoDuration() != null && !obj.getVideoDuration().isEmpty() && !obj.getVideoDuration().equalsIgnoreCase("0")) {
                        holder.duration.setText(obj.getVideoDuration());
                        holder.duration.setVisibility(View.VISIBLE);
                    } else {
                        holder.duration.setVisibility(View.GONE);

                    }
                }

                // Document-like sources show a download counter and hide the play icon directly,
                // without going through showPlayIcon.
                if (obj.getSource().equalsIgnoreCase("link") ||
                        obj.getSource().equalsIgnoreCase("ppt") ||
                        obj.getSource().equalsIgnoreCase("doc") ||
                        obj.getSource().equalsIgnoreCase("xlsx")||
                        obj.getSource().equalsIgnoreCase("image")) {
                    holder.ivMediaType.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.duration.setVisibility(View.GONE);


                    holder.ivDownCount.setVisibility(View.VISIBLE);
                    holder.tv_down_count.setVisibility(View.VISIBLE);
                    holder.tv_down_count.setText(obj.getDowncount());

                    holder.accessibilityLayout.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("play_video"), mContext.getString(R.string.play_video)) + obj.getTitle());
                    holder.accessibilityLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    holder.imagePlay.setVisibility(View.GONE);
                    Glide
                            .with(mContext)
                            .load(obj.getImgDefault())
                            .apply(new RequestOptions()
                                    .override(holder.image.getWidth(), holder.image.getHeight())
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                            )
                            .into(holder.image);


                } else {
                    // Sources already drawn with a media icon or duration are marked here so that
                    // this fallback does not undo that work. It still resets the progress bar and
                    // the play icon for every source that reaches it.
                    boolean keepsMedia = obj.getSource().equalsIgnoreCase("video") || obj.getSource().equalsIgnoreCase("SCORM")
                            || obj.getSource().equalsIgnoreCase("audio") || obj.getSource().equalsIgnoreCase("medipedia");
                    if (!keepsMedia) holder.ivMediaType.setVisibility(View.GONE);
                    showPlayIcon(obj, holder);
                    holder.progressBar.setVisibility(View.GONE);
                    if (!keepsMedia) holder.duration.setVisibility(View.GONE);
                }
            } else {
                // With no source at all, every media decoration is hidden, including the play
                // icon.
                holder.ivMediaType.setVisibility(View.GONE);
                showPlayIcon(obj, holder);
                holder.progressBar.setVisibility(View.GONE);
                holder.duration.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        try {
            // Download status is read from the app's local database by item id with second
            // argument 0. Status code 4 hides the icon, code 1 shows the animated raw resource,
            // and any other code shows the static icon. The URL must also pass URLUtil.isValidUrl.
            // A null source throws here; the error is caught and logged, and the download views
            // are left unchanged.
            if (obj.getSource().equalsIgnoreCase("video")) {
                int downloadCode = AppDatabase.getAppDatabase().myDownloadsDao().getDownloadStatus(obj.getId(), 0);
                if (obj != null && obj.getDownloadUrl() != null && URLUtil.isValidUrl(obj.getDownloadUrl()) && downloadCode != 4) {
                    holder.imageDownload.setVisibility(View.VISIBLE);
                    holder.divider3.setVisibility(View.VISIBLE);
                    if (downloadCode == 1) {
                        Glide.with(mContext).load(R.raw.ic_download_anim).into(holder.imageDownload);
                    } else {
                        Glide.with(mContext).load(R.drawable.ic_download_blue).into(holder.imageDownload);
                    }
                } else {
                    holder.imageDownload.setVisibility(View.GONE);
                    holder.divider3.setVisibility(View.GONE);
                }
            } else {
                holder.imageDownload.setVisibility(View.GONE);
                holder.divider3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        try {
            // The certificate row needs the flag to equal "true", ignoring case.
            if (obj != null && obj.getIsCertification() != null && obj.getIsCertification().equalsIgnoreCase("true")) {
                holder.llDownladCertificate.setVisibility(View.VISIBLE);
            } else {
                holder.llDownladCertificate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        // Sets accessibility labels and the join text. Each uses the server string for its key
        // when one exists and the bundled resource otherwise.
        if (mContext != null) {
            holder.llWatchLater.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("watchlater"), mContext.getString(R.string.accessibility_watch_later)));

            holder.llDownload.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("download"), mContext.getString(R.string.action_download)));

            holder.llDownladCertificate.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("download"), mContext.getString(R.string.action_download)));

            holder.ivStartRating.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("rating"), mContext.getString(R.string.accessibility_rating)));

            holder.ivUserCount.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("user"), mContext.getString(R.string.accessibility_user)));

            holder.ivViewCount.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("viewcount"), mContext.getString(R.string.accessibility_view_count)));

            holder.ivWatchLater.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("watchlater"), mContext.getString(R.string.accessibility_watch_later)));

            holder.joinText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("conversation"), mContext.getString(R.string.join_conversation)));
        }


    }

    /**
     * Binds a session card: title, display dates, heading, and a button label derived from the
     * item's button value. It also binds the workplace bar controls, as the content card does.
     */
    private void drawVILTUI(RecomendedVideoResponse obj, MyViewHolder myViewHolder, int position) {

        myViewHolder.tvVILTTitle.setText(obj.getTitle());
        myViewHolder.tvStartDate.setText(obj.getStartDateDisplay());
        myViewHolder.tvEndDate.setText(obj.getEndDateDisplay());

        myViewHolder.tvVILTHeading.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("join_session_heading"), mContext.getString(R.string.join_session_heading)));

        String viltButtonLable = AppUtils.getVILTButtonLable(mContext, obj.getButtonValue());
        myViewHolder.btnJoinSession.setText(viltButtonLable);

        try {
            // A deep-link id "abc" matches a video id "ABC". Both branches give the button the
            // same background, so only the card's border tells a highlighted session from the
            // others.
            if (mDeepLinkVideoId != null && !mDeepLinkVideoId.isEmpty() && mDeepLinkVideoId.equalsIgnoreCase(obj.getVideoId())) {
                myViewHolder.btnJoinSession.setBackgroundResource(R.drawable.rounded_tv_btn);
                myViewHolder.llVILTParent.setBackgroundResource(R.drawable.rounded_border_primary);
            } else {
                myViewHolder.btnJoinSession.setBackgroundResource(R.drawable.rounded_tv_btn);
                myViewHolder.llVILTParent.setBackgroundResource(R.drawable.rounded_tv_btn_white);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        myViewHolder.btnJoinSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the button value is empty or null, the tap is ignored and the listener is
                // not called.
                if (obj.getButtonValue() != null && !obj.getButtonValue().isEmpty()) {
                    mListener.onMeetingButtonClick(obj);
                }
            }
        });

        addWorkplaceCondition(obj, myViewHolder);

    }


    /**
     * With setTrue, each content-card control forwards taps to mListener together with this item,
     * which is captured in the closure. Without it, every such listener is removed. A null holder
     * or item makes the method return without changing anything.
     */
    private void setClickListeners(MyViewHolder holder, RecomendedVideoResponse obj, boolean setTrue) {
        if (holder == null || obj == null) return;
        try {

            if (setTrue) {

                holder.imageDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onDownloadClicked(obj);
                    }
                });

                holder.share_resource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onShareResourceClicked(obj);
                    }
                });

                holder.imgDownloadCertificate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onDownloadCertificateClicked(obj);
                    }
                });
                holder.frmImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClicked(obj);
                    }
                });
                holder.header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClicked(obj);
                    }
                });
                holder.imgNotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onNotesClick(obj);
                    }
                });

                holder.imgRating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onRatingClick(obj);
                    }
                });

                // Tapping the join-conversation link passes this item to the listener's chat-join
                // callback.
                holder.llJoinConversation.setOnClickListener(v -> mListener.onChatJoinClicked(obj));

                // A check appends the item's toString() value to the selection, and an uncheck
                // removes the first equal string. The listener runs only when the checked state
                // actually changes.
                holder.cbDeleteMulBookMark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            mSelectedList.add(obj.toString());
                        } else {
                            mSelectedList.remove(obj.toString());
                        }
                    }
                });

            } else {
                // Clearing every listener, including the checked-change one, keeps a recycled
                // holder from acting on the item it showed before.
                holder.imageDownload.setOnClickListener(null);
                holder.imgDownloadCertificate.setOnClickListener(null);
                holder.frmImg.setOnClickListener(null);
                holder.header.setOnClickListener(null);
                holder.imgNotes.setOnClickListener(null);
                holder.imgRating.setOnClickListener(null);
                holder.llJoinConversation.setOnClickListener(null);
                holder.cbDeleteMulBookMark.setOnClickListener(null);
                holder.cbDeleteMulBookMark.setOnCheckedChangeListener(null);
                holder.share_resource.setOnClickListener(null);
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    /**
     * Chooses the lock or play drawable first, then shows the view only for video, SCORM and
     * audio. For example, a locked pdf gets the lock drawable but stays hidden.
     */
    private void showPlayIcon(RecomendedVideoResponse obj, MyViewHolder holder) {
        try {

            if (obj.isCourseLocked()) {
                holder.imagePlay.setImageDrawable(mContext.getDrawable(R.drawable.ic_locked));
            } else {
                holder.imagePlay.setImageDrawable(mContext.getDrawable(R.drawable.ic_play));
            }

            if (obj.getSource() != null && !obj.getSource().isEmpty()) {
                if (obj.getSource().equalsIgnoreCase("video") || obj.getSource().equalsIgnoreCase("SCORM") || obj.getSource().equalsIgnoreCase("audio")) {
                    holder.imagePlay.setVisibility(View.VISIBLE);
                } else {
                    holder.imagePlay.setVisibility(View.GONE);
                }
            } else {
                holder.imagePlay.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    @Override
    public int getItemCount() {
        // The count is the current size of the shared list reference held by the adapter.
        return mList.size();
    }

    /**
     * Returns the selected values joined with commas, or an empty string when nothing is selected.
     * For example, a selection of "a" and "b" returns "a,b".
     */
    public String getSelectedListItem() {
        if (mSelectedList == null || mSelectedList.isEmpty()) return "";
        else return TextUtils.join(",", mSelectedList);
    }

    /**
     * Only the stored selection is cleared. Checkboxes already on screen keep their look until
     * their rows are bound again.
     */
    public void resetSelected() {
        if (mSelectedList != null) mSelectedList.clear();
    }

    /**
     * Changing this does not redraw anything on its own; each card reflects the new value the next
     * time it is bound.
     */
    public void setCurrentPlayingObject(RecomendedVideoResponse currentPlayingObject) {
        this.mCurrentPlayingObject = currentPlayingObject;
    }

    /**
     * Like the playing object, the new highlight shows only when VILT cards are bound again.
     */
    public void setDeepLinkData(String deepLinkData) {
        this.mDeepLinkVideoId = deepLinkData;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A source of "VILT" in any case selects the session card. Everything else, including a
        // null item, takes the content-card path, and drawCourseListUI returns early for null.
        RecomendedVideoResponse courseListItem = mList.get(position);
        if (courseListItem != null && "VILT".equalsIgnoreCase(courseListItem.getSource())) {
            holder.llCoursesParent.setVisibility(View.GONE);
            holder.llVILTParent.setVisibility(View.VISIBLE);
            drawVILTUI(courseListItem, holder, position);
        } else {
            holder.llCoursesParent.setVisibility(View.VISIBLE);
            holder.llVILTParent.setVisibility(View.GONE);
            drawCourseListUI(courseListItem, holder, position);
        }

        // Defaults to "0", so the workplace bar stays hidden unless the preference has been saved
        // as "1".
        String is_wpbar_enabled = AppSharedPref.getString(mContext, "is_workplacebar_enabled", "0");
        if (is_wpbar_enabled != null && !is_wpbar_enabled.isEmpty() && is_wpbar_enabled.equalsIgnoreCase("1")) {
            holder.layout_workplace_bar.setVisibility(View.VISIBLE);
        } else {
            holder.layout_workplace_bar.setVisibility(View.GONE);
        }

        try {
            // The share-resource icon appears only for the exact lowercase "true". A null
            // shared-resource object or flag is caught and logged, and the icon keeps its previous
            // visibility.
            if (courseListItem.getShrdRes().getIsShareResButtonEnabled().equals("true")) {
                holder.share_resource.setVisibility(View.VISIBLE);
            } else {
                holder.share_resource.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout. Passing false lets the RecyclerView attach the view
        // itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_course_list_test, viewGroup, false);
        return new MyViewHolder(v);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView header,
                description,
                rating,
                userCount,
                views,
                joinText,
                duration,
                tvVILTTitle,
                tvStartDate,
                tvEndDate,
                tvVILTHeading,
                btnJoinSession,
                tv_like,
                tv_comment,
                tv_share,
                tv_seen_by;

        TextView conversationCount;
        ProgressBar progressBar;
        FrameLayout frmImg;
        ImageView ivTickMark,
                imgRating,
                share_resource,
                ivStartRating,
                ivUserCount,
                ivViewCount,
                ivMediaType,
                imgNotes,
                image;
        private final View divider3, divider1, divider2;

        ImageView imagePlay,
                imgDownloadCertificate,
                ivWatchLater,
                imageDownload,
                libraBadgeLogo;
        RelativeLayout rlRightView, layout_share;
        LinearLayout llWatchLater,
                llDownload,
                llDownladCertificate,
                llParent,
                llCoursesParent,
                llVILTParent,
                llJoinConversation,
                layout_workplace_bar,
                layout_like,
                layout_comment,
                layout_seen_by,
                buttonsLayout,
                layout_wp_icon;
        TextView tv_seen_by_count, tv_like_count, tv_comment_count;
        CheckBox cbDeleteMulBookMark;
        View accessibilityLayout;
        TextView tv_down_count;
        ImageView ivDownCount;

        /**
         * Every view is found by id in the single row layout. An id that is missing from that
         * layout leaves its field null, and the first bind that uses the field throws.
         */
        MyViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.img_course);
            imgRating = v.findViewById(R.id.imgRating);
            imgNotes = v.findViewById(R.id.imgNotes);
            duration = v.findViewById(R.id.duration);
            ivWatchLater = v.findViewById(R.id.ivWatchLater);
            rlRightView = v.findViewById(R.id.rlRightView);
            ivTickMark = v.findViewById(R.id.imgTickMark);
            imagePlay = v.findViewById(R.id.img_play);
            header = v.findViewById(R.id.tv_header);
            description = v.findViewById(R.id.tv_description);
            rating = v.findViewById(R.id.tv_rate);
            userCount = v.findViewById(R.id.tv_users);
            views = v.findViewById(R.id.tv_views);
            joinText = v.findViewById(R.id.tv_join_conversation);
            llJoinConversation = v.findViewById(R.id.ll_join_conversation);
            frmImg = v.findViewById(R.id.frm_image);
            progressBar = v.findViewById(R.id.progress);
            imageDownload = v.findViewById(R.id.imageDownload);
            share_resource = v.findViewById(R.id.share_resource);
            accessibilityLayout = v.findViewById(R.id.accessibilityTempLL);
            llWatchLater = v.findViewById(R.id.llWatchLater);
            llDownload = v.findViewById(R.id.llDownload);
            ivStartRating = v.findViewById(R.id.ivStartRating);
            ivUserCount = v.findViewById(R.id.ivUserCount);
            ivViewCount = v.findViewById(R.id.ivViewCount);
            imgDownloadCertificate = v.findViewById(R.id.imgDownloadCertificate);
            llDownladCertificate = v.findViewById(R.id.llDownloadCertificate);
            llParent = v.findViewById(R.id.parent);
            llCoursesParent = v.findViewById(R.id.llCoursesParent);
            llVILTParent = v.findViewById(R.id.llVILTParent);
            cbDeleteMulBookMark = v.findViewById(R.id.cbDeleteMulBookMark);
            tvVILTTitle = v.findViewById(R.id.tvVILTTitle);
            tvStartDate = v.findViewById(R.id.tvStartDate);
            tvEndDate = v.findViewById(R.id.tvEndDate);
            tvVILTHeading = v.findViewById(R.id.tvVILTHeading);
            btnJoinSession = v.findViewById(R.id.btnJoinSession);
            ivMediaType = v.findViewById(R.id.ivMediaType);
            divider3 = v.findViewById(R.id.divider3);
            divider1 = v.findViewById(R.id.divider1);
            divider2 = v.findViewById(R.id.divider2);
            libraBadgeLogo = v.findViewById(R.id.imgLimraBadge);
            layout_workplace_bar = v.findViewById(R.id.layout_workplace_bar);
            layout_like = v.findViewById(R.id.layout_like);
            layout_comment = v.findViewById(R.id.layout_comment);
            layout_seen_by = v.findViewById(R.id.layout_seen_by);
            layout_share = v.findViewById(R.id.layout_share);
            tv_seen_by_count = v.findViewById(R.id.tv_seen_by_count);
            tv_like_count = v.findViewById(R.id.tv_like_count);
            tv_comment_count = v.findViewById(R.id.tv_comment_count);
            buttonsLayout = v.findViewById(R.id.buttonsLayout);
            ivDownCount = v.findViewById(R.id.ivDownCount);
            tv_down_count = v.findViewById(R.id.tv_down_count);
            layout_wp_icon = v.findViewById(R.id.layout_wp_icon);
        }
    }
}
