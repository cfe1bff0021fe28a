/*
 * Chat contact option with a label and the forum icon.
 */
package com.oblera.scm.evrezo.features.adreply.data

import com.oblera.iberica.evrezo.R

class Chat(label:String?): AdReplyContactTypeViewModel(R.drawable.forum, label)
