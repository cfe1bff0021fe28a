/*
 * Singleton track type that makes the adapter render the requests list.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

object D2DRequestsList : D2DTrackType()
