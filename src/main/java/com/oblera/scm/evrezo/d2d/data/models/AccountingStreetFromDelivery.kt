/*
 * Shares the invoice_street key with AccountingStreet, so both fill one request field.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingStreetFromDelivery : DeliveryFormRequestParameter("invoice_street")
