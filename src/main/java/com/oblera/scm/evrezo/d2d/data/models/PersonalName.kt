/*
 * Form field object that writes its value under the buyer_name request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object PersonalName : DeliveryFormRequestParameter("buyer_name")
