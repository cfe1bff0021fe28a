/*
 * Form field object that writes its value under the invoice_street request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingStreet : DeliveryFormRequestParameter("invoice_street")
