/*
 * Sealed base for buyer-refuse results, extended by the failed and successful refuse states.
 */
package com.oblera.scm.evrezo.d2d.data

public sealed class D2DBuyerRefuseState
