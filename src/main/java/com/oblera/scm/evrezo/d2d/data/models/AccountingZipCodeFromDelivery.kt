/*
 * Shares the invoice_zipcode key with AccountingZipCode, so both fill one request field.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingZipCodeFromDelivery : DeliveryFormRequestParameter("invoice_zipcode")
