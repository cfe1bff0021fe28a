/*
 * Phone contact option whose value list and selected index come from the spinner base, plus
 * tracking settings. The converter fills these in from the API record.
 */
package com.oblera.scm.evrezo.features.adreply.data

import com.oblera.hungary.analytics.NoActionPulseTrackType
import com.oblera.hungary.analytics.PulseTrackType
import com.oblera.iberica.evrezo.R

class Phone(label: String?,
            value: List<String>,
            selectedValue: Int,
            val tracked: Boolean = false,
            val level2SiteName: String = "other",
            val tealiumKey: String = "",
            private val pulseTrackType: PulseTrackType = NoActionPulseTrackType):
    AdReplyContactSpinnerTypeViewModel(value, selectedValue, R.drawable.phone, label)
