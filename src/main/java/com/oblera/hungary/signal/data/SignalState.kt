/*
 * Sealed root shared by the subscribe, unsubscribe and analytics result types.
 */
package com.oblera.hungary.signal.data

sealed class SignalState
