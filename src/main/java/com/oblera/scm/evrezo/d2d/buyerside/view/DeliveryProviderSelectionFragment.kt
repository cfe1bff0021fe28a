/*
 * Shows one button per supported delivery option and, on tap, replaces itself with a
 * DeliveryFormFragment in the activity's container. The options travel through the arguments
 * bundle written by newInstance and are read in onCreate. That must happen before onViewCreated
 * builds the buttons from them. The consent text is filled by TermsAndConsentProvider while the
 * fragment is attached to an activity.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import app.forms.ErrorLogger
import app.forms.ExternalLinkIntentFactory
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import com.oblera.scm.evrezo.databinding.DeliveryProviderSelectionBinding
import com.oblera.scm.evrezo.d2d.Address2Locker
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel as DeliveryOption
import formatting.formatPrice
import com.oblera.scm.evrezo.ui.common.view.LoadingDialogView

class DeliveryProviderSelectionFragment :
    LoadingDialogView<DeliveryProviderSelectionBinding>() {

    companion object {
        private const val PARAMETER_KEY = "delivery_provider_selection_fragment_parameter"
        const val TAG = "delivery_provider_selection_fragment"

        fun newInstance(
            deliveryOptions: List<DeliveryOption>
        ): Fragment =
            DeliveryProviderSelectionFragment().apply {
                arguments = Bundle().apply {
                    // Bundles take parcelable lists only as ArrayList, hence the copy.
                    putParcelableArrayList(PARAMETER_KEY, ArrayList(deliveryOptions))
                }
            }
    }

    /**
     * Assigned only when the arguments hold the list; if they don't, reading it in
     * populateDeliveryButtonList throws.
     */
    private lateinit var deliveryOptions: List<DeliveryOption>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getParcelableArrayList<DeliveryOption>(PARAMETER_KEY)?.let {
                deliveryOptions = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateDeliveryButtonList()

        // Skipped when detached, because the provider needs the activity as context.
        activity?.let {
            TermsAndConsentProvider(ExternalLinkIntentFactory(it, ErrorLogger())).setBuyersideProviderSelectionConsentText(it, binding.providerSelectionConsent)
        }
    }

    override fun getViewBinding() =
        DeliveryProviderSelectionBinding.inflate(layoutInflater)

    /**
     * Maps each option's provider to a logo; an option with any other provider hits
     * return@forEach, which skips just that option and moves on. For example, GLS with type
     * Address2Locker gets the locker logo, and any other GLS option gets the plain one.
     */
    private fun populateDeliveryButtonList() {
        deliveryOptions.forEach {
            val img = when (it.provider) {
                BoxProviderLegacy.GLS_PROVIDER_KEY -> if (it.deliveryType == Address2Locker) R.drawable.gls_to_locker else R.drawable.gls
                BoxProviderLegacy.FOXPOST_PROVIDER_KEY -> R.drawable.foxpost
                else -> return@forEach
            }
            // Inflated with attachToRoot false and then added explicitly, so apply works on the
            // new button view rather than on the parent layout.
            LayoutInflater.from(requireContext()).inflate(
                R.layout.view_delivery_button,
                binding.providerSelectionButtonLayout,
                false
            ).also(binding.providerSelectionButtonLayout::addView).apply {
                findViewById<MaterialTextView>(R.id.delivery_button_title_text).text = it.label
                findViewById<MaterialTextView>(R.id.delivery_button_subtitle).text =
                    getString(
                        R.string.delivery_provider_selection_price_template,
                        it.price.toLong().formatPrice()
                    )
                findViewById<ImageView>(R.id.provider_logo).setImageResource(img)
                // Here `it` is still the forEach option, because the click lambda names its view
                // parameter `_`.
                setOnClickListener { _ ->
                    navigateToDeliveryForm(it)
                }
            }
        }
    }

    private fun navigateToDeliveryForm(deliveryOption: DeliveryOption) {
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            // The four animations are, in order, enter, exit, pop-enter and pop-exit.
            setCustomAnimations(
                R.anim.fragment_back_2,
                R.anim.fragment_back_1,
                R.anim.fragment_left_to_right,
                R.anim.fade_out
            )
            replace(R.id.buyerside_order_fragment_container, DeliveryFormFragment.newInstance(deliveryOption))
            // This back-stack entry is what the activity's back handling pops to return to the
            // selection screen.
            addToBackStack(null)
        }?.commit()
    }
}
