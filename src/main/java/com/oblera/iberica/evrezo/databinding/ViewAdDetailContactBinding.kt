package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.oblera.iberica.evrezo.R

/** View binding of `view_ad_detail_contact.xml` (the ad page's contact block), written by hand. */
class ViewAdDetailContactBinding(private val rootView: ViewGroup, val contactButton: MaterialButton) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /** The layout is a merge: it is always inflated into [parent]. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewAdDetailContactBinding {
            inflater.inflate(R.layout.view_ad_detail_contact, parent, true)
            return ViewAdDetailContactBinding(parent, parent.findViewById(R.id.contactButton))
        }
    }
}
