/*
 * Form field object that writes its value under the delivery_address_name request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object DeliveryAddressName :
    DeliveryFormRequestParameter("delivery_address_name")
