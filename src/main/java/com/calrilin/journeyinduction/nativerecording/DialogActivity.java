package com.calrilin.journeyinduction.nativerecording;

import android.os.Bundle;

import com.calrilin.BaseActivity;
import com.calrilin.databinding.ActivityDialogBinding;

/**
 * Records or picks a video or audio file and uploads it for the screen that opened it.
 */
public class DialogActivity extends BaseActivity {

    private ActivityDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
