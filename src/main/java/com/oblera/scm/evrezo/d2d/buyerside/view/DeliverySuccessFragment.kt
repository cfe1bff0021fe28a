/*
 * Shows the last screen of a delivery form. newInstance puts a BoxProvider in the arguments.
 * onCreate sets the action bar title, disables up navigation, reads the provider back and marks
 * the host activity's result OK. The view then names the provider in a details line and offers a
 * button that finishes the activity. onCreate must fill boxProvider before onViewCreated reads it.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.ui.fragment.BaseFragment

class DeliverySuccessFragment : BaseFragment() {
    private lateinit var boxProvider: BoxProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.apply {
                setTitle(
                    getString(R.string.delivery_form_success_title)
                )
                setDisplayHomeAsUpEnabled(false)
            }
        }
        (arguments?.get(DELIVERY_SUCCESS_FRAGMENT_PARAMETER) as? BoxProvider)?.let {
            boxProvider = it
        }
        // Set here rather than in the button handler, so the caller also receives RESULT_OK when
        // the user leaves with Back.
        activity?.setResult(Activity.RESULT_OK)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_delivery_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(com.oblera.scm.evrezo.R.id.delivery_success_next_button).setOnClickListener {
            activity?.finish()
        }
        // Requires a provider with a non-null friendlyNameId. A null id makes the !! throw
        // NullPointerException.
        requireView().findViewById<TextView>(com.oblera.scm.evrezo.R.id.delivery_success_details).text =
            getString(R.string.delivery_form_success_details, getString(boxProvider.friendlyNameId!!))
    }

    companion object {
        private const val DELIVERY_SUCCESS_FRAGMENT_PARAMETER = "delivery_success_fragment_parameter"

        fun newInstance(boxProvider: BoxProvider): DeliverySuccessFragment {
            val fragment = DeliverySuccessFragment()
            val args = Bundle()
            args.putParcelable(DELIVERY_SUCCESS_FRAGMENT_PARAMETER, boxProvider)
            fragment.arguments = args
            return fragment
        }
    }
}
