/*
 * Shares the invoice_city key with AccountingCity, so both fill one request field.
 */
package com.oblera.scm.evrezo.d2d.data.models

object AccountingCityFromDelivery : DeliveryFormRequestParameter("invoice_city")
