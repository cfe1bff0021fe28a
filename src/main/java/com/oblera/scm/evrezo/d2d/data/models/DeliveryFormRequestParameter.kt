/*
 * Sealed base of the delivery form fields, each holding the request key its value is sent under.
 */
package com.oblera.scm.evrezo.d2d.data.models

sealed class DeliveryFormRequestParameter(val key: String)
