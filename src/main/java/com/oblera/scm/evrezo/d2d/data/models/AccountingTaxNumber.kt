/*
 * Form field object that writes its value under the invoice_taxnumber request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingTaxNumber : DeliveryFormRequestParameter("invoice_taxnumber")
