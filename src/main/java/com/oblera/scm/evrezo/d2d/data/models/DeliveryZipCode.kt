/*
 * Form field object that writes its value under the delivery_zipcode request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object DeliveryZipCode : DeliveryFormRequestParameter("delivery_zipcode")
