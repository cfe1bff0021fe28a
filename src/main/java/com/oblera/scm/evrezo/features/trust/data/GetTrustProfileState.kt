package com.oblera.scm.evrezo.features.trust.data

/**
 * This is a sealed class that acts as an enum on which subclass it actually is.
 *
 */
sealed class GetTrustProfileState
