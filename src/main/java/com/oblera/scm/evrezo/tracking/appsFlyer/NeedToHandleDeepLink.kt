/*
 * Result carrying the deep_link_value string that the caller should handle.
 */
package com.oblera.scm.evrezo.tracking.appsFlyer

class NeedToHandleDeepLink(val deepLink: String) : AppsFlyerDeepLinkResult()
