/*
 * Form field object that writes its value under the delivery_street request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object DeliveryStreet : DeliveryFormRequestParameter("delivery_street")
