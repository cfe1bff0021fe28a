/*
 * Hosts the payment screen: it inflates the layout, makes the toolbar the action bar with up
 * navigation and the basket title, and registers a menu provider. On first creation it adds a
 * PayFragment to the container and passes it the FROM_AD_INSERTION flag taken from the launching
 * intent. Hilt injection is wired by hand: a listener registered in the initializer runs
 * ActivityInjector once the context is available, and generatedComponent() serves the activity's
 * component from a lazily built manager. createIntent is the way in, writing the flag that
 * onCreate reads.
 */
package com.oblera.scm.evrezo.ui.pay.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import bindings.ActivityPayBinding
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.clicks.ActivityInjector
import app.navigation.ActivityMenuProvider
import app.navigation.PayFragment
import app.ui.util.ViewUtils2.applyRootMarginsNoBottom

@AndroidEntryPoint
class PayActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 2) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Lazy, so the manager is built on the first generatedComponent() call and not while the
     * activity is being constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Registered in the initializer so the listener is in place before the context becomes
        // available, which happens before onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    internal lateinit var binding: ActivityPayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayBinding.inflate(layoutInflater)

        applyRootMarginsNoBottom(this, binding)

        setContentView(binding.root)

        val toolbar = binding.toolbar.second
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.basket)
        }
        addMenuProvider(ActivityMenuProvider(DEFAULT_FLAG, this), this)

        // On recreation the fragment manager restores the existing PayFragment, so adding it again
        // here would create a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(binding.container.id, PayFragment::class.java, Bundle().apply {
                // The missing-extra case defaults to false; createIntent(context, true) gives the
                // fragment an argument FROM_AD_INSERTION = true.
                putBoolean(
                    FROM_AD_INSERTION,
                    intent.getBooleanExtra(
                        FROM_AD_INSERTION,
                        false
                    )
                )
            }
            )
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
        /**
         * One key for both the intent extra and the fragment argument, so the two must stay the
         * same string.
         */
        internal const val FROM_AD_INSERTION = "FROM_AD_INSERTION"

        /** The payment screen's intent, for the ad insertion and edit screens' pay prompts. */
        @JvmStatic
        fun createIntent(context: android.content.Context, fromAdInsertion: Boolean): android.content.Intent =
            android.content.Intent(context, PayActivity::class.java).putExtra(FROM_AD_INSERTION, fromAdInsertion)
    }
}
