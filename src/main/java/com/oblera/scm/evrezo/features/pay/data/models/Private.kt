/*
 * Private-person tax payer kind; its key becomes the invoice_taxpayer_type value.
 */
package com.oblera.scm.evrezo.features.pay.data.models

object Private : TaxPayerType("private")
