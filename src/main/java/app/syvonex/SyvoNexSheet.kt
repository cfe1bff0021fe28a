/*
 * Shows a bottom sheet titled with the manage-ad string that lists items through a
 * MultiTypeAdapter supplied by the caller. The adapter must be set on the instance before its view
 * is created, and show is guarded against a fragment manager that can no longer commit.
 */
package app.syvonex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.AddressesBinding
import app.ui.adapters.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as Lifecycle
import app.ui.click.ManageAdActionClickListener
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R

class SyvoNexSheet : Lifecycle() {

    lateinit var binding: AddressesBinding
    
    var adapter: MultiTypeAdapter? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddressesBinding.inflate(inflater, container)
        binding.title.text = getString(R.string.manage_ad)
        ViewUtils2.hideView(binding.subtitle)
        ViewUtils2.hideView(binding.infoBox.root)
        ViewUtils2.hideView(binding.adManager.root)
        return binding.root
    }
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet with no adapter, such as one the framework re-creates without this field,
        // dismisses itself instead of showing an empty list.
        val adapter = adapter ?: run {
            dismiss()
            return
        }
        
        binding.recyclerView.adapter = adapter
        binding.closeButton.setOnClickListener(ManageAdActionClickListener(2, this))
    }
    
    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // Showing after state is saved or after the manager is destroyed would throw
        // IllegalStateException, so the call is silently skipped in those cases.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }
}
