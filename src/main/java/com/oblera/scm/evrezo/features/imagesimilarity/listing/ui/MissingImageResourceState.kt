/*
 * Result the presenter sends when its resource is NoResource and nothing is searched.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

object MissingImageResourceState : ResultState()
