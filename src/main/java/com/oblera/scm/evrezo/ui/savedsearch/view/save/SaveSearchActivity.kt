/*
 * Lets the user save a search and choose whether to be notified about it, then returns that choice
 * to the caller. onCreate builds the screen, sends button, back and text events to the presenter,
 * and reads the search parameter map from the intent. If the map is there, it fills the
 * presenter's result count, parameters and query string and then attaches itself as the view;
 * otherwise it finishes at once. The presenter answers through the SaveSearchView methods. The
 * home button and returnResult send back the notify checkbox state.
 */
package com.oblera.scm.evrezo.ui.savedsearch.view.save

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.legacy.ParametersConverter
import com.oblera.scm.evrezo.network.legacy.RequestParameter
import java.io.Serializable
import java.util.HashMap
import javax.inject.Inject
import notifications.NotificationHelper
import app.savedsearch.SaveSearchPresenter as FullScreenGalleryPresenter
import listing.model.Property
import app.activity.ComponentActivityBase
import savesearch.SaveSearchView
import app.forms.FormFieldTextWatcher
import app.ui.util.applyRootMargins
import app.ui.util.hideView
import app.ui.util.setVisibleOrGone
import app.ui.util.showSnackbar
import app.ui.util.singletonListOf

class SaveSearchActivity : ComponentActivityBase(0), SaveSearchView {

    internal lateinit var binding: NotificationHelper

    /**
     * Must already be set when onCreate runs, because onCreate hands it click callbacks and writes
     * its fields.
     */
    @Inject
    lateinit var presenter: FullScreenGalleryPresenter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = NotificationHelper.inflate(layoutInflater)
        applyRootMargins(this, binding)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbarHolder.first)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.save_search)
        }

        with(binding) {
            saveButton.setOnClickListener { presenter.savePressed() }
            cancelButton.setOnClickListener { presenter.cancelPressed() }
            pushAlertHolder.third.setOnClickListener { presenter.notificationSettingsPressed() }
            // This callback takes over back handling, so back does not close the screen by itself;
            // the presenter decides what happens.
            onBackPressedDispatcher.addCallback(this@SaveSearchActivity) {
                presenter.backPressed()
            }
            searchInput.addTextChangedListener(
                FormFieldTextWatcher(0) { _: String -> presenter.onSearchInputTextChanged() }
            )
        }

        // API 33 and later use the typed overload, older versions the untyped one; both give null
        // when the extra is missing, which leads to finish() below.
        val serializableExtra: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(SEARCH_PARAMETERS, HashMap::class.java)
        } else {
            intent.getSerializableExtra(SEARCH_PARAMETERS)
        }

        serializableExtra?.let {
            // Build the query string that the saved search is stored with
            presenter.apply {
                searchResultCount = intent.getIntExtra(ADS_COUNT, 0)
                searchParameters = it as HashMap<String, List<Property>>
                queryString = ParametersConverter.toQueryString(
                    searchParameters
                        .map { entry ->
                            with(entry) {
                                // Each map entry becomes one QUERY parameter. For example, "rooms"
                                // -> [a, b] gives values [a.value, b.value] and "type" -> [c]
                                // gives [c.value]. An empty list takes the map branch and yields
                                // no values.
                                RequestParameter(
                                    key = key,
                                    values = if (value.size == 1) {
                                        value.first().value.singletonListOf()
                                    } else {
                                        value.map { it.value }
                                    },
                                    type = RequestParameter.Type.QUERY
                                )
                            }
                        }
                )
                // The view is attached only after the count, parameters and query string are set.
                // If the extra is missing, no view is ever attached.
                presenter.view = this@SaveSearchActivity
            }
        } ?: finish() // No params to search from
    }

    /**
     * Sends the notify checkbox state back with RESULT_OK and closes the screen.
     */
    fun returnResult() {
        Intent().apply {
            putExtra(
                SAVED_SEARCH_NOTIFICATION_ENABLED,
                binding.notifyCheckBox.isChecked
            )
        }.also {
            setResult(RESULT_OK, it)
            finish()
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Every item returns true, so all menu selections are consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The alert panel is visible only after updatePushAlert has run, so home returns a
            // result in that state and cancels before it.
            if (binding.pushAlertHolder.first.visibility == View.VISIBLE) {
                returnResult()
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
            true
        }
        else -> true
    }

    override fun onResume() {
        super.onResume()
        // Runs again each time the screen returns to the foreground while the alert panel is
        // shown.
        if (binding.pushAlertHolder.first.isVisible) binding.pushAlertHolder.second.retry()
    }

    /*
     ******************* SaveSearchView *******************
     */

    override fun updatePushAlert(showAlert: Boolean) {
        // Either way, the alert panel is shown and the save form is hidden, which also switches
        // the home button to returnResult.
        if (showAlert) binding.pushAlertHolder.second.retry() else binding.pushAlertHolder.second.hideView()
        binding.pushAlertHolder.first.setVisibleOrGone(true)
        binding.saveSearchContent.setVisibleOrGone(false)
    }

    override fun showSaveError() {
        binding.root.showSnackbar(getString(R.string.unsuccessful_save_search))
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.progressHolder.first.setVisibleOrGone(isVisible)
    }

    /*
     ******************* Permissions *******************
     */

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whatever the request code or grant result, the presenter gets the checkbox's current
        // state.
        presenter.onSavedSearchNotificationSettingsChanged(binding.notifyCheckBox.isChecked)
    }

    companion object {
        /**
         * Keys for the parameter map and result count read in onCreate, and for the boolean result
         * written by returnResult.
         */
        internal const val SEARCH_PARAMETERS = "SEARCH_PARAMETERS"
        internal const val ADS_COUNT = "ADS_COUNT"
        internal const val SAVED_SEARCH_NOTIFICATION_ENABLED = "SAVED_SEARCH_NOTIFICATION_ENABLED"
    }
}
