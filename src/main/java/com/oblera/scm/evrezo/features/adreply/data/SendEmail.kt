/*
 * Send-email contact option with a label and the email icon.
 */
package com.oblera.scm.evrezo.features.adreply.data

import com.oblera.iberica.evrezo.R

class SendEmail(label:String?): AdReplyContactTypeViewModel(R.drawable.ic_email_contact_type, label)
