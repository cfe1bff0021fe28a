/*
 * Sealed root for builders that AnalyticsAgent turns into tracking libraries.
 */
package com.oblera.hungary.analytics

sealed class AnalyticsLibraryBuilder
