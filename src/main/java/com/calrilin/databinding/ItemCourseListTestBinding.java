/*
 * Binds the views of the item_course_list_test layout, whose root must be a CardView, to typed
 * final fields so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout detached, optionally add it to the given parent, and pass the root to bind. bind looks up
 * each required child by resource id in a fixed order, stops at the first one not found and throws
 * a NullPointerException naming it. Only when every lookup succeeds does it call the private
 * constructor, which stores the views. The object keeps no other state and does no work after
 * construction.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

/**
 * Holds the root CardView and one reference per listed child id; objects come only from bind, so
 * every field is non-null once an instance exists.
 */
public final class ItemCourseListTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object bind received, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and set once by the constructor, so it keeps pointing at the same
   * view for the life of the binding; bind's null checks make each one non-null.
   */
  @NonNull
  public final LinearLayout accessibilityTempLL;

  @NonNull
  public final TextView btnJoinSession;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout cardLayout;

  /**
   * Typed as CheckBox, so checked state can be read and set without a cast; bind throws
   * ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final CheckBox cbDeleteMulBookMark;

  /**
   * The four dividers are typed as plain View, so bind accepts any view class for these ids, and
   * only View methods are available without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout frmImage;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageDownloadOld;

  @NonNull
  public final ImageView imgCourse;

  @NonNull
  public final ImageView imgDownloadCertificate;

  @NonNull
  public final ImageView imgLimraBadge;

  @NonNull
  public final ImageView imgNotes;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRating;

  @NonNull
  public final ImageView imgSeen;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgTickMark;

  @NonNull
  public final ImageView ivDownCount;

  @NonNull
  public final ImageView ivMediaType;

  @NonNull
  public final ImageView ivStartRating;

  @NonNull
  public final ImageView ivUserCount;

  @NonNull
  public final ImageView ivViewCount;

  @NonNull
  public final ImageView ivWatchLater;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutSeenBy;

  /**
   * Typed as RelativeLayout while the other layout_ containers here are LinearLayout; bind's
   * lookup for this id must use the same type.
   */
  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final LinearLayout layoutWorkplaceBar;

  @NonNull
  public final LinearLayout layoutWpIcon;

  @NonNull
  public final LinearLayout llCoursesParent;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llDownloadCertificate;

  @NonNull
  public final LinearLayout llJoinConversation;

  @NonNull
  public final LinearLayout llVILTParent;

  @NonNull
  public final LinearLayout llWatchLater;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * Holds the child whose id is parent; it is unrelated to the ViewGroup parameter of inflate,
   * which exists only inside that method.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlRightView;

  @NonNull
  public final ImageView shareResource;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDownCount;

  /**
   * This and four other text fields use AppTextViewPrimary rather than TextView, so bind casts the
   * matching views to that class.
   */
  @NonNull
  public final AppTextViewPrimary tvEndDate;

  @NonNull
  public final AppTextViewPrimary tvHeader;

  @NonNull
  public final TextView tvJoinConversation;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSeenByCount;

  @NonNull
  public final AppTextViewPrimary tvStartDate;

  @NonNull
  public final TextView tvUsers;

  @NonNull
  public final AppTextViewPrimary tvVILTHeading;

  @NonNull
  public final AppTextViewPrimary tvVILTTitle;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final ImageView wpComment;

  @NonNull
  public final ImageView wpIcon;

  @NonNull
  public final ImageView wpLike;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument for null. The parameter order must match the argument list in bind's return
   * statement: many parameters share a type, so a swap would still compile but wire fields to the
   * wrong views.
   */
  private ItemCourseListTestBinding(@NonNull CardView rootView,
      @NonNull LinearLayout accessibilityTempLL, @NonNull TextView btnJoinSession,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout cardLayout,
      @NonNull CheckBox cbDeleteMulBookMark, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull TextView duration,
      @NonNull FrameLayout frmImage, @NonNull ImageView imageDownload,
      @NonNull ImageView imageDownloadOld, @NonNull ImageView imgCourse,
      @NonNull ImageView imgDownloadCertificate, @NonNull ImageView imgLimraBadge,
      @NonNull ImageView imgNotes, @NonNull ImageView imgPlay, @NonNull ImageView imgRating,
      @NonNull ImageView imgSeen, @NonNull ImageView imgShare, @NonNull ImageView imgTickMark,
      @NonNull ImageView ivDownCount, @NonNull ImageView ivMediaType,
      @NonNull ImageView ivStartRating, @NonNull ImageView ivUserCount,
      @NonNull ImageView ivViewCount, @NonNull ImageView ivWatchLater,
      @NonNull LinearLayout layoutComment, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutSeenBy, @NonNull RelativeLayout layoutShare,
      @NonNull LinearLayout layoutWorkplaceBar, @NonNull LinearLayout layoutWpIcon,
      @NonNull LinearLayout llCoursesParent, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llDownloadCertificate, @NonNull LinearLayout llJoinConversation,
      @NonNull LinearLayout llVILTParent, @NonNull LinearLayout llWatchLater,
      @NonNull LinearLayout main, @NonNull LinearLayout mainContent, @NonNull LinearLayout parent,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlRightView,
      @NonNull ImageView shareResource, @NonNull TextView tvCommentCount,
      @NonNull TextView tvDescription, @NonNull TextView tvDownCount,
      @NonNull AppTextViewPrimary tvEndDate, @NonNull AppTextViewPrimary tvHeader,
      @NonNull TextView tvJoinConversation, @NonNull TextView tvLikeCount,
      @NonNull TextView tvRate, @NonNull TextView tvSeenByCount,
      @NonNull AppTextViewPrimary tvStartDate, @NonNull TextView tvUsers,
      @NonNull AppTextViewPrimary tvVILTHeading, @NonNull AppTextViewPrimary tvVILTTitle,
      @NonNull TextView tvViews, @NonNull ImageView wpComment, @NonNull ImageView wpIcon,
      @NonNull ImageView wpLike) {
    // Plain assignments only; the constructor neither checks nor touches the views.
    this.rootView = rootView;
    this.accessibilityTempLL = accessibilityTempLL;
    this.btnJoinSession = btnJoinSession;
    this.buttonsLayout = buttonsLayout;
    this.cardLayout = cardLayout;
    this.cbDeleteMulBookMark = cbDeleteMulBookMark;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.duration = duration;
    this.frmImage = frmImage;
    this.imageDownload = imageDownload;
    this.imageDownloadOld = imageDownloadOld;
    this.imgCourse = imgCourse;
    this.imgDownloadCertificate = imgDownloadCertificate;
    this.imgLimraBadge = imgLimraBadge;
    this.imgNotes = imgNotes;
    this.imgPlay = imgPlay;
    this.imgRating = imgRating;
    this.imgSeen = imgSeen;
    this.imgShare = imgShare;
    this.imgTickMark = imgTickMark;
    this.ivDownCount = ivDownCount;
    this.ivMediaType = ivMediaType;
    this.ivStartRating = ivStartRating;
    this.ivUserCount = ivUserCount;
    this.ivViewCount = ivViewCount;
    this.ivWatchLater = ivWatchLater;
    this.layoutComment = layoutComment;
    this.layoutLike = layoutLike;
    this.layoutSeenBy = layoutSeenBy;
    this.layoutShare = layoutShare;
    this.layoutWorkplaceBar = layoutWorkplaceBar;
    this.layoutWpIcon = layoutWpIcon;
    this.llCoursesParent = llCoursesParent;
    this.llDownload = llDownload;
    this.llDownloadCertificate = llDownloadCertificate;
    this.llJoinConversation = llJoinConversation;
    this.llVILTParent = llVILTParent;
    this.llWatchLater = llWatchLater;
    this.main = main;
    this.mainContent = mainContent;
    this.parent = parent;
    this.progress = progress;
    this.rlRightView = rlRightView;
    this.shareResource = shareResource;
    this.tvCommentCount = tvCommentCount;
    this.tvDescription = tvDescription;
    this.tvDownCount = tvDownCount;
    this.tvEndDate = tvEndDate;
    this.tvHeader = tvHeader;
    this.tvJoinConversation = tvJoinConversation;
    this.tvLikeCount = tvLikeCount;
    this.tvRate = tvRate;
    this.tvSeenByCount = tvSeenByCount;
    this.tvStartDate = tvStartDate;
    this.tvUsers = tvUsers;
    this.tvVILTHeading = tvVILTHeading;
    this.tvVILTTitle = tvVILTTitle;
    this.tvViews = tvViews;
    this.wpComment = wpComment;
    this.wpIcon = wpIcon;
    this.wpLike = wpLike;
  }

  /**
   * Returns CardView instead of View, a covariant override of ViewBinding.getRoot, so callers can
   * use card methods on the root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a container the inflater cannot build layout params, so the
   * root's layout_ attributes from the XML are ignored, and adding the view later gives it the
   * parent's default params.
   */
  @NonNull
  public static ItemCourseListTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params from the root's layout_ attributes even
   * when attachToParent is false, for views whose container adds them later.
   */
  @NonNull
  public static ItemCourseListTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; if it were true, inflate would return parent instead of
    // the layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_course_list_test, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so a layout missing any required id fails here rather than at first use
    // of a field.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CardView and that contains every listed id, not only
   * one produced by inflate. findViewById searches the root and its descendants and returns the
   * first match, so a duplicated id binds whichever copy the traversal reaches first.
   */
  @NonNull
  public static ItemCourseListTestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw; the later local String of the same name does not clash with this statement label.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so the error names only
      // that one. For example, if buttonsLayout and tvViews were both absent, the message would
      // name buttonsLayout, and tvViews would be reported only after buttonsLayout is restored.
      id = R.id.accessibilityTempLL;
      LinearLayout accessibilityTempLL = rootView.findViewById(id);
      if (accessibilityTempLL == null) {
        break missingId;
      }

      id = R.id.btnJoinSession;
      TextView btnJoinSession = rootView.findViewById(id);
      if (btnJoinSession == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cbDeleteMulBookMark;
      CheckBox cbDeleteMulBookMark = rootView.findViewById(id);
      if (cbDeleteMulBookMark == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // Like the other snake_case ids here, frm_image is read into a camelCase local and field,
      // frmImage, so searching the code for the XML id will not find the field name.
      id = R.id.frm_image;
      FrameLayout frmImage = rootView.findViewById(id);
      if (frmImage == null) {
        break missingId;
      }

      id = R.id.imageDownload;
      ImageView imageDownload = rootView.findViewById(id);
      if (imageDownload == null) {
        break missingId;
      }

      // imageDownload_old is a separate id from imageDownload above, so both views must exist in
      // the layout for bind to succeed.
      id = R.id.imageDownload_old;
      ImageView imageDownloadOld = rootView.findViewById(id);
      if (imageDownloadOld == null) {
        break missingId;
      }

      id = R.id.img_course;
      ImageView imgCourse = rootView.findViewById(id);
      if (imgCourse == null) {
        break missingId;
      }

      id = R.id.imgDownloadCertificate;
      ImageView imgDownloadCertificate = rootView.findViewById(id);
      if (imgDownloadCertificate == null) {
        break missingId;
      }

      id = R.id.imgLimraBadge;
      ImageView imgLimraBadge = rootView.findViewById(id);
      if (imgLimraBadge == null) {
        break missingId;
      }

      id = R.id.imgNotes;
      ImageView imgNotes = rootView.findViewById(id);
      if (imgNotes == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgRating;
      ImageView imgRating = rootView.findViewById(id);
      if (imgRating == null) {
        break missingId;
      }

      id = R.id.img_seen;
      ImageView imgSeen = rootView.findViewById(id);
      if (imgSeen == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgTickMark;
      ImageView imgTickMark = rootView.findViewById(id);
      if (imgTickMark == null) {
        break missingId;
      }

      id = R.id.ivDownCount;
      ImageView ivDownCount = rootView.findViewById(id);
      if (ivDownCount == null) {
        break missingId;
      }

      id = R.id.ivMediaType;
      ImageView ivMediaType = rootView.findViewById(id);
      if (ivMediaType == null) {
        break missingId;
      }

      id = R.id.ivStartRating;
      ImageView ivStartRating = rootView.findViewById(id);
      if (ivStartRating == null) {
        break missingId;
      }

      id = R.id.ivUserCount;
      ImageView ivUserCount = rootView.findViewById(id);
      if (ivUserCount == null) {
        break missingId;
      }

      id = R.id.ivViewCount;
      ImageView ivViewCount = rootView.findViewById(id);
      if (ivViewCount == null) {
        break missingId;
      }

      id = R.id.ivWatchLater;
      ImageView ivWatchLater = rootView.findViewById(id);
      if (ivWatchLater == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_seen_by;
      LinearLayout layoutSeenBy = rootView.findViewById(id);
      if (layoutSeenBy == null) {
        break missingId;
      }

      id = R.id.layout_share;
      RelativeLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_workplace_bar;
      LinearLayout layoutWorkplaceBar = rootView.findViewById(id);
      if (layoutWorkplaceBar == null) {
        break missingId;
      }

      id = R.id.layout_wp_icon;
      LinearLayout layoutWpIcon = rootView.findViewById(id);
      if (layoutWpIcon == null) {
        break missingId;
      }

      id = R.id.llCoursesParent;
      LinearLayout llCoursesParent = rootView.findViewById(id);
      if (llCoursesParent == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llDownloadCertificate;
      LinearLayout llDownloadCertificate = rootView.findViewById(id);
      if (llDownloadCertificate == null) {
        break missingId;
      }

      id = R.id.ll_join_conversation;
      LinearLayout llJoinConversation = rootView.findViewById(id);
      if (llJoinConversation == null) {
        break missingId;
      }

      id = R.id.llVILTParent;
      LinearLayout llVILTParent = rootView.findViewById(id);
      if (llVILTParent == null) {
        break missingId;
      }

      id = R.id.llWatchLater;
      LinearLayout llWatchLater = rootView.findViewById(id);
      if (llWatchLater == null) {
        break missingId;
      }

      // The ids main and parent are looked up like any other child. If either were placed on the
      // root CardView itself, findViewById would return the root and the cast to LinearLayout
      // would fail.
      id = R.id.main;
      LinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlRightView;
      RelativeLayout rlRightView = rootView.findViewById(id);
      if (rlRightView == null) {
        break missingId;
      }

      id = R.id.share_resource;
      ImageView shareResource = rootView.findViewById(id);
      if (shareResource == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_down_count;
      TextView tvDownCount = rootView.findViewById(id);
      if (tvDownCount == null) {
        break missingId;
      }

      // findViewById infers its return type from the target variable, so a view with this id that
      // is not an AppTextViewPrimary makes this assignment throw ClassCastException instead of
      // giving null.
      id = R.id.tvEndDate;
      AppTextViewPrimary tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppTextViewPrimary tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_join_conversation;
      TextView tvJoinConversation = rootView.findViewById(id);
      if (tvJoinConversation == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_seen_by_count;
      TextView tvSeenByCount = rootView.findViewById(id);
      if (tvSeenByCount == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AppTextViewPrimary tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_users;
      TextView tvUsers = rootView.findViewById(id);
      if (tvUsers == null) {
        break missingId;
      }

      id = R.id.tvVILTHeading;
      AppTextViewPrimary tvVILTHeading = rootView.findViewById(id);
      if (tvVILTHeading == null) {
        break missingId;
      }

      id = R.id.tvVILTTitle;
      AppTextViewPrimary tvVILTTitle = rootView.findViewById(id);
      if (tvVILTTitle == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.wp_comment;
      ImageView wpComment = rootView.findViewById(id);
      if (wpComment == null) {
        break missingId;
      }

      id = R.id.wp_icon;
      ImageView wpIcon = rootView.findViewById(id);
      if (wpIcon == null) {
        break missingId;
      }

      id = R.id.wp_like;
      ImageView wpLike = rootView.findViewById(id);
      if (wpLike == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast requires the layout's root to
      // be a CardView; any other root type throws ClassCastException here, after all the child
      // lookups have already run.
      return new ItemCourseListTestBinding((CardView) rootView, accessibilityTempLL, btnJoinSession,
          buttonsLayout, cardLayout, cbDeleteMulBookMark, divider1, divider2, divider3, divider4,
          duration, frmImage, imageDownload, imageDownloadOld, imgCourse, imgDownloadCertificate,
          imgLimraBadge, imgNotes, imgPlay, imgRating, imgSeen, imgShare, imgTickMark,
          ivDownCount, ivMediaType, ivStartRating, ivUserCount, ivViewCount, ivWatchLater,
          layoutComment, layoutLike, layoutSeenBy, layoutShare, layoutWorkplaceBar, layoutWpIcon,
          llCoursesParent, llDownload, llDownloadCertificate, llJoinConversation, llVILTParent,
          llWatchLater, main, mainContent, parent, progress, rlRightView, shareResource,
          tvCommentCount, tvDescription, tvDownCount, tvEndDate, tvHeader, tvJoinConversation,
          tvLikeCount, tvRate, tvSeenByCount, tvStartDate, tvUsers, tvVILTHeading, tvVILTTitle,
          tvViews, wpComment, wpIcon, wpLike);
    }
    // Builds the message from the resource's full name in package:type/entry form, e.g. one ending
    // in id/wp_like if only the last lookup failed; getResourceName throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object and need no
    // null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
