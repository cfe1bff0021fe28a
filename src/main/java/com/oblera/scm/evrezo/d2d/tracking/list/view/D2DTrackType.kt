/*
 * Sealed base for track types that select how the adapter binds rows.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

sealed class D2DTrackType
