/*
 * Hosts the ad insert form's fragment and routes what happens outside the fragment back to it:
 * results of started activities, back and up presses, and storage permission answers. The
 * constructor registers a listener that injects the ad manager and a signal subscriber once a
 * context exists. onCreate then resets the manager and, when the screen was opened from a
 * notification tap, posts a signal. Back handling has three states: an insert under way with the
 * cancel panel hidden, an insert under way with that panel shown, and no insert, where the manager
 * is reset before leaving. The toolbar title comes from toolbarTitle, which the payment-result
 * path sets and then refreshes through invalidateOptionsMenu.
 */
package com.oblera.scm.evrezo.features.insertad.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.iberica.evrezo.databinding.ActivitySingleFragmentBinding;
import com.oblera.scm.evrezo.M;

import app.di.ActivityComponent;
import app.di.NetworkComponent;
import app.forms.StoragePermissionHelper;
import app.permissions.AdDataView;
import com.oblera.scm.evrezo.model.interfaces.BasicPermissionInterface;
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView;

import java.util.HashMap;

public class InsertAdActivity extends com.oblera.scm.evrezo.ui.activity.BaseFragmentActivity implements BasicPermissionInterface, dagger.hilt.internal.GeneratedComponentManager<Object> {
    public static final int DEFAULT_FLAG = 0;
    public com.oblera.scm.evrezo.backend.manager.AdActionManager adManager;
    public app.retry.SignalSubscriber signalClient;
    public String toolbarTitle;
    /**
     * Set by createFragment and null until then; the result, back and permission handlers reach
     * the form through it.
     */
    public InsertAdFragment insertAdFragment;
    /**
     * Built lazily by componentManager with double-checked locking; volatile so a thread that sees
     * it non-null also sees the finished manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;
    public final Object lock = new Object();
    /**
     * Guards inject so the context-available listener injects only once per instance.
     */
    public boolean injected = false;
    public StoragePermissionHelper permissionHelper;
    /**
     * Set only when the application is a Hilt component manager, which is why releaseHiltComponent
     * checks it for null.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHolder;

    public InsertAdActivity() {
        // The listener fires inside super.onCreate, so adManager and signalClient are set before
        // onCreate reads them.
        addOnContextAvailableListener(context -> inject());
    }

    /** The insert form, as the home tiles, the lists, the deep links and the push notices open it. */
    public static Intent newIntent(android.content.Context context) {
        return new Intent(context, InsertAdActivity.class);
    }

    @Override
    public androidx.fragment.app.Fragment createFragment() {
        insertAdFragment = new InsertAdFragment();
        return insertAdFragment;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        return ActivitySingleFragmentBinding.inflate(getLayoutInflater());
    }

    public final void initHiltComponent(Bundle savedInstanceState) {
        // super.onCreate must come first: it fires the context-available listener, and with it
        // inject().
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            viewModelHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder is invalid, so a holder that is still valid
            // keeps its own.
            if (viewModelHolder.isInvalid()) {
                viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final void releaseHiltComponent() {
        super.onDestroy();
        // Null when the application was not a Hilt component manager at creation.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory, so the activity's view models
        // are created through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ActivityComponent moduleComponent = (ActivityComponent) this.generatedComponent();
            NetworkComponent appComponent = moduleComponent.applicationComponent;
            // The form's session is the one its fragment fills, M's (the graph provides none).
            this.adManager = M.getAdActionManager();
            // The subscriber comes from the application-level component, reached through the
            // activity component's applicationComponent field.
            this.signalClient = (app.retry.SignalSubscriber) appComponent.signalSubscriberProvider.get();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone check's text-message app, which PhoneDialogFlowView starts from this activity: its answer is the form's
        if (requestCode == 4242 && insertAdFragment != null) {
            insertAdFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Result of the push permission request
        if (requestCode == 1543234) {
            InsertAdFragment fragment = insertAdFragment;
            // Whichever panel is showing gets its alert retried: the cancel panel is checked
            // first, then the insert-success panel, and the edit-success panel is the fallback.
            if (((RelativeLayout) fragment.binding.cancelLayout.container).getVisibility() == View.VISIBLE) {
                PushPermissionAlertView view = (PushPermissionAlertView) fragment.binding.cancelLayout.pushPermissionAlert;
                view.retry();
            } else if (((RelativeLayout) fragment.binding.insertSuccessLayout.container).getVisibility() == View.VISIBLE) {
                PushPermissionAlertView view2 = (PushPermissionAlertView) fragment.binding.insertSuccessLayout.pushPermissionAlert;
                view2.retry();
            } else {
                PushPermissionAlertView view3 = (PushPermissionAlertView) fragment.binding.editSuccessLayout.pushPermissionAlert;
                view3.retry();
            }
            return;
        }
        // Result of the payment flow
        if (requestCode == 452837658) {
            // Success needs result code -1 and no THIRD_PARTY_PAYMENT_INITIATED flag set to true,
            // and a null intent counts as no flag. For example, -1 with that flag true, or any
            // other result code, goes to finish() instead.
            boolean showSuccess = (resultCode == -1) && (data == null || !data.getBooleanExtra("THIRD_PARTY_PAYMENT_INITIATED", false));
            if (showSuccess) {
                InsertAdFragment fragment = insertAdFragment;
                if (fragment != null) {
                    // An edit shows the edit-success panel with an action button, while a new
                    // insert shows the insert-success panel without one.
                    if (fragment.isEdit) {
                        boolean success = true;
                        // The message handed to the button's listener reports success with empty
                        // text, because this branch runs only after a payment counted as
                        // successful.
                        com.oblera.scm.evrezo.backend.bus.messages.InsertAdResultMessage resultMessage = new com.oblera.scm.evrezo.backend.bus.messages.InsertAdResultMessage();
                        resultMessage.success = success;
                        resultMessage.message = "";
                        // The title is stored and the menu invalidated so that onCreateOptionsMenu
                        // rebuilds the toolbar with it.
                        InsertAdActivity insertAdActivity = (InsertAdActivity) fragment.getActivity();
                        if (insertAdActivity != null) {
                            insertAdActivity.toolbarTitle = fragment.getString(R.string.edit_ad_success_title);
                            insertAdActivity.invalidateOptionsMenu();
                        }
                        fragment.binding.formContent.setVisibility(View.GONE);
                        ((com.google.android.material.textview.MaterialTextView) fragment.binding.editSuccessLayout.messageText).setText(fragment.getString(R.string.edit_ad_success_payment_view_message));
                        PushPermissionAlertView pushPermissionAlertView = (PushPermissionAlertView) fragment.binding.editSuccessLayout.pushPermissionAlert;
                        pushPermissionAlertView.setMessage(fragment.getString(R.string.insert_ad_success_view_push_message));
                        ((RelativeLayout) fragment.binding.editSuccessLayout.container).setVisibility(View.VISIBLE);
                        ((MaterialButton) fragment.binding.editSuccessLayout.actionButton).setOnClickListener(new EditSuccessButtonListener(fragment, resultMessage, 0));
                    } else {
                        InsertAdActivity insertAdActivity = (InsertAdActivity) fragment.getActivity();
                        if (insertAdActivity != null) {
                            insertAdActivity.toolbarTitle = fragment.getString(R.string.insert_ad_success_title);
                            insertAdActivity.invalidateOptionsMenu();
                        }
                        ((com.google.android.material.textview.MaterialTextView) fragment.binding.insertSuccessLayout.messageText).setText(fragment.getString(R.string.insert_ad_success_payment_view_message));
                        fragment.binding.formContent.setVisibility(View.GONE);
                        ((RelativeLayout) fragment.binding.insertSuccessLayout.container).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press during a started insert swaps the form for the cancel panel instead
        // of leaving.
        if (insertAdFragment != null && insertAdFragment.isStartedInsert() && ((RelativeLayout) insertAdFragment.binding.cancelLayout.container).getVisibility() != View.VISIBLE) {
            if (insertAdFragment != null) {
                CancelInsertAdListener cancelListener = new CancelInsertAdListener(this, 0);
                CancelInsertAdListener confirmListener = new CancelInsertAdListener(this, 1);
                insertAdFragment.binding.formContent.setVisibility(View.GONE);
                PushPermissionAlertView pushPermissionAlert = (PushPermissionAlertView) insertAdFragment.binding.cancelLayout.pushPermissionAlert;
                pushPermissionAlert.setMessage(insertAdFragment.getString(R.string.insert_ad_cancel_push_message));
                ((RelativeLayout) insertAdFragment.binding.cancelLayout.container).setVisibility(View.VISIBLE);
                ((MaterialButton) insertAdFragment.binding.cancelLayout.primaryButton).setOnClickListener(new ButtonClickListener(0, cancelListener));
                ((MaterialButton) insertAdFragment.binding.cancelLayout.secondaryButton).setOnClickListener(new ButtonClickListener(1, confirmListener));
            }
        } else if (insertAdFragment != null && insertAdFragment.isStartedInsert()) {
            // Another back press while the cancel panel is showing returns to the form.
            if (insertAdFragment != null) {
                insertAdFragment.binding.formContent.setVisibility(View.VISIBLE);
                ((RelativeLayout) insertAdFragment.binding.cancelLayout.container).setVisibility(View.GONE);
            }
        } else {
            // With no insert started, the manager is reset before the activity closes.
            this.adManager.resetVariables();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initHiltComponent(savedInstanceState);
        this.permissionHelper = new StoragePermissionHelper(this);
        // The helper's answers go to this screen's permission callbacks.
        this.permissionHelper.setListener(new AdDataView() {
            @Override
            public void onPermissionGranted(int requestCode) {
                permissionCheckSuccess(requestCode);
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                permissionCheckFail(requestCode);
            }
        });
        setTitle(R.string.add_ad);
        // Each opening starts from a reset manager, so values from earlier use of the form do not
        // carry over.
        adManager.resetVariables();
        // Only an intent whose action is notification_clicked posts the signal; a missing intent
        // or action skips it.
        if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals("notification_clicked")) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("id", com.bumptech.glide.d_2.d);
            values.put("flag", "action");
            signalClient.postSignals(values);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // toolbarTitle is used only when it holds a non-whitespace code point. For example,
            // null or three spaces give the add_ad title, while " Done" is shown as it is,
            // untrimmed. Stepping by charCount keeps surrogate pairs whole.
            titleSet:
            {
                if (this.toolbarTitle != null) {
                    int length = this.toolbarTitle.length();
                    int codePoint;
                    for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                        codePoint = this.toolbarTitle.codePointAt(i);
                        if (!Character.isWhitespace(codePoint)) {
                            supportActionBar.setTitle(this.toolbarTitle);
                            break titleSet;
                        }
                    }
                }
                supportActionBar.setTitle(getString(R.string.add_ad));
            }
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.show();
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        this.permissionHelper = null;
        // The helper is dropped first; releaseHiltComponent then runs super.onDestroy and clears
        // the holder.
        releaseHiltComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This item id is routed through onBackPressed, so the toolbar button follows the same
        // three back cases.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper reads the grant results and answers through the listener set in onCreate.
        this.permissionHelper.onRequestPermissionsResult(grantResults, requestCode);
    }

    @Override
    public final void permissionCheckFail(int requestCode) {
        this.permissionHelper.getClass();
        // Request codes the helper does not recognise are ignored.
        if (StoragePermissionHelper.Companion.isPermissionRequestCode(requestCode)) {
            this.permissionHelper.showMissingPermissionDialog(requestCode);
        }
    }

    @Override
    public final void permissionCheckSuccess(int requestCode) {
        this.permissionHelper.getClass();
        // Success is passed on only for the helper's own request codes, and only once the fragment
        // exists.
        if (StoragePermissionHelper.Companion.isPermissionRequestCode(requestCode) && insertAdFragment != null) {
            // The fragment goes on with what it asked the permission for (camera, gallery).
            insertAdFragment.handleSuccessPermissionCheck();
        }
    }
}
