/*
 * Singleton track type that makes the adapter render the orders list.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

object D2DOrdersList : D2DTrackType()
