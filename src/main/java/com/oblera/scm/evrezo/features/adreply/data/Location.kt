/*
 * Location contact option holding its value and a location icon.
 */
package com.oblera.scm.evrezo.features.adreply.data

import com.oblera.iberica.evrezo.R

class Location(label: String?, val value: String) : AdReplyContactTypeViewModel(
    R.drawable.ic_location_contact_type, label)
