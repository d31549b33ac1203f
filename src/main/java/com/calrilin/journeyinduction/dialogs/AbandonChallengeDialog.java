package com.calrilin.journeyinduction.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.databinding.WantChallengeDialogBinding;
import com.calrilin.utils.AppUtils;

/**
 * Asks whether the user wants to give up the current challenge (layout want_challenge_dialog).
 * No challenge is stored in the app or on the server, so either answer just closes the dialog.
 */
public class AbandonChallengeDialog extends Dialog implements View.OnClickListener {

    private WantChallengeDialogBinding mBinding;

    public AbandonChallengeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = WantChallengeDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.tvYes.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getContext().getString(R.string.dialog_yes)));
        mBinding.tvCancel.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), getContext().getString(R.string.cancel)));
        mBinding.tvYes.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
