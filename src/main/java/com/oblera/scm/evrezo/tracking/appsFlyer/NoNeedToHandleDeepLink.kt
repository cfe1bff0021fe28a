/*
 * Result with a reason that is private, so receivers cannot read it.
 */
package com.oblera.scm.evrezo.tracking.appsFlyer

class NoNeedToHandleDeepLink(private val message: String) : AppsFlyerDeepLinkResult()
