package com.oblera.scm.evrezo.features.adreply.data

import com.oblera.iberica.evrezo.R

/**
 * Texting the seller: the converter adds one after the first untracked [Phone], with its numbers
 * (the first commit lacks the class; its siblings show its shape).
 */
class Sms(label: String?, value: List<String>, selectedValue: Int) :
    AdReplyContactSpinnerTypeViewModel(value, selectedValue, R.drawable.ic_sms_contact_type, label)
