/*
 * Image source given as an Android Uri, sent to the agent's file request.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

import android.net.Uri

class UriResource(val uri: Uri, categoryId: String? = null) : ImageSimilarityResource(categoryId)
