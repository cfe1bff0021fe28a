/*
 * Link contact option holding its value and the laptop icon.
 */
package com.oblera.scm.evrezo.features.adreply.data

import com.oblera.iberica.evrezo.R

class Link(label:String?, val value: String): AdReplyContactTypeViewModel(R.drawable.laptop, label)
