/*
 * Form field object that writes its value under the invoice_zipcode request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingZipCode : DeliveryFormRequestParameter("invoice_zipcode")
