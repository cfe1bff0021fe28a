/*
 * Shows a WebViewFragment inside an activity that has a toolbar. newIntent packs the URL and title
 * into a nested bundle. onCreate reads that bundle back through getExtStringFromManifest to set
 * the title and the fragment's argument. The fragment is added only on first creation, because a
 * recreated activity gets it back from saved state.
 */
package com.oblera.scm.evrezo.features.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.util.ViewUtils2
import androidx.appcompat.app.AppCompatActivity
import com.oblera.iberica.evrezo.databinding.ActivityWebviewBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import disclaimer.handleDismissTheDisclaimer
import menu.DisclaimerMenuProvider
import ui.base.WebViewFragment

@AndroidEntryPoint
class WebViewActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members, which app.contact.chat.ActivityInjector (kind 3) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Lazy, so the component manager is built on the first generatedComponent call rather than
     * during construction.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    companion object {
        const val DEFAULT_INDEX = 0

        /** Opens [url] with [title] on the action bar: both travel in the EXTRAS_ARGUMENTS bundle. */
        fun newIntent(context: Context, url: String, title: String?): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(
                "EXTRAS_ARGUMENTS",
                Bundle().apply {
                    putString("ARG_URL", url)
                    putString("ARG_TITLE", title)
                },
            )

        // Identical to newIntent and kept as a second entry point.
        fun createIntentWithExtras(context: Context, url: String, title: String?): Intent = newIntent(context, url, title)
    }

    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        // Applies root margins before setContentView, to the inflated binding.
        ViewUtils2.applyRootMarginsNoBottom(this, binding)
        setContentView(binding.root)
        setSupportActionBar(binding.includeToolbar.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)

            // The title is null when the intent carries no bundle or no ARG_TITLE key.
            title = getExtStringFromManifest()?.getString("ARG_TITLE")
        }
        addMenuProvider(DisclaimerMenuProvider(this), this)
        // The activity title is set only for a non-empty title, so an empty string leaves the
        // default title in place.
        getExtStringFromManifest()?.getString("ARG_TITLE")?.takeIf { it.isNotEmpty() }?.let { setTitle(it) }
        handleDismissTheDisclaimer(this)
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .add(
                binding.contentFrame.id,
                WebViewFragment::class.java,
                Bundle().apply {
                    // The !! throws if the intent lacks the bundle or ARG_URL; intents from
                    // newIntent always carry a non-null URL.
                    putString("ARG_URL", getExtStringFromManifest()?.getString("ARG_URL")!!)
                },
            )
            .commit()
    }

    /**
     * Returns the nested bundle from the launching intent, or null when the intent has no such
     * extra.
     */
    private fun getExtStringFromManifest(): Bundle? {
        return intent?.getBundleExtra("EXTRAS_ARGUMENTS")
    }
}
