/*
 * A bottom sheet that lists contact actions through an adapter assigned from outside and fills its
 * title and description from the ad's contact info. Both adapter and ad are plain properties that
 * must be set before the view is created. Without an adapter the sheet dismisses itself. A warning
 * box appears only for one kind of company ad whose chat is hidden. show() skips the transaction
 * when the fragment manager can no longer commit.
 */
package app.contact.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.Ad
import app.chat.ui.AdManagerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import app.ui.util.hideView
import app.ui.util.showView
import com.oblera.iberica.evrezo.databinding.BlActionsModalPriceLayoutBinding
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import ui.binding.InfoBoxBinding

class ContactInfoDialog : BaseDialogFragment() {

    lateinit var binding: BlActionsModalPriceLayoutBinding
    var adapter: ContactLinkAdapter? = null
    var ad: Ad? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BlActionsModalPriceLayoutBinding.inflate(inflater, container)
        return binding.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment recreated by the system comes back through the no-argument constructor with
        // no adapter, so it closes instead of showing an empty list.
        if (adapter == null) {
            dismiss()
            return
        }
        (binding.recycler as RecyclerView).adapter = adapter
        (binding.closeButton as ImageView).setOnClickListener { dismiss() }

        // With no ad, or an ad without contact info, the title and description keep whatever the
        // layout gives them.
        ad?.let {
            it.contactInfo?.let { contactInfo ->
                (binding.title as MaterialTextView).text = contactInfo.label
                (binding.description as MaterialTextView).text = contactInfo.description
            }
        }

        // The car contact warning only applies to category 2020 company ads with hidden chat
        val currentAd = ad
        // chatHidden is compared with true, so a null value counts as not hidden and the box stays
        // hidden.
        if (currentAd != null && currentAd.category?.id == 2020L
                && currentAd.companyAd
                && currentAd.chatHidden == true) {
            (binding.infoBox as InfoBoxBinding).infoText.text = Html.fromHtml(getString(R.string.car_contact_warning_alert), Html.FROM_HTML_MODE_COMPACT)
            (binding.infoBox as InfoBoxBinding).root.showView()
        } else {
            (binding.infoBox as InfoBoxBinding).root.hideView()
        }

        ((binding.adManager as AdManagerBinding).message as MaterialTextView).text = getString(R.string.contact_info_alert)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // DialogFragment.show commits a transaction, which throws IllegalStateException after the
        // state is saved, so in that state, or once the manager is destroyed, the call is dropped.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
