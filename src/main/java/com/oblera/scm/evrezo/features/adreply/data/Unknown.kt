/*
 * Fallback for contact types that are not recognised, with no icon or label.
 */
package com.oblera.scm.evrezo.features.adreply.data

class Unknown : AdReplyContactTypeViewModel()
