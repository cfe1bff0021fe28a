/*
 * Form field object that writes its value under the invoice_city request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingCity : DeliveryFormRequestParameter("invoice_city")
