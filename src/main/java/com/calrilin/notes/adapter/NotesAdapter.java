package com.calrilin.notes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.notes.model.Note;
import com.calrilin.utils.DateUtils;
import com.calrilin.utils.LogManager;

import java.util.List;

/**
 * Rows of notes (note_list_item): the text, when it was written and a delete icon.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {

    public interface OnNoteDeleteListener {
        void onNoteDelete(Note note);
    }

    private final List<Note> mList;
    private final OnNoteDeleteListener mListener;

    public NotesAdapter(List<Note> list, OnNoteDeleteListener listener) {
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_list_item, parent, false);
        return new NoteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Note note = mList.get(position);
        holder.detail.setText(note.getNote());
        // created_at is an epoch time; a value that does not parse is shown as it came.
        try {
            holder.time.setText(DateUtils.getFormattedTime(Long.parseLong(note.getCreatedAt())));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            holder.time.setText(note.getCreatedAt());
        }
        holder.delete.setOnClickListener(v -> mListener.onNoteDelete(note));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {
        final TextView detail;
        final TextView time;
        final ImageView delete;

        NoteViewHolder(View v) {
            super(v);
            detail = v.findViewById(R.id.notes_detail);
            time = v.findViewById(R.id.notes_time);
            delete = v.findViewById(R.id.del_icon);
        }
    }
}
