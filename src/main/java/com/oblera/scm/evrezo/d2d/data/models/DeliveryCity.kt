/*
 * Form field object that writes its value under the delivery_city request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object DeliveryCity : DeliveryFormRequestParameter("delivery_city")
