/*
 * Binds the item_course_list layout, whose root is a CardView, into one object with a final field
 * for each view the binding exposes. inflate builds the tree and hands its root to bind, which
 * looks up every child by id in declaration order and stops at the first that is absent. Only when
 * all lookups succeed does bind cast the root and call the private constructor, so callers either
 * get a fully populated binding or a NullPointerException naming the missing id.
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

public final class ItemCourseListBinding implements ViewBinding {
  /**
   * The CardView returned by getRoot; it is only cast at the end of bind, so a wrong root type
   * surfaces after all children are found.
   */
  @NonNull
  private final CardView rootView;

  /**
   * First id checked, so a layout lacking it is reported before any other absent view.
   */
  @NonNull
  public final LinearLayout accessibilityTempLL;

  /**
   * btnJoinSession is a TextView, so a Button under that id also passes, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView btnJoinSession;

  @NonNull
  public final LinearLayout cardLayout;

  /**
   * Must be a CheckBox: findViewById casts to the declared type on assignment, so a different
   * widget under this id throws ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final CheckBox cbDeleteMulBookMark;

  @NonNull
  public final RelativeLayout chatCountParent;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout frmImage;

  /**
   * imageDownload and the other img and iv image fields accept any ImageView subclass, such as
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imgConversation;

  @NonNull
  public final ImageView imgCourse;

  @NonNull
  public final ImageView imgDownloadCertificate;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgTickMark;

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
  public final LinearLayout llCoursesParent;

  /**
   * The ll layouts are all LinearLayout; changing one to another ViewGroup type in the layout file
   * requires changing the field type too.
   */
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
   * Found by id like the other children rather than taken from the root, so it can be any
   * descendant carrying the parent id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar progress;

  /**
   * rlRightView and chatCountParent are the only RelativeLayout children; each must be that class
   * or a subclass.
   */
  @NonNull
  public final RelativeLayout rlRightView;

  /**
   * The plain TextView fields and the AppTextViewPrimary ones differ only in the type the bind
   * cast demands.
   */
  @NonNull
  public final TextView tvChatCount;

  @NonNull
  public final TextView tvDescription;

  /**
   * The AppTextViewPrimary fields require that class or a subclass under their ids; a plain
   * TextView there fails the cast in bind.
   */
  @NonNull
  public final AppTextViewPrimary tvEndDate;

  @NonNull
  public final AppTextViewPrimary tvHeader;

  @NonNull
  public final TextView tvJoinConversation;

  @NonNull
  public final TextView tvRate;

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

  /**
   * Private and only called from bind after every lookup returned non-null, which is what makes
   * the NonNull annotations on the fields hold.
   */
  private ItemCourseListBinding(@NonNull CardView rootView,
      @NonNull LinearLayout accessibilityTempLL, @NonNull TextView btnJoinSession,
      @NonNull LinearLayout cardLayout, @NonNull CheckBox cbDeleteMulBookMark,
      @NonNull RelativeLayout chatCountParent, @NonNull TextView duration,
      @NonNull FrameLayout frmImage, @NonNull ImageView imageDownload,
      @NonNull ImageView imgConversation, @NonNull ImageView imgCourse,
      @NonNull ImageView imgDownloadCertificate, @NonNull ImageView imgPlay,
      @NonNull ImageView imgTickMark, @NonNull ImageView ivMediaType,
      @NonNull ImageView ivStartRating, @NonNull ImageView ivUserCount,
      @NonNull ImageView ivViewCount, @NonNull ImageView ivWatchLater,
      @NonNull LinearLayout llCoursesParent, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llDownloadCertificate, @NonNull LinearLayout llJoinConversation,
      @NonNull LinearLayout llVILTParent, @NonNull LinearLayout llWatchLater,
      @NonNull LinearLayout main, @NonNull LinearLayout mainContent, @NonNull LinearLayout parent,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlRightView,
      @NonNull TextView tvChatCount, @NonNull TextView tvDescription,
      @NonNull AppTextViewPrimary tvEndDate, @NonNull AppTextViewPrimary tvHeader,
      @NonNull TextView tvJoinConversation, @NonNull TextView tvRate,
      @NonNull AppTextViewPrimary tvStartDate, @NonNull TextView tvUsers,
      @NonNull AppTextViewPrimary tvVILTHeading, @NonNull AppTextViewPrimary tvVILTTitle,
      @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.accessibilityTempLL = accessibilityTempLL;
    this.btnJoinSession = btnJoinSession;
    this.cardLayout = cardLayout;
    this.cbDeleteMulBookMark = cbDeleteMulBookMark;
    this.chatCountParent = chatCountParent;
    this.duration = duration;
    this.frmImage = frmImage;
    this.imageDownload = imageDownload;
    this.imgConversation = imgConversation;
    this.imgCourse = imgCourse;
    this.imgDownloadCertificate = imgDownloadCertificate;
    this.imgPlay = imgPlay;
    this.imgTickMark = imgTickMark;
    this.ivMediaType = ivMediaType;
    this.ivStartRating = ivStartRating;
    this.ivUserCount = ivUserCount;
    this.ivViewCount = ivViewCount;
    this.ivWatchLater = ivWatchLater;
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
    this.tvChatCount = tvChatCount;
    this.tvDescription = tvDescription;
    this.tvEndDate = tvEndDate;
    this.tvHeader = tvHeader;
    this.tvJoinConversation = tvJoinConversation;
    this.tvRate = tvRate;
    this.tvStartDate = tvStartDate;
    this.tvUsers = tvUsers;
    this.tvVILTHeading = tvVILTHeading;
    this.tvVILTTitle = tvVILTTitle;
    this.tvViews = tvViews;
  }

  /**
   * Returns the same CardView that inflate produced or bind received, not a copy.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater build layout params from it while still
   * returning the item root; parent.addView then attaches it only when asked, and requires parent
   * to be non-null in that case.
   */
  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CardView containing all listed ids, whether it came
   * from inflate or was inflated elsewhere.
   */
  @NonNull
  public static ItemCourseListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id in place; since
      // every break follows such an assignment, id is always set when the message is built.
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

      id = R.id.cardLayout;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cbDeleteMulBookMark;
      CheckBox cbDeleteMulBookMark = rootView.findViewById(id);
      // A CheckBox lookup that finds nothing breaks just like the others; the type mismatch case
      // throws before this null check runs.
      if (cbDeleteMulBookMark == null) {
        break missingId;
      }

      id = R.id.chat_count_parent;
      RelativeLayout chatCountParent = rootView.findViewById(id);
      if (chatCountParent == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // frm_image is typed FrameLayout; snake_case resource names map to camelCase fields, so
      // frm_image becomes frmImage.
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

      id = R.id.img_conversation;
      ImageView imgConversation = rootView.findViewById(id);
      if (imgConversation == null) {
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

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgTickMark;
      ImageView imgTickMark = rootView.findViewById(id);
      if (imgTickMark == null) {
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

      // Lookups are independent: a view found here is not rechecked later, and findViewById
      // searches the whole subtree including the root itself.
      id = R.id.ivWatchLater;
      ImageView ivWatchLater = rootView.findViewById(id);
      if (ivWatchLater == null) {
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

      // main is looked up like any child; if the root itself carried this id, findViewById would
      // return the CardView and the LinearLayout cast would fail.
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

      // A missing progress is reported as progress even if later ids such as tv_views are also
      // absent.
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

      id = R.id.tv_chat_count;
      TextView tvChatCount = rootView.findViewById(id);
      if (tvChatCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // tvEndDate and tvStartDate use camelCase ids while tv_header uses snake_case; the field
      // names hide this, so check R.id when renaming.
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

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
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

      // Last lookup; reaching the return below means all children were found.
      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      // The CardView cast is the only check on the root's type and comes after every lookup, so a
      // non-CardView root throws ClassCastException here.
      return new ItemCourseListBinding((CardView) rootView, accessibilityTempLL, btnJoinSession,
          cardLayout, cbDeleteMulBookMark, chatCountParent, duration, frmImage, imageDownload,
          imgConversation, imgCourse, imgDownloadCertificate, imgPlay, imgTickMark, ivMediaType,
          ivStartRating, ivUserCount, ivViewCount, ivWatchLater, llCoursesParent, llDownload,
          llDownloadCertificate, llJoinConversation, llVILTParent, llWatchLater, main, mainContent,
          parent, progress, rlRightView, tvChatCount, tvDescription, tvEndDate, tvHeader,
          tvJoinConversation, tvRate, tvStartDate, tvUsers, tvVILTHeading, tvVILTTitle, tvViews);
    }
    // getResourceName converts the numeric id to its package:type/entry name, so a missing
    // tv_views is reported ending in id/tv_views.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
