/*
 * Shows the downloads stored on the device as a checkable list, deletes the checked entries after
 * a confirmation dialog, and opens a tapped download once it has finished. A view-model observer
 * refills downloadEntityCBs from the database. Checkbox taps keep each entry's check flag,
 * selectedList and the select-all header in step. Row taps open the entry directly or, for online
 * SCORM items without pool JSON, first request course progress and open it from that callback.
 * onAttach must capture the host context before onCreateView builds the views, because most later
 * steps return early or skip work when mContext or replaceFragment is null.
 */
package com.calrilin.mydownloads;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.BaseFragment;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.mydownloads.adapter.DownloadsAdapter;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.mydownloads.viewmodel.DownloadsOfflineViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.downloads.ScormZipperAsyncTask;
import com.calrilin.network.listener.ScormZipperCompleteListener;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.VideoDetailFragment;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.video.repository.CourseProgressRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the SCORM unzip listener so ScormZipperAsyncTask can report back. It also implements
 * the course-progress listener whose callbacks finish a row tap that had to wait for the network.
 */
public class DownloadFragmentNotification extends BaseFragment implements ScormZipperCompleteListener, GetCourseProgressListener {
    private static final String TAG = "DownloadFragmentNotification";
    /**
     * Holds the entry tapped last. It is static, so every instance shares it, and the
     * course-progress callbacks read it to know which entry to open.
     */
    public static RecomendedVideoResponse downloadEntityCB;
    /**
     * Backs the adapter. It is cleared and refilled in place and never reassigned, so the adapter
     * built in initViews keeps seeing the current data.
     */
    private final List<RecomendedVideoResponse> downloadEntityCBs = new ArrayList<>();
    private DownloadsOfflineViewModel downloadsOfflineViewModel;
    private ImageView deleteButton;
    private RelativeLayout folderEmpty;
    private DownloadsAdapter adapter;
    private ReplaceFragment replaceFragment;
    private String noDataMes;
    /**
     * Chooses what onSelectAll does next. It is true only after a select-all, or when
     * checkAllSelected finds every entry selected.
     */
    private boolean isAllSelected;
    private CheckBox selectAllCheckBox;
    private TextView selectAll;
    private LinearLayout selectAllParent;
    private RelativeLayout secondaryToolbar;
    private AlertDialog deleteDialog;
    private String title;
    private Context mContext;
    private Menu myMenu;
    private View view;
    private TextView tvEmptyText;
    String loginUi;
    /**
     * Holds the entries the user has checked, as the same objects found in downloadEntityCBs until
     * the observer loads fresh copies. The delete button does nothing while it is empty.
     */
    private final List<RecomendedVideoResponse> selectedList = new ArrayList<>();
    private View llAccessibilityWrap;

    /**
     * Treats the list as fully selected only when the sizes match and are non-zero. For example, 3
     * entries with 3 selected shows "deselect all", while 0 of 0 shows "select all". The label,
     * the accessibility description and the checkbox are all updated together.
     */
    private void checkAllSelected() {

        if (selectedList.size() == downloadEntityCBs.size() && !selectedList.isEmpty()) {
            isAllSelected = true;
            selectAll.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("deselect_all"), getString(R.string.deselect_all)));
            llAccessibilityWrap.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("deselect_all"), getString(R.string.deselect_all)));
            selectAllCheckBox.setChecked(true);
        } else {
            isAllSelected = false;
            selectAll.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("select_all"), getString(R.string.select_all)));
            llAccessibilityWrap.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("select_all"), getString(R.string.select_all)));
            selectAllCheckBox.setChecked(false);
        }

    }

    /**
     * Shows the empty-folder view and hides the selection toolbar when no entries remain, then
     * refreshes the select-all state, which also turns false once the list is empty.
     */
    private void checkListEmpty() {
        if (downloadEntityCBs.isEmpty()) {
            folderEmpty.setVisibility(View.VISIBLE);
            secondaryToolbar.setVisibility(View.GONE);

        } else {
            folderEmpty.setVisibility(View.GONE);
            secondaryToolbar.setVisibility(View.VISIBLE);
        }
        checkAllSelected();
    }

    /**
     * Works on each entry's check flag rather than on selectedList, so only entries currently
     * flagged in downloadEntityCBs are removed.
     */
    private void delete() {
        Iterator<RecomendedVideoResponse> iterator = downloadEntityCBs.iterator();
        while (iterator.hasNext()) {
            RecomendedVideoResponse downloadEntity = iterator.next();
            if (downloadEntity.isCheck()) {
                // A checked entry that is still downloading gets stopDownload before its file is
                // deleted, so the running transfer ends before its record goes.
                if (downloadEntity.getDownloadStatus() == AppConstants.DBConstants.DOWNLOADING) {
                    DownloadsRepository.getInstance().stopDownload();
                }
                downloadsOfflineViewModel.deleteFileById(downloadEntity.getId(), mContext);
                // Removing through the iterator lets the loop shrink the list while walking it
                // without a ConcurrentModificationException.
                iterator.remove();

            }

        }
        // Every checked entry is gone now.
        selectedList.clear();
        // Refreshes the empty view and the header before redrawing the rows and closing the dialog
        // opened by onDeleteDialog.
        checkListEmpty();
        adapter.notifyDataSetChanged();
        deleteDialog.dismiss();
    }

    /**
     * Looks up the selection toolbar views. It must run before initViews, which attaches click
     * listeners to selectAllParent and selectAllCheckBox.
     */
    private void init() {
        deleteButton = view.findViewById(R.id.deleteImage);
        folderEmpty = view.findViewById(R.id.folderEmpty);
        secondaryToolbar = view.findViewById(R.id.belowToolbar);
        selectAll = view.findViewById(R.id.selectAll);
        selectAllParent = view.findViewById(R.id.select_all_parent);
        llAccessibilityWrap = view.findViewById(R.id.llAccessibilityWrap);
        selectAllCheckBox = view.findViewById(R.id.chkBox);
    }
    /**
     * Builds the view model, observer, adapter and list, and wires the select-all and delete
     * controls. It needs view from onCreateView and mContext from onAttach.
     */
    private void initViews() {
        deleteButton = view.findViewById(R.id.deleteImage);
        folderEmpty = view.findViewById(R.id.folderEmpty);
        tvEmptyText = view.findViewById(R.id.emptyText);
        AppUtils.setFormatedNoDataString(noDataMes,tvEmptyText);
        // A provider scoped to this fragment returns the same view model across configuration
        // changes.
        downloadsOfflineViewModel = new ViewModelProvider(this).get(DownloadsOfflineViewModel.class);

        // The observer is registered before getMediaFromDatabase is asked to load, so the loaded
        // list reaches onChanged.
        setDownloadsObserver();
        downloadsOfflineViewModel.getMediaFromDatabase();
        adapter = new DownloadsAdapter(mContext, downloadEntityCBs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The adapter stores the row position in the clicked view's tag, and that position
                // indexes downloadEntityCBs.
                int position = (int) v.getTag();
                RecomendedVideoResponse downloadEntity = downloadEntityCBs.get(position);
                // Saved in the static field so onGetProgressSuccess and onGetProgressError can
                // open the same entry later.
                downloadEntityCB = downloadEntity;

                try {
                    // Only entries whose status is DOWNLOADED or UNZIPPED react to a tap, and only
                    // while a host that replaces fragments is attached.
                    if (downloadEntityCB != null && (downloadEntityCB.getDownloadStatus() == AppConstants.DBConstants.DOWNLOADED || downloadEntityCB.getDownloadStatus() == AppConstants.DBConstants.UNZIPPED) && replaceFragment != null) {
                        String  mSource = downloadEntityCB.getSource();
                        // The source comparison ignores case, so "scorm" also takes the SCORM
                        // path. Any exception in this handler is caught below and only logged.
                        if (!mSource.isEmpty() && mSource.equalsIgnoreCase("SCORM")) {

                            if (NetworkManager.isNetworkAvailable(mContext)) {
                                // Taken together, this condition opens the player directly only
                                // when the pool JSON is non-null and non-empty. Otherwise course
                                // progress is fetched first.
                                if (downloadEntityCB.getAscomPoolJSON() != null &&
                                        (downloadEntityCB.getAscomPoolJSON() == null || !downloadEntityCB.getAscomPoolJSON().isEmpty())) {
                                    openVideoPlayScreen(downloadEntityCB, null);
                                } else {
                                    if (mContext != null) ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                                    // Sends the stored apiToken and the entry id. The fragment is
                                    // the listener, so one of the onGetProgress methods then hides
                                    // the dialog and opens the entry.
                                    CourseProgressRepository.getInstance().getCourseProgress(AppSharedPref.getString(mContext, "apiToken", ""), downloadEntityCB.getId(), DownloadFragmentNotification.this);
                                }
                            } else {
                                // Offline SCORM entries still open, and the toast only warns about
                                // the missing connection.
                                openVideoPlayScreen(downloadEntityCB, null);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            }
                        } else {
                            openVideoPlayScreen(downloadEntityCB, null);
                        }
                    }
                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the check flag and keeps selectedList in step. A checked entry is removed
                // from the list and an unchecked one is added, each before its flag changes.
                int position = (int) v.getTag();
                if (downloadEntityCBs.get(position).isCheck()) {
                    selectedList.remove(downloadEntityCBs.get(position));
                } else {
                    selectedList.add(downloadEntityCBs.get(position));
                }
                downloadEntityCBs.get(position).setCheck(!downloadEntityCBs.get(position).isCheck());
                // Calls checkListEmpty instead of notifyDataSetChanged, so only the header state
                // changes here.
                checkListEmpty();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.downloadedRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));
        recyclerView.setAdapter(adapter);

        selectAllParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectAll();
            }
        });
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectAll();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete dialog opens only when at least one entry is selected.
                if (selectedList != null && !selectedList.isEmpty())
                    onDeleteDialog();
            }
        });
    }

    /**
     * Runs after the observer loads fresh objects and carries the check flags over by id. If a
     * selected entry with id 7 is checked, the reloaded entry with id 7 becomes checked too.
     * Entries whose ids are not in selectedList keep whatever flag they arrived with.
     */
    private void isItemSelected() {
        for (RecomendedVideoResponse item : selectedList) {
            for (RecomendedVideoResponse newItem : downloadEntityCBs) {
                if (item.getId().equals(newItem.getId())) {
                    newItem.setCheck(item.isCheck());
                }
            }
        }
    }

    /**
     * Builds a custom-view dialog and stores it in deleteDialog, which both its buttons and
     * delete() dismiss.
     */
    private void onDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view1 = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView noButton, deleteItButton;
        noButton = view1.findViewById(R.id.no_button);
        deleteItButton = view1.findViewById(R.id.deleteIt);
        TextView dialogTextView = view1.findViewById(R.id.dialogText);
        dialogTextView.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_delete_selected_files?"),getString(R.string.do_you_really_want_to_delete_all_your_download_s)));
        deleteItButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.no_alert)));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        deleteItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes first and only then calls continueDownload, so downloading goes on after
                // the selected files are removed, and only when a network is available.
                delete();
                if (mContext != null) {
                    if (NetworkManager.isNetworkAvailable(mContext)) {
                        DownloadsRepository.getInstance().continueDownload(AppSharedPref.getString(mContext, "apiToken", ""),0);
                    } else {
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                    }
                }

            }
        });
        builder.setView(view1);
        deleteDialog = builder.create();
        // The button colors are set after show(). The stored "btnBgColorPrimary" preference
        // overrides the resource color, and any failure is logged while the dialog stays usable.
        deleteDialog.show();
        try {
            int primaryColor = ContextCompat.getColor(mContext, R.color.btnBgColorPrimary);
            primaryColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", primaryColor);
            deleteItButton.setTextColor(primaryColor);
            noButton.setTextColor(primaryColor);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    /**
     * Toggles based on isAllSelected rather than the checkbox, so both the header row and the
     * checkbox call this. It then redraws every row to show the new flags.
     */
    private void onSelectAll() {
        if (!isAllSelected) {
            for (RecomendedVideoResponse item : downloadEntityCBs) {
                item.setCheck(true);
            }
            selectedList.clear();
            // selectedList becomes a full copy of the current entries, so its size equals
            // downloadEntityCBs and checkAllSelected agrees.
            selectedList.addAll(downloadEntityCBs);
            selectAll.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("deselect_all"), getString(R.string.deselect_all)));
            llAccessibilityWrap.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("deselect_all"), getString(R.string.deselect_all)));
            isAllSelected = true;
            selectAllCheckBox.setChecked(true);

        } else {
            for (RecomendedVideoResponse item : downloadEntityCBs) {
                item.setCheck(false);
            }
            selectedList.clear();
            selectAll.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("select_all"), getString(R.string.select_all)));
            llAccessibilityWrap.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("select_all"), getString(R.string.select_all)));
            isAllSelected = false;
            selectAllCheckBox.setChecked(false);

        }
        adapter.notifyDataSetChanged();

    }

    /**
     * SCORM content goes to ScormZipperAsyncTask, and everything else is shown through
     * VideoDetailFragment using the host's replaceFragment. It returns silently when no context
     * was captured in onAttach.
     */
    private void openVideoPlayScreen(final RecomendedVideoResponse downloadEntity, String courseProgress) {

        if (mContext == null) {
            return;
        }
        if (downloadEntity != null) {
            try {
                if (replaceFragment != null) {

                    String source = downloadEntity.getSource();
                    if (!source.isEmpty() && source.equalsIgnoreCase("SCORM")) {
                        // SCORM content runs ScormZipperAsyncTask unless its folder exists with
                        // exactly 6 entries, in which case nothing starts here. A missing path, a
                        // plain file, or a folder with at most one entry always runs the task.
                        File videoFile = new File(downloadEntity.getFilePath());
                        if (videoFile.exists() && videoFile.isDirectory() && videoFile.listFiles().length > 1) {
                            if (videoFile.listFiles().length != 6) {
                                new ScormZipperAsyncTask(downloadEntity, mContext, this).execute();
                            }
                        } else {
                            new ScormZipperAsyncTask(downloadEntity, mContext, this).execute();
                        }
                    } else {
                        // Non-SCORM entries open a VideoDetailFragment for the entry, passing "0",
                        // null and false, with its class name used as the tag.
                        replaceFragment.replaceFragment(VideoDetailFragment.getInstance(downloadEntity, "0", null, false), VideoDetailFragment.class.getName(), true);
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            LogManager.d(TAG, "videoid can't be blank or null");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast runs before mContext is set, so a host that does not implement
            // ReplaceFragment leaves both fields null, and the failure is only logged.
            replaceFragment = (ReplaceFragment) context;
            mContext = context;
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        myMenu = menu;
        if (myMenu != null) {
            try {
                // Hides the notification and search actions while this screen shows. A missing
                // menu item is caught and logged.
                myMenu.findItem(R.id.action_notification).setVisible(false);
                myMenu.findItem(R.id.action_search).setVisible(false);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the title and the empty-list message from the arguments. Without a bundle both
        // stay null.
        view = inflater.inflate(R.layout.downloads_layout, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            noDataMes = bundle.getString("no_data_msg","");

        }
        // loginUi picks the toolbar style in setUpToolbar. It defaults to "", which takes the
        // older style.
        loginUi = AppSharedPref.getString(getActivity(), "login_ui", "");
        init();
        initViews();
        setUpToolbar();

        return view;
    }
    private void setDownloadsObserver() {
        Observer<List<RecomendedVideoResponse>> downloadsObserver = new Observer<List<RecomendedVideoResponse>>() {


            @Override
            public void onChanged(List<RecomendedVideoResponse> downloadEntityCBs) {
                // A null or empty result is ignored, so the current entries and views stay as they
                // are.
                if (downloadEntityCBs != null && !downloadEntityCBs.isEmpty()) {
                    DownloadFragmentNotification.this.downloadEntityCBs.clear();
                    DownloadFragmentNotification.this.downloadEntityCBs.addAll(downloadEntityCBs);
                    isItemSelected();
                    checkListEmpty();
                    adapter.notifyDataSetChanged();
                }

            }
        };
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        downloadsOfflineViewModel.init().observe(getViewLifecycleOwner(), downloadsObserver);


    }

    private void setUpToolbar() {
        try {
            if (mContext != null) {
                if (mContext instanceof HomeActivity) {
                    // The "new" login UI restyles the HomeActivity toolbar, with no logo or bottom
                    // bar and the title left-aligned at size 15. Any other value sets the title
                    // and hides the FAB and footer.
                    if (loginUi.equals("new")) {
                        ((HomeActivity) mContext).enableViews(true);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).tvDistrubution.setText(title);
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                        ((Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.START;
                        // myMenu may still be null here, since onCreateOptionsMenu can run after
                        // onCreateView.
                        if (myMenu != null) {
                            myMenu.findItem(R.id.action_notification).setVisible(false);
                        }
                    } else {
                        ((HomeActivity) mContext).setTitle(title);
                        ((HomeActivity) mContext).enableViews(false);
                        ((HomeActivity) mContext).setFabView(false, null, 0);
                        ((HomeActivity) mContext).setFooterVisibilty(false);
                    }
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onCompressDone(RecomendedVideoResponse obj) {
    }

    @Override
    public void onStartCompressProgress() {

    }

    @Override
    public void onGetProgressError(String errorMsg) {
        // A failed progress request still opens the saved entry, passing no progress, and closes
        // the dialog shown on the tap.
        openVideoPlayScreen(downloadEntityCB, null);
        ProgressUtils.hideProgressDialog(mContext);
    }

    @Override
    public void onGetProgressSuccess(String courseProgress) {
        // Opens the saved entry with the fetched progress, then closes the progress dialog.
        openVideoPlayScreen(downloadEntityCB, courseProgress);
        ProgressUtils.hideProgressDialog(mContext);
    }
}
