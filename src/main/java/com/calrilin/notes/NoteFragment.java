package com.calrilin.notes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrilin.BaseFragment;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.notes.adapter.NotesAdapter;
import com.calrilin.notes.model.Note;
import com.calrilin.notes.model.NoteRequest;
import com.calrilin.notes.model.Notes;
import com.calrilin.notes.viewmodel.NotesViewModel;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.KeyBoardManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notes on one item: the item's title, picture and description, its notes with a delete
 * icon each, and a field at the bottom to write a new one.
 */
public class NoteFragment extends BaseFragment implements NotesAdapter.OnNoteDeleteListener {

    public static final String TAG = "NoteFragment";
    private static final String GET_NOTES = "get_notes";
    private static final String SAVE_NOTES = "save_notes";

    private Context mContext;
    private RecomendedVideoResponse mItem;
    private NotesViewModel mViewModel;
    private final List<Note> mNotes = new ArrayList<>();
    private NotesAdapter mAdapter;
    private RecyclerView rvNotes;
    private View tvNoItem;
    private EditText etNotes;

    /**
     * isFromPlayer is kept in the arguments; every caller passes false.
     */
    public static NoteFragment getInstance(RecomendedVideoResponse item, boolean isFromPlayer) {
        NoteFragment fragment = new NoteFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("video", item);
        bundle.putBoolean("is_from_player", isFromPlayer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mItem = getArguments().getParcelable("video");
        }
        mViewModel = new ViewModelProvider(this).get(NotesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.note_list_view, container, false);
        TextView header = root.findViewById(R.id.header);
        TextView description = root.findViewById(R.id.description);
        ImageView image = root.findViewById(R.id.bubble_image);
        ImageView ivPlay = root.findViewById(R.id.ivPlay);
        rvNotes = root.findViewById(R.id.rvNotes);
        tvNoItem = root.findViewById(R.id.tvNoItem);
        etNotes = root.findViewById(R.id.et_notes);

        if (mItem != null) {
            header.setText(mItem.getTitle());
            description.setText(mItem.getDescription());
            Glide.with(this).load(mItem.getImgDefault()).placeholder(R.drawable.ic_placeholder).into(image);
            String source = mItem.getSource() == null ? "" : mItem.getSource();
            ivPlay.setVisibility(source.equalsIgnoreCase("video") || source.equalsIgnoreCase("audio") || source.equalsIgnoreCase("SCORM") ? View.VISIBLE : View.GONE);
        }

        mAdapter = new NotesAdapter(mNotes, this);
        rvNotes.setLayoutManager(new LinearLayoutManager(mContext));
        rvNotes.setAdapter(mAdapter);
        root.findViewById(R.id.sendBtn).setOnClickListener(v -> addNote());

        setNotesObserver();
        setSaveNoteObserver();
        callNotesAPI();
        return root;
    }

    private String token() {
        return AppSharedPref.getString(mContext, "apiToken", "");
    }

    private void callNotesAPI() {
        if (mItem == null || mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getNotes(token(), GET_NOTES, mItem.getId());
        } else {
            showOffline();
        }
    }

    /**
     * A blank note is not sent.
     */
    private void addNote() {
        String text = etNotes.getText() == null ? "" : etNotes.getText().toString().trim();
        if (text.isEmpty() || mItem == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.saveNote(SAVE_NOTES, new NoteRequest(token(), mItem.getId(), "add", "", text));
        } else {
            showOffline();
        }
    }

    @Override
    public void onNoteDelete(Note note) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.saveNote(SAVE_NOTES, new NoteRequest(token(), mItem.getId(), "delete", note.getId(), ""));
        } else {
            showOffline();
        }
    }

    private void setNotesObserver() {
        mViewModel.init().observe(getViewLifecycleOwner(), (Resource<Notes> resource) -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case 6:
                    showProgress();
                    break;
                case 0:
                    ProgressUtils.hideProgressDialog(mContext);
                    mNotes.clear();
                    if (resource.data != null && resource.data.getNotes() != null) {
                        mNotes.addAll(resource.data.getNotes());
                    }
                    mAdapter.notifyDataSetChanged();
                    toggleEmptyView();
                    break;
                default:
                    ProgressUtils.hideProgressDialog(mContext);
                    showServerError();
                    toggleEmptyView();
                    break;
            }
        });
    }

    /**
     * After a note was added or deleted the field is emptied and the notes are read again.
     */
    private void setSaveNoteObserver() {
        mViewModel.initSaveNote().observe(getViewLifecycleOwner(), (Resource<String> resource) -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case 6:
                    showProgress();
                    break;
                case 0:
                    ProgressUtils.hideProgressDialog(mContext);
                    etNotes.setText("");
                    KeyBoardManager.dismissSoftKeyboard(mContext);
                    callNotesAPI();
                    break;
                default:
                    ProgressUtils.hideProgressDialog(mContext);
                    showServerError();
                    break;
            }
        });
    }

    private void toggleEmptyView() {
        rvNotes.setVisibility(mNotes.isEmpty() ? View.GONE : View.VISIBLE);
        tvNoItem.setVisibility(mNotes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showProgress() {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
    }

    private void showOffline() {
        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
    }

    private void showServerError() {
        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
    }
}
