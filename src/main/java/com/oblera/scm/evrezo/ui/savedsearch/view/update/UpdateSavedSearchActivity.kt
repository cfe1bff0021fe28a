/*
 * Lets the user edit a saved search's name and notification flag, then reports the notification
 * choice back to the caller. onCreate wires the views, reads the saved search from the launching
 * intent, hands it to the injected presenter and fills the form. The save button shows the loading
 * overlay and passes the name and checkbox state to presenter.update, which answers through the
 * SavedSearchView methods. Once updatePushPermissionView has swapped the form for the push alert
 * panel, back and up both return RESULT_OK; before that they cancel.
 */
package com.oblera.scm.evrezo.ui.savedsearch.view.update

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.content.Intent
import app.clicks.ActivityInjector
import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.UpdateSavedSearchBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView
import contract.SavedSearchView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.util.attachBinding
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.showTimeoutErrorMessage
import javax.inject.Inject
import loading.LoadingOverlayBinding
import app.login.LoginConfigHolder
import pushalert.TaggedHolder
import search.PresentableSavedSearch
import toolbar.ToolbarBinding
import app.forms.FormFieldTextWatcher

@AndroidEntryPoint
class UpdateSavedSearchActivity : AppCompatActivity(), SavedSearchView, GeneratedComponentManager<Any> {
    /** Hilt's base members, which ActivityInjector (kind 12) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Built lazily on first use and reused by every later generatedComponent() call.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // The listener fires inside super.onCreate, so whatever ActivityInjector sets up is in
        // place before onCreate goes on to touch presenter.
        addOnContextAvailableListener(ActivityInjector(this, 12))
    }


    @Inject internal lateinit var presenter: LoginConfigHolder

    private lateinit var binding: UpdateSavedSearchBinding

    /**
     * Finishes with RESULT_OK and only the current checkbox state under
     * SAVED_SEARCH_NOTIFICATION_ENABLED; the edited name is not returned. Used by the close
     * button, and by back and up once the push alert panel is showing.
     */
    private fun returnSavedSearchResult() {
        val intent: Intent =
            Intent().apply {
                this.putExtra(
                    "SAVED_SEARCH_NOTIFICATION_ENABLED",
                    (binding.notificationCheckBox as MaterialCheckBox).isChecked
                )
            }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpdateSavedSearchBinding.inflate(layoutInflater)
        attachBinding(binding)
        setContentView(binding.rootLayout as ConstraintLayout)
        setSupportActionBar((binding.toolbar as ToolbarBinding).toolbar as MaterialToolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(getString(R.string.save_search))
        }

        (binding.saveButton as MaterialButton).setOnClickListener {
            // The overlay stays up until setLoadingVisible(false) is called, either through the
            // view contract or by any edit to the name field.
            setLoadingVisible(true)
            presenter.update(
                (binding.nameInput as TextInputEditText).text.toString(),
                (binding.notificationCheckBox as MaterialCheckBox).isChecked
            )
        }

        (binding.closeButton as MaterialButton).setOnClickListener { returnSavedSearchResult() }

        ((binding.pushAlert as TaggedHolder).actionButton as MaterialButton).setOnClickListener {
            // Passing false hides the alert view, but the panel still replaces the form, so back
            // and up now return RESULT_OK.
            updatePushPermissionView(false)
        }

        // Same decision as the home branch in onOptionsItemSelected; keep the two in step. A
        // visible push alert panel means the edit counts as done, otherwise the screen cancels.
        onBackPressedDispatcher.addCallback(this) {
            if (((binding.pushAlert as TaggedHolder).rootLayout as ConstraintLayout).isVisible) returnSavedSearchResult()
            else {
                setResult(RESULT_CANCELED)
                finish()
            }
        }

        (binding.nameInput as TextInputEditText).addTextChangedListener(
            FormFieldTextWatcher(0) { setLoadingVisible(false) }
        )

        ((binding.pushAlert as TaggedHolder).pushAlertView as PushPermissionAlertView).setMessage(
            getString(R.string.push_alert_message)
        )

        // With no extra the screen finishes at once, and the early return leaves the presenter
        // without a saved search or an attached view, although the listeners above are already
        // set.
        val savedSearch: PresentableSavedSearch? = intent.getParcelableExtra("SAVED_SEARCH")
        if (savedSearch == null) {
            finish()
            return
        }

        // Must come first, because the form is then filled by reading queryName and
        // isNotificationEnabled back from the presenter.
        presenter.savedSearch = savedSearch
        // Attach this activity as the presenter's view
        presenter.a = this
        (binding.nameInput as TextInputEditText).setText(presenter.savedSearch.queryName)
        (binding.notificationCheckBox as MaterialCheckBox).isChecked = presenter.savedSearch.isNotificationEnabled
    }

    override fun onDestroy() {
        // Pairs with the attachment in onCreate, yet it also runs when onCreate returned early
        // without attaching.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (((binding.pushAlert as TaggedHolder).rootLayout as ConstraintLayout).isVisible) {
                returnSavedSearchResult()
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
        // Every item is reported as handled, including ones other than home.
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant results are not read; the panel is refreshed from the checkbox alone.
        val isChecked = (binding.notificationCheckBox as MaterialCheckBox).isChecked
        (presenter.a as SavedSearchView?)?.updatePushPermissionView(isChecked)
    }

    override fun onResume() {
        super.onResume()
        // Only retries once the form has been swapped for the push alert panel.
        if (((binding.pushAlert as TaggedHolder).rootLayout as ConstraintLayout).isVisible) {
            ((binding.pushAlert as TaggedHolder).pushAlertView as PushPermissionAlertView).retry()
        }
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        ((binding.loadingOverlay as LoadingOverlayBinding).loadingLayout as RelativeLayout).show(isVisible)
    }

    override fun showEditFailedMessage() {
        ((binding.rootLayout as ConstraintLayout).showTimeoutErrorMessage(getString(R.string.search_edit_failed)))
    }

    /**
     * For isChecked true the alert view retries; for false it is hidden. In both cases the panel
     * is shown and the form hidden, so back and up will now return RESULT_OK.
     */
    override fun updatePushPermissionView(isChecked: Boolean) {
        if (isChecked) ((binding.pushAlert as TaggedHolder).pushAlertView as PushPermissionAlertView).retry()
        else ((binding.pushAlert as TaggedHolder).pushAlertView as PushPermissionAlertView).hide()

        ((binding.pushAlert as TaggedHolder).rootLayout as ConstraintLayout).show(true)
        (binding.saveSearchContent as ConstraintLayout).show(false)
    }
}
