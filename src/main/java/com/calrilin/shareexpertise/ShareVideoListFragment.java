package com.calrilin.shareexpertise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calrilin.databinding.ShareVideoListViewBinding;

/**
 * The user's shared videos and the upload queue.
 */
public class ShareVideoListFragment extends Fragment {

    private ShareVideoListViewBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShareVideoListViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
