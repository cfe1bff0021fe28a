/*
 * Closed set of deep-link outcomes passed to the conversion listener's callback.
 */
package com.oblera.scm.evrezo.tracking.appsFlyer

sealed class AppsFlyerDeepLinkResult
