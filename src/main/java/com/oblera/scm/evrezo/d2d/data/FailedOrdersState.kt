/*
 * Failed order-list result whose message is optional and defaults to null.
 */
package com.oblera.scm.evrezo.d2d.data

public class FailedOrdersState(
    public val message: String? = null
) : D2DOrdersState()
