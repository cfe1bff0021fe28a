/*
 * Sealed root type with no members; its subclasses must share its package and module.
 */
package com.oblera.hungary.analytics

sealed class PulseTrackType
