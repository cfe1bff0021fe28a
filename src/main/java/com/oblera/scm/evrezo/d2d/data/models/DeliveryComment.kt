/*
 * Form field object that writes its value under the delivery_comment request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object DeliveryComment : DeliveryFormRequestParameter("delivery_comment")
