/*
 * Shares the invoice_address_name key with AccountingAddressName, so both fill one request field.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingAddressNameFromDelivery : DeliveryFormRequestParameter("invoice_address_name")
