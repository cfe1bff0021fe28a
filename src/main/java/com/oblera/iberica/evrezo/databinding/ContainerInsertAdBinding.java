/*
 * Binds an already inflated insert form root. bind casts that root to FrameLayout and looks up the
 * form frame and three overlay groups, wrapping each group in a small holder of its container,
 * push permission alert, and buttons or message. CancelLayout and SuccessLayout only hold views
 * and have no behaviour of their own. The insert and edit success holders share one class and
 * differ only in that the insert holder's actionButton is null.
 */
package com.oblera.iberica.evrezo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView;

/**
 * View binding of `container_insert_ad.xml` (the older insert form's root: the form's frame and the cancel,
 * insert success and edit success views its activity shows over it), written by hand with the views read.
 */
public final class ContainerInsertAdBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout formContent;
    public final CancelLayout cancelLayout;
    public final SuccessLayout insertSuccessLayout;
    public final SuccessLayout editSuccessLayout;

    /**
     * The constructor is private, so bind is the only way to build one, and every field is final
     * and set once.
     */
    private ContainerInsertAdBinding(FrameLayout rootView, FrameLayout formContent, CancelLayout cancelLayout,
                                     SuccessLayout insertSuccessLayout, SuccessLayout editSuccessLayout) {
        this.rootView = rootView;
        this.formContent = formContent;
        this.cancelLayout = cancelLayout;
        this.insertSuccessLayout = insertSuccessLayout;
        this.editSuccessLayout = editSuccessLayout;
    }

    /**
     * The covariant return type FrameLayout lets callers add or remove children without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing here checks for null: a missing id leaves that field null, while a view of another
     * class under an id throws ClassCastException from the generic findViewById cast inside bind,
     * as does a root that is not a FrameLayout.
     */
    public static ContainerInsertAdBinding bind(View root) {
        return new ContainerInsertAdBinding((FrameLayout) root, root.findViewById(R.id.insert_ad_contents),
                new CancelLayout(root.findViewById(R.id.insert_ad_cancel_layout), root.findViewById(R.id.insert_ad_cancel_push_alert),
                        root.findViewById(R.id.insert_ad_cancel_primary), root.findViewById(R.id.insert_ad_cancel_secondary)),
                new SuccessLayout(root.findViewById(R.id.insert_ad_success_layout), root.findViewById(R.id.insert_ad_success_message),
                        root.findViewById(R.id.insert_ad_success_push_alert), null),
                new SuccessLayout(root.findViewById(R.id.insert_ad_edit_success_layout), root.findViewById(R.id.insert_ad_edit_success_message),
                        root.findViewById(R.id.insert_ad_edit_success_push_alert), root.findViewById(R.id.insert_ad_edit_success_action)));
    }

    /** The question on leaving a started form: leave (primary) or go back to the form (secondary). */
    public static final class CancelLayout {
        public final RelativeLayout container;
        public final PushPermissionAlertView pushPermissionAlert;
        public final MaterialButton primaryButton;
        public final MaterialButton secondaryButton;

        /**
         * The constructor is package-private, so code outside this package gets holders only
         * through bind.
         */
        CancelLayout(RelativeLayout container, PushPermissionAlertView pushPermissionAlert, MaterialButton primaryButton, MaterialButton secondaryButton) {
            this.container = container;
            this.pushPermissionAlert = pushPermissionAlert;
            this.primaryButton = primaryButton;
            this.secondaryButton = secondaryButton;
        }
    }

    /** A success view: its message and push alert; the edit's has a button (the insert's has none). */
    public static final class SuccessLayout {
        public final RelativeLayout container;
        public final MaterialTextView messageText;
        public final PushPermissionAlertView pushPermissionAlert;
        /**
         * This is null in the insert success holder, which bind builds with no action view, so
         * code reading it must check for null first.
         */
        public final MaterialButton actionButton;

        SuccessLayout(RelativeLayout container, MaterialTextView messageText, PushPermissionAlertView pushPermissionAlert, MaterialButton actionButton) {
            this.container = container;
            this.messageText = messageText;
            this.pushPermissionAlert = pushPermissionAlert;
            this.actionButton = actionButton;
        }
    }
}
