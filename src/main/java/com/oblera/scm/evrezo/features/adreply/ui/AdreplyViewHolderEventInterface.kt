/*
 * Callback through which view holders report a tapped or chosen contact-type model.
 */
package com.oblera.scm.evrezo.features.adreply.ui

import com.oblera.scm.evrezo.features.adreply.data.AdReplyContactTypeViewModel

interface AdreplyViewHolderEventInterface{
    fun clickEvent(model : AdReplyContactTypeViewModel)
}
