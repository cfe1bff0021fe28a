/*
 * Hosts EditAdFragment in the content frame and hands it the ad id and the sync flag read from the
 * launching intent. Runtime permission results are passed on to an injected
 * StoragePermissionHelper, which is why that helper lives on the activity.
 */
package com.oblera.scm.evrezo.ui.editad.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.oblera.iberica.evrezo.databinding.ActivityEditAdBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.clicks.ActivityInjector
import ui.editad.EditAdFragment
import app.ui.util.setUpViewsWithFitsSystemWindow
import javax.inject.Inject
import app.forms.StoragePermissionHelper

@AndroidEntryPoint
class EditAdActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 7) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Registered in the initializer so injection can run when ComponentActivity dispatches
        // context-available listeners during super.onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 7))
    }

    private lateinit var binding: ActivityEditAdBinding

    @Inject
    lateinit var permissionWrapper: StoragePermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditAdBinding.inflate(layoutInflater)
        setUpViewsWithFitsSystemWindow(binding)
        setContentView(binding.root)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and a second add would put two copies in the frame.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // A missing AD_ID extra becomes 0 and a missing HA_SYNC becomes false, and the
            // fragment is given by class and arguments so the fragment manager can re-create it.
            add(
                binding.contentFrame.id,
                EditAdFragment::class.java,
                bundleOf(
                    "AD_ID" to intent.getLongExtra("AD_ID", 0),
                    "HA_SYNC" to intent.getBooleanExtra("HA_SYNC", false),
                )
            )
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper is called after super and receives the grant results before the request code,
        // which is the reverse of the framework's parameter order.
        permissionWrapper.onRequestPermissionsResult(grantResults, requestCode)
    }
}
