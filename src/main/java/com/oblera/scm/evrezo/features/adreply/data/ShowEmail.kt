/*
 * Show-email contact option holding the email value to display.
 */
package com.oblera.scm.evrezo.features.adreply.data

import com.oblera.iberica.evrezo.R

class ShowEmail(label:String?, val value:String): AdReplyContactTypeViewModel(R.drawable.ic_email_contact_type, label)
