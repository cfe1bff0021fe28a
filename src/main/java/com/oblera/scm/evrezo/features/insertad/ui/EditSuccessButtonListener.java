package com.oblera.scm.evrezo.features.insertad.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.oblera.scm.evrezo.backend.bus.messages.InsertAdResultMessage;
import com.oblera.scm.evrezo.ui.view.CustomToast;

/**
 * The button of the edit's success view (written from its caller, InsertAdActivity's payment result):
 * kind 0 ends the edit as the form ends a saved edit, its result's text shown when it has one, the
 * screen closed when it succeeded.
 */
public class EditSuccessButtonListener implements View.OnClickListener {
    private final InsertAdFragment fragment;
    private final InsertAdResultMessage resultMessage;
    private final int kind;

    public EditSuccessButtonListener(InsertAdFragment fragment, InsertAdResultMessage resultMessage, int kind) {
        this.fragment = fragment;
        this.resultMessage = resultMessage;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(resultMessage.message)) {
            CustomToast.showLong(activity, resultMessage.message);
        }
        if (resultMessage.success) {
            activity.finish();
        }
    }
}
