/*
 * Form field object that writes its value under the invoice_address_name request key.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingAddressName :
    DeliveryFormRequestParameter("invoice_address_name")
